package com.soltefen.mobile.lifecycle;

import android.view.View;

import com.soltefen.mobile.event.EventProperties;
import com.soltefen.mobile.event.EventSink;
import com.google.firebase.perf.util.l_2;

import java.util.concurrent.Callable;

import futures.ResolvableFuture;
import gauges.GaugeCollector;
import metrics.GaugeReading;
import tasks.CallbackCompleter;

/**
 * Runnable that handles one of several jobs, chosen by action; target and argument are cast
 * according to that value.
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

            // Action 1: target is a GaugeCollector; a null reading is skipped rather than stored.
            case 1:
                GaugeCollector collector = (GaugeCollector) target;
                GaugeReading reading = collector.collectReading((l_2) argument);
                if (reading != null) {
                    collector.readings.add(reading);
                }
                return;

            // Any other action: target is a Callable and argument is the completer; the call's
            // result or its exception settles the future.
            default:
                Callable obj = (Callable)target;
                CallbackCompleter completer = (CallbackCompleter)argument;
                ResolvableFuture future = completer.outer;
                try {
                    future.set(obj.call());
                } catch (Exception exception) {
                    future.setException(exception);
                }
                break;
        }
    }

    public final Object target;
    public final Object argument;
    public final int action;
}
