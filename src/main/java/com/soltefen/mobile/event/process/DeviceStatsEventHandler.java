package com.soltefen.mobile.event.process;

import com.soltefen.mobile.event.EventDispatcher.EventCallback;
import com.soltefen.mobile.event.EventProperties;
import com.soltefen.mobile.event.EventType2;
import com.soltefen.mobile.model.factory.DeviceIdentity;
import com.soltefen.mobile.model.json.EmptyJsonSupplier;

/**
 * Sends a deviceStats event with an empty JSON payload. It runs the pipeline's processors at once
 * on the calling thread instead of going through processEvent.
 */
public final class DeviceStatsEventHandler implements EventCallback {

    public final EventProcessor eventProcessor;
    public final DeviceIdentity idFactory;

    public DeviceStatsEventHandler(EventProcessor eventProcessor, DeviceIdentity idFactory) {
        this.eventProcessor = eventProcessor;
        this.idFactory = idFactory;
    }

    @Override
    public final void onEvent(EventProperties handler) {
        EventInfo info = new EventInfo(idFactory.getInstanceId(), EventType2.deviceStats);
        info.jsonSupplier = EmptyJsonSupplier.INSTANCE;
        // The true flag is passed to process together with the current processor list.
        eventProcessor.new ProcessingTask(OriginType.Metrics, info).process(eventProcessor.pipeline.getProcessors(), true);
    }
}
