/*
 * Turns one event payload into a JSON string. It starts from a TrackedJsonObject seeded with the
 * caller's property map and ignored keys, then adds payload fields on top. Debug events stop early
 * with only version, debug and timeStamp. Other events get identifiers, device, metrics and
 * timeStamp, plus each optional field that is set. Callers set correlationUuid, correlationId and
 * pageId on the public fields before calling toJson, which reads them. Any Throwable thrown while
 * building is logged and turns into a null return.
 */
package com.soltefen.mobile.model.json;

import android.text.TextUtils;

import com.soltefen.mobile.event.EventType2;
import com.soltefen.mobile.event.process.SequenceInfo;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.utils.TrackedJsonObject;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public final class EventJsonBuilder {
    public final EventPayloads.EventPayload payload;
    /**
     * The caller's own map, not a copy; toJson writes pageId into it, so the caller sees that
     * change.
     */
    public final Map properties;
    public final Map emptyProperties;
    public final Collection ignoredKeys;
    /**
     * Null and zero mean unset: toJson leaves out correlationUUID when this is null and
     * correlationId when it is 0.
     */
    public UUID correlationUuid;
    public int correlationId;
    public int pageId;

    public EventJsonBuilder(EventPayloads.EventPayload payload, Map properties, Collection ignoredKeys) {
        Map emptyProperties = Collections.EMPTY_MAP;
        this.payload = payload;
        this.properties = properties;
        this.emptyProperties = emptyProperties;
        this.ignoredKeys = ignoredKeys;
        this.correlationUuid = null;
        this.correlationId = 0;
        this.pageId = 0;
    }

    public final String toJson() {
        EventPayloads.EventPayload payload = this.payload;
        Map properties = this.properties;
        // Only an existing pageId key is overwritten, e.g. properties {pageId: -1} with pageId 12
        // becomes {pageId: 12}, while a map without the key stays without it.
        if (properties.containsKey("pageId")) {
            properties.put("pageId", pageId);
        }
        try {
            Map emptyProperties = Collections.EMPTY_MAP;
            Collection ignoredKeys = this.ignoredKeys;
            TrackedJsonObject json = new TrackedJsonObject(properties, ignoredKeys);
            json.put("version", "7.3238.1");
            // Debug events return here, so identifiers, device, metrics and every optional field
            // below are never added for them.
            if (payload.eventType == EventType2.debug) {
                json.put("debug", payload.debug);
                json.put("timeStamp", payload.timeStamp);
                return json.toString();
            }
            SequenceInfo struggle = payload.struggle;
            if (struggle != null) {
                json.put("struggle", struggle.newJson());
            }
            JSONObject userDefinedProperties = payload.userDefinedProperties;
            // An empty userDefinedProperties object is dropped instead of being written as {}.
            if (userDefinedProperties != null && userDefinedProperties.length() > 0) {
                json.put("userDefinedProperties", payload.userDefinedProperties);
            }
            JSONArray pluginTypes = payload.pluginTypes;
            if (pluginTypes != null) {
                // The first plugin type is always written alone; the whole array is added only for
                // two or more entries, e.g. [a] gives pluginType a, while [a, b] gives pluginType
                // a plus pluginTypes [a, b]. An empty array makes get(0) throw, which reaches the
                // catch and returns null.
                json.put("pluginType", pluginTypes.get(0));
                if (payload.pluginTypes.length() > 1) {
                    json.put("pluginTypes", payload.pluginTypes);
                }
            }
            String deviceId = payload.deviceId;
            Logger logger = EventPayloads.logger;
            // The device id is nested inside an identifiers object, not placed at the top level.
            JSONObject identifiers = new JSONObject();
            identifiers.put("deviceId", deviceId);
            json.put("identifiers", identifiers);
            json.put("device", payload.device);
            EventType2 eventType = payload.eventType;
            // A non-debug event that carries a debug object gets it under a key taken from the
            // event type's name field.
            if (eventType != null) {
                JSONObject debug = payload.debug;
                if (debug != null) {
                    json.put(eventType.name, debug);
                }
            }
            // metrics and timeStamp are written for every non-debug event without a null check.
            json.put("metrics", payload.metrics);
            json.put("timeStamp", payload.timeStamp);
            JSONObject extraInfo = payload.extraInfo;
            if (extraInfo != null) {
                json.put("extraInfo", extraInfo);
            }
            JSONArray visibleComponents = payload.visibleComponents;
            if (visibleComponents != null) {
                json.put("visibleComponents", visibleComponents);
            }
            int correlationId = this.correlationId;
            if (correlationId != 0) {
                json.put("correlationId", correlationId);
            }
            UUID correlationUuid = this.correlationUuid;
            if (correlationUuid != null) {
                json.put("correlationUUID", correlationUuid);
            }
            // The restricted and isViewContentCollected flags appear only when true; false is
            // shown by the key being absent.
            boolean restricted = payload.restricted;
            if (restricted) {
                json.put("restricted", restricted);
            }
            JSONArray texts = payload.texts;
            if (texts != null) {
                json.put("texts", texts);
            }
            JSONArray viewsMaskingProperties = payload.viewsMaskingProperties;
            if (viewsMaskingProperties != null) {
                json.put("viewsMaskingProperties", viewsMaskingProperties);
            }
            if (payload.viewContentCollected) {
                json.put("isViewContentCollected", true);
            }
            // TextUtils.isEmpty treats null and an empty string alike, so neither adds a segment
            // key.
            if (!TextUtils.isEmpty(payload.segment)) {
                json.put("segment", payload.segment);
            }
            JSONObject debugInfo = payload.debugInfo;
            if (debugInfo != null) {
                json.put("debugInfo", debugInfo);
            }
            JSONArray views = payload.views;
            if (views != null) {
                json.put("views", views);
            }
            JSONObject accessibilityReport = payload.accessibilityReport;
            if (accessibilityReport != null) {
                json.put("accessibilityReport", accessibilityReport);
            }
            return json.toString();
        } catch (Throwable throwable) {
            Object[] args = {throwable.getMessage()};
            Logger logger = EventPayloads.logger;
            logger.log('e', "Json exception %s when build event json format", args);
            return null;
        }
    }
}
