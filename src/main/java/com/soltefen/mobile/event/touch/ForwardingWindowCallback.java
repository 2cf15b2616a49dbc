/*
 * Wraps another Window.Callback and forwards each callback defined here to it, logging every call
 * at level 'v' first. The target is the public delegate field, which must be set before events
 * arrive. While it is null, boolean callbacks return false, the view and action-mode callbacks
 * return null, and void ones do nothing, so the window treats the event as unhandled. Most methods
 * are final. dispatchKeyEvent, dispatchTouchEvent, onDetachedFromWindow, onPreparePanel and
 * onWindowFocusChanged stay overridable, so a subclass can inspect those events and then call
 * super to keep the forwarding.
 */
package com.soltefen.mobile.event.touch;

import android.annotation.TargetApi;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

public abstract class ForwardingWindowCallback implements Window.Callback {
    public static final Logger logger = LoggerFactory.getLogger(ForwardingWindowCallback.class);

    /**
     * Receiver of every forwarded call. It is read again on each call rather than captured, so
     * reassigning it redirects later events at once, and a null value makes every method report
     * the event as not consumed.
     */
    public Window.Callback delegate;


    public final boolean dispatchGenericMotionEvent(MotionEvent motionEvent) {
        // The action code is read only for the log message; a null event is logged as -1 but is
        // still passed unchanged to the delegate.
        int action = (motionEvent != null) ? motionEvent.getAction() : -1;
        logger.log('v', "dispatchGenericMotionEvent motionEvent : %d", action);

        return (null != delegate) ? delegate.dispatchGenericMotionEvent(motionEvent) : false;
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        // KeyEvent.keyCodeToString turns the key code into a readable name for the log, with NULL
        // used when the event is absent; the event itself is forwarded as received.
        String key = (event != null) ? KeyEvent.keyCodeToString(event.getKeyCode()) : "NULL";
        logger.log('v', "dispatchKeyEvent key : %s", key);

        return (null != delegate) ? delegate.dispatchKeyEvent(event) : false;
    }

    public final boolean dispatchKeyShortcutEvent(KeyEvent keyEvent) {
        String key = (keyEvent != null) ? KeyEvent.keyCodeToString(keyEvent.getKeyCode()) : "NULL";
        logger.log('v', "dispatchKeyShortcutEvent key : %s", key);

        return (null != delegate) ? delegate.dispatchKeyShortcutEvent(keyEvent) : false;
    }

    public final boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        // The accessibility event type is converted to its name only for logging; a null event is
        // still handed to the delegate.
        String eventName = (accessibilityEvent != null) ? AccessibilityEvent.eventTypeToString(accessibilityEvent.getEventType()) : "NULL";
        logger.log('v', "dispatchPopulateAccessibilityEvent accessibilityEvent : %s", eventName);

        return (null != delegate) ? delegate.dispatchPopulateAccessibilityEvent(accessibilityEvent) : false;
    }

    /**
     * Left non-final so a subclass can observe touches first; an override should end by calling
     * this method so the delegate still receives the event.
     */
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        int action = (motionEvent != null) ? motionEvent.getAction() : -1;
        logger.log('v', "dispatchTouchEvent motionEvent : %d", action);

        return (null != delegate) ? delegate.dispatchTouchEvent(motionEvent) : false;
    }

    public final boolean dispatchTrackballEvent(MotionEvent motionEvent) {
        int action = (motionEvent != null) ? motionEvent.getAction() : -1;
        logger.log('v', "dispatchTrackballEvent motionEvent : %d", action);

        return (null != delegate) ? delegate.dispatchTrackballEvent(motionEvent) : false;
    }

    public final void onActionModeFinished(ActionMode actionMode) {
        logger.log('v', "onActionModeFinished");

        if (null != delegate) {
            delegate.onActionModeFinished(actionMode);
        }
    }

    public final void onActionModeStarted(ActionMode actionMode) {
        logger.log('v', "onActionModeStarted");

        if (null != delegate) {
            delegate.onActionModeStarted(actionMode);
        }
    }

    public final void onAttachedToWindow() {
        logger.log('v', "onAttachedToWindow");

        if (null != delegate) {
            delegate.onAttachedToWindow();
        }
    }

    public final void onContentChanged() {
        logger.log('v', "onContentChanged");

        if (null != delegate) {
            delegate.onContentChanged();
        }
    }

    public final boolean onCreatePanelMenu(int panelMenu, Menu menu) {
        logger.log('v', "onCreatePanelMenu panelMenu : %d", panelMenu);

        return (null != delegate) ? delegate.onCreatePanelMenu(panelMenu, menu) : false;
    }

    /**
     * Returning null when there is no delegate leaves the window to build its standard panel view.
     */
    public final View onCreatePanelView(int pandelViewId) {
        logger.log('v', "onCreatePanelView pandelViewId : %d", pandelViewId);

        return (null != delegate) ? delegate.onCreatePanelView(pandelViewId) : null;
    }

    /**
     * Overridable so a subclass can react to detachment; it must still call this method for the
     * delegate to learn of it.
     */
    public void onDetachedFromWindow() {
        logger.log('v', "onDetachedFromWindow");

        if (null != delegate) {
            delegate.onDetachedFromWindow();
        }
    }

    public final boolean onMenuItemSelected(int id, MenuItem menuItem) {
        // The menu item's title is used only for logging, with NULL substituted when the item is
        // null.
        CharSequence title = (menuItem != null) ? menuItem.getTitle() : "NULL";

        logger.log('v', "onMenuItemSelected title : %s", title);

        return (null != delegate) ? delegate.onMenuItemSelected(id, menuItem) : false;
    }

    public final boolean onMenuOpened(int id, Menu menu) {
        logger.log('v', "onMenuOpened id : %s", id);

        return (null != delegate) ? delegate.onMenuOpened(id, menu) : false;
    }

    public final void onPanelClosed(int panelCloseIndex, Menu menu) {
        logger.log('v', "onPanelClosed index %d", panelCloseIndex);

        if (null != delegate) {
            delegate.onPanelClosed(panelCloseIndex, menu);
        }
    }

    /**
     * Returning false without a delegate keeps the panel from being shown, since the window
     * displays a panel only when preparation returns true.
     */
    public boolean onPreparePanel(int panel, View view, Menu menu) {
        logger.log('v', "onPreparePanel panel : %d", panel);

        return (null != delegate) ? delegate.onPreparePanel(panel, view, menu) : false;
    }

    public final boolean onSearchRequested() {
        logger.log('v', "onSearchRequested");

        return (null != delegate) ? delegate.onSearchRequested() : false;
    }

    public final void onWindowAttributesChanged(WindowManager.LayoutParams layoutParams) {
        logger.log('v', "onWindowAttributesChanged");

        if (null != delegate) {
            delegate.onWindowAttributesChanged(layoutParams);
        }
    }

    public void onWindowFocusChanged(boolean changedStatus) {
        logger.log('v', "onWindowFocusChanged, change status %b", changedStatus);

        if (null != delegate) {
            delegate.onWindowFocusChanged(changedStatus);
        }
    }

    /**
     * A null result lets the system create the action mode itself.
     */
    public final ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        logger.log('v', "onWindowStartingActionMode");

        return (null != delegate) ? delegate.onWindowStartingActionMode(callback) : null;
    }

    /**
     * SearchEvent and typed action modes arrive with API 23. On older platforms the window never
     * calls these two overloads, and the older overloads above handle search and action modes
     * instead.
     */
    @TargetApi(23)
    public final boolean onSearchRequested(SearchEvent searchEvent) {
        logger.log('v', "onSearchRequested");

        return (null != delegate) ? delegate.onSearchRequested(searchEvent) : false;
    }

    @TargetApi(23)
    public final ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        logger.log('v', "onWindowStartingActionMode type %d", type);

        return (null != delegate) ? delegate.onWindowStartingActionMode(callback, type) : null;
    }
}
