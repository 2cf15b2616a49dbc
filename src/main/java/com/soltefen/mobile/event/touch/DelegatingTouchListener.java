/*
 * Feeds each touch event to a GestureTouchHandler's gesture and scale detectors, then passes the
 * same event on to the view's original touch listener, or back into the view's own dispatch when
 * there is none. The return value is whatever that last step reports.
 */
package com.soltefen.mobile.event.touch;

import android.view.MotionEvent;
import android.view.View;

import callstack.RecursionGuard;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

public final class DelegatingTouchListener implements View.OnTouchListener {
    public static final Logger LOG = LoggerFactory.getLogger(DelegatingTouchListener.class);
    public final GestureTouchHandler gestureHandler;
    public final View.OnTouchListener delegate;

    /**
     *
     * @param internal - the gesture handler fed with every touch event.
     * @param delegate  - the view's original touch listener, invoked after our handler.
     */
    public DelegatingTouchListener(final GestureTouchHandler internal, final View.OnTouchListener delegate) {
        gestureHandler = internal;
        this.delegate = delegate;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        // Stays false when there is neither a delegate nor a view, so the event is reported as
        // unhandled.
        boolean handled = false;
        final View.OnTouchListener delegate = this.delegate;
        if(delegate ==null)
        {
            final String name = DelegatingTouchListener.class.getName();
            // View.dispatchTouchEvent calls the view's OnTouchListener, which can be this
            // instance. When RecursionGuard reports this class name more than once, the call is
            // treated as re-entry and dropped before the detectors see the event again.
            final int times = RecursionGuard.countFrames(name);
            if(times > 1)
            {
                LOG.log('w' , "view's internal delegate is me ! delegation canceled to avoid recursive call chain");
                return false;
            }
        }
        try {
            GestureTouchHandler gestureHandler = this.gestureHandler;
            if (motionEvent != null) {
                gestureHandler.gestureDetector.onTouchEvent(motionEvent);
                gestureHandler.scaleDetector.onTouchEvent(motionEvent);
            }
        } catch (final Exception e) {
            LOG.logException('e', "onTouch exception", e);
        } finally {
            // This runs even when a detector throws, so every event that passed the guard is still
            // forwarded.
            if (delegate == null) {
                if (view != null) {
                    LOG.log('d', "internal is null delegating to view %s", view);
                    handled = view.dispatchTouchEvent(motionEvent);
                } else {
                    LOG.log('d', "both internal and view are null, returning false");
                }
            } else {
                handled = delegate.onTouch(view, motionEvent);
            }
        }
        return handled;
    }
}
