/*
 * When send is called, puts a custom event's name and parameters into an event property map and
 * hands it to the sink as a Custom event.
 */
package com.soltefen.mobile.event.customs;

import com.soltefen.mobile.event.EventProperties;
import com.soltefen.mobile.event.EventSink;
import com.soltefen.mobile.event.EventBus;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.utils.CollectionUtils;

import java.util.HashMap;

public final class CustomEventSender {

    public final EventSink sink;
    public final String name;
    public final HashMap parameters;

    static {
        LoggerFactory.getLogger(CustomEventSender.class);
    }

    public CustomEventSender(String name, EventBus sink, HashMap parameters) {
        this.sink = sink;
        this.name = name;
        this.parameters = parameters;
    }

    /**
     * Each call builds a fresh map, so repeated sends dispatch separate events with the same name
     * and parameters.
     */
    public final void send() {
        final HashMap<String, Object> data = new HashMap<>();
        data.put("objKeys", null);
        final HashMap parameters = this.parameters;
        // The parameters key is added only for a non-empty map; otherwise the key is absent rather
        // than mapped to null.
        if (!CollectionUtils.isMapEmpty(parameters)) {
            data.put("parameters", parameters);
        }
        data.put("type", 0);
        data.put("extraInfo", null);
        final EventProperties props = new EventProperties(data, name);
        sink.dispatch(EventSink.EventType.Custom, props);
    }
}
