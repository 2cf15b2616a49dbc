/*
 * Holds the shared logger and the mutable field bag that EventJsonBuilder turns into event JSON.
 * The payload has no behaviour of its own.
 */
package com.soltefen.mobile.model.json;

import com.soltefen.mobile.event.EventType2;
import com.soltefen.mobile.event.process.SequenceInfo;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

import org.json.JSONArray;
import org.json.JSONObject;

public final class EventPayloads {
    /**
     * EventJsonBuilder uses this logger too, for its build-failure message.
     */
    public static final Logger logger = LoggerFactory.getLogger(EventPayloads.class);

    /**
     * Filled in by callers; null JSON fields and false flags are left out of the built JSON. For
     * non-debug events, deviceId, device, metrics and timeStamp are written in all cases.
     */
    public static final class EventPayload {
        public JSONArray views;
        public String segment;
        public JSONObject debug;
        public JSONObject debugInfo;
        public long timeStamp;
        public JSONObject extraInfo;
        public JSONObject device;
        public JSONObject metrics;
        public boolean viewContentCollected;
        public EventType2 eventType;
        public String deviceId;
        public SequenceInfo struggle;
        public JSONArray visibleComponents;
        public JSONArray pluginTypes;
        public JSONObject userDefinedProperties;
        public boolean restricted;
        public JSONArray texts;
        public JSONArray viewsMaskingProperties;
        public JSONObject accessibilityReport;
    }
}
