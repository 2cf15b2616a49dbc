/*
 * Runs deferred work chosen by an int kind. Kind 0 records the screen name with the processor's
 * monitor, picks a root view, builds an EventInfo and submits it as a Fragment event. Any other
 * kind does nothing.
 */
package com.soltefen.mobile.event.process;

import android.content.Intent;
import android.view.View;

import com.soltefen.mobile.context.window.ContextWindow;
import com.soltefen.mobile.event.EventProperties;
import com.soltefen.mobile.event.EventType2;
import com.soltefen.mobile.utils.CollectionUtils;

import java.util.ArrayDeque;
import java.util.Iterator;


/**
 * Runnable whose meaning of context, payload and extra depends on kind: 0 reports a screen change.
 */
public final class DispatchTask implements Runnable{

    public final Object extra;
    public final Object context;
    public final Object payload;
    public final int kind;

    public DispatchTask(int kind, Object context, Object payload, Object extra) {
        this.kind = kind;
        this.context = context;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public void run() {
        switch(kind) {
            // Expects context as UserEventProcessor, payload as the screen name and extra as
            // EventProperties; other types fail with ClassCastException.
            case 0:
                UserEventProcessor processor = (UserEventProcessor) context;
                String screenName = (String) payload;
                EventProperties properties = (EventProperties) extra;
                processor.monitor.recordScreen(screenName);
                // The fragment view from the properties is the default root view. It is replaced
                // only when the view stack holds more than one window.
                View rootView = properties.fragmentView;
                ArrayDeque windows = processor.appContext.viewStack;
                // For example, a stack of size 1 keeps fragmentView, while a stack of [A, B, C]
                // uses C's root view.
                if (windows.size() > 1) {
                    // the most recently added window provides the root view
                    Object last = null;
                    if (!windows.isEmpty()) {
                        // ArrayDeque iteration runs from first to last, so after the loop `last`
                        // holds the tail element.
                        Iterator iterator = windows.iterator();
                        while (iterator.hasNext()) {
                            last = iterator.next();
                        }
                    }
                    ContextWindow topWindow = (ContextWindow) last;
                    if (topWindow != null) {
                        rootView = topWindow.getRootView();
                    }
                }
                // The event is typed as Activity and carries both the chosen root view and the
                // parent view from the properties.
                EventInfo info = new EventInfo(processor.idProvider.getInstanceId(), EventType2.DEFAULT);
                info.rootView = rootView;
                info.view = properties.parentView;
                info.eventType = com.soltefen.mobile.event.EventType.Activity;
                String dismissedScreen = (String) properties.getProperty("dismissedScreen");
                // The previously dismissed screen is forwarded under PREV_DISMISSED_SCREEN only
                // when the notification supplied one.
                if (dismissedScreen != null) {
                    info.putProperty("PREV_DISMISSED_SCREEN", dismissedScreen);
                }
                processor.processEvent(EventType.Fragment, info, false);
                break;
            default:
                break;
        }
    }
}
