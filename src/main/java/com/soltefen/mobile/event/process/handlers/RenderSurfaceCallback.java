/*
 * Receives the render-tree lookup result for a plugin surface and reports through the owner to the
 * given ResultCallback. Of the constructor arguments, only the owner, the touch event and the
 * callback are kept.
 */
package com.soltefen.mobile.event.process.handlers;

import android.annotation.TargetApi;
import android.view.View;

import com.soltefen.mobile.event.process.handlers.NativePluginViewHandler.MapCallback;
import com.soltefen.mobile.event.process.handlers.NativePluginViewHandler.ViewRef;
import com.soltefen.mobile.event.process.handlers.ScreenshotMasker.ScreenshotCanvas;
import com.soltefen.mobile.event.touch.EventCounter;
import com.soltefen.mobile.utils.callbacks.ResultCallback;

public final class RenderSurfaceCallback extends MapCallback {

    public final NativePluginViewHandler owner;
    public final EventCounter touchEvent;
    public final ResultCallback callback;

    public RenderSurfaceCallback(NativePluginViewHandler owner, EventCounter touchEvent,
                          ResultCallback callback, ScreenshotCanvas screenshotCanvas, View view) {
        this.owner = owner;
        this.touchEvent = touchEvent;
        this.callback = callback;
    }

    @TargetApi(24)
    @Override
    public void onResult(ViewRef result, boolean success, Exception e) {
        if (!success) {
            // A failed lookup reports the exception message, or "ExceptionNull" when none was
            // given, and then returns.
            String exceptionMsg = e == null ? "ExceptionNull" : e.getMessage();
            owner.reportError(touchEvent, "Fetching RenderTree for draw F-Plugin-Surface failed, recording RenderSurface skipped! ExceptionMessage: " + exceptionMsg + " ", callback);
            return;
        }
        String error = "Failed recording F-Plugin, unknown RenderSurface : ";
        String errorMessage = "";
        // If reporting the fixed message throws, a second report is attempted that carries the
        // thrown exception's message instead.
        try {
            owner.reportError(touchEvent, error, callback);
        } catch (Exception ex) {
            errorMessage = "Failed recording F-Plugin tree error: " + ex.getMessage();
            owner.reportError(touchEvent, errorMessage, callback);
        }
    }
}
