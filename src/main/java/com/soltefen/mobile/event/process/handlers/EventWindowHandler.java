/*
 * Base for struggle detectors that judge a sliding window of recent events held in a shared deque.
 * accepts first drops events that are too old relative to the newest one. It asks the subclass's
 * isAccepted only once at least frame events remain, and acceptCounter tracks how many checks in a
 * row have passed.
 */
package com.soltefen.mobile.event.process.handlers;

import android.graphics.Point;
import android.view.View;

import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

import java.lang.ref.WeakReference;
import java.util.Deque;
import java.util.Iterator;
import java.util.Locale;

public abstract class EventWindowHandler implements StruggleProcessor.StruggleDetector {

    public static final Logger LOG = LoggerFactory.getLogger(StruggleDetectionHandler.class);
    public final int frame; // frame size - number of events
    public final int timeRange;
    public final Deque<QueuedEvent> events;
    /**
     * Set to zero after any failed or skipped check; after the first pass it jumps to frame, then
     * rises by one for each further consecutive pass.
     */
    public int acceptCounter;

    public EventWindowHandler(Deque<QueuedEvent> events, int frame, int timeRange){
        this.events = events;
        this.frame = frame;
        this.timeRange = timeRange;
        acceptCounter = 0;
    }

    @Override
    public boolean accepts(EventInfo input) {
        // The deque is trimmed before its size is compared, so stale events never count toward the
        // frame; the argument itself is not read or queued here.
        removeInvalidEvents();
        if (events.size() >= frame) {
            boolean isAccepted = isAccepted();
            if (isAccepted){
                // Example with frame 3: successive passes give 3, 4, 5, and a single failure
                // resets the counter to 0.
                acceptCounter = acceptCounter == 0 ? frame : ++acceptCounter;
            } else {
                acceptCounter = 0;
            }
            LOG.log('d',"isAccepted = %b, acceptCounter = %d",isAccepted,acceptCounter);
            return isAccepted;
        }
        acceptCounter = 0;
        return false;
    }

    public void removeInvalidEvents(){
        if (!events.isEmpty()) {
            // Age is measured against the newest event's timestamp, not the current time. With
            // timeRange 1000 and a newest timestamp of 5000, an event at 3900 is removed (1100 >
            // 1000) while one at 4000 stays.
            QueuedEvent tail = events.getLast();
            long currentTS = tail.timeStamp;
            Iterator<QueuedEvent> queuedEventIterator = events.iterator();
            while (queuedEventIterator.hasNext()){
                QueuedEvent queuedEvent = queuedEventIterator.next();
                long viewDuration = currentTS - queuedEvent.timeStamp;
                if (timeRange < viewDuration){
                    LOG.log('d',"removeInvalidEvents - view duration = %d",viewDuration);
                    // Removal goes through the iterator so the deque can be changed mid-walk; with
                    // a non-negative timeRange the newest event, whose duration is zero, always
                    // stays.
                    queuedEventIterator.remove();
                }
            }
        }
    }

    public abstract boolean isAccepted();

    @Override
    public String toString(){
        return String.format("events=%s ,frame=%d ,timeRange=%d ,acceptCounter=%d",events,frame,timeRange, acceptCounter);
    }

    public static final class QueuedEvent {
        public final long timeStamp;
        /**
         * Holds the event's own Point object, so any later in-place change to that Point shows
         * here too.
         */
        public final Point location;
        /**
         * A weak reference keeps queued events from holding views in memory; get() may return null
         * once the view is collected.
         */
        public final WeakReference<View> weakView;

        public QueuedEvent(EventInfo eventInfo){
            this.timeStamp = eventInfo.timestamp;
            this.location = eventInfo.location;
            this.weakView = new WeakReference<>(eventInfo.view);
        }

        @Override
        public final String toString() {
            // the view itself is not described
            return String.format(Locale.getDefault(), "[timeStamp : %d; location : %s; weakView : %s]", timeStamp, location, "");
        }
    }
}
