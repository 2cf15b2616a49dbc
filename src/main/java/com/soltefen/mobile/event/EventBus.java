/*
 * Routes each event to at most one callback per event type, kept in a map. Calling addListener
 * again for a type replaces the earlier callback. Going to background drops every registration,
 * and foreground restores none.
 */
package com.soltefen.mobile.event;

import com.soltefen.mobile.context.ViewFinder;
import com.soltefen.mobile.lifecycle.AppStateListener;

import java.util.HashMap;

public final class EventBus implements EventSink,
        AppStateListener {

    public final HashMap<EventType,EventCallback> listeners = new HashMap<>();

    public void addListener(EventType eventName, EventCallback eventCallback) {
        listeners.put(eventName, eventCallback);
    }

    @Override
    public void onBackground() {
        listeners.clear();
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onContextChanged(ViewFinder viewFinder) {
    }

    @Override
    public void dispatch(EventType eventType, EventProperties eventProperties) {
        EventCallback eventCallback = listeners.get(eventType);
        // The type is set even when no callback is registered.
        eventProperties.handler = eventType;
        if (eventCallback != null) {
            eventCallback.onEvent(eventProperties);
        }
    }

}
