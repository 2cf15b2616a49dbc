package com.soltefen.mobile.event.touch;

/**
 * Clone of the {@link android.view.MotionEvent}.
 */
public interface MotionEventClone {
}
