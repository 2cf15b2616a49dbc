/*
 * Registers and unregisters one shared AndroidX fragment lifecycle callback on a
 * FragmentActivity's support fragment manager. The callback is built lazily from the dispatcher on
 * the first registration and cached in a static weak reference, so later activities reuse the same
 * instance while it stays reachable. Unregistering removes that same instance. Both methods lock
 * on the class, so registration and removal never interleave, and every failure is swallowed and
 * logged, including an activity that is not a FragmentActivity.
 */
package com.soltefen.mobile.context.window;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.soltefen.mobile.lifecycle.AndroidXFragmentCallbacks;
import com.soltefen.mobile.lifecycle.FragmentLifecycleDispatcher;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

import java.lang.ref.WeakReference;

public final class FragmentCallbackHook {

    /**
     * Held weakly. Once it is cleared, the next registration creates a new instance wrapping
     * whichever dispatcher is passed at that time.
     */
    public static WeakReference<Object> callbackRef = new WeakReference<Object>(null);
    public static final Logger logger = LoggerFactory.getLogger(FragmentCallbackHook.class);

    static {
        // always false, so this block never runs
        if (FragmentCallbackHook.class.equals(1)) {
            Activity activity = new Activity();
            FragmentLifecycleDispatcher callback = new FragmentLifecycleDispatcher();
            registerActivityListener(activity, callback);
            unregisterActivityListener(new Activity());
        }
    }


    private static void registerActivityListener(Activity activity, FragmentLifecycleDispatcher callback) {
        synchronized (FragmentCallbackHook.class) {
            logger.log('d', "trying to register androidx fragment life cycle callbacks, activity: %s", activity.getLocalClassName());
            try{
                // The reference is read once, so the null check and the cast below see the same
                // object even if it is cleared meanwhile.
                Object lifecycleRef = callbackRef.get();
                AndroidXFragmentCallbacks androidXFragmentCallbacks =
                        lifecycleRef != null ?
                                (AndroidXFragmentCallbacks) lifecycleRef : new AndroidXFragmentCallbacks(callback);
                // Only a freshly created instance is cached. A cached one is reused as is, even
                // when a different dispatcher is passed.
                if (lifecycleRef == null) {
                    callbackRef = new WeakReference<Object>(androidXFragmentCallbacks);
                }
                // A plain Activity makes this cast throw ClassCastException, which the Throwable
                // catch turns into an info log, leaving that activity without callbacks.
                FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
                if (fragmentManager != null) {
                    // The true flag registers recursively, so fragments nested inside other
                    // fragments report lifecycle events too.
                    fragmentManager.registerFragmentLifecycleCallbacks(androidXFragmentCallbacks, true);
                    logger.log('i',"registered androidx fragment life cycle callbacks!! ,activity: %s", activity.getLocalClassName());
                } else {
                    logger.log('i',"Fragment activity %s wasn't hooked as fragment manager is null", activity.getLocalClassName());
                }
            } catch (Throwable e) {
                logger.log('i', "Could not register androidx fragment life cycle callbacks ..,activity: %s", activity.getLocalClassName());

            }
        }
    }


    private static void unregisterActivityListener(Activity activity) {
        synchronized (FragmentCallbackHook.class) {
            logger.log('d',"trying to Unregister androidx fragment life cycle callbacks ,activity: %s", activity.getLocalClassName());
            try {
                // If the weak reference is empty, there is nothing to remove and no call is made
                // on the fragment manager.
                Object lifecycleRef = callbackRef.get();
                if (lifecycleRef != null) {
                    AndroidXFragmentCallbacks callback = (AndroidXFragmentCallbacks) lifecycleRef;
                    FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
                    if (fragmentManager != null) {
                        logger.log('i',"Unregistering androidX fragment lifecycle listener %s from activity %s", callback, activity.getLocalClassName());
                        fragmentManager.unregisterFragmentLifecycleCallbacks(callback);
                    }
                } else {
                    logger.log('d',"Activity %s does not have fragment listener, not unregistering", activity.getLocalClassName());
                }
            } catch (Throwable e) {
                logger.log('i',"Could not unregister androidx fragment life cycle callbacks ,activity: %s", activity.getLocalClassName());

            }
        }
    }

}
