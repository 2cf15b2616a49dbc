/*
 * Connects WebViews to the agent for hybrid recording. onContextChanged copies session, device and
 * dispatch data from the component provider into one shared BridgeContext. isMaskable binds that
 * context into each JavaScript-enabled WebView and registers the view in a weak map, and pages
 * read the context as JSON through getContext. Remote configuration arriving through load can
 * block hybrid tracking or turn recording off. invalidateWebViews calls a page-side session hook
 * in every registered WebView still alive. isMaskable reads hybridMode, which only
 * onContextChanged sets, so the context must be delivered first.
 */
package app.core2;

import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.soltefen.mobile.event.EventSink;
import com.soltefen.mobile.context.ViewFinder;
import com.soltefen.mobile.exceptions.ShutdownException;
import com.soltefen.mobile.lifecycle.AppStateListener;
import com.soltefen.mobile.lifecycle.ConfigurationErrorListener;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.factory.DeviceIdentity;
import com.soltefen.mobile.service.DispatchContract;
import com.soltefen.mobile.service.ServiceProperties;
import com.soltefen.mobile.service.configuration.Configuration;
import com.soltefen.mobile.view.ViewFilter;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class HybridBridge implements AppStateListener, ViewFilter, ConfigurationErrorListener {

    public static final Logger logger = LoggerFactory.getLogger(HybridBridge.class);

    /**
     * Set from the remote disableHybridMode key in load; while true, isMaskable rejects every
     * WebView with a ShutdownException.
     */
    public boolean hybridDisabled = false;
    /**
     * Views registered by isMaskable, keyed by hashCode and held through weak references so the
     * map does not keep a WebView alive; the map itself is wrapped as synchronized.
     */
    public final Map<Integer, WeakReference<WebView>> webViews;
    /**
     * The single object bound into every registered WebView, so changing its fields changes what
     * all pages read on their next getContext call.
     */
    public final BridgeContext jsContext;
    /**
     * Boxed value of the isHybridMode service property; null until onContextChanged has run.
     */
    public Boolean hybridMode;
    /** The agent's event bus, which the WebViews' events are dispatched to. */
    public EventSink eventSink;

    public HybridBridge() {
        webViews = Collections.synchronizedMap(new HashMap<>());
        jsContext = new BridgeContext();
    }

    @Override
    public void onForeground() {
        // do nothing
    }

    @Override
    public void onBackground() {
        // do nothing
    }

    @Override
    public void onContextChanged(final ViewFinder viewFinder) {
        // The finder is cast to the agent's component provider, and each component is looked up by
        // a fixed numeric id and cast to the type it is used as.
        AgentCore.ComponentProvider provider = (AgentCore.ComponentProvider) viewFinder;
        DeviceIdentity deviceIdentity = (DeviceIdentity) provider.find(22);
        eventSink = (EventSink) provider.find(4);
        DispatchContract.DispatchState dispatchState = (DispatchContract.DispatchState) provider.find(26);
        ServiceProperties serviceProperties = (ServiceProperties) provider.find(3);
        hybridMode = (Boolean) serviceProperties.getOrDefault(false, "isHybridMode");
        Boolean monitorSession = (Boolean) serviceProperties.getOrDefault(false, "monitorSession");
        Boolean domRecordingEnabled = (Boolean) serviceProperties.getOrDefault(false, "domRecordingEnabled");
        String appId = (String) serviceProperties.get("appid");
        String cuid = (String) serviceProperties.get("CUID");
        // The customer id becomes a path prefix with a trailing slash: cuid "abc" makes the report
        // URI start "/abc/thickclient/", and a missing or empty cuid makes it start
        // "/thickclient/".
        if(cuid != null && !cuid.isEmpty()) {
            cuid += "/";
        } else {
            cuid = "";
        }
        String sessionId = deviceIdentity.getInstanceId();
        // The shared context is refreshed before the pages are notified, so the hook runs only
        // after the new values are in place.
        invalidateEnvironmentContext(appId, cuid, sessionId, monitorSession, domRecordingEnabled, dispatchState);
        invalidateWebViews();
    }

    @Override
    public boolean isVisible(View view) {
        // Every WebView counts as visible, whatever its settings or state.
        return view instanceof WebView;
    }

    @Override
    public boolean isMaskable(View view) throws ShutdownException {
        if (!(view instanceof WebView)) {
            return false;
        }
        WebView webView = (WebView) view;
        // Checks run in order: remote disable, then JavaScript enabled, then hybridMode; only a
        // view passing all three is bound and registered, and true is returned.
        if (hybridDisabled) {
            logger.log('i', "Hybrid mode is disabled from remote configuration");
            throw new ShutdownException("Hybrid mode is disabled from remote configuration tracking WebView failed!");
        }
        final WebSettings webviewSettings = webView.getSettings();
        if (webviewSettings == null || !webviewSettings.getJavaScriptEnabled()) {
            throw new ShutdownException("Please enable JavaScript. etc: webView.getSettings().setJavaScriptEnabled(true)");
        }
        if (hybridMode) {
            // The interface is added on every call, but the map entry is added only the first time
            // a hashCode is seen, so a repeat call keeps the existing weak reference.
            webView.addJavascriptInterface(jsContext, "glassboxMobileBridge");
            int webViewHashCode = webView.hashCode();
            if (!webViews.containsKey(webViewHashCode)) {
                webViews.put(webView.hashCode(), new WeakReference<>(webView));
            }
        } else {
            throw new IllegalStateException("Please set hybridMode() in the StartupSettings");
        }
        return true;
    }

    @Override
    public void onError(Throwable error) {
    }

    @Override
    public HashSet getKeys() {
        return Configuration.HYBRID_KEYS;
    }

    @Override
    public void load(Configuration configuration) {
        // Both keys default to false, so a remote configuration without monitorSession turns
        // recording off.
        hybridDisabled = (Boolean) configuration.getOrDefault(false, "disableHybridMode");
        boolean monitorSessions = (Boolean) configuration.getOrDefault(false, "monitorSession");
        if (!monitorSessions) {
            // With monitoring off, the session id becomes the same fixed id getContext sends when
            // recording is disabled, both recording flags are cleared, and the pages are notified
            // at once; app id, prefix and dispatch state are kept.
            invalidateEnvironmentContext(jsContext.appId, jsContext.cuidPrefix, "11111111-1111-1111-1111-111111111111", false, false, jsContext.dispatchState);
            invalidateWebViews();
        } else {
            // With monitoring on, takeSnapshot (default true) decides DOM recording, and the pages
            // are not notified.
            boolean takeSnapshot = (Boolean) configuration.getOrDefault(true, "takeSnapshot");
            invalidateEnvironmentContext(jsContext.appId, jsContext.cuidPrefix, jsContext.sessionId, true, takeSnapshot, jsContext.dispatchState);
        }
    }

    public void invalidateWebViews() {
        // Keys are copied to an array so entries can be removed without iterating the live key
        // set. Only entries mapped to a null reference are dropped; references whose WebView was
        // collected stay and are skipped below.
        Set<Integer> integers = webViews.keySet();
        Integer[] numbers = new Integer[integers.size()];
        numbers = integers.toArray(numbers);
        for(Integer number : numbers) {
            WeakReference<WebView> reference = webViews.get(number);
            if(reference == null) {
                webViews.remove(number);
            }
        }
        for(WeakReference<WebView> reference : webViews.values()) {
            WebView webView = reference.get();
            if (webView != null) {
                // The optional-chaining call does nothing on a page without a _detector object,
                // and the null callback discards the result.
                webView.evaluateJavascript("_detector?.invalidateSession();", null);
            }
        }
    }

    /**
     * Updates the environment context exposed to web views through the bridge interface.
     *
     * @param appId               The application id
     * @param domRecordingEnabled Whether or not the DOM should be recorded
     */
    private void invalidateEnvironmentContext(String appId, String cuidPrefix, String sessionId, boolean sessionRecordingEnabled, boolean domRecordingEnabled, DispatchContract.DispatchState state) {
        // All six fields are overwritten together, and getContext rebuilds its JSON from them on
        // every call, so nothing cached needs clearing.
        jsContext.appId = appId;
        jsContext.cuidPrefix = cuidPrefix;
        jsContext.sessionId = sessionId;
        jsContext.dispatchState = state;
        jsContext.recordingEnabled = sessionRecordingEnabled;
        jsContext.domRecordEnabled = domRecordingEnabled;
    }

    /**
     * Mutable holder for the environment context; getContext is its only member exposed to
     * JavaScript.
     */
    public static final class BridgeContext {
        public boolean recordingEnabled;
        public boolean domRecordEnabled;
        public DispatchContract.DispatchState dispatchState;
        public String appId;
        public String sessionId;
        public String cuidPrefix;

        public BridgeContext() {

        }

        /**
         * Builds and returns a string representation of a JSON object containing the data required to run hybrid mode.
         *
         * @return a string representation of a JSON data containing environment context.
         */
        @SuppressWarnings("unused")
        @JavascriptInterface
        public String getContext() {
            String bridgeString = null;
            try {
                JSONObject bridgeJson = new JSONObject();
                // When recording is off, the page gets a fixed id instead of the real session id.
                bridgeJson.put("sessionId", recordingEnabled ? sessionId : "11111111-1111-1111-1111-111111111111");
                String deviceId = null, customerAppId = null;
                if(dispatchState != null) {
                    deviceId = dispatchState.getDeviceId();
                    customerAppId = dispatchState.getAppId();
                }
                // Device id and customer app id are included only when dispatch state exists and
                // the value is non-empty; otherwise the key is left out.
                if (!TextUtils.isEmpty(deviceId)) {
                    bridgeJson.put("clse", deviceId);
                }
                if (!TextUtils.isEmpty(customerAppId)) {
                    bridgeJson.put("rto", customerAppId);
                }

                JSONObject config = new JSONObject();
                config.put("recordingEnabled", recordingEnabled);
                config.put("domRecordEnabled", domRecordEnabled);
                // With prefix "c/" and appId "A", the path begins "/c/thickclient/report/A/"
                // followed by the fixed suffix.
                config.put("mobileReportURI", "/"+cuidPrefix+"thickclient/report/"+appId+"/glassbox");
                bridgeJson.put("config", config);

                // Every backslash is stripped from the serialized JSON, which undoes the escaping
                // org.json applies to the slashes in the report URI.
                bridgeString = bridgeJson.toString().replace("\\", "");
            } catch (JSONException e) {
                // On failure bridgeString stays null, so the page receives null.
                logger.logException('e', "failed to build jsContext", e);
            }
            logger.log('d', "On Creation of hybrid jsContext %s", bridgeString);
            return bridgeString;
        }
    }
}
