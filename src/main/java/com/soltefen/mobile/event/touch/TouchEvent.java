/*
 * Wraps an activity's Window.Callback to watch key, touch, focus, panel and detach events. Each
 * event is counted under the activity name as genuine or repeated, and registered listeners are
 * notified only for genuine ones. Touches are judged repeated by comparing them with the last
 * genuine touch held in static fields shared by all instances. The other events count as repeated
 * when RecursionGuard.countFrames returns more than 1 for this class name. Genuine touches go to
 * the gesture and scale detectors of the supplied GestureTouchHandler, and every override catches
 * any Throwable from this work before calling super, so the wrapped callback still receives each
 * event.
 */
package com.soltefen.mobile.event.touch;

import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import callstack.RecursionGuard;

import com.soltefen.mobile.lifecycle.ItemListener;
import com.soltefen.mobile.lifecycle.ResultListener;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

import java.util.ArrayList;

public final class TouchEvent extends ForwardingWindowCallback {
    public static final Logger log = LoggerFactory.getLogger(TouchEvent.class);

    /**
     * Lifecycle observers, all given this wrapper as the argument: detach sends onItemRemoved,
     * panel preparation and focus loss send onItemAdded, and focus gain sends onReset.
     */
    public final ArrayList<ItemListener> lifecycleListeners;
    /**
     * Key observers, notified only on ACTION_DOWN of BACK, which calls onResult with this wrapper,
     * or MENU, which calls onCancel; other keys reach no listener.
     */
    public final ArrayList<ResultListener> keyListeners;
    public final String activityName;
    public final int windowId;
    public final GestureTouchHandler touchHandlers;
    public final DuplicateGuard duplicateGuard;
    public final EventCounter eventSink;
    /**
     * These four static fields hold the last genuine touch and are shared by all instances, so a
     * touch already seen by another TouchEvent with the same time, position and action counts as
     * repeated here.
     */
    public static long lastTouchTime;
    public static float lastTouchX;
    public static float lastTouchY;
    public static int lastTouchAction;

    public TouchEvent(Window.Callback callback, GestureTouchHandler touchHandlers, String activityName, int windowId, EventCounter eventSink) {

        // The wrapped callback becomes the base class's delegate, which every super call forwards
        // to. The listener lists start empty, so no listener fires until entries are added.
        delegate = callback;
        lifecycleListeners = new ArrayList<>();
        keyListeners = new ArrayList<>();
        this.windowId = windowId;
        this.touchHandlers = touchHandlers;
        duplicateGuard = new DuplicateGuard();
        this.activityName = activityName;
        this.eventSink = eventSink;

        log.log('d', "Create window callback for a window associated with Activity %s", activityName);

    }

    public static final class DuplicateGuard {


    }

    /**
     * Builds the counter key by adding a suffix to the event name and increments it under
     * activityName. For example, dispatchTouchEvent with isReal false becomes
     * dispatchTouchEvent_repeatedEvents, so each activity keeps separate genuine and repeated
     * tallies per event type.
     */
    public final void recordEvent(String eventName , boolean isReal) {

        String counterName = eventName + "_" + (isReal ? "genuineEvents" : "repeatedEvents");
        eventSink.incrementCounter(activityName, counterName);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        try {
            // A null keyEvent throws here and is caught below, and the null event still reaches
            // super.
            log.log('d', "dispatchKeyEvent keyEvent = %s  this.hash() = %s", keyEvent.getEventTime(), hashCode());
            // A countFrames result above 1 for this class name marks the call as repeated: it is
            // counted and skips the key listeners, while super still forwards it.
            if (RecursionGuard.countFrames(TouchEvent.class.getName()) > 1) {
                recordEvent("dispatchKeyEvent",false);
            } else {
                log.log('d', "dispatchKeyEvent not duplicate!! keyEvent = %s  this.hash() = %s", keyEvent.getEventTime(), hashCode());
                recordEvent("dispatchKeyEvent",true);

                if (KeyEvent.ACTION_DOWN ==  keyEvent.getAction()) {

                    // The outer check limits the work to BACK and MENU, and the switch then picks
                    // the callback for each listener. For example, a BACK press calls
                    // onResult(this) on every key listener in list order.
                    if (KeyEvent.KEYCODE_BACK == keyEvent.getKeyCode() || KeyEvent.KEYCODE_MENU == keyEvent.getKeyCode()) {
                        int key = keyEvent.getKeyCode();
                        for (ResultListener listener : keyListeners) {
                            switch (key) {
                                case KeyEvent.KEYCODE_BACK:
                                    listener.onResult(this);
                                    break;
                                case KeyEvent.KEYCODE_MENU:
                                    listener.onCancel();
                                    break;
                            }
                        }
                    }
                }
            }

        } catch (Throwable t) {
            log.logThrowable('e', "failed to dispatchKeyEvent", t);
        }
        // Runs whether the tracking above failed, was skipped as repeated or succeeded, so
        // delegation never depends on the listeners.
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {

        try {

            log.log('d', "dispatchTouchEvent motionEvent EventTime = %s this.hash() =  %s", motionEvent.getEventTime(), hashCode());
            // An event identical to the last one handled is only counted as repeated
            if (lastTouchTime == motionEvent.getEventTime() && motionEvent.getX() == lastTouchX && motionEvent.getY() == lastTouchY && motionEvent.getAction() == lastTouchAction ) {
                recordEvent("dispatchTouchEvent",false);
            } else {
                recordEvent("dispatchTouchEvent",true);
                // The snapshot changes only for genuine touches, so a later touch that differs in
                // any one of time, x, y or action is genuine again. For example, time 1000 at (10,
                // 20) with ACTION_DOWN seen twice is repeated the second time, while an
                // ACTION_MOVE with the same time and position counts as genuine.
                lastTouchTime = motionEvent.getEventTime();
                lastTouchX = motionEvent.getX();
                lastTouchY = motionEvent.getY();
                lastTouchAction = motionEvent.getAction();

                log.log('d', "dispatchTouchEvent not duplicate!! motionEvent EventTime = %s this.hash() =  %s", motionEvent.getEventTime(), hashCode());
                // Both detectors receive only genuine touches, so a repeated delivery does not
                // feed the same sample twice into gesture or scale tracking.
                touchHandlers.gestureDetector.onTouchEvent(motionEvent);
                touchHandlers.scaleDetector.onTouchEvent(motionEvent);
            }
        } catch (Throwable t) {
            log.logThrowable('e', "failed to handle touch event", t);
        }
        return super.dispatchTouchEvent(motionEvent);
    }


    @Override
    public final void onDetachedFromWindow() {

        try {
            log.log('d', "onDetachedFromWindow  this.hash() = %s", hashCode());
            if (RecursionGuard.countFrames(TouchEvent.class.getName()) > 1) {
                recordEvent("onDetachedFromWindow",false);
            } else {
                log.log('d', "onDetachedFromWindow not duplicate!!  this.hash() = %s", hashCode());
                recordEvent("onDetachedFromWindow",true);
                for (ItemListener listener : lifecycleListeners) {
                    // Each lifecycle listener is told this callback is being removed before super
                    // forwards the detach to the delegate.
                    listener.onItemRemoved(this);
                }
            }
        } catch (Throwable t) {
            log.logThrowable('e', "failed to onDetachedFromWindow", t);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final boolean onPreparePanel(int featureId, View view, Menu menu) {

        try {
            log.log('d', "onPreparePanel view = %s  menu = %s this.hash() = %s", view, menu, hashCode());
            if (RecursionGuard.countFrames(TouchEvent.class.getName()) > 1) {
                recordEvent("onPreparePanel",false);
            } else {
                log.log('d', "onPreparePanel not duplicate!! view = %s  menu = %s this.hash() = %s", view, menu, hashCode());
                recordEvent("onPreparePanel",true);
                for (ItemListener listener : lifecycleListeners) {
                    // Panel preparation is reported with onItemAdded, the same call used on focus
                    // loss below.
                    listener.onItemAdded(this);
                }
            }
        } catch (Throwable t) {
            log.logThrowable('e', "failed to handle prepare panel", t);
        }
        return super.onPreparePanel(featureId, view, menu);
    }

    @Override
    public final void onWindowFocusChanged(boolean b) {
        try {

            log.log('d', "onWindowFocusChanged b = %s this.hash() = %s", b, hashCode());
            if (RecursionGuard.countFrames(TouchEvent.class.getName()) > 1) {
                recordEvent("onWindowFocusChanged",false);
            } else {
                log.log('d', "onWindowFocusChanged not duplicate!! b = %s this.hash() = %s", b, hashCode());
                recordEvent("onWindowFocusChanged",true);

                // Focus loss calls onItemAdded(this) on each lifecycle listener and focus gain
                // calls onReset, in both cases before super forwards the change.
                if (!b) {
                    log.log('d', "Window lost focus");
                    for (ItemListener listener : lifecycleListeners) {
                        listener.onItemAdded(this);
                    }
                } else {
                    log.log('d', "Window gained focus");
                    for (ItemListener listener : lifecycleListeners) {
                        listener.onReset();
                    }
                }
            }
        } catch (Throwable t) {
            log.logThrowable('e', "failed to handle focus lost", t);
        }
        super.onWindowFocusChanged(b);
    }
}
