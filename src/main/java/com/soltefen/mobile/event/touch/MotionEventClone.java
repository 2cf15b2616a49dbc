/*
 * Read-only access to a copied touch event's pointer count, pointer locations and raw coordinates.
 */
package com.soltefen.mobile.event.touch;

import android.graphics.Point;

/**
 * Clone of the {@link android.view.MotionEvent}.
 */
public interface MotionEventClone {

    int getPointerCount();

    Point getLocation(int pointerIndex);

    float getRawX();

    float getRawY();
}
