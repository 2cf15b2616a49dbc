/*
 * Dispatches an AppBackground event each time an observed value is cleared while the monitor is
 * still armed. Once onBackground runs it disarms, and no method here sets armed back to true, so
 * later clears send nothing. The other callbacks do nothing.
 */
package com.soltefen.mobile.monitoring;

import com.soltefen.mobile.context.ViewFinder;
import com.soltefen.mobile.event.EventBus;
import com.soltefen.mobile.event.EventProperties;
import com.soltefen.mobile.event.EventSink;
import com.soltefen.mobile.lifecycle.AppStateListener;
import com.soltefen.mobile.lifecycle.ValueObserver;

public final class AppBackgroundMonitor implements ValueObserver, AppStateListener {

    public final EventSink eventDispatcher;
    public boolean armed = true;

    public AppBackgroundMonitor(EventBus eventSink) {
        eventDispatcher = eventSink;
    }

    @Override
    public final void onForeground() {
    }

    @Override
    public final void onBackground() {
        armed = false;
    }

    @Override
    public final void onValueSet(Object value) {
    }

    @Override
    public final void onValueCleared(Object value) {
        // Each clear while armed sends a separate event, so repeated clears give repeated events.
        if (armed) {
            EventProperties event = new EventProperties("AppBackground");
            eventDispatcher.dispatch(EventSink.EventType.Background, event);
        }
    }

    @Override
    public final void onContextChanged(ViewFinder rootContext) {
    }
}
