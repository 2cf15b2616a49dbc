package com.brinora.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Times how long a page takes to load: each timing is kept under its name from trackStart on.
 */
public class TimeElapseUtils {

    private static TimeElapseUtils instance;
    private final Map<String, TimeTrack> started = new HashMap<>();

    public static synchronized TimeElapseUtils getInstance(Context context) {
        if (instance == null) {
            instance = new TimeElapseUtils();
        }
        return instance;
    }

    public void trackStart(String name, TimeTrack track) {
        track.startNanos = System.nanoTime();
        started.put(name, track);
    }

    /** Ends the timing under the name and reports how long it took; a name not started is let be. */
    public void trackStop(String name) {
        TimeTrack track = started.remove(name);
        if (track != null) {
            long elapsed = track.unit.convert(System.nanoTime() - track.startNanos, TimeUnit.NANOSECONDS);
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(com.brinora.CommunityApplication.getAppContext(),
                    track.category, track.name, track.label + " " + elapsed, 1L);
        }
    }

    /** One timing: its unit and the analytics category, name and label it is reported under. */
    public static class TimeTrack {
        public final TimeUnit unit;
        public final String category, name, label;
        public long startNanos;

        public TimeTrack(TimeUnit unit, String category, String name, String label) {
            this.unit = unit;
            this.category = category;
            this.name = name;
            this.label = label;
        }
    }
}
