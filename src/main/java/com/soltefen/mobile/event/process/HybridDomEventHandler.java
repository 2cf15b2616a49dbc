/*
 * Wraps a hybrid DOM event in an EventInfo whose root view is the parent view, and passes it to
 * processEvent with a Web origin.
 */
package com.soltefen.mobile.event.process;

import com.soltefen.mobile.event.EventSink.EventCallback;
import com.soltefen.mobile.event.EventProperties;
import com.soltefen.mobile.event.EventType;
import com.soltefen.mobile.model.factory.DeviceIdentity;
import com.soltefen.mobile.view.hybrid.HybridViewInfo;

public final class HybridDomEventHandler implements EventCallback {

    public final UserEventProcessor eventProcessor;
    public final DeviceIdentity idFactory;

    public HybridDomEventHandler(UserEventProcessor eventProcessor, DeviceIdentity idFactory) {
        this.eventProcessor = eventProcessor;
        this.idFactory = idFactory;
    }

    @Override
    public final void onEvent(EventProperties handler) {
        UserEventProcessor.LOG.log('d', "On hybrid dom event");
        HybridViewInfo dom = (HybridViewInfo) handler.getProperty("dom");
        // Without a dom property, the event falls back to NonNative and carries no hybrid info or
        // target. With one, the dom's own event type, info and target are used.
        EventType binType = dom != null ? dom.eventType : EventType.NonNative;
        EventInfo info = new EventInfo(idFactory.getInstanceId(), binType);
        if (dom != null) {
            info.hybridViewInfo = dom;
            info.target = dom.target;
        }
        info.rootView = handler.parentView;
        eventProcessor.processEvent(com.soltefen.mobile.event.process.EventType.Web, info, false);
    }
}
