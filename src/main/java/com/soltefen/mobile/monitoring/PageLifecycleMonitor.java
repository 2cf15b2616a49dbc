/*
 * Times pages per activity and per fragment, and reports the timers in a PageUnload event when an
 * activity is hidden. Each page gets a PageTimers pair. Its lifecycle timer starts when the entry
 * is made and stops in onActivityCreated or fragmentStopped, which also start the visibility
 * timer. onActivityVisible, fragmentPaused or onActivityHidden then stop the visibility timer.
 * Activity timers are keyed by the activity's hashCode; fragment timers are keyed by name and
 * gathered into one map that the next hidden activity takes. After onBackground, every callback
 * that checks enabled stops recording.
 */
package com.soltefen.mobile.monitoring;

import android.app.Activity;

import com.soltefen.mobile.context.ViewFinder;
import com.soltefen.mobile.event.EventBus;
import com.soltefen.mobile.event.EventProperties;
import com.soltefen.mobile.event.EventSink;
import com.soltefen.mobile.lifecycle.ActivityLifecycleListener;
import com.soltefen.mobile.lifecycle.ActivityVisibilityListener;
import com.soltefen.mobile.lifecycle.AppStateListener;
import com.soltefen.mobile.lifecycle.FragmentLifecycleListener;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.utils.StackTraceCompactor;

import java.util.HashMap;

public final class PageLifecycleMonitor implements ActivityLifecycleListener, ActivityVisibilityListener, AppStateListener, FragmentLifecycleListener {

    public static final Logger logger= LoggerFactory.getLogger(PageLifecycleMonitor.class);
    public final EventSink eventDispatcher;
    /**
     * An entry lives from onActivityResumed or onActivityDestroyed until onActivityHidden removes
     * it; activities with equal hash codes share one entry.
     */
    public final HashMap activityPages = new HashMap();
    /**
     * Not final: onActivityHidden swaps in a new map and puts the old one in the event, so
     * fragments belong to whichever activity is hidden next.
     */
    public HashMap fragmentPages = new HashMap();
    /**
     * Volatile, so the flag set by onBackground is seen on other threads; this class never sets it
     * back to true.
     */
    public volatile boolean enabled = true;


    public PageLifecycleMonitor(EventBus eventSink) {
        eventDispatcher = eventSink;
    }

    @Override
    public final void onForeground() {
    }

    @Override
    public final void onBackground() {
        enabled = false;
    }

    @Override
    public final void fragmentCreated(String fragmentName) {
        // fragmentCreated always replaces existing timers for the name, while fragmentStarted only
        // fills in a missing entry.
        if (!enabled)
            return;
        PageTimers pageTimers = new PageTimers();
        pageTimers.lifecycleTimer.start();
        fragmentPages.put(fragmentName, pageTimers);
    }

    @Override
    public final void fragmentStarted(String fragmentName) {
        if (enabled && fragmentPages.get(fragmentName)==null) {
            PageTimers pageTimers = new PageTimers();
            pageTimers.lifecycleTimer.start();
            fragmentPages.put(fragmentName, pageTimers);
        }
    }


    @Override
    public final void fragmentPaused(String fragmentName, EventProperties event) {
        if (!enabled)
            return;
        // Stops the visibility timer that fragmentStopped started; an unknown name only logs a
        // warning.
        PageTimers pageTimers = (PageTimers) fragmentPages.get(fragmentName);
        if (pageTimers != null) {
            pageTimers.visibilityTimer.stop();
            return;
        }
        logger.log('w', "onFragmentPaused: Fragment \'%s\' not found", fragmentName);
    }

    @Override
    public final void fragmentResumed(String fragmentName, EventProperties event) {

    }

    @Override
    public final void fragmentStopped(String fragmentName, EventProperties event) {
        if (!enabled)
            return;
        PageTimers pageTimers = (PageTimers) fragmentPages.get(fragmentName);
        if (pageTimers != null) {
            pageTimers.lifecycleTimer.stop();
            pageTimers.visibilityTimer.start();
            return;
        }
        logger.log('w', "onFragmentAppear: Fragment \'%s\' not found", fragmentName);
    }


    @Override
    public final void onActivityResumed(Activity activity, String stackTrace) {
        if (!enabled)
            return;
        PageTimers pageTimers = new PageTimers();
        pageTimers.lifecycleTimer.start();
        // Always installs fresh timers and discards any earlier ones under the same hash code.
        activityPages.put(activity.hashCode(), pageTimers);
    }

    @Override
    public final void onActivityPaused(Activity activity, String stackTrace) {
        logger.log('d', "onActivityAppear:\'%s\'", stackTrace);
    }

    @Override
    public final void onActivityVisible(Activity activity) {
        if (!enabled) {
            return;
        }
        PageTimers pageTimers = (PageTimers) activityPages.get(activity.hashCode());
        if (pageTimers != null) {
            pageTimers.visibilityTimer.stop();
            return;
        }
        logger.log('w', "onActivityPaused: Activity \'%s\' not found", activity.getClass().getSimpleName());
    }

    @Override
    public final void onActivityHidden(Activity activity) {
        if (!enabled)
            return;
        // The removal and the map swap happen before the check, so both are cleared even when no
        // event is sent.
        PageTimers pageTimers = (PageTimers) activityPages.remove(activity.hashCode());
        HashMap fragments = fragmentPages;
        fragmentPages = new HashMap();
        // An event goes out if the activity had timers or any fragment was tracked, e.g. no
        // activity timers but two fragments gives an event with only PageUnloadFragmentsMetrics.
        if (pageTimers != null || !CollectionUtils.isMapEmpty(fragments)) {
            Class activityClass = activity.getClass();
            String pageName = StackTraceCompactor.getLogTag(activity);
            EventProperties unLoadEvent = new EventProperties("PageUnload");
            unLoadEvent.activityClass = activityClass;
            if (pageTimers != null) {
                // The visible phase ends at hide time, and the PageTimers object itself goes into
                // the event properties.
                pageTimers.visibilityTimer.stop();
                unLoadEvent.properties.put("PageUnloadMetrics", pageTimers);
            }
            if (!CollectionUtils.isMapEmpty(fragments)) {
                unLoadEvent.properties.put("PageUnloadFragmentsMetrics", fragments);
            }
            eventDispatcher.dispatch(EventSink.EventType.PageUnload, unLoadEvent);
            return;
        }
        logger.log('w', "onActivityStopped: Activity \'%s\' not found", activity.getClass().getSimpleName());
    }


    @Override
    public final void onContextChanged(ViewFinder rootContext) {

    }

    @Override
    public final void onActivityCreated(Activity activity) {
        if (!enabled)
            return;
        // Moves the activity's timers from the lifecycle phase to the visibility phase.
        PageTimers pageTimers = (PageTimers) activityPages.get(activity.hashCode());
        if (pageTimers != null) {
            pageTimers.lifecycleTimer.stop();
            pageTimers.visibilityTimer.start();
            return;
        }
        logger.log('w', "onActivityResumed: Activity \'%s\' not found", activity.getClass().getSimpleName());
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Creates timers only when none exist, so timers started by onActivityResumed are never
        // reset here.
        if (enabled && activityPages.get(activity.hashCode()) == null) {
            PageTimers pageTimers = new PageTimers();
            pageTimers.lifecycleTimer.start();
            activityPages.put(activity.hashCode(), pageTimers);
        }
    }
}
