/*
 * Sends GET and POST requests to a reporting server over HttpURLConnection and passes the cookies
 * and challenge values it returns to a CookieListener. Both request methods first call
 * openConnection2, which sets the timeouts, User-Agent, optional keep-alive and challenge headers,
 * the stored cookie and no-cache headers, and then lets the ConnectionConfigurator adjust the
 * connection. They then add caller headers, send the request, hand Set-Cookie values to
 * processCookies and read the body through readStream, which caps its size. post also parses a
 * challenge value out of the JSON body. Each connection is disconnected in a finally block, and
 * the challenge header value is cached in challengeToken across calls.
 */
package com.soltefen.mobile.service.communication;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;

import com.soltefen.mobile.event.process.handlers.finder.FilterPredicate;
import com.soltefen.mobile.exceptions.SecurityViolationException;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.service.ReportingClient;
import com.soltefen.mobile.service.handlers.SendStats;
import com.soltefen.mobile.utils.JsonUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.cert.CertificateException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.net.ssl.SSLException;

import org.json.JSONException;
import org.json.JSONObject;

public final class CookieHttpClient {

    /**
     * Static so the static body-writing and SSL helpers can log as well.
     */
    public static final Logger logger = LoggerFactory.getLogger(CookieHttpClient.class);
    public final CookieListener listener;
    public final ConnectionEndpoint agentInfo;
    public final ConnectionConfigurator interceptor;
    /**
     * Filled from the endpoint settings the first time a challenge-sending connection is opened,
     * then reused; while the settings return null it stays null and is looked up again on the next
     * such open.
     */
    public String challengeToken;

    /**
     * reporting service proxy networking
     * @param interceptor for proxy/connection
     * @param agentInfo application runtime info
     * @param listener receives cookies and challenge values from the server
     */
    public CookieHttpClient(final ConnectionConfigurator interceptor,
                            final ConnectionEndpoint agentInfo,
                            final CookieListener listener) {
        this.interceptor = interceptor;
        this.agentInfo = agentInfo;
        this.listener = listener;
    }

    /**
     * The flush comes before getResponseCode so the whole body is sent before the status is
     * requested. The code is computed before finally closes the writer, and a close failure is
     * only logged.
     */
    public static int writeStringBody(final String body, final HttpURLConnection conn) throws IOException {
        OutputStreamWriter out = null;
        try {
            out = new OutputStreamWriter(conn.getOutputStream());
            out.write(body);
            out.flush();
            return conn.getResponseCode();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ioe) {
                    logger.logException('d', "Failed closing OutputStreamWriter object", ioe);
                }
            }
        }
    }

    /**
     * A null array reaches write and throws NullPointerException; post's generic catch handles it.
     * Close failures are logged, not thrown.
     */
    public static int writeBytesBody(final HttpURLConnection conn,final byte[] postBody) throws IOException {
        DataOutputStream outputStream = null;
        try {
            outputStream = new DataOutputStream(conn.getOutputStream());
            outputStream.write(postBody);
            return conn.getResponseCode();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ioe) {
                    logger.logException('d', "Failed closing DataOutPutStream object", ioe);
                }
            }
        }
    }

    /**
     * A null or empty map is a no-op. The check for "Cookie" is case-sensitive, so only that exact
     * name is skipped and the cookie set by openConnection2 is kept. setRequestProperty replaces
     * earlier values, so other caller headers override same-named ones set when opening.
     */
    public static void setRequestHeaders(final HttpURLConnection conn,final Map<String,String> headers){
        if (headers != null && !headers.isEmpty()){
            Set<Map.Entry<String, String>> entries = headers.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                final String headerName = entry.getKey();
                if ("Cookie".equals(headerName)){
                    continue;
                }
                conn.setRequestProperty(headerName,entry.getValue());
            }
        }
    }

    /**
     * Certificate failures become an unchecked SecurityViolationException that leaves get or post
     * after their finally runs. Other SSL errors are only logged, so the caller returns its
     * default response.
     */
    public static void handleSslError(SSLException e){
        if (e.getCause() instanceof CertificateException){
            throw new SecurityViolationException(e.getCause().getMessage());
        } else {
            //suppress ssl handshake failure
            logger.logException('e', "Security exception when trying to open URL connection", e);
        }
    }

    public HttpResponse get(final String url,
                            final ConnectionMarker param,
                            final Map<String, String> headers){
        HttpURLConnection conn = null;
        int httpCode = -1;
        String httpMessage = null;
        try {
            conn = openConnection2(url, "GET", false,false,
                    param != null ? ((ReportingClient.ReportParams) param).cookieHeader : null);
            // A null connection is turned into an IOException so it takes the same path as a
            // network failure: -1 with "Network is unreachable".
            if (conn == null) {
                throw new IOException("Failed to open URL connection");
            }
            setRequestHeaders(conn,headers);
            final String sessionId = param != null ? ((ReportingClient.ReportParams) param).sessionId : null;
            if (sessionId != null && !sessionId.isEmpty()){
                // Set after the caller headers, so this value wins over a caller-supplied header
                // of the same name; post uses the opposite order.
                conn.setRequestProperty("X-Referrer-Cookie", ((ReportingClient.ReportParams) param).sessionId);
            }
            // The duration covers sending and waiting for the status line only, not the body read.
            long now = System.currentTimeMillis();
            httpCode = conn.getResponseCode();
            long dur = System.currentTimeMillis() - now;
            // For error statuses getInputStream throws IOException, so processCookies is skipped
            // and the message stays null.
            httpMessage = readStream(conn.getInputStream());
            processCookies(conn, true);
            logger.log('d', "HTTP response = %d; HTTP message = %s , duartion = %s",
                    httpCode, httpMessage,dur);
        } catch (SSLException e){
            handleSslError(e);
        } catch (IOException e) {
            logger.logException('e', "Exception when trying to GET URL connection for URL %s", e,url);
            // Only when no status was ever received. For example, a 404 returns (404, null, null),
            // while a refused connection returns (-1, "Network is unreachable", null).
            if (httpCode == -1){
                httpMessage = "Network is unreachable";
            }
        }finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        return new HttpResponse(httpCode, httpMessage, null);
    }

    public HttpResponse post(final String url, final Object data, final HashMap<String, String> headers,
                             final ConnectionMarker marker, SendStats stats) {
        HttpURLConnection conn = null;
        int httpCode = -1;
        String httpMessage = null;
        String challenge = null;
        long now = 0, diff = 0;
        long dataSizeInBytes = 0;
        try {
            // POST enables both keep-alive and the challenge header, unlike get.
            conn = openConnection2(url, "POST", true,true,
                    ((ReportingClient.ReportParams) marker).cookieHeader);
            final String sessionId = marker != null ? ((ReportingClient.ReportParams) marker).sessionId : null;
            if (sessionId != null && !sessionId.isEmpty()){
                conn.setRequestProperty("X-Referrer-Cookie", ((ReportingClient.ReportParams) marker).sessionId);
            }
            // Applied after X-Referrer-Cookie, so a caller header of that name replaces the
            // session value.
            setRequestHeaders(conn,headers);
            now = System.currentTimeMillis();
            if (data instanceof String){
                httpCode = writeStringBody((String)data,conn);
                // Counts characters rather than encoded bytes.
                dataSizeInBytes = ((String)data).length();
            } else {
                httpCode = writeBytesBody(conn,(byte[]) data);
                dataSizeInBytes = ((byte[])data).length;
            }
            diff = System.currentTimeMillis() - now;
            // Cookies are saved before the body is read, so they are kept even if reading the body
            // fails.
            processCookies(conn, ((ReportingClient.ReportParams) marker).primary);
            httpMessage = readStream(conn.getInputStream());
            challenge = extractValue(httpMessage);
            logger.log('d',
                    "HTTP response = %d; package data %s; time %d",
                    httpCode,
                    data,diff);
        } catch (SSLException e){
            // suppress ssl handshake failure
            handleSslError(e);
        } catch (Exception e) {
            logger.logException('e', "Exception when trying to POST data to URL %s", e, url);
        }finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        if (httpMessage == null) {
            // the sent size only counts once the response body was read
            dataSizeInBytes = 0;
        }

        // Stats accumulate even on failure. For example, if opening throws, diff and size stay 0;
        // if only the body read fails after 500 chars were sent, diff is kept and size is reset to
        // 0.
        if (stats != null){
            stats.totalDuration += diff;
            stats.totalSize += dataSizeInBytes;
        }

        return new HttpResponse(httpCode, httpMessage, challenge);
    }

    /**
     * Reads one character at a time in the platform default charset. Closing the reader also
     * closes the stream.
     */
    public String readStream(final InputStream stream) throws IOException{
        BufferedReader reader = null;
        try {
            reader  =  new BufferedReader(new InputStreamReader(stream));
            StringBuilder stringBuilder = new StringBuilder();
            int ch,size =0;
            // size is checked before each read, so at most 1,048,577 characters are read. A body
            // of exactly 1,048,576 characters ends on -1 and is returned.
            while (size <= 1048576 && (ch = reader.read()) != -1){
                stringBuilder.append((char) ch);
                size++;
            }
            if (size > 1048576){
                // SecurityException is unchecked, so get's IOException handler does not catch it,
                // while post's generic catch does.
                throw new SecurityException("Response payload exceed sdk thresholds");
            }
            return stringBuilder.toString();
        } finally {
            if (reader != null){
                reader.close();
            }
        }
    }

    /**
     * Returns null when opening fails with IOException, so callers must check the connection
     * before its first use.
     */
    public HttpURLConnection openConnection2(final String url,final String method,
                                             boolean holdConnection,boolean sendChallenge,
                                             String cookie){
        final ConnectionEndpoint endpoint = agentInfo;
        logger.log('d', "Cookie %s", cookie != null ? "<present>" : null);
        HttpURLConnection conn = null;
        try {
            // A malformed URL also throws IOException (MalformedURLException), so it gives the
            // same null result.
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Both timeouts are 10 seconds; the configurator runs later and can change them.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            String userAgent = endpoint.key;
            conn.setRequestProperty("User-Agent", userAgent);
            if (holdConnection){
                conn.setRequestProperty("Connection", "Keep-Alive");
            }
            if (sendChallenge) {
                if(challengeToken == null){
                    challengeToken = endpoint.settings.getKey();
                }
                final String challenge = challengeToken;
                if (challenge != null) {
                    conn.setRequestProperty("X-Glassbox-Challenge",challenge);
                }
            }
            // Any method other than "POST" leaves the connection at its default GET without
            // output.
            if ("POST".equals(method)){
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
            }
            if (cookie != null){
                conn.setRequestProperty("Cookie",cookie);
            }
            // addRequestProperty appends, so both Cache-Control values are sent rather than the
            // second replacing the first.
            conn.addRequestProperty("Cache-Control","no-cache");
            conn.addRequestProperty("Cache-Control","max-age=0");
            // Runs last so the configurator can override anything set above.
            interceptor.configure(conn);
            return conn;
        } catch (IOException e) {
            logger.logException('e', "Exception when trying to obtain URL connection for URL %s", e, url);
        }
        // Reached only after an IOException. conn is null if the URL failed to parse or open,
        // otherwise it holds the partly configured connection.
        return conn;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public void processCookies(final HttpURLConnection conn,final boolean primary){
        // A null header map is logged and ends processing without notifying the listener.
        Map<String, List<String>> headerFields = conn.getHeaderFields();
        if (headerFields == null){
            logger.log('d', "Response headers are null, can't process");
            return;
        }
        List<String> cookies = headerFields.get("Set-Cookie");
        if (cookies == null) {
            cookies = Collections.emptyList();
        }
        // Each cookie keeps only the part before the first ';', split into a trimmed name and
        // value; entries with an empty name or value are dropped. Of two cookies with the same
        // name, the later one is kept.
        Map<String, String> map = (Map<String, String>) cookies.stream().filter(new NonNullStringPredicate())
                .map(new SemicolonSplitter())
                .filter(new NonEmptyArrayPredicate())
                .map(new FirstElementExtractor())
                .map(new KeyValueSplitter())
                .filter(new FilterPredicate(1))
                .filter(new FirstElementNotEmptyPredicate())
                .filter(new SecondElementNotEmptyPredicate())
                .collect(Collectors.toMap(new FirstElementTrimmer(), new SecondTokenTrimmer(),
                        (first, second) -> second));
        // The listener is called only if at least one cookie survives filtering. For example,
        // "a=1; Path=/" followed by "a=2" saves {a=2}.
        if (!map.isEmpty()){
            listener.saveCookies(map,primary);

        } else {
            logger.log('d', "No cookie header set by reporting server");
        }
    }

    public String extractValue(String httpMessage)  {
        String value = null;
        // The substring check avoids JSON parsing for bodies that cannot hold the key.
        if (httpMessage != null && httpMessage.contains("clse")){
            final String[] path = {"clse", "clse"};
            if (!TextUtils.isEmpty(httpMessage)) {
                try {
                    JSONObject object = new JSONObject(httpMessage);
                    // walk down to the object that holds the last key of the path
                    for (int i = 0; i < path.length - 1; i++) {
                        if (object == null) {
                            break;
                        }
                        object = object.optJSONObject(path[i]);
                    }
                    if (object != null) {
                        // optString returns "" for a missing key. For example,
                        // {"clse":{"clse":"x"}} yields "x", and {"clse":{}} yields "".
                        value = object.optString(path[path.length - 1]);
                    }
                } catch (JSONException e) {
                    JsonUtils.LOG.log('e',
                            "Json exception while parsing json string for [%s] property path",
                            TextUtils.join(" > ", path), e);
                    value = null;
                }
            }
            // An empty string is non-null, so the listener is also notified of "".
            if (value != null){
                listener.onChallenge(value);
                return value;
            }

        }
        return null;
    }
}
