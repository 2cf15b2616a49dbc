package com.soltefen.mobile.event.touch;

import android.view.View;

import com.soltefen.mobile.event.EventType;

/**
 * Interface used to notify on GestureEvent like Tap, Swipe, Zoom's and Long Press.
 */
public interface TouchEventListener {

    /**
     * Used for tap and long press events, which have one event each.
     */
    void onSingleTouch(final MotionEventClone motionEventClone,
                       final EventType eventType,
                       final View view);

    /**
     * Used for swipe and zoom events, which pass the start and end events.
     */
    void onGesture(MotionEventClone touchDown ,
                   MotionEventClone currentUp,
                   EventType e ,
                   View rootView
    );

    /**
     * Called once the handler has this listener in its list.
     */
    void onAttach(Object handler);
}
