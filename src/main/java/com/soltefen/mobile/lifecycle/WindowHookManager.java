/*
 * Hooks the windows of activities, dialogs, dialog fragments and popups, and keeps the shared
 * ViewStackTracker matched to what is on screen. Lifecycle callbacks describe a window as a
 * TypedValue2 and turn it into a ContextWindow through the WindowResolver. They then hook it with
 * the WindowHooker unless the screen is sensitive, and push it to the stack or remove it.
 * verifyNewRoots throws away the stack and rebuilds it from the live root list, then
 * notifyDialogRoot schedules a DispatchTask with action 0, which sends a DialogPopup event. Hook
 * paths lock on lock, while stack changes lock on the viewStack object itself.
 */
package com.soltefen.mobile.lifecycle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import app.core2.Ratio;

import com.soltefen.mobile.async.AsyncExecutor;
import com.soltefen.mobile.context.ViewFinder;
import com.soltefen.mobile.context.ViewStackTracker;
import com.soltefen.mobile.context.WindowResolver;
import com.soltefen.mobile.context.WindowTypes;
import com.soltefen.mobile.context.window.ContextWindow;
import com.soltefen.mobile.context.window.WindowContextMonitor;
import com.soltefen.mobile.context.window.WindowHookException;
import com.soltefen.mobile.context.window.WindowHooker;
import com.soltefen.mobile.context.window.WindowRootViewFinder;
import com.soltefen.mobile.event.EventBus;
import com.soltefen.mobile.event.EventProperties;
import com.soltefen.mobile.event.EventSink;
import com.soltefen.mobile.event.process.UserEventProcessor;
import com.soltefen.mobile.event.process.handlers.NativePluginViewHandler;
import com.soltefen.mobile.event.touch.TouchEvent;
import com.soltefen.mobile.exceptions.ProcessingException;
import com.soltefen.mobile.exceptions.SchedulerException;
import com.soltefen.mobile.exceptions.ShutdownException;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.NameKey;
import com.soltefen.mobile.model.TypedValue2;
import com.soltefen.mobile.monitoring.ScreenMonitor;
import com.soltefen.mobile.service.configuration.Configuration;
import com.soltefen.mobile.service.configuration.ConfigurableSettings;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.utils.MiscUtils;
import com.soltefen.mobile.utils.StackTraceCompactor;
import com.soltefen.mobile.view.ViewFilter;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Responsible for hooking any window to support data collection (Touch monitoring, User interaction, etc.)
 *
 * Activity, Dialog, DialogFragment and PopupWindow windows are hooked, and the view stack is rebuilt
 * from the current window roots whenever roots are added or removed.
 */
public final class WindowHookManager implements ActivityLifecycleListener, ActivityVisibilityListener,
        FragmentLifecycleListener, ItemListener, AppStateListener, NamedEventListener,
        ViewFilter, ConfigurableSettings {

    public static final Logger log = LoggerFactory.getLogger(WindowHookManager.class);

    public final AsyncExecutor taskScheduler;
    public final WindowResolver elementFactory;
    public final EventSink eventDispatcher;
    public final WindowHooker windowHooker;
    public final WindowRootViewFinder rootResolver;
    public final WindowContextMonitor windowInterceptor;
    public final FragmentLifecycleDispatcher hookSettings;
    public final ViewStackTracker viewStack;
    public final NativePluginViewHandler viewProcessor;
    public final ViewLocator screenMonitor;
    /**
     * Serializes the hooking paths (hookActivityWindow, hookActivity, fragmentResumed). It is
     * separate from the viewStack monitor used when the stack is rebuilt.
     */
    public final Object lock = new Object();
    /**
     * volatile, so a change made by onBackground is seen by callbacks on other threads. While it
     * is false, canMonitor unhooks instead of allowing hooks.
     */
    public volatile boolean enabled = true;
    /**
     * Changed only through load. When set, decor views and fragment roots are handed to the
     * WindowContextMonitor to watch for window overwrite.
     */
    public boolean recoverFromOverwrite = false;

    public WindowHookManager(ViewStackTracker viewStackTracker,
                             WindowHooker windowHooker,
                             WindowRootViewFinder resolver,
                             UserEventProcessor userEventProcessor,
                             WindowContextMonitor windowContextMonitor,
                             ViewLocator sensitiveScreenMonitor,
                             EventBus eventSink,
                             AsyncExecutor taskScheduler,
                             WindowResolver elementFactory,
                             FragmentLifecycleDispatcher hookSettings,
                             NativePluginViewHandler viewProcessor) {
        this.windowHooker = windowHooker;
        this.windowInterceptor = windowContextMonitor;
        this.viewStack = viewStackTracker;
        this.rootResolver = resolver;
        this.screenMonitor = sensitiveScreenMonitor;
        this.taskScheduler = taskScheduler;
        this.eventDispatcher = eventSink;
        // Wires the hooker so that it reports to the user event processor and sends lifecycle
        // callbacks back to this manager.
        this.windowHooker.lifecycleListener = userEventProcessor;
        this.windowHooker.lifecycleCallbacks = this;
        this.elementFactory = elementFactory;
        this.hookSettings = hookSettings;
        this.viewProcessor = viewProcessor;
        // Registers a listener for ActivityLoaded events that is given this manager.
        eventSink.addListener(EventSink.EventType.ActivityLoaded, new ActivityLoadedListener(this));
    }

    /**
     * Build the {@link TypedValue2} of a window object.
     *
     * @param eventArgs optional event arguments carrying a flutter view id
     * @return {@link TypedValue2} describing the window object.
     */
    public static TypedValue2 buildElement(Object dialogWindow, EventProperties eventArgs) {
        // For an activity window, the activity context is checked first. This check takes
        // precedence over any flutter view id in eventArgs.
        if (dialogWindow instanceof Window && ((Window) dialogWindow).getContext() instanceof Activity) {
            // in order to identify full screen flutter.,we need to check if the activity is flutter ,cause the activity decor view , is the flutter view instead of flutter window.
            final Context context = (((Window) dialogWindow).getContext() instanceof Activity) ? ((Window) dialogWindow).getContext() : null;
            // A Ratio context yields a type-1 element whose index is Ratio.value().
            if (context instanceof Ratio) {
                log.log('d', "FullscreenFlutter has been detected on the original Context, returning the object as FullscreenFlutter");
                return new TypedValue2(1, ((Ratio) context).value(), dialogWindow);
            }
        }

        if (eventArgs != null) {
            int flutterView = eventArgs.getFlutterViewId();
            // A flutter view id other than -1 also gives type 1. For example, id 7 gives (1, 7,
            // window).
            if (flutterView != -1) {
                return new TypedValue2(1, flutterView, dialogWindow);
            }
        }

        // Fallback: type 0 with index -1, holding the object as given.
        final TypedValue2 element = new TypedValue2();
        element.value = dialogWindow;
        element.index = -1;
        element.type = 0;
        return element;
    }

    /**
     * Returns the element of the window holding a Fragment view.
     *
     * @param eventArgs containing the Fragment root
     * @return {@link TypedValue2} relating to the Fragment view
     */
    public static TypedValue2 resolveFragmentElement(EventProperties eventArgs) {
        //resolve the Activity from the View
        View fragmentRoot = eventArgs.parentView != null ? eventArgs.parentView : eventArgs.fragmentView;
        // Prefers parentView over fragmentView when both are set.
        if (fragmentRoot != null) {
            final Activity activity;
            // When the root is the top of its hierarchy and has children, the activity is looked
            // up from the first child's context instead of the root's.
            if (fragmentRoot == fragmentRoot.getRootView() && ((ViewGroup) fragmentRoot).getChildCount() > 0) {
                activity = MiscUtils.findActivity(((ViewGroup) fragmentRoot).getChildAt(0).getContext());
            } else {
                activity = MiscUtils.findActivity(fragmentRoot.getContext());
            }
            if (activity != null) {
                return buildElement(activity.getWindow(), eventArgs);
            }
        }

        // On failure the element has a null value, and callers still pass it to
        // elementFactory.resolve.
        log.log('e', "Couldn't get FragmentView Element on Fragment: %s", eventArgs.fragmentName);
        final TypedValue2 element = new TypedValue2();
        element.value = null;
        element.index = -1;
        element.type = 0;
        return element;
    }

    @Override
    public final void onActivityCreated(Activity activity) {
        hookActivityWindow(activity);
    }

    @Override
    public final void onActivityPaused(Activity activity, String activityName) {
        log.log('d', "onActivityAppear");
        // Rehooks the activity when its window lost the hook, monitoring is on and the screen is
        // not sensitive.
        if (shouldHookActivity(activity)) {
            hookActivity(activity);
        }
        // With recovery on, the decor view is handed to the window monitor on every pause.
        if (recoverFromOverwrite) {
            hookDecorView(activity);
        }
    }

    @Override
    public final void onActivityVisible(Activity activity) {
    }

    @Override
    public final void onActivityHidden(Activity activity) {
        if (activity.getWindow() != null) {
            // The window's hashCode is the key for stack removal, the same key used for popups and
            // for TouchEvent window ids.
            int hashCode = activity.getWindow().hashCode();
            viewStack.removeElementByHash(hashCode);
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {/* do nothing */}

    @Override
    public final void onActivityResumed(Activity activity, String activityName) {/* do nothing */}

    @Override
    public final void fragmentCreated(String fragmentName) {/* do nothing */}

    @Override
    public final void fragmentStarted(String fragmentName) {/* do nothing */}

    @Override
    public final void fragmentResumed(String fragmentName, final EventProperties eventArgs) {

        // Ignored entirely while monitoring is disabled.
        if (enabled) {
            synchronized (lock) {
                Dialog dialog = eventArgs.dialogRef == null ? null : (Dialog) eventArgs.dialogRef.get();
                // case this fragment has its own dialog window.
                if (dialog != null) {
                    final Window dialogWindow = dialog.getWindow();
                    if (dialogWindow != null) {
                        // A dialog fragment's window is handled only the first time. Its decor
                        // view becomes fragmentView before the monitor is told, and this branch
                        // pushes nothing to the stack.
                        if (!WindowHooker.isWindowHooked(dialogWindow)) {
                            View rootView = dialogWindow.getDecorView();
                            eventArgs.fragmentView = rootView;
                            windowInterceptor.fragmentLoaded(fragmentName, eventArgs);
                        }
                    }
                }
                // in all other cases.
                else {
                    // Otherwise the fragment is placed in its host activity's window. The monitor
                    // is notified even if resolve returns null. The window is hooked only for
                    // non-sensitive screens, but it is still pushed if absent and the parent view
                    // is hooked on it.
                    final TypedValue2 viewElement = resolveFragmentElement(eventArgs);
                    final ContextWindow element = elementFactory.resolve(viewElement);
                    windowInterceptor.fragmentLoaded(fragmentName, eventArgs);
                    if (element != null) {
                        if (!isSensitiveScreen(eventArgs.fragmentName)) {
                            windowHooker.hookTarget(viewElement.value, element, hookSettings);
                        }
                        viewStack.pushIfAbsent(element).hookView(eventArgs.parentView);
                    }
                }
            }

        }
    }

    @Override
    public final void fragmentPaused(String fragmentName, EventProperties eventArgs) {/* do nothing */}

    @Override
    public final void fragmentStopped(String fragmentName, EventProperties eventArgs) {
        // With recovery on, the fragment root view is handed to the window monitor before the
        // dialog is processed.
        if (recoverFromOverwrite) {
            if (eventArgs == null) {
                log.log('e', "Starting monitoring fragment for window overwrite failed. EventArgs is NULL");
            } else {
                View rootView = eventArgs.fragmentView;
                if (rootView == null) {
                    log.log('e', "Starting monitoring fragment for window overwrite failed. EventArgs rootView is NULL");
                } else {
                    windowInterceptor.windowResumed(rootView, fragmentName);
                }
            }
        }
        if (eventArgs != null) {
            final Dialog fragmentDialog = eventArgs.dialogRef == null ? null : (Dialog) eventArgs.dialogRef.get();
            if (fragmentDialog == null) {
                log.log('e', "DialogFragment %s dialogRef is NULL hooking attempt failed!", fragmentName);
                // Without a dialog nothing is pushed, so a plain fragment stopping only reaches
                // the recovery step above.
                return;
            }

            // The dialog window is unwrapped and described as type 2 with index -1. It is pushed
            // directly rather than hooked, and then the dialog notification is checked.
            final Object dialogWindow = WindowHooker.unwrapWindow(fragmentDialog.getWindow());
            // build view element and push to stack
            final TypedValue2 elementInfo = new TypedValue2(2, -1, dialogWindow);
            // resolve the element, push it and notify dialog
            final ContextWindow dialogInternal = elementFactory.resolve(elementInfo);
            viewStack.pushToStack(dialogInternal);
            notifyDialogRoot();
        }

    }

    @Override
    public final void onItemAdded(Object sender) {
        // Any added item triggers a full rebuild with nothing excluded.
        if (enabled) {
            // verify all roots
            verifyNewRoots(Collections.emptySet());
        }
    }

    @Override
    public final void onItemRemoved(Object sender) {
        log.log('v', "In onDismissed, sender: %s", sender);

        if (sender instanceof TouchEvent) {
            // Dialog dismissed
            final Window.Callback callback = ((TouchEvent) sender).delegate;
            // A dismissed dialog is removed through a scheduled Event task keyed on the
            // TouchEvent's windowId. Other callbacks are removed at once with the same key.
            if (callback instanceof Dialog) { //KLUDGE:dynamic cast on UI  Component
                final AsyncExecutor.TaskType taskType = AsyncExecutor.TaskType.Event;
                try {
                    taskScheduler.schedule(new RemoveViewTask(((TouchEvent) sender).windowId), taskType);
                } catch (SchedulerException e) {
                    log.logThrowable('e', "Could not schedule task for token %s due to exception", e, taskType);
                }
            } else {
                viewStack.removeElementByHash(((TouchEvent) sender).windowId);
            }
        } else if (sender instanceof PopupWindow) {
            // Popup dismissed
            viewStack.removeElementByHash((sender).hashCode());

            if (enabled) {
                // verify all roots to filter out popup windows residues
                verifyNewRoots(Collections.singleton(sender));
            }
        }
    }

    @Override
    public final void onContextChanged(ViewFinder screenContext) {/* do nothing */}

    @Override
    public final void onForeground() {
    }

    @Override
    public final void onBackground() {
        log.log('d', "Monitor stops");
        // Only the current activity's window is unhooked before monitoring is switched off.
        final Activity topActivity = viewStack.currentActivity();
        if (topActivity != null) {
            windowHooker.unhookWindow(topActivity.getWindow());
        }
        enabled = false;
    }

    @Override
    public final void onReset() {
        // Applies only above API level 27, and only when the top element is a Popup. It then pops
        // a single element under the stack's own monitor, and an empty stack is left alone.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            final WindowTypes.WindowType currentWindowType = viewStack.currentWindowType();
            if (currentWindowType.equals(WindowTypes.WindowType.Popup)) {
                final ViewStackTracker viewStack = this.viewStack;
                synchronized (viewStack) {
                    if (viewStack.viewStack.isEmpty()) {
                        return;
                    }
                    ViewStackTracker.LOG.log('d', "Removed view element from stack: %s", viewStack.viewStack.pop());
                }
            }
        }
    }

    @Override
    public final void onNameChanged(String name) {
        final Activity activity = viewStack.currentActivity();
        // A null activity fails canMonitor, so it never reaches the getClass call in the log line.
        if (shouldHookActivity(activity)) {
            log.log('e', "Window callback was overriden on screen %s, rehooking window to last activity %s", name, activity.getClass().getSimpleName());
            hookActivity(activity);
        }
    }

    @Override
    public final boolean isMaskable(View view) throws ShutdownException {
        // Both filter methods report the view to the native plugin handler and answer false for
        // every view.
        viewProcessor.reportViewError(view);
        return false;
    }

    @Override
    public final boolean isVisible(View view) {
        viewProcessor.reportViewError(view);
        return false;
    }

    /**
     * A null activity passes the first clause but is then rejected by canMonitor. canMonitor can
     * also unhook as a side effect, so the evaluation order matters.
     */
    public final boolean shouldHookActivity(Activity activity) {
        // the activity window is not hooked, monitoring is on and the activity is not a sensitive screen.
        return (activity == null || !WindowHooker.isWindowHooked(activity.getWindow())) && canMonitor(activity) && !isSensitiveScreen(activity.getLocalClassName());
    }

    @Override
    public final HashSet getKeys() {
        return Configuration.WINDOW_HOOK_KEYS;
    }

    @Override
    public final void load(Configuration config) {
        // Acts only when the value changes. Turning recovery on starts decor-view monitoring for
        // the current activity, and turning it off detaches the window monitor if it is attached.
        Boolean recover = (Boolean) config.getValue(false, "recoverFromWindowOverwrite");
        if (recoverFromOverwrite != recover) {
            recoverFromOverwrite = recover;
            if (recoverFromOverwrite) {
                final Activity currentActivity = this.viewStack.currentActivity();
                hookDecorView(currentActivity);
            } else {
                final WindowContextMonitor.WindowCallbackHookChecker windowMonitor = windowInterceptor.windowMonitor;
                if (windowMonitor != null && windowMonitor.attached) {
                    windowMonitor.detach();
                }
            }
        }
    }

    public final void hookDecorView(Activity activity) {
        if (activity != null) {
            if (activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
                View decorView = activity.getWindow().getDecorView();
                final String name = StackTraceCompactor.getLogTag(activity);
                windowInterceptor.windowResumed(decorView, name);
            } else {
                log.log('e', "Starting monitoring activity for window overwrite failed. DecorView is NULL");
            }
        } else {
            log.log('e', "Starting monitoring activity for window overwrite failed. activity is NULL");
        }
    }


    public final boolean isSensitiveScreen(String name) {
        // Only the name is set in the state that is looked up; the other two parts are null.
        ScreenMonitor.ScreenNamesState screenState = new ScreenMonitor.ScreenNamesState(name, null, null);
        boolean isSensitiveScreen = screenMonitor.getIndex(screenState) == 5;
        if (isSensitiveScreen) {
            log.log('d', "Screen %s mark as sensitive", name);
        }
        return isSensitiveScreen;
    }

    public final boolean canMonitor(Activity activity) {
        if (activity == null) {
            log.log('d', "activity is null");
            return false;
        }

        if (!this.enabled) {
            // When monitoring is disabled, the check also strips the hook from the activity
            // window, so calling it doubles as cleanup.
            if (this.windowHooker.unhookWindow(activity.getWindow())) {
                log.log('d', "Soltefen monitoring is down, soltefen window callback removed from activity %s", activity.getLocalClassName());
            }
            return false;
        }

        return true;
    }

    /**
     * Resolves the {@link ContextWindow} of a window root and hooks the root object itself.
     */
    public final ContextWindow hookRoot(Object windowObject) {
        // The unwrapped owner is used only to describe the element. The hook itself goes on the
        // object received.
        final Object scopeObject = WindowHooker.unwrapWindow(windowObject);
        final TypedValue2 viewElement = buildElement(scopeObject, null);
        // take the id of the top fragment, if there is one
        final List fragments = viewStack.fragments;
        // The last fragment entry is used if it is non-null, otherwise NO_FRAGMENT. An index above
        // 0 turns the element into type 1 with that index. For example, a top fragment index of 3
        // gives (1, 3, scope).
        final Object topFragment = !CollectionUtils.isNullOrEmpty(fragments) && fragments.get(fragments.size() - 1) != null
                ? fragments.get(fragments.size() - 1) : ViewStackTracker.NO_FRAGMENT;
        int errorId = ((NameKey) topFragment).index;
        if (errorId > 0) {
            viewElement.index = errorId;
            viewElement.type = 1;
        }
        final ContextWindow element = elementFactory.resolve(viewElement);
        // hook the received object, not the unwrapped scope object
        final boolean hooked = element != null && windowHooker.hookTarget(windowObject, element, hookSettings);
        if (hooked) {
            log.log('i', "Successfully hooked %s of owner %s", windowObject, scopeObject);
        } else {
            log.log('i', "Root %s for scope %s is already hooked", windowObject, scopeObject);
        }
        return element;

    }

    /**
     * Rebuilds the view stack from the current window roots, hooking every root that is not excluded.
     */
    public final void verifyNewRoots(Collection<Object> excludedObjects) {
        log.log('v', "In verifyNewRoots: %s", excludedObjects);
        final List<Object> hookedRoots;
        try {
            // If the root list cannot be obtained, the method logs and returns with the stack
            // untouched. A null list, checked below, also leaves the stack as it was.
            final Object knownRootsObject = rootResolver.get();
            hookedRoots = rootResolver.findActiveRootViews(knownRootsObject);
        } catch (ProcessingException e) {
            log.logThrowable('e', e.getMessage(), e);
            return;
        } catch (IllegalStateException e) {
            log.logThrowable('e', "Exception when trying to obtain Window root stack from WindowManagerGlobal resolver", e);
            return;
        }

        if (hookedRoots == null) {
            return;
        }

        List<ContextWindow> contextWindowStack;
        // Copies the valid elements under the stack's monitor, so the matching loop works on a
        // snapshot and not on the live stack.
        synchronized (viewStack) {
            contextWindowStack = new ArrayList<>();
            Collection<ContextWindow> windowStack = viewStack.viewStack;

            for (ContextWindow contextWindow : windowStack) {
                if (contextWindow.isValid()) {
                    contextWindowStack.add(contextWindow);
                }
            }
        }
        final List<ContextWindow> existingPopups = viewStack.visibleElements();
        // iterate over the roots,
        // make sure they are hooked
        final ArrayDeque<ContextWindow> windowToAdd = new ArrayDeque<>();
        for (Object obj : hookedRoots) {
            if (excludedObjects.contains(obj)) {
                log.log('d', "Object %s marked as excluded from hooking, ignoring", obj);
                continue;
            }
            try {
                // make sure the root is hooked
                ContextWindow root = hookRoot(obj);
                if (root != null) {
                    // check if the view stack contains a element for this
                    // and remove it.
                    Iterator<ContextWindow> iterator = contextWindowStack.iterator();
                    // Scans the snapshot, dropping invalid entries. An existing element equal to
                    // the freshly resolved root replaces it, which keeps the old instance, and is
                    // removed from the snapshot so it can match only one root.
                    while (iterator.hasNext()) {
                        ContextWindow windowObject = iterator.next();
                        if (!windowObject.isValid()) {
                            iterator.remove();
                        } else if (windowObject.isValid() && windowObject.equals(root)) {
                            iterator.remove();
                            root = windowObject;
                            break;
                        }
                    }

                    ContextWindow exesitingPopup = null;
                    // look for popup that has the same id as the current root
                    for (int i = 0; i < existingPopups.size(); i++) {
                        final ContextWindow popup = existingPopups.get(i);
                        if (popup.isSameWindow(root)) {
                            exesitingPopup = popup;
                            existingPopups.remove(i);
                            break;
                        }
                    }
                    // push adds at the head of the deque, so later roots come first and a popup
                    // comes just before its root. For example, roots A and B with popup P on B
                    // give P, B, A.
                    windowToAdd.push(root);
                    if (exesitingPopup != null) {
                        windowToAdd.push(exesitingPopup);
                    }
                }
            } catch (WindowHookException e) {
                // A hook failure skips only that root; the others are still processed.
                log.logThrowable('e', "Exception when trying to hook object %s", e, obj);
            }
        }

        // replace the view stack with the verified roots
        synchronized (viewStack) {
            // Clearing and refilling under the same monitor means other synchronized readers never
            // see a half-built stack. Old elements that matched no root are dropped here.
            viewStack.viewStack.clear();
            viewStack.viewStack.addAll(windowToAdd);
            ViewStackTracker.LOG.log('d', "Setting new view stack: %s", windowToAdd);
        }

        notifyDialogRoot();

    }

    /**
     * When the top of the view stack is a dialog, dispatches a dialog popup event for its root view.
     */
    public final void notifyDialogRoot() {
        final ViewStackTracker viewStack = this.viewStack;
        final WindowTypes.WindowType currentWindowType = viewStack.currentWindowType();
        // Only a Dialog on top of the stack produces an event. The DispatchTask runs later on the
        // Event scheduler, with the root view set as fragmentView.
        if (currentWindowType.equals(WindowTypes.WindowType.Dialog)) {
            final ContextWindow contextWindow = viewStack.topElement();
            final View windowView = contextWindow.getWindowView();
            if (windowView != null) {
                final AsyncExecutor.TaskType taskType = AsyncExecutor.TaskType.Event;
                try {
                    taskScheduler.schedule(new DispatchTask(this, 0, windowView), taskType);
                } catch (SchedulerException e) {
                    log.logThrowable('e', "Could not schedule task for token %s due to exception", e, taskType);
                }
            } else {
                log.log('e', "Failed extracting root view from dialog , dropping dialog event");
            }
        }
    }

    public final void hookActivityWindow(final Activity activity) {
        // Under the lock, the activity is resolved, hooked unless its screen is sensitive, and
        // reported to the monitor as loaded. It is pushed to the stack even when its screen is
        // sensitive.
        if (canMonitor(activity)) {
            synchronized (lock) {
                final TypedValue2 typedValue = buildElement(activity.getWindow(), null);
                final ContextWindow element = elementFactory.resolve(typedValue);
                if (element != null) {

                    if (!isSensitiveScreen(activity.getLocalClassName())) {
                        windowHooker.hookTarget(activity, element, hookSettings);
                    }
                    windowInterceptor.activityLoaded(activity);
                    // update ContextWindow stack
                    viewStack.pushToStack(element);
                }
            }
        }
    }

    /**
     * Performs no monitoring or sensitivity check and does not touch the stack. Callers gate it
     * with shouldHookActivity, and it only restores the hook.
     */
    public final void hookActivity(Activity activity) {
        synchronized (lock) {
            final TypedValue2 typedValue = buildElement(activity.getWindow(), null);
            final ContextWindow element = elementFactory.resolve(typedValue);
            if (element != null) {
                windowHooker.hookTarget(activity, element, hookSettings);
                return;
            }

            log.log('e', "Attempting to hook Activity %s failed, viewElement is NULL", activity.getClass().getSimpleName());
        }
    }

    /**
     * Carries the dismissed dialog's window id to the scheduler. Removal happens when the task
     * runs, not when the dismissal is seen.
     */
    public final class RemoveViewTask implements Runnable {

        public final int token;

        public RemoveViewTask(int token) {
            this.token = token;
        }

        // removes the element of the dismissed dialog from the view stack
        @Override
        public final void run() {
            viewStack.removeElementByHash(token);
        }
    }

}
