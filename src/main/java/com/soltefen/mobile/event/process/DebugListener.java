/*
 * Turns a debug notification into a Debug event. It copies the message, error message, timestamp,
 * id and earlier events from the notification's properties into an EventInfo and passes it to the
 * processor.
 */
package com.soltefen.mobile.event.process;

import com.soltefen.mobile.event.EventProperties;
import com.soltefen.mobile.event.EventSink;
import com.soltefen.mobile.event.EventType2;
import com.soltefen.mobile.model.factory.DeviceIdentity;

import java.util.Collection;

public final class DebugListener implements EventSink.EventCallback {

    public final UserEventProcessor processor;
    public final DeviceIdentity factory;

    public DebugListener(UserEventProcessor processor, DeviceIdentity factory) {

        this.processor = processor;
        this.factory = factory;
    }

    @Override
    public void onEvent(EventProperties eventProperties) {

        UserEventProcessor.LOG.log('d', "On Debug event");
        String message = (String) eventProperties.getProperty("message");
        String errorMessage = (String) eventProperties.getProperty("errorMessage");
        // Unboxing the timestamp and id requires both properties to be present; a missing one
        // throws NullPointerException.
        long timestamp = (Long) eventProperties.getProperty("timestamp");
        int id = (Integer) eventProperties.getProperty("id");
        Collection prev = (Collection) eventProperties.getProperty("prev");
        String instanceId = factory.getInstanceId();
        final EventInfo info = new EventInfo(0);
        // These defaults are set first, and later lines override the timestamp and eventType2. The
        // effective values are the property timestamp and EventType2.debug, with orientation and
        // anrSequenceCount left at -1.
        info.orientation = -1;
        info.anrSequenceCount = -1;
        info.restored = false;
        info.timestamp = -1L;
        info.eventType2 = EventType2.DEFAULT;
        info.sessionId = instanceId;
        info.timestamp = timestamp;
        info.debugId = id;
        info.message = message;
        info.errorMessage = errorMessage;
        info.previousEvents = prev;
        info.eventType2 = EventType2.debug;
        processor.processEvent(EventType.Debug, info, false);
    }
}
