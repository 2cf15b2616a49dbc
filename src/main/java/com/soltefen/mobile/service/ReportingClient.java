package com.soltefen.mobile.service;

import android.text.TextUtils;

import com.soltefen.mobile.event.EventType2;
import com.soltefen.mobile.exceptions.ConfigurationException;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.service.communication.ConnectionMarker;
import com.soltefen.mobile.service.communication.CookieHttpClient;
import com.soltefen.mobile.service.communication.HttpResponse;
import com.soltefen.mobile.service.configuration.EncryptionManager;
import com.soltefen.mobile.service.handlers.SendStats;

import java.net.ConnectException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;

/**
 * Fetches configuration from the server and sends reports to it.
 */
public final class ReportingClient implements ConfigSource {

    public static final Logger log = LoggerFactory.getLogger(ReportingClient.class);

    public final DispatchContract.DispatchState config;
    public final ReportParams secondaryParams;
    public final ReportParams primaryParams;
    public final ServiceLifecycleHook transport;
    public final CookieHttpClient dispatcher;
    public final HashMap headers;
    public final EncryptionManager settings;

    /**
     * The primary and secondary params share the screen name as app id but take their cookies from
     * attributes and properties respectively.
     */
    public ReportingClient(CookieHttpClient dispatcher, DispatchContract.DispatchState config, ServiceLifecycleHook transport, EncryptionManager settings, String sessionCookie) {
        this.config = config;
        this.dispatcher = dispatcher;
        this.transport = transport;
        this.settings = settings;
        this.primaryParams = new ReportParams(config.getScreenName(), config.getAttributes(), true);
        this.primaryParams.sessionId = sessionCookie;
        this.secondaryParams = new ReportParams(config.getScreenName(), config.getProperties(), false);
        this.secondaryParams.sessionId = sessionCookie;
        this.headers = new HashMap();
        // Every post from this client reuses this one map, so headers put by one send remain for
        // the following ones.
        this.headers.put("Content-Type", "application/octet-stream");
    }


    /**
     * Fetches the encrypted credentials key from the server with an HTTP GET request.
     *
     * @return the response body.
     * @throws ConnectException the request failed or returned an unexpected status.
     */
    public String fetchKey() throws ConnectException, ConfigurationException {
        // The user id, when present, takes the place of the app version as the URL prefix for
        // configuration requests.
        String version = config.getUserId();
        if (null == version) {
            version = config.getAppVersion();
        }
        final String requestUrl = String.format(Locale.US, "%s/thickclient/key/%s", version, config.getScreenName());
        log.log('d', "Key Config Url %s", requestUrl);
        // Stores the platform value in the cookie header's session slots, with hit id 0 and type
        // index 3, giving CLSTYPE "d".
        primaryParams.buildCookieHeader(config.getPlatform(), 0, EventType2.configuration, 3);
        final HttpResponse response = dispatcher.get(requestUrl, primaryParams, null);
        return parseConfigResponse(response);
    }


    /**
     * Fetches the application configuration from the server with an HTTP GET request.
     *
     * @return the response body.
     * @throws ConfigurationException no configuration for the application, or an empty one.
     * @throws ConnectException      the request failed or returned an unexpected status.
     */
    public String fetchConfiguration(HashMap headers) throws ConfigurationException, ConnectException {
        String version = config.getUserId();
        if (null == version) {
            version = config.getAppVersion();
        }
        final String requestUrl = String.format(Locale.US, "%s/thickclient/configuration/%s", version, config.getScreenName());
        log.log('d', "Application Configuration url %s", requestUrl);
        // CUID is added to the primary cookies and stays there for all later requests that use
        // these params.
        if (config.getConfigJson().has("CUID")) {
            try {
                final String userId = config.getConfigJson().getString("CUID");
                primaryParams.cookies.put("CUID", userId);
                log.log('d', "put cookie %s=%s", "CUID", userId);
            } catch (JSONException e) {
                log.logThrowable('e', "failed add user id into cookie", e);
            }
        }
        // Type index 2 gives CLSTYPE "c".
        primaryParams.buildCookieHeader(config.getPlatform(), 0, EventType2.configuration, 2);
        final HttpResponse response = dispatcher.get(requestUrl, primaryParams, headers);
        return parseConfigResponse(response);
    }

    public String parseConfigResponse(HttpResponse response) throws ConfigurationException, ConnectException {
        final String body = response.body;
        final int status = response.statusCode;
        // Status -1 marks a failed request; it is not logged as a result, and the body then
        // carries the error text.
        if (status > 0) {
            log.log('i', "Fetch app configuration result %d", status);
        }
        // Order matters: 404 becomes a configuration error, -1 and other non-200 codes become
        // connection errors, and a 200 with an empty body is again a configuration error.
        if (status == 404) {
            log.log('w', "No application configuration for app %s", config.getScreenName());
            throw new ConfigurationException(config.getScreenName());
        }
        if (status == -1) {
            log.log('e', "Error fetching application configuration: %s", body);
            throw new ConnectException(body);
        }
        if (status != 200) {
            log.log('w', "Unexpected state, response should be 200");
            throw new ConnectException("Error fetching application configuration: HTTP error " + status);
        }
        if (TextUtils.isEmpty(body)) {
            throw new ConfigurationException(body);
        }
        return body;
    }

    /**
     * Sends a json report to the main host with an HTTP POST request.
     *
     * @param metadata        the report body.
     * @param sessionId       session id of the monitored application.
     * @param ackId           hit id of the report.
     * @param headers         value of the client key header.
     * @param correlationUUID
     * @param groupKey
     * @param clsInteg
     * @param clsDb
     * @return true on status 200 or a server error status.
     */
    public boolean sendJsonReport(byte[] metadata, String sessionId, int ackId, EventType2 combined, String headers, UUID correlationUUID, String groupKey, String clsInteg, boolean clsDb) {
        if (metadata == null) throw new NullPointerException("metadata");
        final String appVersion = config.getAppVersion();
        final ReportParams params = primaryParams;
        // The cookie is only added, never removed, so it carries over to later requests on the
        // same params.
        if (clsInteg != null) {
            params.cookies.put("CLSINTEGRID", clsInteg);
        }
        // CLSDB is set or cleared on every call, so it holds only for this report.
        if (clsDb) {
            params.cookies.put("CLSDB", "1");
        } else {
            if (params.cookies.containsKey("CLSDB"))
                params.cookies.remove("CLSDB");
        }
        // The header is built after the cookie changes above so that it includes them; type index
        // 0 gives CLSTYPE "a".
        params.buildCookieHeader(sessionId, ackId, combined, 0);
        final String reportUrl = String.format(Locale.US, "%s/thickclient/report/%s/%d%s",
                appVersion, config.getScreenName(), ackId, ReportingServiceFactory.buildErrorQuery(sessionId, config.getDeviceId()));
        log.log('d', "Json url %s is main host %b", reportUrl, true);
        this.headers.put("X-Glassbox-Client-Key", headers);
        // The correlation UUID and group key are removed from the shared headers after this post.
        if(null != correlationUUID) {
            this.headers.put("X-Glassbox-Correlation-UUID", correlationUUID.toString());
        }
        if(!TextUtils.isEmpty(groupKey)){
            this.headers.put("X-Glassbox-Group-Key", groupKey);
        }
        final HttpResponse response = dispatcher.post(reportUrl, metadata, this.headers, params, null);
        this.headers.remove("X-Glassbox-Correlation-UUID");
        this.headers.remove("X-Glassbox-Group-Key");
        // http status: 200.
        return 200 == response.statusCode || response.statusCode >= 500;
    }

    public boolean sendScreenshot(byte[] metadata, String sessionId, int ackId, String headers, UUID correlationUUID, SendStats stats, String clsInteg) {
        final String appVersion = config.getAppVersion();
        final String reportUrl = String.format(Locale.US, "%s/thickclient/report/%s/%d%s",
                appVersion, config.getScreenName(), ackId, ReportingServiceFactory.buildErrorQuery(sessionId, config.getDeviceId()));
        log.log('d', "screenshot url %s main host: %b", reportUrl,true);
        ReportParams params = primaryParams;
        if (clsInteg != null) {
            params.cookies.put("CLSINTEGRID", clsInteg);
        }
        // Type index 1 gives CLSTYPE "s", and the event is always userEvent.
        params.buildCookieHeader(sessionId, ackId, EventType2.userEvent, 1);
        this.headers.put("X-Glassbox-Client-Key", headers);
        if(null != correlationUUID) {
            this.headers.put("X-Glassbox-Correlation-UUID", correlationUUID.toString());
        }
        final HttpResponse response = dispatcher.post(reportUrl, metadata, this.headers, params, stats);
        return 200 == response.statusCode || response.statusCode >= 500;
    }


    /**
     * Sends a batch to the server with an HTTP POST request.
     * This method does not retry if sending fails.
     *
     * @param metadata           the batch body.
     * @param sessionId          session id of the monitored application.
     * @param ackId              batch id.
     * @param headers            value of the client key header.
     * @param type               batch type, 0 or 1.
     * @param stats              data byte statistics.
     * @param clsInteg
     * @param mainHost           whether to send to the main host with the primary parameters
     * @return true on status 200 or a server error status.
     */
    public boolean sendBatch(byte[] metadata, String sessionId, int ackId, String headers, final int type, SendStats stats, String clsInteg, final boolean mainHost) {
        if (metadata == null) throw new NullPointerException("metadata");
        // Only indexes 0 and 1 are accepted, so batches use CLSTYPE "a" or "s".
        if (type != 0 && type != 1) {
            throw new IllegalArgumentException("Type " + type + " is not supported");
        }
        // The main host uses the app version as the URL prefix; otherwise the device model is used
        // together with the secondary params.
        final String appVersion = mainHost ? config.getAppVersion() : config.getDeviceModel();
        final ReportParams params = mainHost ? primaryParams : secondaryParams;
        if (clsInteg != null) {
            params.cookies.put("CLSINTEGRID", clsInteg);
        }
        String cookieHeader = null;
        if (!params.cookies.isEmpty()) {
            // This builds the header inline rather than calling buildCookieHeader, with CLSBATCH
            // in place of CLSHITID and without CLSEVENT.
            cookieHeader = String.format(Locale.US, "CLSAPPID=%s;CLSMOBILESID=%s;_cls_s=%s;CLSTYPE=%s;CLSBATCH=%d;CLSVER=3;%s", params.appId, sessionId, sessionId, ReportParams.typeCodes[type], ackId, params.serializeCookies());
        } else {
            cookieHeader = String.format(Locale.US, "CLSAPPID=%s;CLSMOBILESID=%s;_cls_s=%s;CLSTYPE=%s;CLSBATCH=%d;CLSVER=3", params.appId, sessionId, sessionId, ReportParams.typeCodes[type], ackId);
        }
        params.cookieHeader = cookieHeader;
        final String reportUrl = String.format(Locale.US, "%s/thickclient/report/%s%s",
                appVersion, config.getScreenName(), ReportingServiceFactory.buildErrorQuery(sessionId, config.getDeviceId()));
        log.log('d', "batch url %s main host %b", reportUrl, mainHost);

        this.headers.put("X-Glassbox-Client-Key", headers);
        final HttpResponse response = dispatcher.post(reportUrl, metadata, this.headers, params, stats);
        // update session id
        if(config.getDeviceId()==null) {
            String deviceSessionId = response.sessionId;
            config.setSessionId(deviceSessionId);
        }
        // http status: 200. if it not properly disabled do not retry
        return 200 == response.statusCode || response.statusCode >= 500;
    }

    /**
     * Holds the cookies and the cookie header sent with dispatch requests.
     */
    public static final class ReportParams implements ConnectionMarker {
        /**
         * Index into this table is the type index passed by callers: 0 "a", 1 "s", 2 "c", 3 "d".
         */
        public static final String[] typeCodes = {"a", "s", "c", "d"};
        public final HashMap cookies;
        public final String appId;
        public final boolean primary;
        public String sessionId;
        public String cookieHeader;

        public ReportParams(String appId, Map<String, String> cookies, boolean primary) {
            this.appId = appId;
            final Map<String, String> emptyMap = Collections.emptyMap();
            // Copied into a new map, so the cookie changes made by sends do not affect the map the
            // caller passed in.
            this.cookies = new HashMap(null == cookies ? emptyMap : cookies);
            this.primary = primary;
        }

        public void buildCookieHeader(String sessionId, int ackId, EventType2 type, int typeIndx) {
            String cookieHeader = null;
            if (!cookies.isEmpty()) {
                cookieHeader = String.format(Locale.US, "_cls_s=%s; CLSAPPID=%s; CLSMOBILESID=%s; CLSHITID=%d; CLSEVENT=%s;CLSTYPE=%s;%s",
                        sessionId, appId, sessionId, ackId, type, typeCodes[typeIndx],
                        serializeCookies());
            } else {

                cookieHeader = String.format(Locale.US, "_cls_s=%s; CLSAPPID=%s; CLSMOBILESID=%s; CLSHITID=%d; CLSEVENT=%s;CLSTYPE=%s",
                        sessionId, appId, sessionId, ackId, type, typeCodes[typeIndx]);
            }
            this.cookieHeader = cookieHeader;
        }

        public String serializeCookies() {
            StringBuilder cookieBuilder = new StringBuilder();
            for (Object o : cookies.entrySet()) {
                final Map.Entry entry = (Map.Entry) o;

                // An empty value writes only the name, for example {A="1", B=""} gives "A=1;B" in
                // the map's iteration order.
                if (!TextUtils.isEmpty((String) entry.getValue())) {
                    cookieBuilder.append((String) entry.getKey()).append('=').append((String) entry.getValue()).append(';');
                }
                else {
                    cookieBuilder.append((String) entry.getKey()).append(';');
                }
            }
            // Drops the trailing ';' so the caller's format supplies the only separators.
            if (cookieBuilder.length() > 0) {
                cookieBuilder.setLength(cookieBuilder.length() - 1);
            }
            return cookieBuilder.toString();
        }
    }
}
