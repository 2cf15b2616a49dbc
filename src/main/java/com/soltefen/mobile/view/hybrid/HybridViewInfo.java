package com.soltefen.mobile.view.hybrid;

import android.graphics.Point;

import com.soltefen.mobile.event.EventType;

/**
 * One event reported by the page script of a WebView through the JavaScript bridge.
 */
public final class HybridViewInfo {
    public final String className;
    public final EventType eventType;
    public final String description;
    public final String visualName;
    public final String input;
    public final long loadTimestamp;
    public final String beaconValue;
    public final boolean isSensitive;
    public final Point target;

    /**
     * Every field is final and set only here.
     */
    public HybridViewInfo(String className, EventType eventType, String description, String visualName, String input,
                          long loadTimestamp, String beaconValue, boolean isSensitive, Point target) {
        this.className = className;
        this.eventType = eventType;
        this.description = description;
        this.visualName = visualName;
        this.input = input;
        this.loadTimestamp = loadTimestamp;
        this.beaconValue = beaconValue;
        this.isSensitive = isSensitive;
        this.target = target;
    }

    @Override
    public String toString() {
        // Only type, class, description and load time are printed; input, visualName, beaconValue
        // and target never appear in this text.
        return "HybridViewInfo{" + eventType + ", " + className + ", " + description + ", " + loadTimestamp + "}";
    }
}
