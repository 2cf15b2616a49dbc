/*
 * Routes the success or failure of a plugin renderer request back onto the event being processed.
 * Success stores the renderer reference on the callback; failure marks the event as failed and
 * records the error text.
 */
package com.soltefen.mobile.event.process.handlers;

import android.content.Context;

import com.soltefen.mobile.async.UiThreadExecutor;
import com.soltefen.mobile.utils.callbacks.ResultCallback;

import java.lang.ref.WeakReference;

/**
 * Hands the plugin view result to the waiting PluginViewCallback and finishes its UI task.
 */
public final class PluginCallbackAdapter implements ResultCallback<NativePluginViewHandler.ViewRef> {

    /**
     * Typed as Object; onResult casts it to FlutterPluginHandler.PluginViewCallback, so any other
     * type fails there with ClassCastException.
     */
    public final Object target;
    /**
     * Cast in onResult to a UI callback and then to UiThreadExecutor.UiTask; it may be null, in
     * which case no task is finished.
     */
    public final Object callback;

    public PluginCallbackAdapter(Object target, Object callback) {
        this.target = target;
        this.callback = callback;
    }

    @Override
    public void onResult(NativePluginViewHandler.ViewRef result, boolean isEventProcessed, Exception exception) {
        FlutterPluginHandler.PluginViewCallback cb = (FlutterPluginHandler.PluginViewCallback) target;
        UiThreadExecutor.UiCallback callback = (UiThreadExecutor.UiCallback) this.callback;
        if (isEventProcessed) {
            cb.result = new WeakReference<>(result);
        } else {
            // On failure the result is ignored, so the callback keeps its empty reference and
            // createPluginSegments reads null.
            cb.info.failed = true;
            cb.info.putProperty("F-Plugin_F-PluginProcessor_1", "error: " + exception + " " + (exception != null?exception.getMessage(): " "));
        }
        if (callback != null) {
            ((UiThreadExecutor.UiTask) callback).finish();
        }
    }
}
