/*
 * Immutable holder that pairs an event name and an action string with an enabled flag and a repeat
 * count, all fixed at construction.
 */
package com.soltefen.mobile.event.process.handlers;

public final class EventDescriptor {

    public final String name;
    public final String value;
    public final boolean enabled;
    public final int count;

    public EventDescriptor(String eventName, String action, boolean isEnabled, int repeatCount){
        name = eventName;
        value = action;
        count = repeatCount;
        enabled = isEnabled;
    }
}
