/*
 * Does the same job as the AndroidX hook for framework fragments. On API level 26 and above it
 * registers one shared PlainFragmentCallbacks on the activity's framework FragmentManager, and
 * removes it on unregistration. The callbacks are created lazily from the first dispatcher passed
 * and cached in a static weak reference, so activities registered while it stays reachable share
 * one instance. Both methods lock on the class and turn any Throwable into an info log.
 */
package com.soltefen.mobile.context.window;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Build;

import com.soltefen.mobile.lifecycle.FragmentLifecycleDispatcher;
import com.soltefen.mobile.lifecycle.PlainFragmentCallbacks;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

import java.lang.ref.WeakReference;

public final class PlainFragmentHook {


    /**
     * Kept apart from the AndroidX cache, so clearing one does not affect the other.
     */
    public static WeakReference<Object> callbackRef = new WeakReference<Object>(null);
    public static final Logger logger = LoggerFactory.getLogger(PlainFragmentHook.class);

    static {
        // always false, so this block never runs
        if (PlainFragmentHook.class.equals(1)) {
            Activity activity = new Activity();
            FragmentLifecycleDispatcher callback = new FragmentLifecycleDispatcher();
            registerActivityListener(activity, callback);
            unregisterActivityListener(new Activity());
        }
    }


    private static void registerActivityListener(Activity activity, FragmentLifecycleDispatcher callback) {
        synchronized (PlainFragmentHook.class) {
            logger.log('d', "trying to register androidx fragment life cycle callbacks, activity: %s", activity.getLocalClassName());
            try {
                // Below API level 26 the method does nothing beyond the log line above.
                if (Build.VERSION.SDK_INT >= 26) {
                    logger.log('d', "trying to register plain fragment life cycle callbacks, activity: %s", activity.getLocalClassName());
                    Object lifecycleRef = callbackRef.get();
                    PlainFragmentCallbacks callbacks = lifecycleRef != null ?
                            (PlainFragmentCallbacks) lifecycleRef : new PlainFragmentCallbacks(callback);
                    // Only a newly built instance is cached. An existing one is reused even if a
                    // different dispatcher is passed.
                    if (lifecycleRef == null) {
                        callbackRef = new WeakReference<Object>(callbacks);
                    }

                    FragmentManager fragmentManager = activity.getFragmentManager();
                    if (fragmentManager != null) {
                        // Passing true also covers fragments nested inside other fragments.
                        fragmentManager.registerFragmentLifecycleCallbacks(callbacks, true);
                    }
                }
            } catch (Throwable e) {
                logger.log('i', "Could not register plain fragment life cycle callbacks ,activity: %s", activity.getLocalClassName());
            }

        }
    }


    private static void unregisterActivityListener(Activity activity) {
        synchronized (PlainFragmentHook.class) {
            try {
                if (Build.VERSION.SDK_INT >= 26) {
                    Object lifecycleRef = callbackRef.get();
                    // Nothing is removed when the cached callbacks were cleared or never created.
                    if (lifecycleRef != null) {
                        PlainFragmentCallbacks callback = (PlainFragmentCallbacks) lifecycleRef;
                        logger.log('d', "trying to Unregister plain fragment life cycle callbacks ,activity: %s", activity.getLocalClassName());
                        FragmentManager fragmentManager = activity.getFragmentManager();
                        if (fragmentManager != null) {
                            fragmentManager.unregisterFragmentLifecycleCallbacks(callback);
                        }
                    }
                }
            } catch (Throwable e) {
                logger.log('i', "Could not unregister V4 fragment life cycle callbacks ,activity: %s", activity.getLocalClassName());
            }

        }
    }

}
