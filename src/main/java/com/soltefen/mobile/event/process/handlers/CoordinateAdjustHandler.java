/*
 * Remaps a touch event's coordinates into the frame that later handlers expect, and records the
 * current render size. evaluate first reads the top root view and the window type from the
 * ViewStackTracker. For touches in floating windows and dialogs it shifts points by the offset
 * between the event's root view and that top view; for popups it adds the root view's screen
 * origin. It then picks a render rectangle: the plugin activity data for Flutter events of plugin
 * type 1, or else the top view's screen bounds. It passes that rectangle's size to DeviceModel,
 * and for plugin-type touches it scales points by the ratio of the two sizes. Points are changed
 * in place, so the EventInfo passed in carries the result.
 */
package com.soltefen.mobile.event.process.handlers;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import app.core2.AgentCore;

import com.soltefen.mobile.context.ViewStackTracker;
import com.soltefen.mobile.context.WindowTypes;
import com.soltefen.mobile.event.process.ActiveAnimationTracker;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.EventType;
import com.soltefen.mobile.event.process.plugin.PluginViewData;
import com.soltefen.mobile.event.process.plugin.PluginViewDataBuilder;
import com.soltefen.mobile.event.touch.MotionEventClone;
import com.soltefen.mobile.event.touch.MotionEventCloner;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.DeviceModel;
import com.soltefen.mobile.view.ViewUtils;

public final class CoordinateAdjustHandler extends ChainedEventProcessor {

    public static final Logger LOG = LoggerFactory.getLogger(CoordinateAdjustHandler.class);
    public final ViewStackTracker context;
    public final DeviceModel deviceModel;

    /**
     * Both collaborators are fetched once from the provider and cast, so an entry of another type
     * fails here with ClassCastException rather than during event handling.
     */
    public CoordinateAdjustHandler(AgentCore.ComponentProvider componentProvider) {
        super(componentProvider);
        context = (ViewStackTracker) componentProvider.find(2);
        deviceModel = (DeviceModel) componentProvider.find(13);
    }

    @Override
    public final ProcessOutcome evaluate(EventType eventType, EventInfo input, ActiveAnimationTracker tracker) {
        // Debug events leave both the coordinates and the render size untouched.
        if (EventType.Debug == eventType) {
            return ProcessOutcome.Processed;
        }
        View topView = context.currentRootView();
        WindowTypes.WindowType windowType = context.currentWindowType();
        if (EventType.Touch == eventType) {
            switch (windowType) {
                case FloatingWindow:
                case Dialog:
                    // The shift needs both the event's root view and the current top view; without
                    // a root view the touch keeps its raw coordinates.
                    View rootView = input.rootView;
                    if (rootView == null) {
                        break;
                    }
                    Rect childRect = ViewUtils.getScreenBounds(topView);
                    Rect parentRect = ViewUtils.getScreenBounds(rootView);
                    // Worked case: a root view left edge at 200, a top view left edge at 50 and a
                    // touch x of 30 give 200 - 50 + 30 = 180.
                    adjustLocation(input.location, childRect, parentRect);

                    if (com.soltefen.mobile.event.EventType.isScroll(input.eventType)) {
                        MotionEventClone startEvent = input.startTouch, currentEvent = input.endTouch;
                        // The loop bound comes from the start touch, so the end touch is read at
                        // the same pointer indices. For the start touch, pointer 0 is not shifted
                        // here, while every pointer of the end touch is.
                        final int len = startEvent.getPointerCount();
                        for (int i = 0; i < len; ++i) {
                            Point adjPoint = startEvent.getLocation(i);
                            Point currentLocation = currentEvent.getLocation(i);
                            if (i > 0) {
                                adjustLocation(adjPoint, childRect, parentRect);
                            }
                            adjustLocation(currentLocation, childRect, parentRect);
                        }
                    }
                    break;

                case Popup:
                    Rect rootViewBounds;
                    rootView = input.rootView;
                    if (rootView == null) {
                        LOG.log('w', "Root view for popup window is null!");
                        break;
                    }
                    rootViewBounds = ViewUtils.getScreenBounds(rootView);
                    Point topLeft = new Point(rootViewBounds.left, rootViewBounds.top);
                    // Example: a root view origin of (40, 300) and a touch at (10, 20) give (50,
                    // 320).
                    input.location.x = topLeft.x + input.location.x;
                    input.location.y = topLeft.y + input.location.y;
                    break;
                default:
                    break;
            }
        }
        PluginViewDataBuilder pluginDataBuilder = input.getPluginRegistry();
        // Only Flutter events whose registry reports plugin type 1 use the plugin activity
        // rectangle and the scaling below.
        boolean isPluginType = input.isFlutter && pluginDataBuilder.pluginType == 1;
        Rect visibleBounds = ViewUtils.getScreenBounds(topView);
        Rect pluginViewRect = null;
        // If the activity entry or its rectangle is missing, the top view's screen bounds are used
        // instead, so non-plugin events always size the render from the top view.
        if (isPluginType) {
            PluginViewData pluginViewData = pluginDataBuilder.getViewDataByType("F-Plugin_Activity");
            pluginViewRect = pluginViewData == null ? null : pluginViewData.rect;
        }
        //TODO check why this is needed!
        pluginViewRect = pluginViewRect == null ? visibleBounds : pluginViewRect;

        // Rect.isEmpty is true when the width or height is zero or negative, so the render size is
        // only updated with positive dimensions.
        if (pluginViewRect.isEmpty()){
            LOG.log('e', "Cant update render size root view is null");
        } else {
            int w = pluginViewRect.width();
            int h = pluginViewRect.height();
            deviceModel.updateRenderSize(w, h);
        }
        if (isPluginType && EventType.Touch == eventType) {
            // These checks also keep both widths and heights above zero, so the divisions in the
            // scaling helper never divide by zero.
            if (visibleBounds.isEmpty() || pluginViewRect.isEmpty()) {
                return ProcessOutcome.Processed;
            }
            int androidWidth = visibleBounds.width();
            int androidHeight = visibleBounds.height();

            int pluginWidth = pluginViewRect.width();
            int pluginHeight = pluginViewRect.height();
            LOG.log('d', "Adjusting ActivityPod visibleBounds Width:%d, Height:%d)", androidWidth, androidHeight);
            LOG.log('d', "Adjusting pluginViewPos visibleBounds Width:%d, Height:%d)", pluginWidth, pluginHeight);

            Point location = input.location;
            // Example: visible bounds 1080 wide and a plugin rect 540 wide give a ratio of 2, so x
            // = 100 becomes 200.
            adjustLocation(location, androidWidth, androidHeight, pluginWidth, pluginHeight,
                    "Adjusting touch location from (%d, %d) to (%d, %d)");
            // The cast requires the start touch to be a MotionEventCloneImpl; any other clone type
            // throws ClassCastException.
            Point firstLocation = ((MotionEventCloner.MotionEventCloneImpl) input.startTouch).getLocation(0);
            // This is a reference comparison: if the start touch hands back the very Point just
            // scaled, scaling it again would apply the ratio twice.
            if (firstLocation != location) {
                adjustLocation(firstLocation, androidWidth, androidHeight, pluginWidth, pluginHeight,
                        "Adjusting getFirstLocation from (%d, %d) to (%d, %d)");
            }

        }
        return ProcessOutcome.Processed;
    }

    /**
     * Moves a point in place by the offset from childRect's top-left corner to parentRect's
     * top-left corner; the sizes of the rectangles play no part.
     */
    public static void adjustLocation(Point location, Rect childRect, Rect parentRect) {
        int adjustedX = parentRect.left - childRect.left + location.x;
        int adjustedY = parentRect.top - childRect.top + location.y;
        LOG.log('d', "Adjusting touch location from (%d, %d) to (%d, %d)", location.x, location.y, adjustedX, adjustedY);
        location.x = adjustedX;
        location.y = adjustedY;
    }

    /**
     * Scales each axis by the visible-to-plugin size ratio and rounds with Math.round. For
     * example, a ratio of 1.5 and x = 5 give 7.5, which becomes 8. The caller must ensure the
     * plugin sizes are non-zero.
     */
    private static void adjustLocation(Point location, int androidWidth, int androidHeight, int pluginWidth, int pluginHeight,
                                       String logFormat) {
        int x = Math.round(((float) androidWidth / (float) pluginWidth) * location.x);
        int y = Math.round(((float) androidHeight / (float) pluginHeight) * location.y);
        LOG.log('d', logFormat, location.x, location.y, x, y);
        location.x = x;
        location.y = y;
    }
}
