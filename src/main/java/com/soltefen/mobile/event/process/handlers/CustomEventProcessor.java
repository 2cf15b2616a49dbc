/*
 * Turns a custom event's name, type, parameters and custom data into an EventTypeModel, which
 * becomes the event's payload. It first checks a server switch and an exclusion list, both loaded
 * from configuration. Parameters and custom data are copied through sanitizeMap and sanitizeValue,
 * which recurse into maps and collections. Those methods keep primitive wrappers, strings and
 * other java.* objects, fall back to toString for anything else, and drop entries that are null or
 * can't be converted, reporting each dropped entry to the PropertySink. load replaces the switch
 * and the exclusion set, and evaluate only reads them.
 */
package com.soltefen.mobile.event.process.handlers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import app.core2.AgentCore;
import app.core2.PropertySink;

import com.soltefen.mobile.event.process.ActiveAnimationTracker;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.EventType;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.EventTypeModel;
import com.soltefen.mobile.monitoring.ScreenMonitor;
import com.soltefen.mobile.service.configuration.Configuration;
import com.soltefen.mobile.service.configuration.ConfigurableSettings;

/**
 * Extracts custom event params and processes them to remove values of unsupported types.
 * Checks if the {@link EventInfo#eventName} isn't in the exclusion list.
 * */
public final class CustomEventProcessor extends ChainedEventProcessor implements ConfigurableSettings {

    /**
     * Starts as the shared empty set and is replaced as a whole by load; the code here never
     * modifies it in place.
     */
    public Set excludedEventNames;
    public final PropertySink errorReporter;
    public final ScreenMonitor monitor;
    public static final Logger logger = LoggerFactory.getLogger(CustomEventProcessor.class);
    /**
     * Identity sentinel that sanitizeValue returns when a value's toString throws or returns null.
     * Both callers here compare it with == and drop the entry, so it never reaches the model
     * through them.
     */
    public static final Object invalidValueMarker = new Object();

    /**
     * Defaults to true, so custom events pass until a configuration turns them off.
     */
    public boolean customEventsEnabled = true;

    public CustomEventProcessor( AgentCore.ComponentProvider componentProvider,
                                 PropertySink errorReporter) {
        this.errorReporter = errorReporter;
        excludedEventNames = Collections.EMPTY_SET;
        monitor = (ScreenMonitor) componentProvider.find(28);
    }

    @Override
    public ProcessOutcome evaluate(EventType type, EventInfo eventInfo, ActiveAnimationTracker tracker) {
        String eventName = eventInfo.eventName;
        int customType = eventInfo.customType;
        logger.log('d', "On User Custom event : name : %s", eventName);

        if (!customEventsEnabled) {
            logger.log('d', "Custom events have been disabled by the server");
            return ProcessOutcome.Discard;
        }

        if (excludedEventNames.contains(eventName)) {
            logger.log('w', "Discarding event %s as it is black listed by configuration", eventName);
            return ProcessOutcome.Discard;
        }

        Map<String, Object> customEventData = eventInfo.customData;
        HashMap<String, Object> customDataSanitize = null;
        if (customEventData != null) {
            customDataSanitize = sanitizeMap(customEventData);
        }

        HashMap<String, Object> params = null;
        Map<String, Object> paramsRaw = eventInfo.parameters;
        if (paramsRaw != null) {
            // custom type 2 carries the current screen name
            if (customType == 2) {
                // Writes into the event's own parameter map before sanitizing, so the added screen
                // entry also stays on eventInfo.parameters.
                paramsRaw.put("screen", this.monitor.buildScreenNamesState().resolveScreenName());
            }
            params = sanitizeMap(paramsRaw);
        }

        EventTypeModel eventModel = new EventTypeModel(
                eventName,
                customType,
                params,
                customDataSanitize
        );

        // The model holds null for parameters or custom data that were null, and a possibly empty
        // map otherwise.
        eventInfo.payload = eventModel;

        return ProcessOutcome.Processed;
    }

    @SuppressWarnings("Unchecked")
    public Object sanitizeValue(Object valueObject, String key) {
        if (valueObject == null) {
            return null;
        }

        if (valueObject instanceof Collection) {
            Collection<?> modelRawCollection = (Collection) valueObject;
            ArrayList<Object> modelArray = new ArrayList<>();
            // index counts source positions, including dropped ones, so reports name the original
            // position. For example, ["a", null, 3] under key tags yields ["a", 3] and reports
            // CustomEvent_Collection_tags_1.
            int index = 0;
            for (Object sourceObj : modelRawCollection) {
                Object parsedObj = sanitizeValue(sourceObj, key);
                if (parsedObj == null) {
                    errorReporter.accept("CustomEvent_Collection_" + key + "_" + index,
                            String.format(Locale.US, "Error value on key: %s position %d is NULL! Discarding the entry", key, index));
                } else if (parsedObj == invalidValueMarker) {
                    errorReporter.accept("CustomEvent_Collection_" + key + "_" + index,
                            String.format(Locale.US, "Error parsing CustomEvents value on key: %s position %d, discarding entry", key, index));
                } else {
                    modelArray.add(parsedObj);
                }
                ++index;
            }
            return modelArray;
        } else if (valueObject instanceof Map) {
            Map<String, Object> objMap = (Map<String, Object>) valueObject;
            return sanitizeMap(objMap);
        }

        try {
            if (valueObject instanceof Boolean ||
                    valueObject instanceof Byte ||
                    valueObject instanceof Character ||
                    valueObject instanceof Double ||
                    valueObject instanceof Float ||
                    valueObject instanceof Integer ||
                    valueObject instanceof Long ||
                    valueObject instanceof Short ||
                    valueObject instanceof String
            ) {
                return valueObject;
            } else {
                // getPackage can return null. The resulting exception is swallowed, and the value
                // then takes the toString path below.
                String packageName = valueObject.getClass().getPackage().getName();
                if (packageName.startsWith("java.")) {
                    return valueObject;
                }
            }
        } catch (Exception e) {
            //Ignore
        }

        logger.log('e', "Class %s is a custom unsupported class as event parameters", valueObject.getClass().getSimpleName());
        // Unsupported objects are logged and reduced to their string form. A toString that throws
        // or returns null leaves parsed null, which selects the sentinel.
        String parsed = null;
        try {
            parsed = valueObject.toString();
        } catch (Exception e) {
            logger.logException('e', "Exception when attempting toString a param object", e);
        }

        if (parsed == null) {
            return invalidValueMarker;
        } else {
            return parsed;
        }
    }

    /**
     * Always returns a new HashMap and only reads the input. Entries whose value sanitizes to null
     * or to the sentinel are reported under CustomEvent_Dictionary_ plus the key, and left out.
     */
    public HashMap<String, Object> sanitizeMap(Map<String, Object> customEventData) {
        HashMap<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : customEventData.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            Object sanitizedValue = sanitizeValue(value, key);

            if (sanitizedValue == null) {
                errorReporter.accept("CustomEvent_Dictionary_" + key,
                        String.format(Locale.US, "Error value on key: %s is NULL! Discarding the entry", key));
            } else if (sanitizedValue == invalidValueMarker) {
                errorReporter.accept("CustomEvent_Dictionary_" + key,
                        String.format(Locale.US, "Error parsing CustomEvents value on key: %s, discarding entry", key));
            } else {
                map.put(key, sanitizedValue);
            }
        }
        return map;
    }

    @Override
    public void load(Configuration configuration2) {
        // Absent keys fall back to true for the switch and to an empty collection for the
        // exclusions.
        customEventsEnabled = (boolean) configuration2.getValue(true,
                "customEventsEnabled");
        Collection<Map<String, Object>> excluded = configuration2.getSection("events")
                .getCollection(Collections.EMPTY_SET, "exclude");
        HashSet<String> excludedSet = new HashSet<>();
        // Each exclusion is a map, and entries without an eventName are skipped. A later load
        // replaces the earlier exclusions rather than merging with them.
        for (Map<String, Object> eventSpec : excluded) {
            String eventName = (String) eventSpec.get("eventName");
            if (eventName != null) {
                excludedSet.add(eventName);
            }
        }

        if (!excludedSet.isEmpty()) {
            excludedEventNames = excludedSet;
        } else {
            excludedEventNames = Collections.EMPTY_SET;
        }
    }

    @Override
    public HashSet getKeys() {
        return Configuration.customEventConfigKeys;
    }
}
