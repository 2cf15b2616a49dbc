/*
 * Reports the start of a screen: each callback passes the event's parent view, a screen name
 * resolved from a freshly built screen-names state of the processor's monitor, and the current
 * wall-clock time to processStartScreen as EventType.StartScreenName.
 */
package com.soltefen.mobile.event.process;

import android.view.View;

import com.soltefen.mobile.event.EventProperties;
import com.soltefen.mobile.event.EventSink;

public final class StartScreenListener implements EventSink.EventCallback {
    public final UserEventProcessor processor;

    public StartScreenListener(UserEventProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void onEvent(EventProperties eventProperties) {
        View view = eventProperties.parentView;
        UserEventProcessor processor = this.processor;
        processor.processStartScreen(view, processor.monitor.buildScreenNamesState().resolveScreenName(), System.currentTimeMillis(), true, EventType.StartScreenName);
    }
}
