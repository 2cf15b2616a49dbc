/*
 * Resolves which view a touch event acted on and attaches it, with the finder's properties, to the
 * event. evaluate picks a CoordinateViewFinder for taps, long presses and zooms, or a
 * ScrollableViewFinder for scrolls and swipes. It walks the root view with that finder and takes
 * either the most recently pushed candidate or, when enabled, the candidate ranked highest by the
 * event's view order. Finding no finder or no view aborts with ProcessingAbortException, and a
 * sensitive WebView in hybrid mode discards the event. Settings read in load set the radius, text
 * lookup and top-most selection for later searches.
 */
package com.soltefen.mobile.event.process.handlers.finder;

import com.soltefen.mobile.event.process.handlers.ChainedEventProcessor;
import android.graphics.PointF;
import android.util.Pair;
import android.view.View;
import android.webkit.WebView;

import com.soltefen.mobile.event.EventType;
import com.soltefen.mobile.event.process.ActiveAnimationTracker;
import com.soltefen.mobile.event.process.EventBuffer;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.handlers.EnginePluginHandler;
import com.soltefen.mobile.event.process.plugin.PluginViewDataBuilder;
import com.soltefen.mobile.event.touch.MotionEventClone;
import com.soltefen.mobile.event.touch.MotionEventCloner;
import com.soltefen.mobile.exceptions.ProcessingAbortException;
import com.soltefen.mobile.lifecycle.ViewLocator;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.monitoring.ScreenMonitor;
import com.soltefen.mobile.service.configuration.ConfigurableSettings;
import com.soltefen.mobile.service.configuration.Configuration;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.view.ViewTraversals;
import com.soltefen.mobile.view.tags.TagMatcher;

import app.core2.AgentCore;
import app.core2.HybridBridge;

import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public final class TouchViewFinderHandler extends ChainedEventProcessor implements ConfigurableSettings {

    public static final Logger logger = LoggerFactory.getLogger(TouchViewFinderHandler.class);
    /**
     * Starts at 100 and is replaced by the configured value each time load runs.
     */
    public int pixelRadius = 100;
    public final TagMatcher viewTags;
    public final ViewTraversals.ReverseChildTraversal viewProcessor;
    public final ScreenMonitor screenTracker;
    public final EventBuffer hybridReplayer;
    public final Set<Class<?>> ignoredClasses;
    public boolean searchTextualValue;
    public boolean shouldGetTopMostDrawnView;
    public final ViewLocator lifecycleManager;
    public final HybridBridge hybridTracker;
    public final EnginePluginHandler pluginManager;

    public TouchViewFinderHandler(AgentCore.ComponentProvider componentProvider,
                                  HybridBridge hybridBridge,
                                  ViewTraversals.ReverseChildTraversal processor,
                                  TagMatcher tags, EventBuffer eventBuffer, Set ignoredClasses) {
        hybridTracker = hybridBridge;
        viewProcessor = processor;
        viewTags = tags;
        // The three collaborators are looked up once by numeric id from the component provider and
        // cast to their expected types.
        screenTracker = (ScreenMonitor) componentProvider.find(28);
        lifecycleManager = (ViewLocator) componentProvider.find(7);
        pluginManager = (EnginePluginHandler) componentProvider.find(29);
        hybridReplayer = eventBuffer;
        this.ignoredClasses = ignoredClasses;
    }

    /**
     * Returns (0, 0) for a missing event. With showAccurate set on a tap or long press, the local
     * coordinates are used whenever either differs from its raw one; every other case yields the
     * raw coordinates. The clone must be a MotionEventCloneImpl or the cast fails.
     */
    public static PointF resolveTouchPoint(EventType eventType, MotionEventClone motionEventClone, boolean showAccurate) {
        if (motionEventClone == null) {
            return new PointF(0, 0);
        }
        if (showAccurate && (eventType == EventType.Tap || eventType == EventType.LongPress)) {
            // Use the local X,Y touch coordinates when they differ from the raw ones.
            MotionEventCloner.MotionEventCloneImpl clonedEvent = (MotionEventCloner.MotionEventCloneImpl) motionEventClone;
            float localY = clonedEvent.localY;
            float localX = clonedEvent.localX;
            if (clonedEvent.rawX != localX || clonedEvent.rawY != localY) {
                return new PointF(localX, localY);
            }
        }
        MotionEventCloner.MotionEventCloneImpl rawEvent = (MotionEventCloner.MotionEventCloneImpl) motionEventClone;
        return new PointF(rawEvent.rawX, rawEvent.rawY);
    }

    @Override
    public final ChainedEventProcessor.ProcessOutcome evaluate(com.soltefen.mobile.event.process.EventType triggerMethod, EventInfo action, ActiveAnimationTracker activeAnimationTracker) throws ProcessingAbortException {
        // Only touch triggers are searched; any other trigger passes through as processed without
        // a view.
        if (com.soltefen.mobile.event.process.EventType.Touch != triggerMethod) {
            logger.log('d', "Event does not have view skipping");
            return ChainedEventProcessor.ProcessOutcome.Processed;
        }
        View viewByCoordinates = action.rootView;
        PluginViewDataBuilder p = action.getPluginRegistry();
        // For Flutter events with plugin type 1, the synthetic activity view, when present,
        // replaces the root as the search root.
        if (action.isFlutter) {
            if (p.pluginType == 1) {
                View activityView = p.getSynthViewByType("F-Plugin_Activity");
                if (activityView != null) {
                    viewByCoordinates = activityView;
                }
            }
        }

        final EventType type = action.eventType;
        // Both calls pass false, so the start and end points are the raw coordinates.
        PointF startPoint = resolveTouchPoint(type, action.startTouch, false);
        PointF endPoint = resolveTouchPoint(type, action.endTouch, false);

        ViewFinder finder = null;
        // Other event types leave the finder null and abort the event below.
        switch (type) {
            default:
                break;
            case Tap:
            case LongPress:
            case ZoomIn:
            case ZoomOut:
                finder = new CoordinateViewFinder(ignoredClasses, viewTags, pluginManager,
                        startPoint.x, startPoint.y, viewByCoordinates,
                        pixelRadius, searchTextualValue);
                break;
            case Scroll:
            case Swipe:
                finder = new ScrollableViewFinder(startPoint.x, startPoint.y, endPoint.x, endPoint.y);
        }
        if (finder == null) {
            throw new ProcessingAbortException("No view finder for event: " + action);
        }

        // The traversal fills the finder's view stack, which must then be read exactly once,
        // because getResult clears the finder.
        ViewTraversals.ReverseChildTraversal.reverseVisit(viewByCoordinates, finder, 1);
        Pair<View, Map<String, Object>> payload;
        if (shouldGetTopMostDrawnView) {
            if (finder.viewStack.isEmpty()) {
                payload = ViewFinder.EMPTY_RESULT;
            } else {
                HashMap<Integer, Integer> order = action.viewOrder;
                // Ranking applies only with more than one candidate and a non-empty order map.
                // Nulls are filtered out, each view scores its order or 0 when absent, and on
                // equal scores Stream.max keeps the earlier element in iteration order, which is
                // the most recently pushed view. Example: a text view pushed last and a button
                // pushed first, with only the button ordered at 3, yields the button, scoring 3
                // against 0.
                if (finder.viewStack.size() != 1 && !CollectionUtils.isMapEmpty(order)) {
                    Optional<View> targetCandidate = ((java.util.Collection<?>) finder.viewStack).stream().filter(new FilterPredicate(0)).max(Comparator.comparingInt(new ViewOrderComparator(order)));
                    View max = targetCandidate.orElse(null);
                    payload = finder.getResult(max);
                } else {
                    payload = finder.getResult(finder.viewStack.peek());
                }
            }
        } else {
            // Without ranking, the newest pushed view wins.
            payload = finder.getResult(finder.viewStack.peek());
        }
        View view = payload.first;
        // EMPTY_RESULT carries a null view, so an empty search also ends here.
        if (view == null) {
            throw new ProcessingAbortException("No view associated with last event: " + action);
        }

        pluginManager.hasCustomEngine();

        action.view = view;
        action.putAllProperties(payload.second);

        if (finder instanceof CoordinateViewFinder) {
            CoordinateViewFinder coordinateViewFinder = (CoordinateViewFinder) finder;
        }

        if (view instanceof WebView) {
            // The screen names and their view classifier are refreshed only when the current
            // screen state differs from the one stored on the event.
            ScreenMonitor.ScreenNamesState namesState = screenTracker.buildScreenNamesState();
            if (!action.screenNames.equals(namesState)) {
                action.screenNames = namesState;
                action.viewClassifier = lifecycleManager.getTracker(namesState);
            }

            HybridBridge bridge = this.hybridTracker;
            // A WebView classified as sensitive in hybrid mode clears the buffered hybrid events
            // and drops this event.
            if (bridge.hybridMode && action.viewClassifier.classifyView(view, null, false).isSensitive) {
                logger.log('d', "Discard event in hybrid mode for sensitive WebView event=%s triggerMethod=%s", action, triggerMethod);
                hybridReplayer.clear();
                return ChainedEventProcessor.ProcessOutcome.Discard;
            }

            logger.log('d', "View is unmasked, handling it from native side as well as hybrid");
            action.putProperty("HYBRID_WEB_VIEW_NATIVE_RECORD", "Recording hybrid webview as webview at screen " + action.screenNames + " is set as unmask");

            // In hybrid mode the same property key is overwritten, so only the second message
            // remains.
            if (bridge.hybridMode) {
                action.putProperty("HYBRID_WEB_VIEW_NATIVE_RECORD",
                        String.format("Hybrid replay enabled but webview at screen %s isn't tracked. currently tracked webview count is %d",
                                action.screenNames, bridge.webViews.size()));
            }
        }

        return ChainedEventProcessor.ProcessOutcome.Processed;
    }

    @Override
    public final HashSet getKeys() {
        return Configuration.DEFAULT_KEYS;
    }

    @Override
    public final void load(Configuration config) {
        // Missing settings fall back to a 100 pixel radius, text search off and top-most selection
        // on.
        pixelRadius = config.getNumber(100, "pixelRadiusSettingConfig").intValue();
        searchTextualValue = (Boolean) config.getValue(Boolean.FALSE, "searchTextualValueOnClick");
        shouldGetTopMostDrawnView = (Boolean) config.getValue(Boolean.TRUE, "shouldGetTopMostDrawnViewOnViewFind");
    }


    @Override
    public final String toString() {
        return TouchViewFinderHandler.class.getSimpleName();
    }
}
