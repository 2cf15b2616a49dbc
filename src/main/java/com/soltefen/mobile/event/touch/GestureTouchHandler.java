/*
 * Turns raw touch events into Tap, LongPress, Swipe, ZoomIn and ZoomOut notifications for the
 * listeners inherited from TouchEventDispatcher, each paired with the window's view. Events enter
 * through gestureDetector and scaleDetector, whose callbacks are the inner GestureListener and
 * ScaleListener. Those detectors and window are assigned after construction and must be set before
 * the first event, since every callback dereferences window. The pinching flag links the two
 * detectors: the scale listener sets it when a pinch begins, and the next fling clears it instead
 * of reporting a swipe.
 */
package com.soltefen.mobile.event.touch;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.soltefen.mobile.context.window.ContextWindow;
import com.soltefen.mobile.context.window.WindowTarget;
import com.soltefen.mobile.event.EventType;
import com.soltefen.mobile.event.touch.MotionEventCloner.MotionEventCloneImpl;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

import java.util.ArrayList;

public final class GestureTouchHandler extends TouchEventDispatcher {

    public static final Logger LOG4 = LoggerFactory.getLogger(GestureTouchHandler.class);

    public GestureDetector gestureDetector;

    public TrackingScaleDetector scaleDetector;

    public ContextWindow window;

    /**
     * Set by onScaleBegin and cleared here only by the next onFling, so one fling after a pinch is
     * swallowed.
     */
    public boolean pinching;

    public final class GestureListener extends GestureDetector.SimpleOnGestureListener{

        @Override
        public boolean onFling(MotionEvent touchScreenDownMotionEvent, MotionEvent upScreenMotionEvent, float velocityX, float velocityY) {

            if (touchScreenDownMotionEvent == null || upScreenMotionEvent == null) {
                LOG4.log('w' , "motion events object are null ignoring event...");
                return true;
            }

            // The first fling after a pinch began counts as part of that pinch: it clears the flag
            // and sends nothing.
            if(pinching) {
                LOG4.log('d', "NOT SWIPE - PINCH OR ZOOM !!!");
                pinching = false;
                return true;
            }
            // Both events are cloned before dispatch, so listeners hold copied values rather than
            // the framework's event objects.
            dispatchGesture(MotionEventCloner.cloneEvent(touchScreenDownMotionEvent),
                    MotionEventCloner.cloneEvent(upScreenMotionEvent),
                    EventType.Swipe,
                    window.getWindowView()
            );
            return true;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {
            if (motionEvent == null) {
                LOG4.log('w' , "Long press event contain null motion event aborting...");
                return;
            }
            // One clone is shared by every listener. Long presses go through onSingleTouch rather
            // than onGesture because only one event is involved.
            final MotionEventClone motionEventClone = MotionEventCloner.cloneEvent(motionEvent);
            final EventType longPress = EventType.LongPress;
            final View windowView = window.getWindowView();
            ArrayList listeners = GestureTouchHandler.this.listeners;
            for (Object o : listeners)
            {
                final TouchEventListener listener = (TouchEventListener)o;
                listener.onSingleTouch(motionEventClone,
                        longPress,
                        windowView
                        );
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {

            if (motionEvent == null) {
                LOG4.log('w' , "Tap event contain null motion event aborting...");
                return true;
            }
            final MotionEventClone motionEventClone = MotionEventCloner.cloneEvent(motionEvent);
            final EventType eventType = EventType.Tap;
            final View view = window.getWindowView();
            ArrayList listeners = GestureTouchHandler.this.listeners;
            for (Object o : listeners)
            {
                final TouchEventListener next = (TouchEventListener) o;
                next.onSingleTouch(motionEventClone,
                        eventType,
                        view
                );
            }
            return true;
        }
    }

    public final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

         /**
          * Snapshot of the event that began the current pinch; it is null outside a pinch.
          */
         public MotionEventCloneImpl startEvent;
         /**
          * Running product of the detector's per-step factors since onScaleBegin. For example,
          * steps of 1.2 and 0.9 give 1.08, which onScaleEnd reports as ZoomIn.
          */
         public float scaleFactor;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if(detector == null)
            {
                LOG4.log('w' , "onScale - detector null aborting...");
                return true;
            }
            scaleFactor *= detector.getScaleFactor();
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            if(detector == null)
            {
                LOG4.log('w' , "onScaleBegin - detector null aborting...");
                return true;
            }
            // The cast relies on this listener being paired with a TrackingScaleDetector, whose
            // lastEvent is the event currently being processed.
            startEvent = MotionEventCloner.cloneEvent(((TrackingScaleDetector)detector).lastEvent);
            pinching = true;
            scaleFactor = 1f;
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            final WindowTarget target = window;
            if(detector == null)
            {
                LOG4.log('w' , "onScaleEnd - detector null aborting...");
                return;
            }
            final MotionEventCloneImpl start = startEvent;
            final MotionEventCloneImpl end = MotionEventCloner.cloneEvent(((TrackingScaleDetector)detector).lastEvent);
            startEvent = null;
            // Dispatches only when both snapshots report the same pointer count. Otherwise nothing
            // is sent, and scaleFactor keeps its value until the next onScaleBegin resets it to 1.
            if(start.pointerCount == end.pointerCount) {
                // A scale factor above 1 means the fingers moved apart. Exactly 1, as when
                // onScale never ran, counts as zoom out.
                if (scaleFactor > 1) {
                    dispatchGesture(start, end, EventType.ZoomIn, target.getWindowView());
                } else {
                    dispatchGesture(start, end, EventType.ZoomOut, target.getWindowView());
                }
                scaleFactor = 0f;
            }
        }
    }

    public final class TrackingScaleDetector extends ScaleGestureDetector {

        public MotionEvent lastEvent;

        public TrackingScaleDetector(Context context, OnScaleGestureListener scaleListener) {
            super(context, scaleListener);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Recorded before super runs because the scale callbacks fire inside
            // super.onTouchEvent and read lastEvent.
            lastEvent = event;
            return super.onTouchEvent(event);
        }
    }
}
