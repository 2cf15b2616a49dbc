/*
 * Buffers captured events in two queues, native and hybrid, and merges them into one time-sorted
 * list when they are collected. add routes each incoming event by a flag bit and records activity.
 * addAll moves native events into the caller's list and, when hybrid events are waiting, pairs
 * each gesture-type hybrid event with the nearest native event of a matching type, copying its
 * timing, touch data and sometimes its screenshot. Native input events with flag bits 2 and 4 are
 * held back as match candidates and stay queued if unused. Configuration supplies an inactivity
 * timeout and a switch for session activation.
 */
package com.soltefen.mobile.event.process;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import com.soltefen.mobile.event.EventType;
import com.soltefen.mobile.event.EventType2;
import com.soltefen.mobile.event.touch.MotionEventClone;
import com.soltefen.mobile.event.touch.MotionEventCloner;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.ViewEventModel;
import com.soltefen.mobile.service.configuration.Configuration;
import com.soltefen.mobile.utils.JsonUtils;

public final class HybridEventSynchronizer implements EventBuffer, com.soltefen.mobile.service.configuration.ConfigurableSettings {

    public static final Logger logger = LoggerFactory.getLogger(HybridEventSynchronizer.class);
    
    /**
     * Native events wait here until they are collected. Hybrid events wait for a matching native event,
     * from which they take time, type, location and, where fitting, the screenshot.
     */
    public final LinkedBlockingDeque<EventInfo> hybridEvents = new LinkedBlockingDeque<EventInfo>();
    public final LinkedBlockingDeque<EventInfo> nativeEvents = new LinkedBlockingDeque<EventInfo>();

    /**
     * Scratch list of match candidates for one hybrid event at a time; it is emptied after each
     * pick and keeps nothing between calls.
     */
    public final ArrayList<EventInfo> buffer = new ArrayList<EventInfo>();
    /**
     * The comparator behind every sort in addAll.
     */
    public final static EventTimeComparator eventComparator = new EventTimeComparator();
    /**
     * Gates draining in the native-only path of addAll, where native events stay queued while it
     * is false; add sets it when it records activity, and clear sets it as well.
     */
    public final AtomicBoolean active = new AtomicBoolean(false);
    public static final HashSet<EventType2> reportingEventTypes;
    public static final HashSet<EventType> sessionTriggerTypes;
    public static final int defaultInactivityMins = 20;

    static {
        reportingEventTypes = new HashSet<>(Arrays.asList(
                EventType2.clickMap,
                EventType2.userEvent,
                EventType2.domEvent,
                EventType2.crashReport,
                EventType2.deviceStats));
        sessionTriggerTypes = new HashSet<>(Arrays.asList(
                EventType.Background,
                EventType.Tilt,
                EventType.PageUnload,
                EventType.Activity,
                EventType.Back,
                EventType.Alert,
                EventType.UnHandledException
        ));
    }

    /**
     * Updated by add whenever it counts an event as activity.
     */
    public long lastActivityTime = System.currentTimeMillis();
    /**
     * Set by load from configuration, falling back to 20 minutes.
     */
    public int inactivityTimeoutMins = defaultInactivityMins;
    /**
     * When false, add treats every event as activity.
     */
    public boolean sessionActivationEnabled = true;

    @Override
    public void add(EventInfo event) {
        // Activity is marked when session activation is disabled or when a reporting
        // event arrives whose type is not one of the session trigger types.
        if (!sessionActivationEnabled ||
                (reportingEventTypes.contains(event.eventType2) &&
                        !sessionTriggerTypes.contains(event.eventType))) {
            lastActivityTime = System.currentTimeMillis();
            active.set( true);
        }
        // Flag bit 1 marks a hybrid event
        if ((event.flags & 1) == 1) {
            hybridEvents.offer(event);
            return;
        }
        nativeEvents.offer(event);
    }

    /**
     * Moves collectable events into list rather than adding them to this buffer. With no hybrid
     * events waiting, native events are drained only while active, and SetText events are pulled
     * ahead of the input event they follow. Otherwise native and hybrid events are merged. list is
     * sorted on return unless both queues were empty.
     */
    @Override
    public void addAll(List<EventInfo> list) {
        if (nativeEvents.isEmpty() && hybridEvents.isEmpty()) {
            return;
        }
        if (hybridEvents.isEmpty() && !nativeEvents.isEmpty()) {
            int size = nativeEvents.size();
            // With active false nothing is drained, yet list is still sorted and scanned below.
            int drained = active.get() ? nativeEvents.drainTo(list) : 0;

            Collections.sort(list, eventComparator);
            ListIterator<EventInfo> listIterator = list.listIterator();
            Collection<EventInfo> keyEvents = null;
            while (listIterator.hasNext()) {
                EventInfo info = listIterator.next();
                // Each SetText event is taken out of list and kept aside. The backward scan then
                // looks for an earlier input or Back event at most 500 ms before it and moves the
                // SetText time 10 ms ahead of that event. Example: a tap at 1000 and a SetText at
                // 1300 satisfy 1300 <= 1500, so the SetText becomes 990 and, after the re-sort,
                // precedes the tap.
                if (EventType.SetText == info.eventType && listIterator.hasPrevious()) {

                    if (keyEvents == null) {
                        keyEvents = new HashSet<>();
                    }
                    listIterator.remove();
                    keyEvents.add(info);

                    // The scan leaves the iterator where it stopped, so the outer loop walks those
                    // elements again; the removed SetText events are not among them.
                    while (listIterator.hasPrevious()) {
                        EventInfo prevInfo = listIterator.previous();

                        long prevTime = prevInfo.timestamp;
                        EventType type = prevInfo.eventType;

                        if ((EventType.isInputEvent(type) || EventType.Back == type)
                                && info.timestamp <= prevTime + 500) {
                            info.timestamp = prevInfo.timestamp - 10;
                            break;
                        }
                    }
                }
            }
            // The set-aside SetText events go back in, and the list is sorted again with their new
            // times.
            if (keyEvents != null && !keyEvents.isEmpty()) {
                list.addAll(keyEvents);
                Collections.sort(list, eventComparator);
            }

            // Warns when list ends up shorter than the number of events drained.
            if (list.size() < drained) {
                logger.log('w', "Drained %d events out of %d from native collection array",
                                drained, size
                );
            }
            return;
        }

        // Copies native events to list but holds back input events that have both flag bits 2 and
        // 4 set, apart from zoom and scroll; the held-back events stay in nativeEvents as the only
        // candidates for hybrid matching below.
        for (EventInfo nativeEventInfo : nativeEvents) {
            if ((nativeEventInfo.flags & 6) == 6
                    && EventType.isInputEvent(nativeEventInfo.eventType)
                    && !(EventType.ZoomIn == nativeEventInfo.eventType
                    || EventType.ZoomOut == nativeEventInfo.eventType
                    || EventType.Scroll == nativeEventInfo.eventType)) {
                // skip native input events that carry both flag bits 2 and 4, except zoom and scroll
                continue;
            }
            list.add(nativeEventInfo);
        }

        if (list.size() > 0) {
            // Removal happens after the copy loop and by equality, so the iteration above is not
            // disturbed.
            nativeEvents.removeAll(list);
        }
        for (EventInfo hybridEvent : hybridEvents) {
            // Activity, NonNative and SetText pass through unchanged, while gesture types need a
            // native partner; a hybrid event of any other type is not added and is discarded when
            // hybridEvents is cleared.
            switch (hybridEvent.eventType) {
                case Activity:
                case NonNative:
                case SetText:
                    list.add(hybridEvent);
                    break;
                case Tap:
                case Swipe:
                case LongPress:
                case ZoomIn:
                case ZoomOut:
                    EventType targetType = hybridEvent.eventType;

                    if (hybridEvent.timestamp < 0) {
                        logger.log('w', "No start time for hybrid event %s, can't look for matching native event", hybridEvent);
                    }
                    long end = hybridEvent.timestamp;

                    // A candidate must have the same type, except that a hybrid Tap also accepts a
                    // native LongPress; candidates with a negative timestamp are skipped.
                    for (EventInfo event : nativeEvents) {
                        EventType type = event.eventType;
                        if (targetType == type ||
                                (targetType == EventType.Tap && type == EventType.LongPress)) {

                            if (event.timestamp < 0) {
                                logger.log('w', "No start time for native event %s, can't be used for matching to hybrid event", event);
                            } else {
                                buffer.add(event);
                            }
                        }
                    }

                    EventInfo bestFit;
                    if (buffer.isEmpty()) {
                        bestFit = null;
                    } else {
                        bestFit = buffer.get(0);

                        // Picks the candidate nearest in time on either side, and on a tie the
                        // earlier one in queue order wins. Example: a hybrid event at 1000 with
                        // candidates at 960 and 1030 gives distances of 40 and 30, so 1030 is
                        // chosen.
                        for (int i = 1; i < buffer.size(); i++) { // early and late punctuality
                            EventInfo currentFit = buffer.get(i);
                            if (Math.abs(end - currentFit.timestamp) < Math.abs(end - bestFit.timestamp)) {
                                bestFit = currentFit;
                            }
                        }
                        buffer.clear();
                    }

                    if (bestFit != null) {
                        // Removing the match keeps it from pairing with a later hybrid event in
                        // the same call.
                        nativeEvents.remove(bestFit);

                        boolean isHybridViewParent = null != hybridEvent.viewInfo && hybridEvent.viewInfo.hybridEnabled;
                        hybridEvent.timestamp = bestFit.timestamp;
                        // The native type replaces the hybrid one, so a hybrid Tap matched with a
                        // LongPress becomes a LongPress.
                        hybridEvent.eventType = bestFit.eventType;
                        MotionEventClone clone = bestFit.startTouch;
                        hybridEvent.location = ((MotionEventCloner.MotionEventCloneImpl)clone).pointerLocations[0];
                        hybridEvent.startTouch = clone;
                        hybridEvent.eventId = bestFit.eventId;
                        // A ViewEventModel payload is rebuilt from its own JSON with the new
                        // action name, location and touch data.
                        if (hybridEvent.payload instanceof ViewEventModel) {
                            JSONObject json = ((ViewEventModel) hybridEvent.payload).json;
                            ViewEventModel.ViewEventBuilder builder = new ViewEventModel.ViewEventBuilder(json);
                            EventType actionType = hybridEvent.eventType;
                            JsonUtils.safePut("action", json, actionType != null ? actionType.displayName : null);
                            builder.setLocation(hybridEvent.location);
                            builder.setTouchStart(hybridEvent);
                            builder.setTouchEnd(hybridEvent);
                            hybridEvent.payload = builder.build();
                        }
                        if (bestFit.synced) {
                            hybridEvent.synced = true;
                        }
                        if (!isHybridViewParent) {
                            // Without a hybrid-enabled parent view the hybrid event
                            // takes over the screenshot of the matched native event.
                            if (null != bestFit.screenshot) {
                                hybridEvent.screenshot = bestFit.screenshot;
                                hybridEvent.hasScreenshot = true;
                            }
                        }
                        list.add(hybridEvent);
                        // The break leaves the switch after a match, so the warning below runs
                        // only when no candidate was found, and the unmatched hybrid event is not
                        // added.
                        break;
                    }
                    logger.log('w', "Could not sync hybrid event %s with any currently available native event", hybridEvent);
            }
        }
        // Every hybrid event is dropped here, whether or not it reached list.
        hybridEvents.clear();

        Collections.sort(list, eventComparator);
    }

    @Override
    public void replaceAll(ArrayList events) {
        addAll(events);

        if (nativeEvents.isEmpty() && hybridEvents.isEmpty()) {
            return;
        }
        logger.log('w', "synchronizer contains %d unsynced events which will be cleared due to hard reset request",
                        hybridEvents.size() + nativeEvents.size());
        nativeEvents.clear();
        hybridEvents.clear();
    }

    @Override
    public HashSet getKeys() {
        return Configuration.sessionKeys;
    }

    /**
     * Besides emptying both queues, this marks the buffer active so the next native-only
     * collection drains again.
     */
    @Override
    public void clear() {
        nativeEvents.clear();
        hybridEvents.clear();
        active.set( true);
    }

    @Override
    public boolean isEmpty() {
        return nativeEvents.isEmpty() && hybridEvents.isEmpty();
    }

    /**
     * Returns an estimated byte total, not an event count.
     */
    @Override
    public int size() {
        return estimateSize(hybridEvents) + estimateSize(nativeEvents);
    }

    @Override
    public void load(Configuration config) {
        // Non-positive values fall back to the 20-minute default.
        int value = config.getValue(defaultInactivityMins, "sessionInactivityTimeInMins");
        if (value > 0) {
            inactivityTimeoutMins = value;
        } else {
            logger.log('d', "Error value %d returning default value %d", value, defaultInactivityMins);
            inactivityTimeoutMins = defaultInactivityMins;
        }
        sessionActivationEnabled = config.getValue(true, "sessionActivationEnabled");
    }

    /**
     * The screenshot wrapper's type field serves as its byte count. Example: three events, one of
     * them with a 50000-byte screenshot, give 3 × 1400 + 50000 = 54200.
     */
    public static int estimateSize(LinkedBlockingDeque<EventInfo> events) {
        int sum = 0;

        for (EventInfo event : events) {
            ByteArrayWrapper data = event.screenshot;
            int screenshotSize = data != null ? data.type : 0;
            // fixed per-event estimate plus the screenshot bytes
            sum += 1400 + screenshotSize;
        }
        return sum;
    }
}
