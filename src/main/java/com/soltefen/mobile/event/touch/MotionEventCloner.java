/*
 * Copies the values of a MotionEvent into a plain MotionEventCloneImpl that listeners can keep
 * independently of the framework object. The copy holds the raw and view-relative position, a
 * readable action name, truncated per-pointer locations, and the down and event times. A null
 * event yields null.
 */
package com.soltefen.mobile.event.touch;

import android.graphics.Point;
import android.text.TextUtils;
import android.view.MotionEvent;

import java.util.Arrays;

public final class MotionEventCloner {

    public static MotionEventCloneImpl cloneEvent(MotionEvent event) {

        if (event == null) {
            return null;
        }

        float rawX = event.getRawX();
        float rawY = event.getRawY();
        float relativeX = event.getX();
        float relativeY = event.getY();

        MotionEventCloneImpl motionEventClone = new MotionEventCloneImpl();
        motionEventClone.rawX = rawX;
        motionEventClone.rawY = rawY;
        motionEventClone.localX = relativeX;
        motionEventClone.localY = relativeY;

        String actionName;
        int action = event.getAction();
        // The switch matches the whole action value, so only actions without pointer-index bits
        // hit these cases. ACTION_POINTER_DOWN and ACTION_POINTER_UP always fall through to
        // default.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                actionName = "ACTION_DOWN";
                break;

            case MotionEvent.ACTION_UP:
                actionName = "ACTION_UP";
                break;

            case MotionEvent.ACTION_MOVE:
                actionName = "ACTION_MOVE";
                break;

            case MotionEvent.ACTION_CANCEL:
                actionName = "ACTION_CANCEL";
                break;

            case MotionEvent.ACTION_OUTSIDE:
                actionName = "ACTION_OUTSIDE";
                break;

            case MotionEvent.ACTION_HOVER_MOVE:
                actionName = "ACTION_HOVER_MOVE";
                break;

            case MotionEvent.ACTION_SCROLL:
                actionName = "ACTION_SCROLL";
                break;

            case MotionEvent.ACTION_HOVER_ENTER:
                actionName = "ACTION_HOVER_ENTER";
                break;

            case MotionEvent.ACTION_HOVER_EXIT:
                actionName = "ACTION_HOVER_EXIT";
                break;

            default:
                // Splits the packed action: for example, 0x0105 gives pointerIndex 1 and
                // actionCode 5 (ACTION_POINTER_DOWN), named "ACTION_POINTER_DOWN(1)". Any other
                // unlisted action, such as ACTION_BUTTON_PRESS, is named by the whole action value
                // in decimal.
                int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                int actionCode = action & MotionEvent.ACTION_MASK;
                if (actionCode == MotionEvent.ACTION_POINTER_DOWN) {
                    actionName = "ACTION_POINTER_DOWN(" + pointerIndex + ")";
                } else if (actionCode == MotionEvent.ACTION_POINTER_UP) {
                    actionName = "ACTION_POINTER_UP(" + pointerIndex + ")";
                } else {
                    actionName = Integer.toString(action);
                }
                break;
        }
        motionEventClone.actionName = actionName;

        int pointerCount = event.getPointerCount();
        motionEventClone.pointerCount = pointerCount;

        motionEventClone.pointerLocations = new Point[pointerCount];
        for (int i = 0; i < pointerCount; i++) {
            // Locations are view-relative and cut toward zero by the int cast, so 12.7 becomes 12
            // and -0.5 becomes 0.
            motionEventClone.pointerLocations[i] = new Point((int) event.getX(i),
                    (int) event.getY(i));
        }
        // downTime is the time of the gesture's initial press, shared by all its events, while
        // eventTime is this event's own timestamp.
        motionEventClone.downTime = event.getDownTime();
        motionEventClone.eventTime = event.getEventTime();
        return motionEventClone;
    }

    /**
     * Mutable holder filled by cloneEvent; pointerLocations has pointerCount entries, indexed like
     * the source event's pointers.
     */
    public static final class MotionEventCloneImpl implements MotionEventClone {
        public float   rawX;
        public float   rawY;
        public float   localX;
        public float   localY;
        public Point[] pointerLocations;
        public String actionName;
        public int pointerCount;
        public long downTime;
        public long eventTime;

        @Override
        public int getPointerCount() {
            return pointerCount;
        }

        @Override
        public Point getLocation(int pointerIndex) {
            // Throws ArrayIndexOutOfBoundsException for an index outside 0 to pointerCount - 1.
            return pointerLocations[pointerIndex];
        }

        @Override
        public float getRawX() {
            return rawX;
        }

        @Override
        public float getRawY() {
            return rawY;
        }

        /**
         * Equality ignores localX, localY and eventTime. Floats are compared with ==, so a NaN
         * coordinate never matches.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || this.getClass() != o.getClass()) return false;
            MotionEventCloneImpl that = (MotionEventCloneImpl) o;
            return rawX == that.rawX && rawY == that.rawY && pointerCount == that.pointerCount && downTime == that.downTime && TextUtils.equals(actionName, that.actionName) && Arrays.equals(pointerLocations, that.pointerLocations);
        }

        @Override
        public String toString() {
            // The text omits the view-relative localX and localY.
            return "MotionEventCloneImpl{" +
                    "rawX=" + rawX +
                    ", rawY=" + rawY +
                    ", location=" + Arrays.toString(pointerLocations) +
                    ", actionName='" + actionName + '\'' +
                    ", pointerCount=" + pointerCount +
                    ", eventTime=" + eventTime +
                    ", downTime=" + downTime +
                    '}';
        }
    }
}
