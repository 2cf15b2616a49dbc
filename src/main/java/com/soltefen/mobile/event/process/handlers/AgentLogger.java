/*
 * Decides, in hybrid mode, whether a Flutter event should be dropped because it happened over a
 * WebView. evaluate walks the root view in reverse child order with a WebViewVisitor, which stops
 * at the first WebView it meets, schedules a FlutterWebViewTracker for it after a 200 delay and
 * records its screen bounds. For Touch events, the touch location and the raw start and end
 * coordinates are each tested against those bounds, and any hit returns Discard. Every other path
 * returns Processed.
 */
package com.soltefen.mobile.event.process.handlers;

import android.graphics.Rect;
import android.view.View;
import android.webkit.WebView;

import com.soltefen.mobile.async.AsyncExecutor3;
import com.soltefen.mobile.event.process.ActiveAnimationTracker;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.EventType;
import com.soltefen.mobile.event.touch.MotionEventClone;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.service.ServiceProperties;
import com.soltefen.mobile.view.TraversalResult;
import com.soltefen.mobile.view.ViewTraversals.ReverseChildTraversal;
import com.soltefen.mobile.view.ViewUtils;
import com.soltefen.mobile.view.ViewVisitor;

/**
 * The AgentLogger is used to determine if a touch event occurred on a webview in hybrid Flutter mode and should be discarded or not.
 * it traverses the event's view hierarchy and once a view of type WebView is found it evaluates
 * if the event occurs within its bounds or not. if it does, the touch event is discarded.
 */
public final class AgentLogger extends ChainedEventProcessor {

    public static final Logger LOG = LoggerFactory.getLogger(AgentLogger.class);
    /**
     * Read once at construction from "isHybridMode", defaulting to false; while false, evaluate
     * passes every event through unchanged.
     */
    public final Boolean hybridMode;
    public final NativePluginViewHandler filter;
    public final AsyncExecutor3 executor;
    public final ReverseChildTraversal traversal;

    public static final class WebViewVisitor extends ViewVisitor {

        public final AsyncExecutor3 executor;
        /**
         * Stays null until a WebView is found, and also stays null if scheduling or reading its
         * bounds throws.
         */
        public Rect rect;

        public WebViewVisitor(AsyncExecutor3 executor) {
            this.executor = executor;
        }

        @Override
        public TraversalResult visit(View v) {
            if (v instanceof WebView) {
                try {
                    // The tracker is scheduled before the bounds are read, so a throw from
                    // schedule leaves rect null and the event is not discarded.
                    executor.schedule(new FlutterWebViewTracker(v), 200);
                    rect = ViewUtils.getScreenBounds(v);
                } catch (Exception e) {
                    LOG.logException('e', "error trying to track web view for flutter", e);
                }
                // Stops even after an error, so only the first WebView reached in reverse order is
                // ever considered.
                return TraversalResult.Stop;
            }
            return TraversalResult.Continue;
        }
    }

    public AgentLogger(ServiceProperties properties, NativePluginViewHandler filter, AsyncExecutor3 executor,
                ReverseChildTraversal traversal) {
        this.traversal = traversal;
        hybridMode = (Boolean) properties.getOrDefault(false, "isHybridMode");
        this.executor = executor;
        this.filter = filter;
    }

    @Override
    public ChainedEventProcessor.ProcessOutcome evaluate(EventType type, EventInfo event, ActiveAnimationTracker tracker) {
        // Crash and Debug events are never filtered, whatever the mode.
        if (type == EventType.Crash || type == EventType.Debug || !hybridMode) {
            return ChainedEventProcessor.ProcessOutcome.Processed;
        }
        if (filter != null && event.isFlutter) {
            WebViewVisitor visitor = new WebViewVisitor(executor);
            ReverseChildTraversal.reverseVisit(event.rootView, visitor, 1);
            Rect rect = visitor.rect;
            // Other event types still run the traversal and schedule the tracker, but are never
            // discarded.
            if (rect != null && type == EventType.Touch) {
                // Rect.contains includes left and top but excludes right and bottom; with bounds
                // (0,100,1080,900), a touch at (500,400) is discarded and one at (500,900) is not.
                if (event.location != null &&
                        rect.contains(event.location.x, event.location.y)) {
                    return ChainedEventProcessor.ProcessOutcome.Discard;
                }
                MotionEventClone clone = event.startTouch;
                if (clone != null) {
                    // Raw coordinates are rounded to the nearest pixel, so 499.6 is tested as 500.
                    if (visitor.rect.contains(Math.round(clone.getRawX()), Math.round(clone.getRawY()))) {
                        return ChainedEventProcessor.ProcessOutcome.Discard;
                    }
                }

                clone = event.endTouch;
                if (clone != null) {
                    if (visitor.rect.contains(Math.round(clone.getRawX()), Math.round(clone.getRawY()))) {
                        return ChainedEventProcessor.ProcessOutcome.Discard;
                    }
                }
            }
        }
        return ChainedEventProcessor.ProcessOutcome.Processed;
    }
}
