package com.soltefen.mobile.event.process.handlers;

import android.os.Handler;
import android.util.TypedValue;
import android.view.View;

import com.soltefen.mobile.context.ViewFinder;
import com.soltefen.mobile.context.ViewStackTracker;
import com.soltefen.mobile.event.process.handlers.plugins.PluginViewResolver;
import com.soltefen.mobile.event.process.plugin.PluginViewData;
import com.soltefen.mobile.event.touch.EventCounter;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.factory.DeviceInfoFactory;
import com.soltefen.mobile.utils.BitmapHelper;
import com.soltefen.mobile.utils.callbacks.ResultCallback;

import app.core2.AgentCore;
import app.core2.CurrentApplication;
import app.core2.SessionListener;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Resolves views drawn by an external plugin engine; when no engine listener is registered, every
 * lookup falls back to a listener that only logs an error.
 */
public final class NativePluginViewHandler implements PluginViewResolver {

    private static final String STRING_K2 = "Flutter";

    public final float density;

    public Handler handler;

    public final ViewFinder context;

    public final ViewStackTracker config;

    public static final Logger log = LoggerFactory.getLogger(NativePluginViewHandler.class);

    // Used when no engine listener is registered; only reports the missing connection.
    public static final SessionListener fallbackListener = new SessionListener() {
        @Override
        public final void onStart() {
            log.log('e', "Error, checking F-Screen failed, F-Plugin Engine not connected");
        }

        @Override
        public final void onStop() {
            log.log('e', "Error, couldn't fetch External-Fplugin-Engine, F-Plugin Engine not connected!");
        }

        @Override
        public final void onPause() {
            log.log('e', "Error, checking F-View failed, F-Plugin Engine not connected");
        }

        @Override
        public final void onResume() {
            log.log('e', "Error, couldn't fetch NativePluginView, F-Plugin Engine not connected!");
        }
    };

    public NativePluginViewHandler(AgentCore.ComponentProvider componentFactory) {
        context = componentFactory;
        BitmapHelper bitmapHelper = (BitmapHelper) componentFactory.find(30);
        config = (ViewStackTracker) componentFactory.find(2);
        // Pixels per density-independent pixel for the current display, for example 2.75 on a 440
        // dpi screen, where 10 dp becomes 27.5 px.
        density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f,
                DeviceInfoFactory.getDisplayMetrics(CurrentApplication.get()));
    }


    /**
     * Builds the plugin tree map and notifies the listener, but always returns null, so callers
     * must handle a missing view.
     */
    @Override
    public final View resolveSynthView(PluginViewData pluginViewData) {
        pluginViewData.buildPluginTreeMap();
        SessionListener listener = getListener();
        listener.onResume();
        return null;
    }

    /**
     * Asks the engine for the F-Plugin render view; without a connected engine there is none.
     */
    public final View getFlutterRenderView() {
        getListener().onStop();
        return null;
    }

    /**
     * Always returns false after notifying the listener's onPause.
     */
    public final boolean reportViewError(View v) {
        SessionListener listener = getListener();
        listener.onPause();
        return false;
    }


    /**
     * Looks up component 34 on every call, so an engine listener registered later is picked up;
     * never returns null.
     */
    public final SessionListener getListener() {
        SessionListener sessionListener = (SessionListener) context.find(34);
        return sessionListener != null ? sessionListener : fallbackListener;
    }

    /**
     * Both the counter and the callback are optional; the callback gets a null result, a false
     * flag and an exception carrying the message.
     */
    public static void reportError(EventCounter counter,
                                   String message,
                                   ResultCallback<Map<String, Object>> callbackError) {
        Exception e = new Exception(message);
        if (counter != null) {
            counter.incrementCounter(STRING_K2, message);
        }
        if (callbackError != null) {
            callbackError.onResult(null, false, e);
        }
    }

    public static final class ViewRef {

        public final WeakReference<View> viewRef;
        public final int viewId;

        /**
         * The weak reference is always null here, so only the id identifies the view.
         */
        public ViewRef(int viewId) {
            this.viewId = viewId;
            this.viewRef = null;
        }
    }

    public abstract static class MapCallback implements ResultCallback<Map<String, Object>> {
    }
}
