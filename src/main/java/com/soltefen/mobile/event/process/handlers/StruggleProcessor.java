/*
 * Sets up struggle detection from per-issue configuration. Each enabled issue is mapped to the
 * event type that triggers it, one event queue is created per trigger type, and detectors are
 * registered per trigger type. The rage-click and tilt detectors receive the queue object held in
 * triggerQueues for their trigger type, not a copy.
 */
package com.soltefen.mobile.event.process.handlers;

import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.EventType;
import com.soltefen.mobile.event.process.SequenceInfo;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

import java.util.Arrays;
import java.util.Collection;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;

public final class StruggleProcessor {

    public interface StruggleDetector {

        boolean accepts(EventInfo event);

        void handle(EventInfo event);
    }

    public static final Logger LOGGER = LoggerFactory.getLogger(StruggleDetectionHandler.class);

    /* screen-level event types, each mapped to the touch event type */
    public static final HashMap<EventType, EventType> TRIGGER_MAP;

    /**
     * Has one LinkedList per trigger event type that has at least one enabled issue. Types without
     * an enabled issue get no entry, so get returns null for them.
     */
    public final HashMap<EventType, Deque<EventInfo>> triggerQueues = new HashMap<>();

    public final ModelSupplier context;
    /**
     * Each LinkedHashSet keeps its detectors in InteractionIssue declaration order, because the
     * loop walks values() in that order.
     */
    public final HashMap<EventType, Collection<StruggleDetector>> detectors;

    /* class names of image, video, surface and web views */
    public static final HashSet MEDIA_VIEW_CLASSES = new HashSet(Arrays.asList(
            "ImageView", "VideoView", "SurfaceView", "ImageSwitcher", "WebView"));

    static {
        HashMap<EventType, EventType> map = new HashMap<>();
        map.put(EventType.Activity, EventType.Touch);
        map.put(EventType.Fragment, EventType.Touch);
        map.put(EventType.StartScreenName, EventType.Touch);
        map.put(EventType.Dialog, EventType.Touch);
        TRIGGER_MAP = map;
    }

    /**
     * Returns a new map on each call; enabling an issue missing from this map makes the
     * constructor throw.
     */
    public static HashMap<SequenceInfo.InteractionIssue, EventType> buildTriggerMap() {
        HashMap<SequenceInfo.InteractionIssue, EventType> map = new HashMap<>();
        map.put(SequenceInfo.InteractionIssue.RAGE_CLICK, EventType.Touch);
        map.put(SequenceInfo.InteractionIssue.DEAD_CLICK, EventType.Touch);
        map.put(SequenceInfo.InteractionIssue.ZOOM, EventType.Touch);
        map.put(SequenceInfo.InteractionIssue.FORM_VALIDATION_ERROR, EventType.Touch);

        map.put(SequenceInfo.InteractionIssue.TOO_MANY_TILTS, EventType.Tilt);

        map.put(SequenceInfo.InteractionIssue.BLANK_PAGE, EventType.Activity);

        return map;
    }

	public StruggleProcessor(HashMap<SequenceInfo.InteractionIssue, RepeatedActionConfig> configurations, ModelSupplier context)
	{
        triggerQueues.clear();
        HashMap<SequenceInfo.InteractionIssue, EventType> triggerMap = buildTriggerMap();

        // This first pass only creates queues, so every enabled issue's trigger type has its queue
        // before any detector is built. Enabling RAGE_CLICK guarantees the Touch queue, and
        // enabling TOO_MANY_TILTS the Tilt queue.
        for (SequenceInfo.InteractionIssue struggleType : SequenceInfo.InteractionIssue.values()) {
            RepeatedActionConfig config = configurations.get(struggleType);
            if (config != null && config.enabled) {
                EventType eventType = triggerMap.get(struggleType);
                if (eventType == null) {
                    // Only enabled issues reach this check; disabled or unconfigured issues are
                    // skipped without it.
                    throw new NullPointerException("No trigger method for type " + struggleType);
                }
                if (!triggerQueues.containsKey(eventType)) {
                    triggerQueues.put(eventType, new LinkedList<EventInfo>());
                }
            }
        }
        this.context = context;
        detectors = new HashMap<>();

        HashMap<SequenceInfo.InteractionIssue, EventType> triggerM = buildTriggerMap();

        for (SequenceInfo.InteractionIssue struggleType : SequenceInfo.InteractionIssue.values()) {
            RepeatedActionConfig config = configurations.get(struggleType);
            if (config != null && config.enabled) {
                EventType eventType = triggerM.get(struggleType);
                // The set is created before the switch, so an enabled issue without a detector
                // still leaves an empty set. For example, with only FORM_VALIDATION_ERROR enabled,
                // detectors maps Touch to an empty set and triggerQueues holds an empty Touch
                // queue.
                Collection<StruggleDetector> eventDetectors = detectors.get(eventType);
                if (eventDetectors == null) {
                    eventDetectors = new LinkedHashSet<>();
                    detectors.put(eventType, eventDetectors);
                }

                StruggleDetector detector = null;
                switch (struggleType) {
                    case RAGE_CLICK:
                        RepeatedActionConfig rageConfig = configurations.get(SequenceInfo.InteractionIssue.RAGE_CLICK);
                        if (rageConfig == null) {
                            throw new NullPointerException("RageClick config is null");
                        }
                        detector = new RageClickHandler(triggerQueues.get(EventType.Touch), rageConfig.repeatedActionTrigger, rageConfig.triggerTimeframeMs, rageConfig);
                        break;
                    case DEAD_CLICK:
                        detector = new DeadClickHandler();
                        break;
                    case ZOOM:
                        detector = new ZoomHandler();
                        break;
                    case TOO_MANY_TILTS:
                        RepeatedActionConfig tiltConfig = configurations.get(SequenceInfo.InteractionIssue.TOO_MANY_TILTS);
                        if (tiltConfig == null) {
                            throw new NullPointerException("Too Many Tilt configuration is null");
                        }
                        detector = new TooManyTiltsHandler(triggerQueues.get(EventType.Tilt), tiltConfig.repeatedActionTrigger, tiltConfig.triggerTimeframeMs);
                        break;
                    case BLANK_PAGE:
                        // The handler receives this processor before detectors is fully filled,
                        // though context is already assigned, along with every issue's
                        // configuration.
                        detector = new BlankPageHandler(this, configurations);
                        break;

                    // Any issue value not handled above leaves detector null, and no detector is
                    // added for it.
                    default:
                        LOGGER.log('e', "StruggleType not cover %s", struggleType.name());
                }

                if (detector != null) {
                    eventDetectors.add(detector);
                }
            }
        }
	}
}
