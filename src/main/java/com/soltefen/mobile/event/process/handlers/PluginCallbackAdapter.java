package com.soltefen.mobile.event.process.handlers;

import android.content.Context;

import com.soltefen.mobile.async.UiThreadExecutor;
import com.soltefen.mobile.utils.callbacks.ResultCallback;

import java.lang.ref.WeakReference;

/**
 * One adapter serving two roles; the meaning of target and callback depends on which interface
 * method is invoked, and each casts them accordingly.
 */
public final class PluginCallbackAdapter implements ResultCallback<NativePluginViewHandler.ViewRef>, wk.d_2 {

    public final Object target;
    public final Object callback;

    public PluginCallbackAdapter(Object target, Object callback) {
        this.target = target;
        this.callback = callback;
    }

    @Override
    public void onComplete(NativePluginViewHandler.ViewRef result, boolean isEventProcessed, Exception exception) {
        FlutterPluginHandler.PluginViewCallback cb = (FlutterPluginHandler.PluginViewCallback) target;
        UiThreadExecutor.UiCallback callback = (UiThreadExecutor.UiCallback) this.callback;
        // Success stores the result weakly; failure flags the event and records the exception,
        // which may be null.
        if (isEventProcessed) {
            cb.result = new WeakReference<>(result);
        } else {
            cb.info.failed = true;
            cb.info.putProperty("F-Plugin_F-PluginProcessor_1", "error: " + exception + " " + (exception != null?exception.getMessage(): " "));
        }
        // The UI task is finished in both cases so the waiting caller is released.
        if (callback != null) {
            ((UiThreadExecutor.UiTask) callback).finish();
        }
    }

    @Override
    public Object d(wk.x_2 container) {
        String eventId = (String) target;
        pm.e_2.a_2 extractor = (pm.e_2.a_2) callback;
        String sessionId = extractor.a(container.a(Context.class));
        return new pm.a_2(eventId, sessionId);
    }
}
