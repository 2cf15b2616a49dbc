/*
 * Receives the outcome of drawing one hardware-accelerated window. On failure it records the error
 * on the task's event; on success it asks the shared UiMaskingTask to draw the element. The event
 * comes from the task state rather than from the constructor. The label names the element both in
 * the draw log and in the failure property key.
 */
package com.soltefen.mobile.event.process.handlers;

import com.soltefen.mobile.async.UiThreadExecutor;
import com.soltefen.mobile.context.window.ContextWindow;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.utils.callbacks.ResultCallback;

/**
 * Callback for a HardwareAccelerated View drawing result.
 */
public final class HardwareDrawCallback implements ResultCallback {
    public final SnapshotHandler.UiMaskingTask state;
    public final String label;
    public final ContextWindow window;
    public final UiThreadExecutor.UiCallback callback;

    public HardwareDrawCallback(SnapshotHandler.UiMaskingTask state,
                         String label,
                         ContextWindow window,
                         UiThreadExecutor.UiCallback callback) {
        this.state = state;
        this.label = label;
        this.window = window;
        this.callback = callback;
    }

    @Override
    public void onResult(NativePluginViewHandler.ViewRef result, boolean isSuccess, Exception exception) {
        final SnapshotHandler.UiMaskingTask state = this.state;
        final EventInfo event = state.event;
        final String label = this.label;

        if (!isSuccess) {
            // Handle error case - log failure and set event as failed
            state.drawLog.add("Failed to draw HardwareAccelerated :" + label);
            // The label is part of the property key, so each failing element gets its own entry;
            // for example, label "Main" yields "DrawingMain HardwareAccelerated View Failed!".
            event.putProperty("Drawing" + label + " HardwareAccelerated View Failed!",
                    "error: " + exception + " " + (exception != null ? exception.getMessage() : " "));
            event.failed = true;
        } else {
            // Success case - mask the element
            state.drawElement(window, label);
        }

        // Call completion callback, if any
        final UiThreadExecutor.UiCallback callback = this.callback;
        if (callback != null) {
            callback.finish();
        }
    }
}
