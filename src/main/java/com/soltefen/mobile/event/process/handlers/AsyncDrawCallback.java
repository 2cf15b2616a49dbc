/*
 * Handles the result of an asynchronous draw for one window and folds it into the shared
 * UiMaskingTask. The task carries the draw log, the mask sink, the SnapshotHandler and a lazily
 * created PluginViewDataBuilder, so callbacks on one task share them. If the task has processed UI
 * data, the result becomes a synthetic view whose masked views are turned into rectangles and
 * painted on the sink. Otherwise the result is only handed to the builder. A failure marks the
 * event failed, and the UiCallback is finished after either outcome.
 */
package com.soltefen.mobile.event.process.handlers;

import android.graphics.Rect;
import android.view.View;

import com.soltefen.mobile.async.UiThreadExecutor;
import com.soltefen.mobile.context.window.ContextWindow;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.plugin.PluginViewData;
import com.soltefen.mobile.event.process.plugin.PluginViewDataBuilder;
import com.soltefen.mobile.utils.callbacks.ResultCallback;

import java.util.List;
import java.util.Set;

public final class AsyncDrawCallback implements ResultCallback {
    public final SnapshotHandler.UiMaskingTask state;
    public final ContextWindow window;
    public final EventInfo event;
    /**
     * Passed unchanged to SnapshotHandler.collectRects, together with the event and the detected
     * masked views.
     */
    public final int viewIndex;
    public final UiThreadExecutor.UiCallback callback;

    public AsyncDrawCallback(SnapshotHandler.UiMaskingTask state,
                      ContextWindow window,
                      EventInfo event,
                      int viewIndex,
                      UiThreadExecutor.UiCallback callback) {
        this.state = state;
        this.window = window;
        this.event = event;
        this.viewIndex = viewIndex;
        this.callback = callback;
    }

    @Override
    public void onResult(NativePluginViewHandler.ViewRef result, boolean isSuccess, Exception exception) {
        final SnapshotHandler.UiMaskingTask state = this.state;

        final ContextWindow window = this.window;
        final EventInfo event = this.event;
        final int viewIndex = this.viewIndex;

        // Each result overwrites this field, so with several callbacks on one task it holds the
        // latest outcome; the branch below reads the field back rather than isSuccess.
        state.completed = isSuccess;
        final UiThreadExecutor.UiCallback callback = this.callback;
        String label = SnapshotHandler.UiMaskingTask.describeElement(window);
        if (state.completed) {
            state.drawLog.add("Successfully AsyncDraw: " + label);

            final ScreenshotMasker.ScreenshotCanvas sink = state.maskSink;
            final SnapshotHandler handler = state.snapshotHandler;

            // The builder is created on the first successful result and kept on the state, so
            // later callbacks for the same task reuse it.
            if (state.pluginData == null) {
                state.pluginData = new PluginViewDataBuilder();
            }

            final PluginViewDataBuilder pluginHandler = state.pluginData;
            //If we have processed the ui data, use it.
            if (state.containsUiProcessed) {


                PluginViewData res = pluginHandler.createFPluginSynthView(window, result, handler.flutterHandler);
                // Mask rectangles are applied with a visibility check only when the window reports
                // bounds and is visible.
                final boolean checkVisibility = window.getBounds() != null && window.isVisible();

                Rect rect = res.rect;
                View synthView = res.synthView;
                boolean isGoodDiff = res.visible;

                Set<TagSource> maskRects = handler.maskingHandler.detect(event, event.viewClassifier, synthView, isGoodDiff).maskedViewSet;
                List<Rect> solidColorRects = (List<Rect>) SnapshotHandler.collectRects(viewIndex, event, maskRects);

                SnapshotHandler.applyMaskRects(sink, solidColorRects, checkVisibility, rect);
            } else {
                pluginHandler.createFPluginData(window, result);
            }

        } else {
            state.drawLog.add("Failed to AsyncDraw :" + label);
            event.failed = true;
            // Example: an IOException with message "x" gives "error: java.io.IOException: x x",
            // and a null exception gives "error: null" followed by two spaces.
            event.putProperty("F-Plugin_NewSnapshotProcessor_1",
                    "error: " + exception + " " + (exception != null ? exception.getMessage() : " "));
        }

        // This runs after both branches, so the UiCallback finishes whether the draw succeeded or
        // failed.
        if (callback != null) {
            callback.finish();
        }
    }
}
