package com.soltefen.mobile.event;

import android.text.TextUtils;

import com.soltefen.mobile.context.ViewFinder;
import com.soltefen.mobile.lifecycle.AppStateListener;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.service.configuration.Configuration;
import com.soltefen.mobile.service.configuration.ConfigurableSettings;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * responsible for initialization and management of event objects
 */
public final class EventRepository implements ConfigurableSettings, AppStateListener {

    /**
     * supported top level types of analytics events
     */
    public static final List<String> contentTypes = Collections.singletonList(
            "content");
    /**
     * supported types of fire rates
     */
    public static final HashSet<String> fireRates =
            new HashSet<String>(Arrays.asList("once", "multiple"));
    /**
     * Trigger operators that load accepts; any other key in a trigger rule is ignored.
     */
    public static final HashSet<String> ruleOperators =
            new HashSet<String>(Arrays.asList("contains", "startsWith"));

    public static final Logger logger = LoggerFactory.getLogger(EventRepository.class);
    /**
     * Maps an accepted operator or labelAs value to the int code stored in EventDescriptor; load
     * only passes keys already checked against these maps.
     */
    public static final HashMap<String, Integer> ruleOperatorCodes = new HashMap<String, Integer>();
    public static final HashMap<String, Integer> labelTypeCodes = new HashMap<String, Integer>();

    static {
        ruleOperatorCodes.put("contains", 1);
        ruleOperatorCodes.put("startsWith", 2);

        labelTypeCodes.put("formValidationStruggle", 1);
        labelTypeCodes.put("event", 2);
    }
    // events grouped by their "type"
    public ConcurrentHashMap<String, CopyOnWriteArraySet<EventDescriptor>> eventsByType;

    /**
     * create a map that maps between "type" to a list of event descriptor for that type
     *
     * @return a map that is pre-configured for all existing event types
     */
    public static ConcurrentHashMap<String, CopyOnWriteArraySet<EventDescriptor>> createEventMap() {
        // Initial capacity is sized to the number of content types, since only those keys are ever
        // added.
        ConcurrentHashMap<String, CopyOnWriteArraySet<EventDescriptor>> map = new ConcurrentHashMap<String, CopyOnWriteArraySet<EventDescriptor>>(contentTypes.size());
        // iterate each type, and insert into the map, a type with an empty list of descriptors
        for (String type : contentTypes) {
            // Every content type starts with an empty set, so load can add descriptors without
            // creating sets per event.
            map.put(type, new CopyOnWriteArraySet<EventDescriptor>());
        }
        return map;
    }

    @Override
    public final void onForeground() {
    }

    /**
     * mark all events as not completed
     */
    public final void clearEvents() {
        // Descriptors are kept; only their completed flag is reset, so they can fire again.
        logger.log('d', "Event Repository onAgentStopped", new Object[0]);
        // Null until a configuration with at least one custom event has been loaded.
        if (eventsByType != null) {
            // iterate each type,
            for (String type : contentTypes) {
                // get all event descriptors
                CopyOnWriteArraySet<EventDescriptor> events = eventsByType.get(type);
                // if present
                if (events != null) {
                    // clear the event, the event is no longer triggered
                    for (EventDescriptor event : events) {
                        logger.log('d', "Setting event %s as not completed following clearEvents call", event);
                        event.completed = false;
                    }
                }
            }
        }
    }

    @Override
    public HashSet getKeys() {
        return Configuration.EVENTS_MODULE;
    }

    @Override
    public void load(Configuration configuration) {
        // get the events array
        Collection<Configuration> events = configuration.getConfigurationList("custom_events");

        // With no custom events the previous map is left as it was, so earlier descriptors survive
        // a reload.
        if (!events.isEmpty()) {
            // A fresh map replaces any earlier one, so a reload drops previously loaded events.
            eventsByType = createEventMap();
            for (Configuration e : events) {
                String name = (String) e.getProperty("name");
                if (TextUtils.isEmpty(name)) {
                    logger.log('s', "Invalid event with no name, discarding");
                    continue;
                }
                // validate the event "type"
                String type = (String) e.getProperty("type");
                // Only "content" is accepted; a missing type also discards the event.
                if (type == null || !contentTypes.contains(type)) {
                    logger.log('s', "Event type %s is illegal. origin from configuration %s", type, e);
                    continue;
                }
                // get the event's "fire rate", if non exist default to "once"
                String fireRate = (String) e.getOrDefault("once", "fireRate");
                // A missing fireRate falls back to "once"; any value other than "once" or
                // "multiple" discards the event.
                if (fireRate == null || !fireRates.contains(fireRate)) {
                    logger.log('s', "Fire rate type %s is illegal. origin from configuration %s", fireRate, e);
                    continue;
                }
                String labelAs = (String) e.getProperty("labelAs");
                // A missing labelAs is null, which is not a key, so the event is discarded.
                if (!labelTypeCodes.containsKey(labelAs)) {
                    logger.log('s', "labelAs type %s is illegal. origin from configuration %s", labelAs, e);
                    continue;
                }
                // get the trigger rules
                Collection<Configuration> triggers = e.getConfigurationList("triggerRules");
                // if trigger rules is missing : report the issue to trace
                if (triggers.isEmpty()) {
                    logger.log('s', "Event %s is illegal as it has no trigger rules", triggers);
                    continue;
                }

                // only the first trigger rule is used
                Configuration trigger = triggers.isEmpty() ? null
                        : triggers instanceof List ? ((List<Configuration>) triggers).get(0)
                        : triggers.iterator().next();

                // Cannot be reached after the empty check above, but a null first element would
                // be.
                if (trigger == null) {
                    logger.log('s', "event %s has to have at least 1 trigger rule", e);
                    continue;
                }
                // extract the first supported rule operator
                String ruleCondition = null;
                // HashSet iteration order is not defined, so if a trigger holds both operators
                // either one may be chosen.
                for (String condition : ruleOperators) {
                    if (trigger.contains(condition)) {
                        ruleCondition = condition;
                        break;
                    }
                }

                String ruleValue = ruleCondition != null ? (String) trigger.getProperty(ruleCondition) : null;

                // Covers both a trigger with no supported operator and one whose operator value is
                // empty.
                if (TextUtils.isEmpty(ruleValue)) {
                    logger.log('s', "Trigger %s is invalid due to unsupported rule or value", trigger);
                    continue;
                }
                Collection<EventDescriptor> descriptors = eventsByType.get(type);
                if (descriptors == null) {
                    // if get here, it is unexpected, it means wrong or corrupt type was supplied
                    logger.log('e', "Unexpected, type map wasn't initialized as expected. missing event %s", type);

                    // The event is skipped rather than creating a set for an unknown type.
                    continue;
                }
                // create a new event descriptor
                EventDescriptor d = new EventDescriptor(name, fireRate, ruleOperatorCodes.get(ruleCondition), ruleValue, labelTypeCodes.get(labelAs));
                logger.log('d', "Successfully parsed and created event %s", d);
                // add the descriptor the the map, and thread safe list
                descriptors.add(d);
            }
        }
    }

    @Override
    public final void onContextChanged(ViewFinder currentContext) {
    }

    @Override
    public final void onBackground() {
        // Going to the background re-arms all events so they can trigger again after returning.
        clearEvents();
    }

}
