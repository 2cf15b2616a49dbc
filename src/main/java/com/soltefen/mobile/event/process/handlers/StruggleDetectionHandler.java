/*
 * Detects user struggles by feeding events to a StruggleProcessor built from configuration. load
 * turns the "struggles" section into one settings object per interaction issue, built on fixed
 * defaults, and creates a new tracker from them. It must run before evaluate, since tracker is
 * null until then. evaluate queues the event under its own type, clears the queue of the paired
 * reset type, and gives the event to the first detector for that type that accepts it. Events that
 * already carry a struggle, and Debug events, pass through untouched, and every path that does not
 * throw returns Processed.
 */
package com.soltefen.mobile.event.process.handlers;

import com.soltefen.mobile.context.ViewFinder;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.EventType;
import com.soltefen.mobile.event.process.ActiveAnimationTracker;
import com.soltefen.mobile.event.process.SequenceInfo;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.service.configuration.ConfigurableSettings;
import com.soltefen.mobile.service.configuration.Configuration;

import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public final class StruggleDetectionHandler
        extends ChainedEventProcessor
        implements ConfigurableSettings {

    public static final Logger LOG = LoggerFactory.getLogger(StruggleDetectionHandler.class);
    /**
     * Replaced on each load; evaluate dereferences it without a null check.
     */
    public StruggleProcessor tracker;
    public HashMap struggleConfigs;


    public StruggleDetectionHandler(ViewFinder finder){
        super(finder);
    }

    @Override
    public final HashSet getKeys() {
        return Configuration.keys;
    }

    @Override
    public final void load(Configuration configuration) {
        // A reload builds a new tracker, so evaluate stops using any state held by the previous
        // one.
        struggleConfigs = parseStruggleConfig(configuration);
        tracker = new StruggleProcessor(struggleConfigs, new ModelSupplier());
    }

    public static HashMap parseStruggleConfig(Configuration configuration) {
        HashMap struggleConfigs = new HashMap();

        Configuration jsonConfig = configuration.getSection("struggles");
        // An empty configuration is only logged; parsing still goes on and yields the defaults.
        boolean isEmpty = configuration.isEmpty();

        if (isEmpty) {
            LOG.log('d', "empty struggles configuration");
        }
        // The constructor arguments are enabled, repeated-action trigger count, timeframe in
        // milliseconds, percent, and excluded screens. Form validation errors are off by default,
        // and only rage clicks have a non-zero percent.
        HashMap defaults = new HashMap();
        RepeatedActionConfig config;Collection excludedScreens = Collections.EMPTY_LIST;
        defaults.put(SequenceInfo.InteractionIssue.DEAD_CLICK, new RepeatedActionConfig(
                true, 3 , 3000, 0,  excludedScreens));
        defaults.put(SequenceInfo.InteractionIssue.TOO_MANY_TILTS, new RepeatedActionConfig(
                true , 3, 3000, 0 , excludedScreens));
        defaults.put(SequenceInfo.InteractionIssue.RAGE_CLICK, new RepeatedActionConfig(
                true , 3, 3000, 10, excludedScreens));
        defaults.put(SequenceInfo.InteractionIssue.ZOOM, new RepeatedActionConfig(true, 3, 3000, 0, excludedScreens));
        defaults.put(SequenceInfo.InteractionIssue.FORM_VALIDATION_ERROR, new RepeatedActionConfig(
                false ,  3, 3000, 0 ,excludedScreens));
        defaults.put(SequenceInfo.InteractionIssue.BLANK_PAGE, new RepeatedActionConfig(
                true , 3, 3000 , 0 ,excludedScreens));
        // For each enum struggleType
        for (final SequenceInfo.InteractionIssue struggleType : SequenceInfo.InteractionIssue.values()) {
            Configuration section;
            config = (RepeatedActionConfig) defaults.get(struggleType);
            if (config == null) {
                throw new NullPointerException("No default values for struggle type " + struggleType);
            }
            // A section for the issue replaces its whole config, and keys missing from it keep the
            // defaults. Example: a DEAD_CLICK section holding only enabled=false gives (false, 3,
            // 3000, 0, empty list).
            if (jsonConfig.contains(struggleType.label)) {
                section = jsonConfig.getSection(struggleType.label);
                // The casts assume the section holds a boolean and ints for these keys; a value of
                // another type throws ClassCastException.
                boolean enabled = (boolean) section.getOrDefault(config.enabled, "enabled");
                int triggerThreshold = (int) section.getOrDefault(config.repeatedActionTrigger, "repeatedActionTrigger");
                int triggerTimeframe = (int) section.getOrDefault(config.triggerTimeframeMs, "triggerTimeframeMs");
                int percentTrigger = (int) section.getOrDefault(config.percent, "percent");
                Collection excluded = section.getCollection(Collections.EMPTY_LIST, "excludedScreens");
                config= new RepeatedActionConfig(enabled, triggerThreshold, triggerTimeframe, percentTrigger, excluded);
            }
            LOG.log('d', "adding new struggleType configuration %s = %s", struggleType.name(), config);
            struggleConfigs.put(struggleType, config);
        }
        return struggleConfigs;
    }

    @Override
    public final ChainedEventProcessor.ProcessOutcome evaluate(EventType eventType, EventInfo eventInfo, ActiveAnimationTracker flags) {
        SequenceInfo previousStruggle = eventInfo.struggle;
        // An event already marked with a struggle is not queued or checked again.
        if (previousStruggle != null) {
            LOG.log('d', "Struggle already set for eventInfo %s. ignoring", eventInfo);
            return ChainedEventProcessor.ProcessOutcome.Processed;
        }

        LOG.log('d',"triggerMethod %s", eventType);

        if (EventType.Debug == eventType) {
            return ChainedEventProcessor.ProcessOutcome.Processed;
        }

        HashMap triggerQueues = tracker.triggerQueues;
        // Only event types that the tracker keeps a queue for are recorded.
        Deque q = (Deque) triggerQueues.get(eventType);

        if (q != null) {
            EventWindowHandler.QueuedEvent queued = new EventWindowHandler.QueuedEvent(eventInfo);
            q.add(queued);
            StruggleProcessor.LOGGER.log('d', "event added %s for trigger %s", queued, eventType);
        }

        // Some event types reset the sequence of another type by emptying its queue, after this
        // event has been queued under its own.
        EventType resetTrigger = (EventType) StruggleProcessor.TRIGGER_MAP.get(eventType);
        if (resetTrigger != null) {

            q = (Deque) triggerQueues.get(resetTrigger);
            if (q != null) {
                q.clear();
            }
        }

        HashMap detectors = tracker.detectors;
        Collection tasks = detectors.containsKey(eventType)? (Collection) detectors.get(eventType) : null;

        if (tasks != null && !tasks.isEmpty()) {

            StruggleProcessor.StruggleDetector task = null;
            Iterator ti = tasks.iterator();

            // The first accepting detector handles the event and the rest are not consulted.
            while (ti.hasNext()) {

                task = (StruggleProcessor.StruggleDetector)ti.next();

                if (task.accepts(eventInfo)) {
                    LOG.log('d', "task accept %s", eventType);
                    task.handle(eventInfo);
                    return ChainedEventProcessor.ProcessOutcome.Processed;
                }
            }
        }
        return ChainedEventProcessor.ProcessOutcome.Processed;
    }
}
