/*
 * Detects rage clicks: repeated taps or long presses that land on about the same native view
 * within the time window. The base EventWindowHandler holds the event queue, the limit and the
 * timeout. This class narrows which events are accepted, drops queued events whose views are gone
 * or hidden, and isAccepted then checks that all queued views lie inside the last view's bounds,
 * grown by the configured percentage.
 */
package com.soltefen.mobile.event.process.handlers;

import android.graphics.Rect;
import android.view.View;
import android.webkit.WebView;

import com.soltefen.mobile.event.EventType;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.SequenceInfo;

import java.util.Deque;
import java.util.Iterator;

public final class RageClickHandler extends EventWindowHandler {

    public final RepeatedActionConfig config;

    public RageClickHandler(Deque events, int limit, int timeoutSeconds, RepeatedActionConfig config) {
        super(events, limit, timeoutSeconds);
        this.config = config;
    }

    @Override
    public boolean accepts(EventInfo eventInfo) {
        // WebViews and events without a view are rejected, since the geometry check below needs a
        // native view.
        if (!(eventInfo.view != null && !(eventInfo.view instanceof WebView))) {
            return false;
        }

        EventType eventType = eventInfo.eventType;
        if (!(EventType.Tap == eventType || EventType.LongPress == eventType)) {
            return false;
        }

        // The base class applies the window and limit rules to the events that pass here.
        return super.accepts(eventInfo);
    }

    @Override
    public void handle(EventInfo eventInfo) {
        // The flag is true once the accept count equals the frame size, and the count travels with
        // the struggle.
        eventInfo.struggle = new SequenceInfo(
                SequenceInfo.InteractionIssue.RAGE_CLICK,
                acceptCounter == frame,
                acceptCounter
        );
    }

    @Override
    public void removeInvalidEvents() {
        super.removeInvalidEvents();
        if (!events.isEmpty()) {
            Iterator<QueuedEvent> iterator = events.iterator();
            while (iterator.hasNext()) {
                QueuedEvent next = iterator.next();
                // An event stays only if its view is still referenced and currently VISIBLE;
                // collected or hidden views are removed.
                if (next.weakView.get() != null && next.weakView.get().getVisibility() == View.VISIBLE) {
                    continue;
                }
                StruggleProcessor.LOGGER.log('d', "removeInvalidEvents - view not visible ");
                iterator.remove();
            }
        }
    }

    @Override
    public boolean isAccepted() {
        Deque<QueuedEvent> localEvents = events;

        // The last queued event is the reference, and its layout bounds are relative to its
        // parent.
        View view = localEvents.getLast().weakView.get();
        Rect lastRect = null;
        if (view != null) {
            lastRect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        }

        // Grow the last view's bounds by the configured percentage
        double pctBounds = config.percent * 0.01;
        // Negative insets grow the rectangle. With percent 10, a 200 by 100 view gives -20 and
        // -10, and inset turns it into 240 by 120.
        int pctPx = (int) (lastRect.width() * pctBounds) * -1;
        int pctPy = (int) (pctBounds * lastRect.height()) * -1;
        lastRect.inset(pctPx, pctPy);

        // Every queued view must lie within the grown bounds
        for (QueuedEvent queuedItem : localEvents) {
            Rect ruleRect = null;
            view = queuedItem.weakView.get();
            if (view != null) {
                ruleRect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            }
            // A single queued view outside the grown area means the taps hit different targets, so
            // no rage click is reported.
            if (!lastRect.contains(ruleRect)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        return "rageClick".concat(super.toString());
    }
}
