package com.soltefen.mobile.lifecycle;

import android.view.View;

import com.soltefen.mobile.event.EventProperties;
import com.soltefen.mobile.event.EventSink;

/**
 * Runnable that handles the job chosen by action; target and argument are cast according to that
 * value. (The merged Firebase gauge and future cases of the original were foreign and are left out.)
 */
public final class DispatchTask implements Runnable
{

    public DispatchTask(Object obj, int i, Object obj1) {
        action = i;
        target = obj;
        argument = obj1;
    }

    @Override
    public final void run() {
        switch(action) {
            // Action 0: target is a WindowHookManager and argument is a dialog root View, which is
            // sent as a DialogPopup event.
            case 0:
                WindowHookManager windowhookmanager = (WindowHookManager) target;
                View view = (View)argument;
                EventProperties eventproperties = new EventProperties("Dialog");
                eventproperties.fragmentView = view;
                windowhookmanager.eventDispatcher.dispatch(EventSink.EventType.DialogPopup, eventproperties);
                return;

        }
    }

    public final Object target;
    public final Object argument;
    public final int action;
}
