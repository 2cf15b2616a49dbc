/*
 * Tracks when screens are first laid out and tells the registered listeners. Each of the three
 * nested monitors registers itself as a global layout listener on a root view as soon as it is
 * built, and sets its attached flag. activityLoaded, fragmentLoaded and windowResumed each keep
 * only the latest monitor of their kind, and each first detaches a predecessor that is still
 * attached. The activity and fragment monitors detach themselves on their first layout and then
 * notify their listener list once, while the window monitor stays registered and notifies on every
 * layout. The fragment path also checks the set of less significant screens that load reads from
 * configuration.
 */
package com.soltefen.mobile.context.window;

import android.annotation.TargetApi;
import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import com.soltefen.mobile.event.EventProperties;
import com.soltefen.mobile.exceptions.WindowMonitorException;
import com.soltefen.mobile.lifecycle.ActivityLifecycleListener;
import com.soltefen.mobile.lifecycle.FragmentLifecycleListener;
import com.soltefen.mobile.lifecycle.NamedEventListener;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.service.configuration.Configuration;
import com.soltefen.mobile.service.configuration.ConfigurableSettings;
import com.soltefen.mobile.utils.StackTraceCompactor;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

public final class WindowContextMonitor implements ConfigurableSettings {

    public static final Logger LOG = LoggerFactory.getLogger(LayoutListenerBase.class);

    /**
     * Starts as an empty set and is replaced by load; fragmentLoaded only checks whether a
     * fragment name is in it.
     */
    public Collection<String> lessSignificantScreens;

    /**
     * Each of these three fields holds only the most recent monitor of its kind. The attached
     * flag, not nullness, says whether that monitor is still listening, because detach leaves the
     * object in place.
     */
    public WindowCallbackHookChecker windowMonitor;

    public ActivityLayoutMonitor activityMonitor;
    public FragmentLayoutMonitor fragmentMonitor;

    /**
     * Raw lists whose elements are cast to their monitor's listener type when notified.
     * Copy-on-write lets a notification loop iterate a snapshot while listeners are added or
     * removed from other threads.
     */
    public final CopyOnWriteArrayList activityListeners; // notified once a monitored activity window has been laid out
    public final CopyOnWriteArrayList fragmentListeners; // notified once a monitored fragment view has been laid out
    public final CopyOnWriteArrayList windowListeners; // notified on each layout of a monitored window

    public WindowContextMonitor() {
        lessSignificantScreens = Collections.emptySet();
        activityListeners = new CopyOnWriteArrayList();
        fragmentListeners = new CopyOnWriteArrayList();
        windowListeners = new CopyOnWriteArrayList();
    }

    /**
     * Starts monitoring the layout of the activity's window.
     * A monitor still attached for a previous activity is dismissed.
     *
     * @param activity the activity whose decor view is monitored
     */
    public final void activityLoaded(Activity activity) {
        // Used only for the warning; the new monitor derives the same tag from the activity
        // itself.
        String activityName= StackTraceCompactor.getLogTag(activity);
        // Detaching first stops the replaced activity's listener from firing later and reporting a
        // screen that is no longer current.
        if (activityMonitor != null && activityMonitor.attached){
            activityMonitor.detach();
            LOG.log('w',"Dismissing previous activity loaded event %s in favour of %s", activityMonitor.monitoredName, activityName);
        }
        // The constructor registers the listener right away, so no further call is needed to start
        // monitoring.
        activityMonitor = new ActivityLayoutMonitor(activity.getWindow().getDecorView(),activity);
    }

    /**
     * @param window - the root View of the window to monitor
     * @param name - the name reported to the window listeners
     */
    public final void windowResumed(View window, String name)  {
        if (windowMonitor != null && windowMonitor.attached){
            windowMonitor.detach();
            LOG.log('w',"Dismissing previous window callback resumed event %s in favour of %s", windowMonitor.monitoredName, name);
        }
        windowMonitor = new WindowCallbackHookChecker(window,name);
    }

    /**
     * Starts monitoring the layout of the fragment's view.
     * While another fragment is monitored, fragments configured as less significant screens are discarded;
     * otherwise the previous monitor is dismissed and its name is recorded on the event.
     *
     * @param frgName the fragment name
     * @param event the event holding the fragment's view
     */
    public final void fragmentLoaded(String frgName, EventProperties event) {
        // True only when a monitor exists and is still attached; when the monitor is absent or
        // detached, the code goes straight to creating the new one.
        if (!(fragmentMonitor == null || !fragmentMonitor.attached)){
            boolean isLessSignificantScreen = lessSignificantScreens.contains(frgName);
            if (isLessSignificantScreen){
                LOG.log('w', "Discarding fragment load event for fragment %s as it's configured as less significant screen and there is already an active fragment: %s",frgName,fragmentMonitor.monitoredName);
                // Throwing leaves the earlier monitor attached and creates no new one. Example:
                // with "Home" monitored and "Banner" listed as less significant,
                // fragmentLoaded("Banner", e) throws, and "Home" keeps waiting for its layout.
                throw new WindowMonitorException("Discarding fragment " + frgName + " Monitor as it tries to override a more significant screen");
            }
            if (fragmentMonitor != null && fragmentMonitor.attached){
                fragmentMonitor.detach();
                LOG.log('w',"Dismissing previous fragment resumed event %s in favour of %s", fragmentMonitor.monitoredName,frgName);
                // Recorded on the new event, so listeners that later receive that event can see
                // which screen it replaced.
                event.properties.put("dismissedScreen", fragmentMonitor.monitoredName);
            }
        }
        fragmentMonitor = new FragmentLayoutMonitor(frgName,event);
    }

    @Override
    public final HashSet getKeys() {
        return Configuration.KEYS;
    }

    @Override
    public final void load(Configuration config) {
        // Replaces the whole set on each load, passing the empty set along with the key.
        lessSignificantScreens = config.getCollection(Collections.EMPTY_SET, "lessSignificantScreens");
    }

    /**
     * Registration happens in the constructor, so building a monitor is what starts it. Subclasses
     * undo it in detach by removing the listener, clearing rootView and resetting attached.
     */
    public abstract static class LayoutListenerBase implements ViewTreeObserver.OnGlobalLayoutListener {
        public final String monitoredName;
        public View rootView;
        public boolean attached;

        public LayoutListenerBase(View rootView, String monitoredName) {
            this.rootView = rootView;
            this.monitoredName = monitoredName;
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
            attached = true;
        }
    }

    public final class ActivityLayoutMonitor extends LayoutListenerBase {
        public Activity activity;

        public ActivityLayoutMonitor(View rootView, Activity activity) {
            // The name comes from the activity's log tag, and getRootView climbs from the given
            // view to the top of its hierarchy.
            super(rootView.getRootView(), StackTraceCompactor.getLogTag(activity));
            this.activity = activity;
        }

        /**
         * Remove the listener from the view tree observer.
         */
        @TargetApi(16)
        public final void detach() {
            // The null checks let a repeated call skip the removal; removeOnGlobalLayoutListener
            // needs API 16, as the annotation marks. Every Throwable is logged and swallowed, so
            // callers never see a failure, but a throw before the resets leaves attached true.
            String monitoredActivity = monitoredName;
            try {
                LOG.log('d',"removing listener from window of activity %s", monitoredActivity);
                if (rootView != null && rootView.getViewTreeObserver() != null) {
                    LOG.log('d',"dismissing GlobalLayoutListener from window of activity %s", monitoredActivity);
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                rootView = null;
                attached = false;
                activity = null;
            } catch (Throwable t) {
                LOG.log('e', "Unexpected error", t);
            }
        }

        @Override
        public final void onGlobalLayout() {
            // Captured before detach, because detach sets activity to null.
            Activity frozenAct = activity;
            String frozenAct_str = monitoredName;
            // Detaching before notifying makes the monitor one-shot, so later layouts of the same
            // window no longer reach the listeners.
            this.detach();
            for (Object obj:activityListeners) {
                ActivityLifecycleListener listener = (ActivityLifecycleListener) obj;
                try {
                    // Each listener has its own try, so a listener that throws is logged and the
                    // rest still run.
                    listener.onActivityPaused(frozenAct, frozenAct_str);
                } catch (Throwable t) {
                    LOG.log('s',"Unexpected error for activity %s to be processed by %s ", t, frozenAct_str, listener);
                }
            }
        }
    }

    public final class FragmentLayoutMonitor extends LayoutListenerBase {
        public EventProperties event;

        public FragmentLayoutMonitor(String monitoredName, EventProperties event) {
            // The event's fragment view is the root; a null fragmentView makes the base
            // constructor throw NullPointerException when it asks for the view tree observer.
            super(event.fragmentView, monitoredName);
            this.event = event;
            LOG.log('d', "Added FragmentLayoutMonitor for Fragment %s", monitoredName);
        }

        /**
         * Remove the listener from the view tree observer.
         */
        @TargetApi(16)
        public final void detach() {
            String fragName = monitoredName;
            try {
                LOG.log('d',"removing listener from fragment %s", fragName);
                if (rootView != null && rootView.getViewTreeObserver() != null) {
                    LOG.log('d',"dismissing GlobalLayoutListener from fragment %s", fragName);
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                rootView = null;
                attached = false;
                // Drops this monitor's reference to the event; onGlobalLayout reads the event
                // before calling here.
                event = null;
            } catch (Throwable t) {
                LOG.log('e', "Unexpected error", t);
            }
        }

        @Override
        public final void onGlobalLayout() {
            LOG.log('d', "Window layout is visible for window %s", monitoredName);
            // Same capture-then-detach order as the activity monitor, since detach nulls event;
            // each listener receives the name and event once.
            EventProperties frozenEvent = event;
            String frozenName = monitoredName;
            this.detach();
            for (Object obj:fragmentListeners) {
                FragmentLifecycleListener listener = (FragmentLifecycleListener) obj;
                try {
                    listener.fragmentStopped(frozenName, frozenEvent);
                    LOG.log('d',"report activity loaded task for activity %s to be processed by %s", frozenName, listener);
                } catch (Throwable t) {
                    LOG.log('s',"Unexpected error for activity %s to be processed by %s ", t, frozenName, listener);
                }
            }
        }
    }

    /**
     * Unlike the other two monitors, this one is never detached by its own callback; only
     * windowResumed or a direct detach call stops it.
     */
    public final class WindowCallbackHookChecker extends LayoutListenerBase {
        public WindowCallbackHookChecker(View rootView, String windowName) {
            super(rootView, windowName);
        }

        /**
         * Remove the listener from the view tree observer.
         */
        @TargetApi(16)
        public final void detach() {
            String windowName = monitoredName;
            try {
                LOG.log('d', "removing listener from WindowCallbackHookChecker %s", windowName);
                if (rootView != null && rootView.getViewTreeObserver() != null) {
                    LOG.log('d',"dismissing GlobalLayoutListener from WindowCallbackHookChecker %s", windowName);
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                rootView = null;
                attached = false;
            } catch (Throwable t) {
                LOG.log('e', "Unexpected error", t);
            }
        }

        // stays attached, so the listeners are notified on every layout of the window
        @Override
        public final void onGlobalLayout() {
            LOG.log('d', "Window layout is visible for window %s", monitoredName);
            // Every listener gets the monitored name on each layout pass, so a window that lays
            // out repeatedly produces repeated calls.
            String frozenName = monitoredName;
            for (Object obj:windowListeners) {
                NamedEventListener listener = (NamedEventListener) obj;
                try {
                    listener.onNameChanged(frozenName);
                    LOG.log('d',"on rootview changes detected and transmited for check if window is hooked");
                } catch (Throwable t) {
                    LOG.log('s',"Unexpected error for window listener %s to be processed by %s ", t, frozenName, listener);
                }
            }
        }
    }
}
