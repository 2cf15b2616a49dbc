/*
 * Turns a page-unload notification into a PageUnload event. It carries the activity class, the
 * page timers and the per-fragment timer map from the notification's properties.
 */
package com.soltefen.mobile.event.process;

import com.soltefen.mobile.event.EventProperties;
import com.soltefen.mobile.event.EventSink;
import com.soltefen.mobile.model.factory.DeviceIdentity;
import com.soltefen.mobile.monitoring.PageTimers;

import java.util.Map;

public final class PageUnloadListener implements EventSink.EventCallback {

    public final UserEventProcessor processor;
    public final DeviceIdentity factory;

    public PageUnloadListener(UserEventProcessor processor, DeviceIdentity factory) {

        this.processor = processor;
        this.factory = factory;
    }

    @Override
    public void onEvent(EventProperties eventProperties) {
        UserEventProcessor.LOG.log('d', "On PageUnload event");
        Object value = eventProperties.getProperty("PageUnloadMetrics");
        // A non-null value that is not a PageTimers throws ClassCastException here.
        PageTimers pageUnloadMetrics = value == null ? null : (PageTimers) value;
        Object fragmentsValue = eventProperties.getProperty("PageUnloadFragmentsMetrics");
        // The fragment metrics are checked with instanceof, so a value of the wrong type becomes
        // null instead of throwing.
        Map fragmentsMetrics = fragmentsValue instanceof Map ? (Map) fragmentsValue : null;
        final EventInfo info = new EventInfo(factory.getInstanceId(), com.soltefen.mobile.event.EventType.PageUnload);
        info.activityClass = eventProperties.activityClass;
        info.pageTimers = pageUnloadMetrics;
        info.fragmentTimers = fragmentsMetrics;
        processor.processEvent(EventType.PageUnload, info, false);
    }
}
