/*
 * Keeps the listener list that gesture handlers report to. dispatchGesture calls onGesture on each
 * listener in insertion order, handing every one the same start and end clones and view.
 */
package com.soltefen.mobile.event.touch;

import android.view.View;

import com.soltefen.mobile.event.EventType;
import com.soltefen.mobile.event.touch.MotionEventCloner.MotionEventCloneImpl;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

import java.util.ArrayList;

/**
 * Holds all of the {@link TouchEventListener}'s for each of the supported {@link EventType}
 */
public abstract class TouchEventDispatcher {

    public static final Logger LOG = LoggerFactory.getLogger(TouchEventDispatcher.class);

    /**
     * Raw list of TouchEventListener objects; elements are cast on dispatch, so any other type
     * added here throws ClassCastException at the next gesture.
     */
    public final ArrayList listeners = new ArrayList<>();

    public final void dispatchGesture(final MotionEventCloneImpl event,
                                         final MotionEventCloneImpl motionEventClone2,
                                         final EventType type,
                                         final View view)
    {
        final ArrayList listeners = this.listeners;
        for (final Object o : listeners)
        {
            final TouchEventListener listener = (TouchEventListener)o;
            listener.onGesture(event,
                    motionEventClone2,
                    type,
                    view
            );
        }
    }
}
