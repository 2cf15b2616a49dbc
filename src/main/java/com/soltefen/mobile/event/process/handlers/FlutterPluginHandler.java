/*
 * Links a Flutter event to the native views of the external plugin platform it came from. evaluate
 * skips crash, debug and non-Flutter events and discards events whose plugin type is unknown. For
 * plugin type 1 it first tries a synthetic view already in the registry. Otherwise it takes the
 * first visible context window and finds the plugin renderer view inside it. It then fetches
 * renderer data on the UI thread through PluginViewCallback and PluginCallbackAdapter and stores a
 * synthetic plugin view in the registry. Every path that ends in Processed past the Flutter check
 * finishes by looking for the touched view inside the event's view rectangle.
 */
package com.soltefen.mobile.event.process.handlers;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.soltefen.mobile.async.AsyncExecutor3;
import com.soltefen.mobile.async.UiThreadExecutor;
import com.soltefen.mobile.context.ViewStackTracker;
import com.soltefen.mobile.context.window.ContextWindow;
import com.soltefen.mobile.event.process.ActiveAnimationTracker;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.EventType;
import com.soltefen.mobile.event.process.plugin.PluginViewData;
import com.soltefen.mobile.event.process.plugin.PluginViewDataBuilder;
import com.soltefen.mobile.event.touch.EventCounter;
import com.soltefen.mobile.exceptions.SdkAbortException;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.view.TraversalResult;
import com.soltefen.mobile.view.ViewTraversals;
import com.soltefen.mobile.view.ViewUtils;
import com.soltefen.mobile.view.ViewVisitor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class FlutterPluginHandler extends ChainedEventProcessor {

    public static final Logger LOG = LoggerFactory.getLogger(FlutterPluginHandler.class);
    public final ViewStackTracker viewTracker;
    public final NativePluginViewHandler nativeHandler;
    public final AsyncExecutor3 executor;
    public final EventCounter eventCounter;

    public FlutterPluginHandler(ViewStackTracker tracker, NativePluginViewHandler handler, AsyncExecutor3 executor3, EventCounter counter) {
        viewTracker = tracker;
        nativeHandler = handler;
        executor = executor3;
        eventCounter = counter;
    }

    @Override
    public final ProcessOutcome evaluate(EventType type, EventInfo input, ActiveAnimationTracker animationTracker) {
        if (type == EventType.Crash || type == EventType.Debug) {
            return ProcessOutcome.Processed;
        }
        if (!input.isFlutter) {// not a Flutter event, nothing to do
            return ProcessOutcome.Processed;
        }
        View flutterRenderView = nativeHandler.getFlutterRenderView();
        // A missing render view is only logged; processing goes on with the registry data.
        if (flutterRenderView == null) {
            LOG.log('e', "flutterRenderView is NULL coordinates not adjusted!");
        }
        PluginViewDataBuilder pluginDataBuilder = input.getPluginRegistry();
        int pluginType = pluginDataBuilder.pluginType;
        // -1 marks an unknown plugin type
        if (pluginType == -1) {
            LOG.log('e', "PluginViewManager is of unknown type! process Discard!");
            return ProcessOutcome.Discard;
        }
        // When a synthetic view is already present, the render-path lookup ends processing here;
        // otherwise the window-based path below runs.
        if (pluginType == 1) {
            if (findViewByRenderPath(pluginDataBuilder, input)) {
                return ProcessOutcome.Processed;
            }
        }
        // Without a visible context window or a renderer, the event is discarded rather than
        // carried on with no plugin view.
        ContextWindow window = retrieveExternalContextWindow();
        if (window == null) {
            LOG.log('e', "ExternalViewElement doesn't exist in stack!, Process Discarded");
            return ProcessOutcome.Discard;
        }
        View pluginRenderer = getPluginRenderer(window, input);
        if (pluginRenderer == null) {
            LOG.log('e', "Attempting to fetch F-PluginView failed, Process Discarded");
            return ProcessOutcome.Discard;
        }
        createPluginSegments(pluginDataBuilder, pluginRenderer, window, input);
        findViewInRect(input);
        return ProcessOutcome.Processed;
    }

    private void createPluginSegments(PluginViewDataBuilder pluginDataBuilder, View pluginRenderer, ContextWindow externalPluginWindow,
                                      EventInfo input) {
        PluginViewCallback callback = new PluginViewCallback(input, pluginRenderer);
        try {
            // Blocks this thread until the UI task ends or the 1000 timeout passes. An abort is
            // recorded on the event as a property, and the result is still read below.
            executor.runOnUiThreadAndWait(callback, 1000L);
        } catch (SdkAbortException e) {
            input.putProperty("F-Plugin_F-PluginProcessor_3", "error: " + e.getMessage());
        }
        // The result is held weakly and may be null after a timeout, an abort, a failed callback
        // or collection; a null result records an error property instead of a synthetic view.
        NativePluginViewHandler.ViewRef rendererInfo = callback.result.get();
        if (rendererInfo != null) {
            pluginDataBuilder.createFPluginSynthView(externalPluginWindow, rendererInfo, nativeHandler);
        } else {
            LOG.log('e', "Error F-PluginData returned as NULL");
            input.putProperty("F-Plugin_F-PluginProcessor_4", "Error F-PluginData returned as NULL");
        }
    }

    /**
     * Searches the plugin activity view for a view of the requested type lying inside the event's view rect
     * and sets the first match as the event's view.
     *
     * @param input {@link EventInfo}
     */
    public final void findViewInRect(final EventInfo input) {
        PluginViewDataBuilder pluginRegistry = input.getPluginRegistry();
        View mainPlatformRoot = pluginRegistry.getSynthViewByType("F-Plugin_Activity");
        final Rect viewRect = input.viewRect;
        // With no view rectangle or no plugin activity view, input.view is left unchanged.
        if (viewRect != null && mainPlatformRoot != null){
            ViewTraversals.ReverseChildTraversal.reverseVisit(mainPlatformRoot, new ViewVisitor() {
                @Override
                public TraversalResult visit(View view) {
                    Rect bounds = ViewUtils.getScreenBounds(view);
                    // contains demands full containment: a view rect of (0,0,100,100) matches
                    // bounds of (10,10,50,50) but not (90,90,120,120). The first matching view in
                    // traversal order wins, and Stop ends the walk.
                    if (viewRect.contains(bounds) && ViewUtils.hasType(1, view)) {
                        input.view = view;
                        return TraversalResult.Stop;
                    }
                    return TraversalResult.Continue;
                }
            }, 1);
        }
    }

    /**
     * Returns true only when the top registry entry already holds a synthetic view, after
     * searching for the touched view; false sends the caller to the window-based path.
     */
    private boolean findViewByRenderPath(PluginViewDataBuilder pluginDataBuilder, EventInfo input) {
        PluginViewData viewData = pluginDataBuilder.getTop();
        View synthView = viewData == null ? null : viewData.synthView;
        if (viewData != null && synthView == null) {
            PluginViewDataBuilder.resolveSynthView(viewData, nativeHandler);
        }
        if (synthView != null) {
            findViewInRect(input);
            return true;
        }
        return false;
    }

    /**
     * Picks the first window reported by visibleElements, or null when that list is null or empty.
     */
    private ContextWindow retrieveExternalContextWindow() {
        ArrayList<ContextWindow> windows = viewTracker.visibleElements();
        ContextWindow externalPluginWindow = null;
        if (!CollectionUtils.isNullOrEmpty(windows)) {
            externalPluginWindow = windows.iterator().next();
        }
        return externalPluginWindow;
    }


    private View getPluginRenderer(ContextWindow externalPluginWindow, EventInfo info) {
        View F_PluginContainer = null;
        // The window's first child view is preferred as the plugin container.
        if (!CollectionUtils.isNullOrEmpty(externalPluginWindow.getChildViews())) {
            F_PluginContainer = externalPluginWindow.getChildViews().get(0);
        }
        if (F_PluginContainer == null) {
            View rootView = info.rootView;
            View android_contentView;
            // android.R.id.content is the platform's content frame; the search starts there only
            // when the event has a root view and that frame is a ViewGroup.
            if (rootView != null && (android_contentView = rootView.findViewById(android.R.id.content)) instanceof ViewGroup) {
                F_PluginContainer = ViewUtils.findChild((ViewGroup) android_contentView, 5, new ViewFilter(this));
            } else {
                F_PluginContainer = ViewUtils.findChild(null, 5, new ViewFilter(this));
            }
            // A container found by search is passed to the window's unhookView before it is
            // returned.
            if (F_PluginContainer != null) {
                externalPluginWindow.unhookView(F_PluginContainer);
            }
        }
        return F_PluginContainer;
    }

    /**
     * Bridges the blocking UI-thread call and the asynchronous renderer result: runAndRelease
     * starts the request, and PluginCallbackAdapter later fills result and finishes the task.
     */
    public final class PluginViewCallback implements AsyncExecutor3.UiActionHandler {

        public final EventInfo info;
        /**
         * Weak references keep this pending callback from holding the renderer view or its result
         * in memory.
         */
        public final WeakReference<View> view;
        public WeakReference<NativePluginViewHandler.ViewRef> result;

        public PluginViewCallback(EventInfo info, View v) {
            this.info = info;
            view = new WeakReference<>(v);
            result = new WeakReference<>(null);
        }

        @Override
        public final void runAndRelease(final UiThreadExecutor.UiTask callback) {
            // The adapter receives both this callback and the UI task, so it can store the result
            // here and end the task.
            RenderSurfaceCallback request = new RenderSurfaceCallback(nativeHandler, eventCounter,
                    new PluginCallbackAdapter(this, callback), null, view.get());
            nativeHandler.getListener().onStart();
            NativePluginViewHandler.reportError(eventCounter, "F-Plugin external platform engine was not set", request);
        }

        @Override
        public final void onTimeout() {
            // Only marks the event with a timeout property; result is left untouched.
            info.putProperty("F-Plugin_F-PluginProcessor_2", "timeout!!: ");
        }
    }
}
