/*
 * Turns a raw HTTP capture notification into a PayLoad event. It attaches the HttpExchange found
 * under "rawhttp" to an EventInfo tagged with the device instance id.
 */
package com.soltefen.mobile.event.process;

import com.soltefen.mobile.event.EventProperties;
import com.soltefen.mobile.event.EventSink;
import com.soltefen.mobile.event.EventType2;
import com.soltefen.mobile.event.network.HttpExchange;
import com.soltefen.mobile.model.factory.DeviceIdentity;

public final class PayLoadListener implements EventSink.EventCallback {

    public final UserEventProcessor processor;
    public final DeviceIdentity factory;

    public PayLoadListener(UserEventProcessor processor, DeviceIdentity factory) {
        this.processor = processor;
        this.factory = factory;
    }

    @Override
    public void onEvent(EventProperties eventProperties) {
        HttpExchange requestResponseInfo = (HttpExchange) eventProperties.getProperty("rawhttp");
        UserEventProcessor.LOG.log('d', "On PayLoad event, requestResponseInfo=%s", requestResponseInfo);
        // This constructor takes an EventType2 (rawCapture) rather than the event package's
        // EventType used by the other listeners. If "rawhttp" is absent, the exchange field is set
        // to null.
        final EventInfo info = new EventInfo(factory.getInstanceId(), EventType2.rawCapture);
        info.httpExchange = requestResponseInfo;
        processor.processEvent(EventType.PayLoad, info, false);
    }
}
