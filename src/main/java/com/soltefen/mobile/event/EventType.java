package com.soltefen.mobile.event;

import java.util.HashMap;
import java.util.Map;

/**
 * User interaction types. Each has a display name and one of the CATEGORY_* groups below.
 */
public enum EventType {

    Back("Navigate back", EventType.CATEGORY_NAVIGATION),
    Activity("View Loaded", EventType.CATEGORY_SYSTEM),
    Tap("Tap", EventType.CATEGORY_GESTURE),
    SetText("SetText", EventType.CATEGORY_STATE),
    LongPress("Long Press", EventType.CATEGORY_GESTURE),
    Swipe("Swipe", EventType.CATEGORY_SCROLL),
    ZoomOut("Zoom Out", EventType.CATEGORY_SCROLL),
    ZoomIn("Zoom In", EventType.CATEGORY_SCROLL),
    Scroll("Scroll", EventType.CATEGORY_SCROLL),
    Tilt("Tilt", EventType.CATEGORY_NAVIGATION),
    UnHandledException("UnHandledException", EventType.CATEGORY_SYSTEM),
    Alert("Alert", EventType.CATEGORY_SYSTEM),
    NonNative("NonNative", EventType.CATEGORY_SYSTEM),
    PageUnload("PageUnload", EventType.CATEGORY_STATE),
    Background("Background", EventType.CATEGORY_NAVIGATION);

    public static final int CATEGORY_GESTURE = 0;
    public static final int CATEGORY_SCROLL = 1;
    public static final int CATEGORY_NAVIGATION = 2;
    public static final int CATEGORY_STATE = 3;
    public static final int CATEGORY_SYSTEM = 4;


    public int category;
    /**
     * Maps display names to types. It is filled once, when the class loads, so renameNonNative
     * does not add the new name to it.
     */
    public static Map<String, EventType> eventTypesByName = new HashMap<>();
    public String displayName;

    static {
        for (EventType eventType : EventType.values()) {
            eventTypesByName.put(eventType.displayName, eventType);
        }
    }

    /**
     * The category must be one of the CATEGORY_* constants; the is* checks compare against them.
     */
    EventType(String name, int category) {
        displayName = name;
        this.category = category;
    }

    public static EventType forName(String name) {
        return eventTypesByName.get(name);
    }

    /**
     * Returns the same types as values(), as a new array on each call.
     */
    public static EventType[] allTypes() {
        return new EventType[]{Back, Activity, Tap, SetText, LongPress, Swipe,
                ZoomOut, ZoomIn, Scroll, Tilt, UnHandledException, Alert, NonNative, PageUnload, Background};
    }

    /**
     * returns true if the event type is a gesture or a scroll, false otherwise.
     *
     * @param eventType - the type of event to check
     */
    public static boolean isInputEvent(EventType eventType) {
        return isGesture(eventType) || isScroll(eventType);
    }


    public static boolean isGesture(EventType eventType) {
        return eventType != null && eventType.category == CATEGORY_GESTURE;
    }

    public static boolean isScroll(EventType eventType) {
        return eventType != null && CATEGORY_SCROLL == eventType.category;
    }

    public static boolean isNavigation(EventType eventType) {
        // Unlike isGesture and isScroll, this throws NullPointerException when eventType is null.
        // isStateChange does the same.
        return CATEGORY_NAVIGATION == eventType.category;
    }

    /**
     * returns true if the event belongs to the state change category, false otherwise.
     *
     * @param eventType - the type of event to check
     */
    public static boolean isStateChange(EventType eventType) {
        return CATEGORY_STATE == eventType.category;
    }


    public static boolean isTapLike(EventType eventType) {
        return eventType == Tap || eventType == LongPress;
    }

    /**
     * Sets the display name of the NonNative event type and returns it.
     *
     * @param name - the new display name
     */
    public static EventType renameNonNative(String name) {
        // This changes the shared constant for the whole process, and forName keeps matching only
        // the old name "NonNative".
        NonNative.displayName = name;
        return NonNative;
    }

    @Override
    public String toString() {
        return displayName;
    }
}
