/*
 * Each time the callback fires, emits a deviceStats event with an empty JSON payload.
 */
package com.soltefen.mobile.event.process;

import com.soltefen.mobile.event.EventSink.EventCallback;
import com.soltefen.mobile.event.EventProperties;
import com.soltefen.mobile.event.EventType2;
import com.soltefen.mobile.model.factory.DeviceIdentity;
import com.soltefen.mobile.model.json.EmptyJsonSupplier;

public final class DeviceStatsEventHandler implements EventCallback {

    public final UserEventProcessor eventProcessor;
    public final DeviceIdentity idFactory;

    public DeviceStatsEventHandler(UserEventProcessor eventProcessor, DeviceIdentity idFactory) {
        this.eventProcessor = eventProcessor;
        this.idFactory = idFactory;
    }

    @Override
    public final void onEvent(EventProperties handler) {
        EventInfo info = new EventInfo(idFactory.getInstanceId(), EventType2.deviceStats);
        info.payload = EmptyJsonSupplier.INSTANCE;
        // Does not go through processEvent. It builds a Metrics-origin EventWorker on the
        // processor and starts it at the first of its handlers, with the flag set to true.
        eventProcessor.new EventWorker(EventType.Metrics, info).process(eventProcessor.handlers.getFirst(), true);
    }
}
