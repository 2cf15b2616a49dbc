/*
 * Instruments WebView instances so page-side events reach the app's event sink. adapt wraps the
 * view's current WebViewClient in a HybridWebViewClient and registers a JsBridge object under the
 * name eyeViewJsBridge, and page script calls its onEvent with a JSON string. onEvent parses that
 * JSON into a HybridViewInfo and dispatches it as a WebViewEvent through the HybridBridge's event
 * sink. Views are tracked by hash code, so each one is adapted once per adapter instance.
 */
package com.soltefen.mobile.view.adapters;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.soltefen.mobile.async.AsyncExecutor3;
import com.soltefen.mobile.async.UiThreadExecutor;
import com.soltefen.mobile.event.EventProperties;
import com.soltefen.mobile.event.EventSink;
import com.soltefen.mobile.event.EventType;
import com.soltefen.mobile.exceptions.ProcessingException;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.view.adapters.internals.WebViewInternals;
import app.core2.HybridBridge;
import com.soltefen.mobile.view.hybrid.HybridJsonParser;
import com.soltefen.mobile.view.hybrid.HybridViewInfo;
import com.soltefen.mobile.view.hybrid.HybridWebViewClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class WebViewAdapter extends AbstractViewAdapter {

    public final AsyncExecutor3 asyncExecutor;
    public final HybridBridge eventBridge;
    public final ArrayList adaptedWebViews;

    public static final Logger logger = LoggerFactory.getLogger(WebViewAdapter.class);

    public WebViewAdapter(HybridBridge eventBridge, UiThreadExecutor asyncExecutor) {
        super(WebView.class);
        this.asyncExecutor = asyncExecutor;
        this.eventBridge = eventBridge;
        adaptedWebViews = new ArrayList();
    }

    @Override
    @SuppressLint("AddJavascriptInterface")
    public final boolean adapt(View view) {
        final WebView webView = (WebView) view;
        logger.log('d', "Adapting webView %s", new Object[]{""});
        Integer webViewHash = webView.hashCode();
        // The hash is recorded before the UI work runs, so a second call for the same view returns
        // false even if the first posted action has not executed yet.
        if (adaptedWebViews.contains(webViewHash)) {
            logger.log('d', "already adapted");
            return false;
        }
        adaptedWebViews.add(webView.hashCode());

        final String jsBridge = "eyeViewJsBridge";
        UiThreadExecutor.UiAction harmoniousWebViewAdaptation = new UiThreadExecutor.UiAction() {
            @Override
            public final void performAction() {
                WebViewClient client;
                // When the current client can't be read, the wrapper is created with a null
                // wrapped client.
                try {
                    client = WebViewInternals.getWebViewClient(webView);
                } catch (ProcessingException e) {
                    logger.log('e', "exception %s when trying to get internal webview client", e.getMessage());
                    client = null;
                }
                HybridWebViewClient hybridClient = new HybridWebViewClient();
                hybridClient.wrappedClient = client;
                // The previous client stays reachable through the wrapper's wrappedClient field,
                // so setting the new client does not drop it.
                webView.setWebViewClient(hybridClient);
                logger.log('d', "added WebViewClient");
                webView.addJavascriptInterface(new JsBridge(webView, eventBridge), jsBridge);
                logger.log('d', "%s Bridge added to webview %d", jsBridge, webView.hashCode());
            }
        };
        // the WebView changes are posted through the executor
        asyncExecutor.runOnUiThread(harmoniousWebViewAdaptation);
        // true means the work was handed to the executor, not that the client and interface are
        // already installed.
        return true;
    }

    public final class JsBridge {
        /**
         * A weak reference keeps the bridge from holding the WebView alive; once the view is
         * collected, incoming events are dropped.
         */
        public final WeakReference<WebView> webViewRef;
        public final HybridBridge eventBridge;

        public JsBridge(WebView view, HybridBridge eventBridge) {
            webViewRef = new WeakReference<>(view);
            this.eventBridge = eventBridge;
        }

        /**
         * Called from page JavaScript; a null payload or a collected WebView ends the call without
         * logging.
         */
        @JavascriptInterface
        public void onEvent(String jsonStringEvent) {
            if (jsonStringEvent == null) {
                return;
            }

            final View webView = webViewRef.get();
            HybridBridge eventBridge = this.eventBridge;
            if (webView == null) {
                return;
            }

            // parse event data from json to object
            HybridViewInfo dom;
            try {
                // Required keys are action and timestamp, whose getters throw JSONException when
                // absent; className, input, visualName, identifier and beaconValue become null
                // when absent, and isSensitive defaults to false.
                JSONObject object = new JSONObject(jsonStringEvent);
                String className = object.has("className") ? object.getString("className") : null;
                String actionName = object.getString("action");
                EventType action;
                try {
                    // Tries the enum constant name first, then falls back to fromName. A missing
                    // action throws a JSONException above, so the event is dropped.
                    action = EventType.valueOf(actionName);
                } catch (IllegalArgumentException e) {
                    action = EventType.forName(actionName);
                }
                String input = object.has("input") ? object.getString("input") : null;
                String visualName = object.has("visualName") ? object.getString("visualName") : null;
                String identifier = object.has("identifier") ? object.getString("identifier") : null;
                long timestamp = object.getLong("timestamp");
                String beaconValue = object.has("beaconValue") ? object.getString("beaconValue") : null;
                HybridJsonParser.readPoint("documentSize", object);
                if (object.has("url")) {
                    object.getString("url");
                }
                boolean sensitive = object.optBoolean("isSensitive");
                // Only the start point of actionData is passed on; without actionData the point is
                // null.
                if (object.has("actionData")) {
                    JSONObject actionData = object.getJSONObject("actionData");
                    Point start = HybridJsonParser.readPoint("start", actionData);
                    HybridJsonParser.readPoint("end", actionData);
                    dom = new HybridViewInfo(className, action, identifier, visualName, input, timestamp,
                            beaconValue, sensitive, start);
                } else {
                    dom = new HybridViewInfo(className, action, identifier, visualName, input, timestamp,
                            beaconValue, sensitive, null);
                }
            } catch (JSONException e) {
                // Any JSONException, whether from malformed JSON or a missing required key, yields
                // a null result, which is logged as a warning below and produces no event.
                HybridJsonParser.logger.log('e', "Failed parsing json string exception %s", e.getMessage());
                dom = null;
            }

            if (dom == null)
            {
                HybridBridge.logger.log('w', "could not parse event %s to object", jsonStringEvent);
                return;
            }

            HybridBridge.logger.log('d', "onEvent [webview : %d; event : %s", webView.hashCode(), dom);
            EventProperties eventProperties = new EventProperties("View");
            eventProperties.parentView = webView;
            // The parsed object travels under the dom key, with the WebView as parent view.
            eventProperties.properties.put("dom", dom);
            eventBridge.eventSink.dispatch(EventSink.EventType.WebViewEvent, eventProperties);
        }
    }
}
