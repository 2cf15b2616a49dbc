/*
 * Turns a custom event from EventSink into an EventInfo tagged EventType2.custom, keyed by the
 * device instance id, and runs it through a UserEventProcessor worker as EventType.Custom.
 */
package com.soltefen.mobile.event.process;

import com.soltefen.mobile.event.EventProperties;
import com.soltefen.mobile.event.EventSink;
import com.soltefen.mobile.event.EventType2;
import com.soltefen.mobile.model.AppInfoModel;
import com.soltefen.mobile.model.factory.DeviceIdentity;

import java.util.Map;

public final class CustomEventListener implements EventSink.EventCallback {
    public final UserEventProcessor processor;
    public final DeviceIdentity deviceIdentity;

    public CustomEventListener(UserEventProcessor p, DeviceIdentity deviceIdentity) {
        processor = p;
        this.deviceIdentity = deviceIdentity;
    }

    @Override
    public void onEvent(EventProperties eventProperties) {
        final Map<String, Object> parameters = (Map<String, Object>) eventProperties.getProperty("parameters");
        final Map<String, Object> objKeys = (Map<String, Object>)eventProperties.getProperty("objKeys");
        // A missing or non-Integer "type" property leaves the custom type at 0.
        int type = 0;
        Object typeTemp = eventProperties.properties.get("type");
        if (typeTemp instanceof Integer)
        {
            type = ((Integer) typeTemp).intValue();
        }
        Map<String, Object> extraInfo = (Map<String, Object>)eventProperties.getProperty("extraInfo");

        EventInfo eventInfo = new EventInfo(deviceIdentity.getInstanceId(), EventType2.custom);
        eventInfo.eventName = eventProperties.name;
        eventInfo.customType = type;
        eventInfo.parameters = parameters;
        eventInfo.customData = objKeys;
        // Without an extraInfo map the event carries no AppInfoModel.
        if (extraInfo != null)
        {
            eventInfo.appInfo = new AppInfoModel(extraInfo);
        }

        // The inner EventWorker is bound to this processor instance and run over the handler set
        // that getFourth returns.
        processor.new EventWorker(EventType.Custom, eventInfo).process(processor.handlers.getFourth(), true);
    }
}
