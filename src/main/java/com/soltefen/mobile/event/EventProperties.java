package com.soltefen.mobile.event;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class EventProperties {
    public static final Logger LOG = LoggerFactory.getLogger(EventProperties.class);

    static {
        // Runs once at class load; the created instance is not kept.
        new EventProperties("NULLABLE");
    }

    public final String name;

    public final HashMap properties;

    public EventSink.EventType handler;

    public Class<? extends Activity> activityClass;
    public String fragmentName;
    public View fragmentView;
    public View parentView;
    public WeakReference<Dialog> dialogRef;

    public EventProperties(String name) {
        this(new HashMap(),name);
    }

    public EventProperties(HashMap properties, String name) {
        this.name = name;
        this.properties = properties;
    }

    /**
     * This ctor is used for lifecycle events, most of the arguments are related to Fragment events.
     * @param activityClass - The associated activity class.
     * @param fragmentName - The name of the fragment.
     * @param fragmentView - The view that is associated to the fragment lifecycle event.
     * @param parentView - Parent view.
     */
    public EventProperties(Class<? extends Activity> activityClass, String fragmentName, View fragmentView, View parentView) {
        // Lifecycle events built here are always named "FragmentLoaded", with an empty property
        // map.
        this("FragmentLoaded");
        this.activityClass = activityClass;
        this.fragmentName = fragmentName;
        this.fragmentView = fragmentView;
        this.parentView = parentView;
    }

    /**
     * The cast is unchecked and erased, so ClassCastException is raised at the caller's
     * assignment, not here; the catch block does not handle a type mismatch.
     */
    @SuppressWarnings("unchecked")
    public final <T> T getProperty(String key) {
        try {
            return (T) properties.get(key);
        }
        catch (ClassCastException t) {
            LOG.logException('e',"Can't cast object %s for propertyKey %s. returning null",t,key);
            return null;
        }
    }

    /**
     * @return FlutterView id property, if it doesn't exist returns -1.
     */
    public final int getFlutterViewId() {
        Object id = properties.get("flutterViewId");
        // Only an Integer value counts; a missing key or any other type, such as Long, returns -1.
        return (id instanceof Integer) ? (int)id : -1;
    }
}
