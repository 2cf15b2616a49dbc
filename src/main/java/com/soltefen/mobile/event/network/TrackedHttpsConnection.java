/*
 * Wraps an HttpsURLConnection, forwarding the connection's calls to it while recording when the
 * request started, which headers were set, when it finished and what body was read, so that a
 * single report reaches the NetworkEventReporter. Response getters call markRequestStart before
 * the delegate call and scheduleCompletion after it. getInputStream and getErrorStream instead
 * wrap the body stream through NetworkEventReporter.wrapInputStream with this object as the
 * PayloadSink, so the report comes later from onChunk with the captured bytes. onChunk and
 * onStatusCode both report through reportOnce, whose atomic flag lets only the first one through.
 * onStatusCode stands aside once a body stream has been requested.
 */
package com.soltefen.mobile.event.network;

import android.annotation.TargetApi;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.utils.MiscUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.security.Permission;
import java.security.Principal;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocketFactory;

public final class TrackedHttpsConnection extends HttpsURLConnection implements PayloadSink, HttpRequestInfo {

    public static final Logger logger = LoggerFactory.getLogger(TrackedHttpsConnection.class);
    public final HttpsURLConnection connection;
    /**
     * Set by getOutputStream and replaced on every call; null until then, or when the delegate
     * returns no stream.
     */
    public CappedOutputStream trackedOutputStream;
    /**
     * Turns true once, inside reportOnce; scheduleCompletion and both stream getters check it so
     * no tracking starts after the report.
     */
    public final AtomicBoolean reported = new AtomicBoolean();
    public final int bufferSize;
    /**
     * Header name mapped to a list of values, holding only what was set through this wrapper plus
     * the Host seeded in the constructor.
     */
    public final HashMap requestHeaders;
    /**
     * Set by getInputStream or getErrorStream; after that onStatusCode no longer reports and
     * leaves the report to onChunk.
     */
    public boolean inputStreamRequested;
    /**
     * Zero means the request has not started; markRequestStart writes it only once.
     */
    public long requestStartTime;
    public boolean completionScheduled;
    public long completionTime;
    public final NetworkEventReporter reporter;

    public TrackedHttpsConnection(URL url, HttpsURLConnection internal, NetworkEventReporter reporter, int bufferSize) {
        super(url);
        if (internal == null) {
            throw new NullPointerException("Internal url-connection must be provided !");
        }
        this.connection = internal;
        this.reporter = reporter;
        this.bufferSize = bufferSize;
        requestHeaders = new HashMap();
        String host = url.getHost();
        if (host != null) {
            requestHeaders.put("Host", Collections.singletonList(host));
        }
    }

    /**
     * Reports with no payload and the given status code, but only while no body stream has been
     * handed out.
     */
    @Override
    public void onStatusCode(int statusCode) throws IOException {
        if (!inputStreamRequested) {
            reportOnce(null, 0, false, statusCode);
        } else {
            logger.log('d', "Not reporting request for URL %s since getInputStreamCalled was called and will be reported later", connection.getURL());
        }
    }

    /**
     * Appends rather than replaces: adding Accept=a then Accept=b records [a, b], while
     * setRequestProperty would leave a single-element list.
     */
    @Override
    public void addRequestProperty(String key, String value) {
        connection.addRequestProperty(key, value);
        HashMap headers = requestHeaders;
        List list = (List) headers.get(key);
        if (list == null) {
            list = new ArrayList();
        }
        list.add(value);
        headers.put(key, list);
    }

    /**
     * Overwrites any completionTime that scheduleCompletion stamped, so the recorded end time is
     * when the body stream finished; the status code goes out as 0.
     */
    @Override
    public void onChunk(byte[] payload, long payloadSize, boolean isTruncated) throws IOException {
        completionTime = System.currentTimeMillis();
        reportOnce(payload, payloadSize, isTruncated, 0);
    }

    /**
     * Reads the delegate directly, so unlike getResponseCode it neither marks the start nor
     * schedules completion.
     */
    @Override
    public int getStatusCode() throws IOException {
        return connection.getResponseCode();
    }

    @Override
    public void connect() throws IOException {
        markRequestStart();
        connection.connect();
    }

    @Override
    public long getHeaderContentLength() {
        return MiscUtils.parseLongSafe(connection.getHeaderField("Content-Length"));
    }

    @Override
    public void disconnect() {
        connection.disconnect();
    }

    @Override
    public long getCompletionTime() {
        return completionTime;
    }

    @Override
    public boolean equals(Object obj) {
        return connection.equals(obj);
    }

    @Override
    public long getRequestStartTime() {
        return requestStartTime;
    }

    @Override
    public long getRequestContentLength() {
        return MiscUtils.parseLongSafe(connection.getRequestProperty("Content-Length"));
    }

    @Override
    public boolean getAllowUserInteraction() {
        return connection.getAllowUserInteraction();
    }

    @Override
    public String getCipherSuite() {
        return connection.getCipherSuite();
    }

    @Override
    public int getConnectTimeout() {
        return connection.getConnectTimeout();
    }

    /**
     * Response getters follow one pattern: stamp the start, call the delegate, then schedule
     * completion; if the delegate throws, scheduleCompletion is skipped for that call.
     */
    @Override
    public Object getContent() throws IOException {
        markRequestStart();
        Object content = connection.getContent();
        scheduleCompletion();
        return content;
    }

    @Override
    public String getContentEncoding() {
        markRequestStart();
        String contentEncoding = connection.getContentEncoding();
        scheduleCompletion();
        return contentEncoding;
    }

    @Override
    public int getContentLength() {
        markRequestStart();
        int contentLength = connection.getContentLength();
        scheduleCompletion();
        return contentLength;
    }

    @TargetApi(24)
    @Override
    public long getContentLengthLong() {
        markRequestStart();
        long contentLengthLong = connection.getContentLengthLong();
        scheduleCompletion();
        return contentLengthLong;
    }

    @Override
    public String getContentType() {
        markRequestStart();
        String type = connection.getContentType();
        scheduleCompletion();
        return type;
    }

    @Override
    public long getDate() {
        markRequestStart();
        long date = connection.getDate();
        scheduleCompletion();
        return date;
    }

    @Override
    public boolean getDefaultUseCaches() {
        return connection.getDefaultUseCaches();
    }

    @Override
    public boolean getDoInput() {
        return connection.getDoInput();
    }

    @Override
    public boolean getDoOutput() {
        return connection.getDoOutput();
    }

    /**
     * inputStreamRequested is set before the filter lookup, so onStatusCode stops reporting even
     * when no filter matches. The stream is wrapped only when a filter matches and nothing has
     * been reported yet, with filter.maxCaptureSize as the capture cap. An IOException from the
     * lookup or the wrap is logged, and the plain delegate error stream is returned instead.
     */
    @Override
    public InputStream getErrorStream() {
        HttpURLConnection httpURLConnection = connection;
        AbstractNetworkFilter or = reporter;
        inputStreamRequested = true;
        try {
            FiltersModel filter = or.findFilter(this);
            if (filter != null && !reported.get()) {
                markRequestStart();
                return NetworkEventReporter.wrapInputStream(httpURLConnection.getErrorStream(), this,
                        filter.maxCaptureSize);
            }
        } catch (IOException e) {
            logger.logException('e', "getErrorStream statusCode error: " + e.getMessage(), e);
        }

        return httpURLConnection.getErrorStream();
    }

    @Override
    public long getExpiration() {
        markRequestStart();
        long expiration = connection.getExpiration();
        scheduleCompletion();
        return expiration;
    }

    @Override
    public String getHeaderField(String name) {
        markRequestStart();
        String headerField = connection.getHeaderField(name);
        scheduleCompletion();
        return headerField;
    }

    @Override
    public long getHeaderFieldDate(String name, long Default) {
        markRequestStart();
        long fieldDate = connection.getHeaderFieldDate(name, Default);
        scheduleCompletion();
        return fieldDate;
    }

    @Override
    public int getHeaderFieldInt(String name, int Default) {
        markRequestStart();
        int fieldInt = connection.getHeaderFieldInt(name, Default);
        scheduleCompletion();
        return fieldInt;
    }

    @Override
    public String getHeaderFieldKey(int n) {
        markRequestStart();
        String fieldKey = connection.getHeaderFieldKey(n);
        scheduleCompletion();
        return fieldKey;
    }

    @TargetApi(24)
    @Override
    public long getHeaderFieldLong(String name, long Default) {
        markRequestStart();
        long fieldLong = connection.getHeaderFieldLong(name, Default);
        scheduleCompletion();
        return fieldLong;
    }

    @Override
    public Map<String, List<String>> getHeaderFields() {
        markRequestStart();
        Map<String, List<String>> headerFields = connection.getHeaderFields();
        scheduleCompletion();
        return headerFields;
    }

    @Override
    public HostnameVerifier getHostnameVerifier() {
        return connection.getHostnameVerifier();
    }

    @Override
    public long getIfModifiedSince() {
        return connection.getIfModifiedSince();
    }

    /**
     * Same rules as getErrorStream, except an IOException from findFilter or the delegate
     * propagates to the caller. Neither stream getter schedules completion; the wrapped stream
     * reports through onChunk when it ends or closes.
     */
    @Override
    public InputStream getInputStream() throws IOException {
        InputStream inputStream;
        inputStreamRequested = true;
        FiltersModel filter = reporter.findFilter(this);
        HttpURLConnection connection = this.connection;
        if (filter != null && !reported.get()) {
            markRequestStart();
            inputStream = NetworkEventReporter.wrapInputStream(connection.getInputStream(), this,
                    filter.maxCaptureSize);
        } else {
            inputStream = connection.getInputStream();
        }
        return inputStream;
    }

    @Override
    public boolean getInstanceFollowRedirects() {
        return connection.getInstanceFollowRedirects();
    }

    @Override
    public long getLastModified() {
        markRequestStart();
        long lastModified = connection.getLastModified();
        scheduleCompletion();
        return lastModified;
    }

    @Override
    public Certificate[] getLocalCertificates() {
        return connection.getLocalCertificates();
    }

    @Override
    public Principal getLocalPrincipal() {
        return connection.getLocalPrincipal();
    }

    /**
     * Stamps the start because writing a body begins the request; the delegate stream is wrapped
     * in a CappedOutputStream sized by bufferSize and kept for getTrackedOutputStream.
     */
    @Override
    public OutputStream getOutputStream() throws IOException {
        markRequestStart();
        OutputStream outputStream1 = connection.getOutputStream();
        reporter.getClass();
        OutputStream outputStream = null;
        if (outputStream1 != null) {
            outputStream = new CappedOutputStream(bufferSize, outputStream1);
        }
        trackedOutputStream = (CappedOutputStream) outputStream;
        return outputStream;
    }

    @Override
    public Principal getPeerPrincipal() throws SSLPeerUnverifiedException {
        return connection.getPeerPrincipal();
    }

    @Override
    public Permission getPermission() throws IOException {
        return connection.getPermission();
    }

    @Override
    public int getReadTimeout() {
        return connection.getReadTimeout();
    }

    @Override
    public String getRequestMethod() {
        return connection.getRequestMethod();
    }

    @Override
    public Map<String, List<String>> getRequestProperties() {
        return connection.getRequestProperties();
    }

    @Override
    public String getRequestProperty(String name) {
        return connection.getRequestProperty(name);
    }

    @Override
    public int getResponseCode() throws IOException {
        markRequestStart();
        int responseCode = connection.getResponseCode();
        scheduleCompletion();
        return responseCode;
    }

    @Override
    public String getResponseMessage() throws IOException {
        markRequestStart();
        String responseMessage = connection.getResponseMessage();
        scheduleCompletion();
        return responseMessage;
    }

    @Override
    public SSLSocketFactory getSSLSocketFactory() {
        return connection.getSSLSocketFactory();
    }

    @Override
    public Certificate[] getServerCertificates() throws SSLPeerUnverifiedException {
        return connection.getServerCertificates();
    }

    @Override
    public URL getURL() {
        return connection.getURL();
    }

    @Override
    public boolean getUseCaches() {
        return connection.getUseCaches();
    }

    /**
     * Builds a new HashMap from the delegate's header fields on every call, without marking the
     * start or scheduling completion.
     */
    @Override
    public HashMap getResponseHeaders() {
        return new HashMap(connection.getHeaderFields());
    }

    @Override
    public int hashCode() {
        return connection.hashCode();
    }

    /**
     * Returns the live map, so changes a caller makes to it alter this connection's header record.
     */
    @Override
    public HashMap getRequestHeaders() {
        return requestHeaders;
    }

    /**
     * Runs at most once per connection and never after a report. For example, getResponseCode
     * followed by getHeaderField stamps completionTime and schedules the task on the first call,
     * and the second call does nothing.
     */
    public void scheduleCompletion() {
        if (!completionScheduled && !reported.get()) {
            completionTime = System.currentTimeMillis();
            reporter.scheduleCompletionTask(this);
            completionScheduled = true;
            logger.log('d', "Scheduled HTTPS completion task for URL %s", connection.getURL());
        }
    }

    /**
     * Uses 0 as the unset marker, so whichever comes first among connect, getOutputStream and the
     * response getters fixes the start time.
     */
    public void markRequestStart() {
        if (requestStartTime == 0) {
            logger.log('d', "Intercepted request: %s", connection.getURL());
            requestStartTime = System.currentTimeMillis();
        }
    }

    @Override
    public void setAllowUserInteraction(boolean newValue) {
        connection.setAllowUserInteraction(newValue);
    }

    @Override
    public void setChunkedStreamingMode(int chunklen) {
        connection.setChunkedStreamingMode(chunklen);
    }

    @Override
    public void setConnectTimeout(int timeoutMillis) {
        connection.setConnectTimeout(timeoutMillis);
    }

    @Override
    public void setDefaultUseCaches(boolean newValue) {
        connection.setDefaultUseCaches(newValue);
    }

    @Override
    public void setDoInput(boolean newValue) {
        connection.setDoInput(newValue);
    }

    @Override
    public void setDoOutput(boolean newValue) {
        connection.setDoOutput(newValue);
    }

    @TargetApi(19)
    @Override
    public void setFixedLengthStreamingMode(long contentLength) {
        connection.setFixedLengthStreamingMode(contentLength);
    }

    @Override
    public void setHostnameVerifier(HostnameVerifier v) {
        connection.setHostnameVerifier(v);
    }

    @Override
    public void setIfModifiedSince(long newValue) {
        connection.setIfModifiedSince(newValue);
    }

    @Override
    public void setInstanceFollowRedirects(boolean followRedirects) {
        connection.setInstanceFollowRedirects(followRedirects);
    }

    @Override
    public void setReadTimeout(int timeoutMillis) {
        connection.setReadTimeout(timeoutMillis);
    }

    @Override
    public void setRequestMethod(String method) throws ProtocolException {
        connection.setRequestMethod(method);
    }

    /**
     * Replaces any earlier values for the key with a one-element list, in line with the delegate's
     * setRequestProperty.
     */
    @Override
    public void setRequestProperty(String k, String v) {
        connection.setRequestProperty(k, v);
        ArrayList vals = new ArrayList();
        vals.add(v);
        requestHeaders.put(k, vals);
    }

    @Override
    public void setSSLSocketFactory(SSLSocketFactory sf) {
        connection.setSSLSocketFactory(sf);
    }

    @Override
    public void setUseCaches(boolean newValue) {
        connection.setUseCaches(newValue);
    }

    @Override
    public String toString() {
        return connection.toString();
    }

    @Override
    public boolean usingProxy() {
        return connection.usingProxy();
    }

    // Only the first call reports the request; later calls are ignored.
    public void reportOnce(byte[] payload, long payloadSize, boolean isTruncated, int statusCode) throws IOException {
        // compareAndSet makes the check and the set a single step, so onChunk and onStatusCode
        // racing on different threads still produce one report. The flag is set before
        // reportRequest runs, so if reportRequest throws, the request stays marked as reported and
        // is not retried.
        if (reported.compareAndSet(false, true)) {
            reporter.reportRequest(this, payload, payloadSize, isTruncated, statusCode);
            logger.log('i', "Reporting HTTPS request for URL %s", connection.getURL());
        } else {
            logger.log('d', "HTTPS request for URL %s is ignored since it is already reported", connection.getURL());
        }
    }

    @Override
    public void setFixedLengthStreamingMode(int contentLength) {
        connection.setFixedLengthStreamingMode(contentLength);
    }

    @Override
    public CappedOutputStream getTrackedOutputStream() {
        return trackedOutputStream;
    }

    @Override
    public Object getContent(Class[] types) throws IOException {
        markRequestStart();
        Object content = connection.getContent(types);
        scheduleCompletion();
        return content;
    }

    @Override
    public String getHeaderField(int n) {
        markRequestStart();
        String headerField = connection.getHeaderField(n);
        scheduleCompletion();
        return headerField;
    }

    @Override
    public URL getRequestUrl() {
        return connection.getURL();
    }

}
