/*
 * Lists the kinds of event the processor accepts and gives them as an array in declaration order.
 */
package com.soltefen.mobile.event.process;

/**
 * Processing-level event kinds passed to UserEventProcessor.processEvent; distinct from
 * com.soltefen.mobile.event.EventType used on EventInfo.type.
 */
public enum EventType {
    Touch,
    Activity,
    Fragment,
    StartScreenName,
    Key,
    Tilt,
    View,
    Web,
    Dialog,
    Crash,
    Custom,
    sessionAggregation,
    PayLoad,
    PageUnload,
    AppBackground,
    Debug,
    Metrics,
    NetworkConnected,
    NetworkLost;

    /**
     * Each call builds a new array of all 19 constants in declaration order, so callers may change
     * it freely. A new constant must be added here by hand, or it will be missing from the result.
     */
    public static EventType[] all() {
        EventType[] results = new EventType[]{
                Touch,
                Activity,
                Fragment,
                StartScreenName,
                Key,
                Tilt,
                View,
                Web,
                Dialog,
                Crash,
                Custom,
                sessionAggregation,
                PayLoad,
                PageUnload,
                AppBackground,
                Debug,
                Metrics,
                NetworkConnected,
                NetworkLost};
        return results;
    }
}
