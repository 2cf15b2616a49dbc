/*
 * Stores timestamped data maps per event type in fixed ten-slot circular lists and looks up the
 * latest one taken at or before a given time. One lock guards both adding and scanning.
 */
package com.soltefen.mobile.event.process;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.soltefen.mobile.event.EventType2;
import com.soltefen.mobile.utils.CircularList;

/**
 * Keeps the last snapshots of a few event types and returns the one taken closest
 * before a given time.
 */
public final class SnapshotCache {

    public final EnumMap<EventType2, List<Entry>> entriesByType;
    public final Object lock = new Object();

    /**
     * Only these three types get storage; for any other type getSnapshot returns null and
     * addSnapshot does nothing.
     */
    public SnapshotCache() {
        entriesByType = new EnumMap<>(EventType2.class);
        List<EventType2> typesList = Arrays.asList(EventType2.rawCapture, 
                                                   EventType2.crashReport,
                                                   EventType2.custom);

        for (EventType2 type: typesList) {
            entriesByType.put(type, new CircularList<Entry>(10, Entry.class));
        }
    }

    public Map<String, Object> getSnapshot(EventType2 type, long timeStamp) {
        List<Entry> entries = entriesByType.get(type);

        if (null == entries || entries.isEmpty()) {
            return null;
        }
        HashMap<String, Object> data = null;
        // Because the search starts from timeStamp, a candidate's distance must fall below it, so
        // an entry stamped 0 or earlier never matches.
        long lastDistance = timeStamp;
        synchronized (lock) {

            for (Entry entry : entries) {
                // Slots not yet filled in the circular list are skipped.
                if (null == entry) {
                    continue;
                }
                // Entries later than timeStamp give negative distances and are ignored. Example: a
                // lookup at 5000 over entries at 3000, 4800 and 5200 returns the 4800 entry.
                long distance = timeStamp - entry.timestamp;

                if (distance >= 0
                        && distance < lastDistance) {
                    lastDistance = distance;
                    data = entry.data;
                }
            }
        }
        return data;
    }

    public void addSnapshot(EventType2 type, HashMap<String, Object> data, long timestamp) {
        List<Entry> entries = entriesByType.get(type);

        if (null == entries) {
            return;
        }
        final Entry entry = new Entry(timestamp, data);
        synchronized (lock) {
            entries.add(entry);
        }
    }

    public static final class Entry {

        public final long timestamp;
        public final HashMap<String, Object> data;

        public Entry(long timestamp, HashMap<String, Object> data) {
            this.timestamp = timestamp;
            this.data = data;
        }
    }
}
