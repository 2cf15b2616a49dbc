/*
 * Turns one activity into an activity event when run. It reads and then clears the shared tilt
 * flag on the processor's ViewStackTracker, walks from the activity's window to its root view, and
 * passes that view to processor.sendActivityEvent with the stored timestamp. A null activity or an
 * unreachable root view drops the event with a log.
 */
package com.soltefen.mobile.event.process;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import com.soltefen.mobile.context.ViewStackTracker;

public final class ActivityEventTask implements Runnable {

    public final UserEventProcessor processor;
    public final Activity activity;
    public final long timestamp;

    public ActivityEventTask(final UserEventProcessor processor, Activity activity, long timestamp) {
        this.processor = processor;
        this.activity = activity;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        final ViewStackTracker appContext = processor.appContext;
        if (activity == null) {
            UserEventProcessor.LOG.log('s', "Empty activity");
            return;
        }
        // The flag is read before it is reset, so this event is marked tilt-triggered if a tilt
        // set it. The reset makes a later activity event read false unless the flag is set again.
        boolean isTiltAggregatedEvent = appContext.updating.get();
        UserEventProcessor.LOG.log('d', "Is Triggering Activity from Tilt Event: " + isTiltAggregatedEvent);
        appContext.updating.compareAndSet(true, false);
        View rootView = null;
        Window window = activity.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                rootView = decorView.getRootView();
            }
        }
        // With no window or decor view, rootView stays null and the event is dropped rather than
        // sent.
        if (rootView != null) {
            processor.sendActivityEvent(rootView, activity, timestamp, isTiltAggregatedEvent, EventType.Activity);
        } else {
            UserEventProcessor.LOG.log('e', "Failed extracting root view from activity %s, dropping activity event", activity);
        }
    }
}
