/*
 * Registers or unregisters fragment lifecycle callbacks for an activity. It delegates to
 * FragmentCallbackHook for AndroidX fragments and, when the flag is set and the API level is 26 or
 * higher, also to PlainFragmentHook for framework fragments. Each step builds an argument array
 * whose length matches the parameter count of the target private method and passes it to
 * ReflectionUtils.invokeByArgCount. Both methods lock on this class.
 */
package com.soltefen.mobile.context.window;

import android.app.Activity;
import android.os.Build;

import com.soltefen.mobile.lifecycle.FragmentLifecycleDispatcher;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.utils.ReflectionUtils;

public final class FragmentHookLauncher {

    private static final Logger logger = LoggerFactory.getLogger(FragmentHookLauncher.class);

    static {
        // always false, so this block never runs
        if (FragmentHookLauncher.class.equals(1)) {
            Activity activity = new Activity();
            FragmentLifecycleDispatcher callback = new FragmentLifecycleDispatcher();
            registerActivityListener(activity, callback, true);
            unregisterActivityListener(new Activity(), true);
        }
    }


    /**
     * register androidx and plain fragment callback
     */
    private static void registerActivityListener(Activity activity, FragmentLifecycleDispatcher callback, boolean hookPlainFragmentLifecycle) {
        synchronized (FragmentHookLauncher.class) {
            // register androidX callbacks
            logger.log('d', "trying to register androidx fragment life cycle callbacks, activity: %s", activity.getLocalClassName());
            // Activity then dispatcher line up with the two-parameter registerActivityListener of
            // the hook class.
            Object[] args = new Object[2];
            args[0] = activity;
            args[1] = callback;
            Object registered = ReflectionUtils.invokeByArgCount(FragmentCallbackHook.class, args);
            if (registered != null && !((Boolean) registered)) {
                ;
            }

            // AndroidX registration always runs first. The flag only controls the
            // framework-fragment step.
            if (!hookPlainFragmentLifecycle) {
                return;
            }
            // register plain fragment callbacks
            if (Build.VERSION.SDK_INT >= 26) {
                // Two arguments select PlainFragmentHook.registerActivityListener.
                Object[] plainArgs = new Object[2];
                plainArgs[0] = activity;
                plainArgs[1] = callback;
                Object plainRegistered = ReflectionUtils.invokeByArgCount(PlainFragmentHook.class, plainArgs);
                if (plainRegistered != null && !((Boolean) plainRegistered)) {
                    ;
                }
            }
        }
    }


    /**
     * Unregister fragment callbacks androidx and plain fragment callback
     */
    private static void unregisterActivityListener(Activity activity, boolean unProgregisterPlainFragmentLifecycle) {
        synchronized (FragmentHookLauncher.class) {
            // unregister androidx fragment callbacks
            Object[] args = new Object[1];
            // A single argument lines up with the one-parameter unregisterActivityListener of each
            // hook class.
            args[0] = activity;
            Object registered = ReflectionUtils.invokeByArgCount(FragmentCallbackHook.class, args);
            if (registered != null && !((Boolean) registered)) {
                ;
            }
            if (!unProgregisterPlainFragmentLifecycle) {
                return;
            }
            // unregister plain fragment callbacks
            if (Build.VERSION.SDK_INT >= 26) {
                // Framework FragmentManager lifecycle callbacks exist only from API level 26, so
                // older devices skip this step.
                Object[] args2 = new Object[1];
                args2[0] = activity;
                Object unregistered = ReflectionUtils.invokeByArgCount(PlainFragmentHook.class, args2);
                if (unregistered != null && !((Boolean) unregistered)) {
                    ;
                }

            }
        }
    }

}
