package com.soltefen.mobile.event.process;

import com.soltefen.mobile.event.EventSink.EventCallback;
import com.soltefen.mobile.event.EventProperties;
import com.soltefen.mobile.event.EventType;
import com.soltefen.mobile.event.EventType2;
import com.soltefen.mobile.model.factory.DeviceIdentity;

/**
 * Handles a DOM blob event by emitting a Tap event of type domBlob through dispatchEvent, not
 * processEvent. The "dom" property is not used.
 */
public final class DomBlobEventHandler implements EventCallback {

    public final UserEventProcessor eventProcessor;
    public final DeviceIdentity idFactory;

    public DomBlobEventHandler(UserEventProcessor eventProcessor, DeviceIdentity idFactory) {
        this.eventProcessor = eventProcessor;
        this.idFactory = idFactory;
    }

    @Override
    public final void onEvent(EventProperties handler) {
        UserEventProcessor.LOG.log('d', "On dom blob event");
        EventInfo info = new EventInfo(idFactory.getInstanceId(), EventType2.domEvent);
        info.eventType = EventType.Tap;
        eventProcessor.dispatchEvent(info, com.soltefen.mobile.event.process.EventType.View);
    }
}
