/*
 * Installs and removes touch interception on app windows, choosing a strategy by target type.
 * Activities and windows get their Window.Callback replaced by a TouchEvent that wraps the old
 * callback. For a PopupWindow the touch interceptor is wrapped, and for a popup decor view the
 * content view's touch listener is wrapped. A Window counts as hooked exactly when its callback is
 * a TouchEvent, which stops double wrapping and lets unhookWindow restore the original.
 */
package com.soltefen.mobile.context.window;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import com.soltefen.mobile.event.touch.DelegatingTouchListener;
import com.soltefen.mobile.event.touch.EventCounter;
import com.soltefen.mobile.event.touch.TouchEvent;
import com.soltefen.mobile.event.touch.TouchHandlerFactory;
import com.soltefen.mobile.lifecycle.FragmentLifecycleDispatcher;
import com.soltefen.mobile.lifecycle.ResultListener;
import com.soltefen.mobile.lifecycle.WindowHookManager;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.utils.ReflectionUtils;
import com.soltefen.mobile.utils.WorkManagerInitializer;
import com.soltefen.mobile.view.ViewUtils;

@SuppressWarnings("unchecked")
public final class WindowHooker {

    public static final Logger logger = LoggerFactory.getLogger(WindowHooker.class);

    public final TouchHandlerFactory touchProvider;
    public final ReflectionUtils utils;
    public final EditTextFocusListener editTextListener;
    /**
     * Must be set before hooking to be attached. Later reassignment does not reach interceptors or
     * dismiss wrappers already installed.
     */
    public WindowHookManager lifecycleCallbacks;
    public ResultListener lifecycleListener;
    public final EventCounter touchEventHandler;
    public final boolean fragmentHooksEnabled;
    public final boolean plainFragmentHooksEnabled;

    public WindowHooker(TouchHandlerFactory touchProvider,
                 ReflectionUtils utils,
                 EditTextFocusListener editTextListener,
                 EventCounter touchEventHandler,
                 boolean fragmentHooksEnabled,
                 boolean plainFragmentHooksEnabled) {
        this.touchProvider = touchProvider;
        this.utils = utils;
        this.editTextListener = editTextListener;
        this.touchEventHandler = touchEventHandler;
        this.fragmentHooksEnabled = fragmentHooksEnabled;
        this.plainFragmentHooksEnabled = plainFragmentHooksEnabled;
    }

    /**
     * Maps a hook target to the object that owns its window. An Activity becomes its Window, a
     * Window becomes the Dialog behind its callback when one is found, and anything else is
     * returned unchanged. The Dialog is looked for directly, via a reflective lookup, and again
     * inside an installed TouchEvent, so a hooked dialog window still resolves to its Dialog.
     */
    public static Object unwrapWindow(Object hookTarget) {
        if (hookTarget instanceof Activity) {
            return ((Activity) hookTarget).getWindow();
        }
        if (hookTarget instanceof Window) {
            Window.Callback innerCallback = ((Window) hookTarget).getCallback();
            if (innerCallback instanceof Dialog) {
                return innerCallback;
            }
            // Only a Dialog result is used. Any other value falls through to the next check.
            Object owner = ReflectionUtils.invokeByArgCount(WorkManagerInitializer.class, new Object[]{innerCallback, 1});
            if (owner instanceof Dialog) {
                return owner;
            }
            // Once hooked, the callback is the TouchEvent rather than the Dialog, so the wrapped
            // delegate is checked as well.
            if (innerCallback instanceof TouchEvent) {
                innerCallback = ((TouchEvent) innerCallback).delegate;
                if (innerCallback instanceof Dialog) {
                    return innerCallback;
                }
                Object innerOwner = ReflectionUtils.invokeByArgCount(WorkManagerInitializer.class, new Object[]{innerCallback, 1});
                if (innerOwner instanceof Dialog) {
                    return innerOwner;
                }
            }
        }
        return hookTarget;
    }

    /**
     * Fails fast when the content view is null, before any listener is changed.
     */
    public static void checkPopupContent(View contentView, Object popupWindow) {
        logger.log('d', "about to hook popup window %s", popupWindow);
        if (contentView == null) {
            throw new WindowHookException(String.format("Popup window %s does not have content view, can't set touch listener",
                    popupWindow));
        }
    }


    public static boolean isWindowHooked(Window target) {
        if (target != null) {
            logger.log('d', "isWindowHooked: (before setting WindowEventInterceptor), current callback = %s ", target.getCallback());
        }
        // A null window is never reported as hooked.
        return target != null && target.getCallback() instanceof TouchEvent;
    }

    public static boolean isPopupDecorView(Object view) {
        // Matched by simple class name only, so any package qualifies.
        return view != null && "PopupDecorView".equals(view.getClass().getSimpleName());
    }

    /**
     * Performs no already-hooked check itself, so callers test isWindowHooked first. Calling it
     * twice would nest one TouchEvent inside another.
     */
    public void hookWindow(Window target, String sourceKey, ContextWindow win) {
        /*
        Set listener for edittext focus
         */
        View decorView = target.getDecorView();
        if (decorView != null)
            decorView.getViewTreeObserver().addOnGlobalFocusChangeListener(editTextListener);

        // The current callback becomes the delegate that unhookWindow restores.
        TouchEvent windowEventInterceptor = new TouchEvent(
                target.getCallback(),
                touchProvider.createHandler(target.getContext(), win),
                sourceKey,
                target.hashCode(),
                touchEventHandler);
        logger.log('d', "creating new WindowEventInterceptor hash = %s ", windowEventInterceptor.hashCode());
        if (lifecycleCallbacks != null) {
            windowEventInterceptor.lifecycleListeners.add(lifecycleCallbacks);
        }

        if (lifecycleListener != null) {
            windowEventInterceptor.keyListeners.add(lifecycleListener);
        }

        target.setCallback(windowEventInterceptor);
    }

    /**
     * Hooks the given activity, window, popup window or popup decor view.
     *
     * @return true if a hook was installed
     */
    public boolean hookTarget(Object hookTarget, ContextWindow ctx, FragmentLifecycleDispatcher fragDispatcher) {
        // Views are hooked through their Window only for this window type. Other views fall
        // through to the popup decor view branch.
        if (hookTarget instanceof View && "F-Plugin_Activity".equals(ctx.getWindowType())) {
            View v = (View) hookTarget;
            Window win = ViewUtils.getWindow2(v);
            if (!isWindowHooked(win)) {
                hookWindow(win, v.getClass().getName(), ctx);
                return true;
            }
        } else if (hookTarget instanceof Activity) {
            Object[] args = new Object[1];
            Object[] args2 = new Object[1];
            args[0] = ((Activity) hookTarget).getLocalClassName();
            logger.log('d', "About to hook activity %s", args);

            args2[0] = ((Activity) hookTarget).getLocalClassName();
            logger.log('d', "hookActivity : %s", args2);
            Window win = ((Activity) hookTarget).getWindow();
            // Checked before fragment registration, so an already hooked activity is not
            // registered twice.
            if (isWindowHooked(win)) {
                logger.log('w', "Soltefen callback already set, Skipping setting window callback for activity %s",
                        ((Activity) hookTarget).getLocalClassName());
                return false;
            }
            // Three arguments line up with FragmentHookLauncher.registerActivityListener(activity,
            // dispatcher, plain flag).
            if (fragmentHooksEnabled) {
                Object[] args3 = new Object[3];
                args3[0] = ((Activity) hookTarget);
                args3[1] = fragDispatcher;
                args3[2] = plainFragmentHooksEnabled;
                ReflectionUtils.invokeByArgCount(FragmentHookLauncher.class, args3);
            }

            hookWindow(win, ((Activity) hookTarget).getLocalClassName(), ctx);
            return true;
        } else if (hookTarget instanceof Window) {
            Window win = (Window) hookTarget;
            if (!isWindowHooked(win)) {
                logger.log('d', "About to hook window %s", win);
                Window.Callback callback = win.getCallback();
                String name = "";
                if (callback != null) {
                    name = callback.getClass().getSimpleName();
                }
                hookWindow(win, name, ctx);
                return true;
            }

        } else if (hookTarget instanceof PopupWindow) {
            PopupWindow popupWindow = (PopupWindow) hookTarget;
            // The handler's context comes from the ContextWindow's top view. If that view is null,
            // checkPopupContent throws WindowHookException.
            View windowView = ctx.getWindowView();
            checkPopupContent(windowView, popupWindow);
            Object touchInterceptor = utils.getFieldValue(PopupWindow.class.getName(), popupWindow, "mTouchInterceptor");
            // A DelegatingTouchListener here means the popup was already hooked, so it is not
            // wrapped twice.
            if (touchInterceptor instanceof DelegatingTouchListener) {
                logger.log('d', "Popup window %s already hooked", popupWindow);
                return false;

            }
            if (touchInterceptor == null) {
                logger.log('d', "Popup window %s does not have an on touch listener", popupWindow);
            } else {
                logger.log('d', "Wrapping popup window touch listener %s", touchInterceptor);
            }
            popupWindow.setTouchInterceptor
                    (new DelegatingTouchListener(touchProvider.createHandler(windowView.getContext(), ctx),
                            (View.OnTouchListener) touchInterceptor));
            // On API level 27 and lower, the dismiss listener is also wrapped so removal reaches
            // lifecycleCallbacks.
            if (Build.VERSION.SDK_INT <= 27) {
                Object onDismissListener = utils.getFieldValue(PopupWindow.class.getName(),
                        popupWindow, "mOnDismissListener");

                if (!(onDismissListener instanceof PopupDismissListener)) {
                    popupWindow.setOnDismissListener(new PopupDismissListener(popupWindow, (PopupWindow.OnDismissListener) onDismissListener, lifecycleCallbacks));
                }
                if (onDismissListener == null) {
                    logger.log('d', "Popup window %s does not have dismiss listener", popupWindow);
                } else {
                    logger.log('d', "wrapping popup window dismiss listener %s", onDismissListener);
                }
            }
            return true;

        } else if (isPopupDecorView(hookTarget)) {
            ViewGroup popupDecorView = (ViewGroup) hookTarget;
            View view = null;
            // A decor view with no children has nothing to hook, and the method returns false.
            if (popupDecorView.getChildCount() > 0) {
                View container = popupDecorView.getChildAt(0);
                view = container;
                // Example: on API 29, with a decor view holding a container that holds the
                // content, the listener goes on the content. On API 28, or when the container has
                // no children, it goes on the container.
                if (Build.VERSION.SDK_INT >= 29 && container instanceof ViewGroup && ((ViewGroup) container).getChildCount() > 0) {
                    view = ((ViewGroup) container).getChildAt(0);//PopupWindow content view is getChildAt(0).getChildAt(0) from API 29
                }
            }
            if (view != null) {
                // Checks the ContextWindow's top view, not the view found above, which is passed
                // only for the log message.
                checkPopupContent(ctx.getWindowView(), view);
                // The current touch listener sits in View's private mListenerInfo holder, so it is
                // read reflectively and wrapped rather than replaced.
                Object listenerInfo = utils.getFieldValue(View.class.getName(), view, "mListenerInfo");

                View.OnTouchListener touchListener = null;
                if (listenerInfo != null) {
                    touchListener = (View.OnTouchListener) utils.getFieldValue(listenerInfo.getClass().getName(),
                            listenerInfo, "mOnTouchListener");
                }
                view.setOnTouchListener(new DelegatingTouchListener(touchProvider.createHandler(view.getContext(), ctx),
                        touchListener));
                return true;
            }
        }

        return false;
    }

    /**
     * @param hookTarget
     * @return true if the window was hooked and its original callback was restored
     */
    public boolean unhookWindow(Window hookTarget) {
        if (hookTarget != null && isWindowHooked(hookTarget)) {
            // Fragment callbacks are removed only when the window's context is the Activity
            // itself. The two arguments match the two-parameter unregisterActivityListener.
            if (fragmentHooksEnabled && hookTarget.getContext() instanceof Activity) {
                Object[] args3 = new Object[2];
                args3[0] = hookTarget.getContext();
                args3[1] = plainFragmentHooksEnabled;
                ReflectionUtils.invokeByArgCount(FragmentHookLauncher.class, args3);
            }

            // Restores the callback that was captured when hooking.
            hookTarget.setCallback(((TouchEvent) hookTarget.getCallback()).delegate);
            if (hookTarget.getDecorView() != null) {
                hookTarget.getDecorView().getViewTreeObserver().removeOnGlobalFocusChangeListener(editTextListener);
            }
            return true;
        }
        return false;
    }


}
