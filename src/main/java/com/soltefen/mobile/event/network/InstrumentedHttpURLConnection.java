/*
 * Wraps an HttpURLConnection so that its exchange can be captured and reported while the caller
 * uses it as a normal connection. Nearly every call is forwarded to the wrapped connection.
 * Request headers set through this object are mirrored into a local map, and the request body is
 * written through a CappedOutputStream. Calls that read the response record a start time and
 * schedule one completion task with the reporter, and the input or error stream is wrapped in a
 * tracked stream when a filter rule matches. The reported flag lets only the first of onStatusCode
 * and onChunk send the exchange.
 */
package com.soltefen.mobile.event.network;

import android.annotation.TargetApi;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.utils.NumberUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.security.Permission;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class InstrumentedHttpURLConnection extends HttpURLConnection implements PayloadSink, HttpRequestInfo {

    public static final Logger LOG = LoggerFactory.getLogger(InstrumentedHttpURLConnection.class);

    /**
     * Matches this exchange against the rules, queues its completion task and turns it into a
     * captured event.
     */
    public final NetworkEventReporter reporter;
    public final HttpURLConnection delegate;
    /**
     * Maps each header name to a list of values. It is filled only by this wrapper's
     * setRequestProperty and addRequestProperty, plus the Host entry from the constructor, and it
     * is what the reporter sends as the request headers.
     */
    public final HashMap requestHeaders;
    /**
     * Stays zero until markRequestStart first runs. The reported duration is completionTime minus
     * this value.
     */
    public long requestStartTime;
    public long completionTime;
    /**
     * Set once the first completion task is queued, so later response getters don't queue another.
     */
    public boolean completionScheduled;
    public CappedOutputStream requestBody;

    /**
     * The largest number of request body bytes that the CappedOutputStream built in
     * getOutputStream keeps.
     */
    public final int captureLimit;

    // Used to prevent duplicated reporting in case there are multiple responses for the same URL.
    // (e.g InputStream and ErrorStream)
    public final AtomicBoolean reported = new AtomicBoolean();

    /**
     * Set when the caller asks for the input or error stream, so onStatusCode leaves reporting to
     * the tracked stream's onChunk.
     */
    public boolean inputStreamCalled;

    public InstrumentedHttpURLConnection(URL url, HttpURLConnection conn, NetworkEventReporter reporter, int captureLimit) {
        super(url);

        // Failing here means no forwarding method ever meets a null delegate.
        if (conn == null) {
            throw new NullPointerException("Internal url-connection must be provided!");
        }

        delegate = conn;
        this.reporter = reporter;
        this.captureLimit = captureLimit;
        this.requestHeaders = new HashMap<>();


        // The Host header is seeded from the URL so the captured request headers include it;
        // nothing is set on the wrapped connection for it.
        String host = url.getHost();
        if(host != null) {
            ArrayList list = new ArrayList<String>();
            list.add(host);
            requestHeaders.put("Host",list);
        }
    }

    @Override
    public final void onStatusCode(int meta) throws IOException {
        // PayloadTask calls this with 1, and the reporter calls it with 2 when scheduling fails.
        // If no stream was requested, the exchange is reported with no response body, a length of
        // zero and this meta value.
        if(!inputStreamCalled){
            report(null, 0L, false, meta);
        } else{
            LOG.log('d',"Not reporting request for URL %s since getInputStreamCalled was called and will be reported later", delegate.getURL());
        }
    }

    @Override
    public final void addRequestProperty(final String key, final String value) {
        // Values build up per key: adding "Accept" with "a" and then with "b" leaves ["a", "b"] in
        // the mirror, while setRequestProperty would replace the list.
        delegate.addRequestProperty(key, value);
        HashMap headers = requestHeaders;

        // get the list corresponding to the key (if exists)
        List values = (List) headers.get(key);
        if( values== null )  {
            values = new ArrayList<>();
        }

        // add the new value to list
        values.add(value);

        headers.put(key, values);
    }

    @Override
    final public void onChunk(byte[] bytes, long totalBodies, boolean isTruncated) throws IOException{
        // The completion time is taken when the body chunk arrives. It replaces any time set by
        // scheduleCompletion, so the duration covers reading the response.
        completionTime = System.currentTimeMillis();
        report(bytes, totalBodies, isTruncated, 0);
    }

    /**
     * Returns the HTTP status code of the wrapped connection.
     */
    @Override
    public final int getStatusCode() throws IOException {
        // Goes straight to the wrapped connection instead of through this class's getResponseCode.
        // The filter and reporter can then read the status without changing the start time or
        // queueing a completion task.
        return delegate.getResponseCode();
    }

    @Override
    public final void connect() throws IOException {
        // Marked before connecting so the start time includes connection setup.
        markRequestStart();
        delegate.connect();
    }

    @Override
    public final long getResponseLength() {
        // Reads the response header from the wrapped connection directly, so the filter's length
        // check neither marks a start nor schedules completion.
        return NumberUtils.parseLongSafe(delegate.getHeaderField("Content-Length"));
    }

    @Override
    public final void disconnect() {
        delegate.disconnect();
    }

    @Override
    public final long getCompletionTime() {
        return completionTime;
    }

    @Override
    public final boolean equals(Object obj) {
        return delegate.equals(obj);
    }

    @Override
    public final long getStartTime() {
        return requestStartTime;
    }

    @Override
    public final long getRequestLength() {
        // Reflects the Content-Length request property as it is set on the wrapped connection.
        return NumberUtils.parseLongSafe(delegate.getRequestProperty("Content-Length"));
    }


    @Override
    public final boolean getAllowUserInteraction() {
        return delegate.getAllowUserInteraction();
    }

    @Override
    public final int getConnectTimeout() {
        return delegate.getConnectTimeout();
    }

    @Override
    public final Object getContent() throws IOException {
        // Every response getter follows the same pattern: record the start time if there is none,
        // forward the call, then queue a completion task if none is queued and nothing has been
        // reported. For callers that never read a stream, the first such call is what starts
        // reporting.
        markRequestStart();
        Object content = delegate.getContent();
        scheduleCompletion();
        return content;
    }

    @Override
    public final Object getContent(Class[] classes) throws IOException {
        markRequestStart();
        Object content = delegate.getContent(classes);
        scheduleCompletion();
        return content;
    }

    @Override
    public final String getContentEncoding() {
        markRequestStart();
        String contentEncoding = delegate.getContentEncoding();
        scheduleCompletion();
        return contentEncoding;
    }

    @Override
    public final int getContentLength() {
        markRequestStart();
        int contentLength = delegate.getContentLength();
        scheduleCompletion();
        return contentLength;
    }

    @Override
    @TargetApi(24)
    public final long getContentLengthLong() {
        markRequestStart();
        long contentLengthLong = delegate.getContentLengthLong();
        scheduleCompletion();
        return contentLengthLong;
    }

    @Override
    public final String getContentType() {
        markRequestStart();
        String contentType = delegate.getContentType();
        scheduleCompletion();
        return contentType;
    }

    @Override
    public final long getDate() {
        markRequestStart();
        long date = delegate.getDate();
        scheduleCompletion();
        return date;
    }

    @Override
    public final boolean getDefaultUseCaches() {
        return delegate.getDefaultUseCaches();
    }

    @Override
    public final boolean getDoInput() {
        return delegate.getDoInput();
    }

    @Override
    public final boolean getDoOutput() {
        return delegate.getDoOutput();
    }

    @Override
    public final InputStream getErrorStream() {
        HttpURLConnection conn = delegate;
        NetworkEventReporter reporter = this.reporter;

        // Set before matching, so that a pending completion task does not also report an exchange
        // whose body will arrive through the stream.
        inputStreamCalled = true;
        try {
            // findMatchingModel reads the status code and can throw; the catch below logs the
            // error and falls back to the plain stream.
            FiltersModel model = reporter.findMatchingModel(this);
            // The stream is wrapped only when a rule matches and nothing has been reported yet;
            // the rule's maxPayloadSize becomes the tracked stream's capacity.
            if (model != null && !reported.get()) {
                markRequestStart();
                return NetworkEventReporter.wrapStream(conn.getErrorStream(), this, model.maxPayloadSize);
            }
        } catch (IOException ioe) {
            LOG.logException('e', "getErrorStream getStatusCode error: " + ioe.getMessage(), ioe, new Object[0]);
        }

        // Reached when no rule matches, the exchange has already been reported, or matching threw.
        // The error stream is returned without wrapping.
        return conn.getErrorStream();
    }

    @Override
    public final long getExpiration() {
        markRequestStart();
        long expiration = delegate.getExpiration();
        scheduleCompletion();
        return expiration;
    }

    @Override
    public final String getHeaderField(String name) {
        markRequestStart();
        String headerField = delegate.getHeaderField(name);
        scheduleCompletion();
        return headerField;
    }

    @Override
    public final long getHeaderFieldDate(String name, long Default) {
        markRequestStart();
        long headerFieldDate = delegate.getHeaderFieldDate(name, Default);
        scheduleCompletion();
        return headerFieldDate;
    }

    @Override
    public final int getHeaderFieldInt(String name, int Default) {
        markRequestStart();
        int headerFieldInt = delegate.getHeaderFieldInt(name, Default);
        scheduleCompletion();
        return headerFieldInt;
    }

    @Override
    public final String getHeaderFieldKey(int position) {
        markRequestStart();
        String headerFieldKey = delegate.getHeaderFieldKey(position);
        scheduleCompletion();
        return headerFieldKey;
    }

    @Override
    public final String getHeaderField(int pos) {
        markRequestStart();
        String headerField = delegate.getHeaderField(pos);
        scheduleCompletion();
        return headerField;
    }

    @Override
    @TargetApi(24)
    public final long getHeaderFieldLong(String name, long Default) {
        markRequestStart();
        long headerFieldLong = delegate.getHeaderFieldLong(name, Default);
        scheduleCompletion();
        return headerFieldLong;
    }

    @Override
    public final Map<String, List<String>> getHeaderFields() {
        markRequestStart();
        Map<String, List<String>> headerFields = delegate.getHeaderFields();
        scheduleCompletion();
        return headerFields;
    }

    @Override
    public final long getIfModifiedSince() {
        return delegate.getIfModifiedSince();
    }

    @Override
    public final InputStream getInputStream() throws IOException {
        URLConnection conn = delegate;
        NetworkEventReporter reporter = this.reporter;
        FiltersModel model;

        // Works like getErrorStream, except that an IOException from matching or from the wrapped
        // stream reaches the caller.
        inputStreamCalled = true;
        model = reporter.findMatchingModel(this);
        if (model != null && !reported.get()) {
            markRequestStart();
            return NetworkEventReporter.wrapStream(conn.getInputStream(), this, model.maxPayloadSize);
        }
        // inputStreamCalled stays set, so onStatusCode won't report this exchange either.
        LOG.log('d', "filtering out %s", conn.getURL()
                .toString());
        return conn.getInputStream();
    }

    @Override
    public final boolean getInstanceFollowRedirects() {
        return delegate.getInstanceFollowRedirects();
    }

    @Override
    public final long getLastModified() {
        markRequestStart();
        long lastModified = delegate.getLastModified();
        scheduleCompletion();
        return lastModified;
    }

    @Override
    public final OutputStream getOutputStream() throws IOException {
        // Writing a body counts as the start of the request.
        markRequestStart();
        OutputStream stream = delegate.getOutputStream();

        if ((stream != null)) {
            // Keeps a reference so the reporter can read the captured bytes, the byte count and
            // the truncation flag when it reports.
            CappedOutputStream cappedOutputStream = new CappedOutputStream(this.captureLimit, stream);
            requestBody = cappedOutputStream;
            return cappedOutputStream;
        }
        // A null stream clears any earlier capture, so no old body is reported.
        requestBody = null;
        return null;
    }

    @Override
    public final Permission getPermission() throws IOException {
        return delegate.getPermission();
    }

    @Override
    public final int getReadTimeout() {
        return delegate.getReadTimeout();
    }

    @Override
    public final String getRequestMethod() {
        return delegate.getRequestMethod();
    }

    @Override
    public final Map<String, List<String>> getRequestProperties() {
        return delegate.getRequestProperties();
    }

    @Override
    public final String getRequestProperty(String field) {
        return delegate.getRequestProperty(field);
    }

    @Override
    public final int getResponseCode() throws IOException {
        markRequestStart();
        int responseCode = delegate.getResponseCode();
        scheduleCompletion();
        return responseCode;
    }

    @Override
    public final String getResponseMessage() throws IOException {
        markRequestStart();
        String responseMessage = delegate.getResponseMessage();
        scheduleCompletion();
        return responseMessage;
    }

    @Override
    public final URL getURL() {
        return delegate.getURL();
    }

    /**
     * Returns the same value as getURL; this name satisfies HttpRequestInfo.
     */
    @Override
    public final URL getUrl() {
        return delegate.getURL();
    }

    @Override
    public final boolean getUseCaches() {
        return delegate.getUseCaches();
    }

    @Override
    public final HashMap getResponseHeaders() {
        // A new HashMap is built on each call, so changes to the result don't reach the
        // connection.
        return new HashMap(delegate.getHeaderFields());
    }

    @Override
    public final int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public final HashMap getRequestHeaders() {
        // Returns the live mirror map itself, not a copy.
        return requestHeaders;
    }

    @Override
    public final CappedOutputStream getRequestBody() {
        return requestBody;
    }

    /**
     * Report the current exchange data.
     *
     * If the exchange data was already reported, the current report is bypassed.
     */
    public final void report(byte[] bytes, long totalBodies, boolean isTruncated, int meta) throws IOException {
        // Atomically set reported to true, making sure the report is called only once
        boolean reportedNow = reported.compareAndSet(false, true);
        HttpURLConnection conn = delegate;
        if (reportedNow) {
            // Only the first caller among onStatusCode and onChunk gets here. Later calls only
            // log, so a body chunk that arrives after a status-only report is dropped.
            reporter.report(this, bytes, totalBodies, isTruncated, meta);
            LOG.log('i', "Reporting HTTP request for URL %s", conn.getURL());
        } else {
            LOG.log('d', "HTTP request for URL %s is ignored since it is already reported", conn.getURL());
        }
    }

    public final void scheduleCompletion() {
        boolean scheduleCompletion;
        // At most one completion task is queued, and none once the exchange has been reported, so
        // a getter called after the stream finished does not start a second attempt.
        scheduleCompletion = !completionScheduled && !reported.get();
        if (scheduleCompletion) {
            // Stamped here so that a status-only report has a duration; onChunk overwrites it when
            // a body is read.
            completionTime = System.currentTimeMillis();
            reporter.schedule(this);
            completionScheduled = true;
            LOG.log('d', "Scheduled HTTP completion task for URL %s", delegate.getURL());
        }
    }

    public final void markRequestStart() {
        // Only the first call sets the time: connect at 1000 followed by getResponseCode at 1040
        // keeps 1000.
        if (requestStartTime == 0) {
            LOG.log('d', "Intercepted request: %s", delegate.getURL());
            requestStartTime = System.currentTimeMillis();
        }
    }

    @Override
    public final void setAllowUserInteraction(boolean allowUserInteraction) {
        delegate.setAllowUserInteraction(allowUserInteraction);
    }

    @Override
    public final void setChunkedStreamingMode(int i) {
        delegate.setChunkedStreamingMode(i);
    }

    @Override
    public final void setConnectTimeout(int timeoutMillis) {
        delegate.setConnectTimeout(timeoutMillis);
    }

    @Override
    public final void setDefaultUseCaches(boolean defaultUseCaches) {
        delegate.setDefaultUseCaches(defaultUseCaches);
    }

    @Override
    public final void setDoInput(boolean doInput) {
        delegate.setDoInput(doInput);
    }

    @Override
    public final void setDoOutput(boolean doOutput) {
        delegate.setDoOutput(doOutput);
    }

    @Override
    @TargetApi(19)
    public final void setFixedLengthStreamingMode(long i) {
        delegate.setFixedLengthStreamingMode(i);
    }

    @Override
    public final void setFixedLengthStreamingMode(int i) {
        delegate.setFixedLengthStreamingMode(i);
    }

    @Override
    public final void setIfModifiedSince(long ifModifiedSince) {
        delegate.setIfModifiedSince(ifModifiedSince);
    }

    @Override
    public final void setInstanceFollowRedirects(boolean followRedirects) {
        delegate.setInstanceFollowRedirects(followRedirects);
    }

    @Override
    public final void setReadTimeout(int timeoutMillis) {
        delegate.setReadTimeout(timeoutMillis);
    }

    @Override
    public final void setRequestMethod(String method) throws ProtocolException {
        delegate.setRequestMethod(method);
    }

    @Override
    public final void setRequestProperty(String field, String newValue) {
        // Replaces the mirror list with a single value: after adding "a" and "b", setting "c"
        // leaves ["c"].
        delegate.setRequestProperty(field, newValue);
        ArrayList list = new ArrayList<String>();
        list.add(newValue);
        requestHeaders.put(field, list);
    }

    @Override
    public final void setUseCaches(boolean useCaches) {
        delegate.setUseCaches(useCaches);
    }

    @Override
    public final String toString() {
        return delegate.toString();
    }

    @Override
    public final boolean usingProxy() {
        return delegate.usingProxy();
    }
}
