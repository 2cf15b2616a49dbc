/*
 * Attaches device information and pending touch counters to every event that is not a Debug event.
 * The constructor takes the EventCounter from the provider. evaluate takes the DeviceModel from
 * the finder and applies the event's scale quality to it. It then stores a JSON copy as deviceInfo
 * and moves the counter map into the statsData property.
 */
package com.soltefen.mobile.event.process.handlers;

import app.core2.AgentCore.ComponentProvider;

import com.soltefen.mobile.event.process.ActiveAnimationTracker;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.EventType;
import com.soltefen.mobile.event.touch.EventCounter;
import com.soltefen.mobile.model.DeviceModel;
import com.soltefen.mobile.service.configuration.ScaleQuality;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class StatsDataProcessor extends ChainedEventProcessor {

    public final EventCounter touchStats;

    public StatsDataProcessor(ComponentProvider provider) {
        super(provider);
        touchStats = (EventCounter) provider.find(33);
    }

    @Override
    public final ChainedEventProcessor.ProcessOutcome evaluate(EventType eventType, EventInfo eventProperties, ActiveAnimationTracker tracker) {
        if (eventType != EventType.Debug) {
            DeviceModel deviceData = (DeviceModel) finder.find(13);
            ScaleQuality scaleQuality = eventProperties.scaleQuality;
            if (scaleQuality != null) {
                // Compression is updated only when the event carries a scale quality; otherwise
                // the model's current setting is used.
                deviceData.setCompression(scaleQuality);
            }
            JSONObject bodyData = deviceData.newJson();
            try {
                // Work on a copy; the original object is kept if copying fails
                bodyData = new JSONObject(bodyData.toString());
            } catch (Exception e) {
            }
            eventProperties.deviceInfo = bodyData;
            ConcurrentHashMap counters = touchStats.counters;
            HashMap stats;
            if (!counters.isEmpty()) {
                // The counters are copied and then cleared, so each count goes out with one event
                // only. When there are no counters, statsData is set to null.
                stats = new HashMap<>(counters);
                counters.clear();
            } else {
                stats = null;
            }
            eventProperties.putProperty("statsData", stats);
        }
        return ChainedEventProcessor.ProcessOutcome.Processed;
    }
}
