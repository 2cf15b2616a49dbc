/*
 * A contract for a sink that accepts typed events with their properties, and for callbacks that
 * receive those properties.
 */
package com.soltefen.mobile.event;

public interface EventSink {

    enum EventType {
        ViewFocusedChanged,
        ViewTouched,
        ViewItemSelected,
        WebViewEvent,
        DialogPopup,
        StartScreenName,
        Error,
        Custom,
        PayLoad,
        PageUnload,
        Background,
        DomBlob,
        ActivityLoaded,
        Stats,
        Debug;

        /**
         * Returns a new array on each call with all fifteen constants in declaration order, the
         * same as values(). A new constant must also be added here by hand.
         */
        public static EventType[] allTypes() {
            return new EventType[] { ViewFocusedChanged,ViewTouched,ViewItemSelected,WebViewEvent,DialogPopup
            ,StartScreenName,Error,Custom,PayLoad,PageUnload,Background,DomBlob,ActivityLoaded,Stats,Debug };
        }
    }

    void dispatch(EventType type, EventProperties eventProperties);

    interface EventCallback {
        void onEvent(EventProperties props);
    }
}
