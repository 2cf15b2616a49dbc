/*
 * Turns a Flutter view event into a SetText event. It copies the parent view and an optional focus
 * time, and registers any Flutter tree map under the top context window, keyed by the parent
 * view's hash code. It then scales x, y, w and h by the density into a pixel rect and hands the
 * event to processEvent with a View origin.
 */
package com.soltefen.mobile.event.process;

import android.graphics.Rect;

import com.soltefen.mobile.context.window.ContextWindow;
import com.soltefen.mobile.event.EventSink.EventCallback;
import com.soltefen.mobile.event.EventProperties;
import com.soltefen.mobile.event.EventType;
import com.soltefen.mobile.event.process.handlers.NativePluginViewHandler;
import com.soltefen.mobile.model.factory.DeviceIdentity;

import java.util.Map;

public final class FlutterEventHandler implements EventCallback {

    public final UserEventProcessor eventProcessor;
    public final DeviceIdentity idFactory;
    public final NativePluginViewHandler scaleProvider;

    public FlutterEventHandler(UserEventProcessor eventProcessor, DeviceIdentity idFactory, NativePluginViewHandler scaleProvider) {
        this.eventProcessor = eventProcessor;
        this.idFactory = idFactory;
        this.scaleProvider = scaleProvider;
    }

    @Override
    public final void onEvent(EventProperties handler) {
        UserEventProcessor.LOG.log('d', "On Event for event %s", handler.handler);
        EventInfo info = new EventInfo(idFactory.getInstanceId(), EventType.SetText);
        info.rootView = handler.parentView;
        // The focus time is taken only when the property is a Long. Any other value leaves it
        // unset.
        if (handler.getProperty("FocusTime") instanceof Long) {
            info.focusTime = (Long) handler.getProperty("FocusTime");
        }
        Object flutterTreeMap = handler.getProperty("flutterTreeMap");
        if (flutterTreeMap instanceof Map) {
            ContextWindow contextWindow = eventProcessor.appContext.topElement();
            info.getPluginRegistry().addF_PluginTreeData(contextWindow, handler.parentView.hashCode(), (Map<String, Object>) flutterTreeMap);
        }
        Double xL = (Double) handler.getProperty("x");
        Double yL = (Double) handler.getProperty("y");
        Double wL = (Double) handler.getProperty("w");
        Double hL = (Double) handler.getProperty("h");
        // The rect is set only when all four values are present. If any is missing, viewRect is
        // left as it was.
        if (xL != null && yL != null && wL != null && hL != null) {
            double x = (double) xL;
            double y = (double) yL;
            double w = (double) wL;
            double h = (double) hL;
            double density = scaleProvider.density;
            // Edges are widened by half a pixel before rounding. Example: x=10, y=20, w=30, h=40
            // at density 2 give left round(19.5)=20, top round(39.5)=40, right round(80.5)=81 and
            // bottom round(120.5)=121.
            int left = Math.round((float) ((x * density) - 0.5d));
            int top = Math.round((float) ((y * density) - 0.5d));
            int right = Math.round((float) (((x + w) * density) + 0.5d));
            int bottom = Math.round((float) (((y + h) * density) + 0.5d));
            info.viewRect = new Rect(left, top, right, bottom);
        }
        eventProcessor.processEvent(com.soltefen.mobile.event.process.EventType.View, info, false);
    }
}
