package com.soltefen.mobile.event.touch;

import android.content.Context;
import android.view.GestureDetector;

import com.soltefen.mobile.context.window.ContextWindow;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Factory used to construct new {@link GestureTouchHandler} instances.
 */
public final class TouchHandlerFactory {

    /**
     * Listeners attached to each created handler.
     */
    public HashSet listeners;

    /**
     * Creates a new instance of the {@link GestureTouchHandler}.
     *
     * @param context {@link Context} to use when constructing the instance.
     * @param window  {@link ContextWindow} to which the instance would be associated with.
     * @return a new instance of {@link GestureTouchHandler}.
     */
    public final GestureTouchHandler createHandler(Context context, ContextWindow window ) {
        // Both detectors are created from the same handler, so their callbacks share its pinching
        // state and its listener list.
        GestureTouchHandler handler = new GestureTouchHandler();
        handler.gestureDetector = new GestureDetector(context, handler.new GestureListener());
        handler.scaleDetector = handler.new TrackingScaleDetector(context, handler.new ScaleListener());
        handler.window = window;
        // attach all listeners
        final HashSet listeners = this.listeners;
        // The listener set is optional. With none set, the handler has no listeners and its
        // gestures reach nobody.
        if(null != listeners)
        {
            final Iterator iterator = listeners.iterator();
            while(iterator.hasNext())
            {
                final TouchEventListener listener = (TouchEventListener)iterator.next();
                if(null!=listener)
                {
                    TouchEventDispatcher.LOG.log('i', "New Event listener %s added" , listener );
                    // The listener is added before onAttach, so it is already registered when
                    // onAttach runs.
                    handler.listeners.add(listener);
                    listener.onAttach(handler);
                }
            }
        }
        return handler;
    }

}
