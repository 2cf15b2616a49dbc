/*
 * Finishes creating a plugin view root once the owner's tree-map lookup completes, and relays the
 * outcome to the wrapped PluginCallbackAdapter.
 */
package com.soltefen.mobile.event.process.handlers;

import android.view.View;

import com.soltefen.mobile.event.process.handlers.NativePluginViewHandler.MapCallback;
import com.soltefen.mobile.event.process.handlers.NativePluginViewHandler.ViewRef;
import com.soltefen.mobile.event.touch.EventCounter;

public final class PluginViewRootCallback extends MapCallback {

    public final NativePluginViewHandler owner;
    public final EventCounter touchEvent;
    public final PluginCallbackAdapter callback;
    public final View view;

    public PluginViewRootCallback(NativePluginViewHandler owner, EventCounter touchEvent, PluginCallbackAdapter callback, View view) {
        this.owner = owner;
        this.touchEvent = touchEvent;
        this.callback = callback;
        this.view = view;
    }

    @Override
    public void onResult(ViewRef result, boolean success, Exception e) {
        // On failure the error is reported, and the adapter gets a failure whose message is the
        // original one, or "ExceptionNull" when no exception was given. On success the owner's
        // listener is flushed before the adapter receives a ViewRef keyed by the stored view's
        // hash code.
        if (!success) {
            final String exceptionMsg = e == null ? "ExceptionNull" : e.getMessage();
            owner.reportError(touchEvent, "Fetching F-PluginTreeMap for CorrespondingNativeTree failed, skipping creating F-PluginViewRoot! ExceptionMessage: " + exceptionMsg + " ", callback);
            callback.onResult(null, false, new Exception(exceptionMsg));
        }else {
            owner.getListener().flush();
            callback.onResult(new ViewRef(view.hashCode()), true, null);
        }
    }

}
