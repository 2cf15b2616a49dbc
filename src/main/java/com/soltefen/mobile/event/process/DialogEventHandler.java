/*
 * Handles a dialog event by building an Alert event whose root view is the event's fragment view,
 * then passing it to processEvent with a Dialog origin.
 */
package com.soltefen.mobile.event.process;

import com.soltefen.mobile.event.EventSink.EventCallback;
import com.soltefen.mobile.event.EventProperties;
import com.soltefen.mobile.event.EventType;
import com.soltefen.mobile.model.factory.DeviceIdentity;

public final class DialogEventHandler implements EventCallback {

    public final UserEventProcessor eventProcessor;
    public final DeviceIdentity idFactory;

    public DialogEventHandler(UserEventProcessor eventProcessor, DeviceIdentity idFactory) {
        this.eventProcessor = eventProcessor;
        this.idFactory = idFactory;
    }

    @Override
    public final void onEvent(EventProperties handler) {
        UserEventProcessor.LOG.log('d', "onDialog event triggered post delay ");
        EventInfo info = new EventInfo(idFactory.getInstanceId(), EventType.Alert);
        info.rootView = handler.fragmentView;
        // Unlike the device stats handler, this goes through processEvent instead of starting an
        // EventWorker directly.
        eventProcessor.processEvent(com.soltefen.mobile.event.process.EventType.Dialog, info, false);
    }
}
