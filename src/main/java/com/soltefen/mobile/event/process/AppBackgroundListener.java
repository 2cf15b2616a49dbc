/*
 * Turns an app-background notification into an AppBackground event for the processor, tagged with
 * the device instance id.
 */
package com.soltefen.mobile.event.process;

import com.soltefen.mobile.event.EventProperties;
import com.soltefen.mobile.event.EventSink;
import com.soltefen.mobile.model.factory.DeviceIdentity;

public final class AppBackgroundListener implements EventSink.EventCallback {

    public final UserEventProcessor processor;
    public final DeviceIdentity factory;

    public AppBackgroundListener(UserEventProcessor processor, DeviceIdentity factory) {
        this.processor = processor;
        this.factory = factory;
    }

    @Override
    public void onEvent(EventProperties eventProperties) {
        UserEventProcessor.LOG.log('d', "On AppBackground event");
        // The EventInfo takes the event package's Background type, while processEvent receives
        // this package's AppBackground kind.
        final EventInfo info = new EventInfo(factory.getInstanceId(), com.soltefen.mobile.event.EventType.Background);
        processor.processEvent(EventType.AppBackground, info, false);
    }
}
