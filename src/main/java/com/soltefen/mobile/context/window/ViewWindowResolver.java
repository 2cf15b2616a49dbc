package com.soltefen.mobile.context.window;

import android.view.View;

/**
 * Resolves the window (such as a Window, a PopupWindow or a popup decor view) that a given top view belongs to.
 */

public interface ViewWindowResolver {
    /**
     * Resolve and returns the inner window to which this view refers or null if the resolution failed.
     *
     * @param windowView - top view which refers(or hosts) the resolved window or that simply resides in the window
     * @return - the resolved window or null in case no window was found.
     */
    Object resolveWindow(View windowView);

    /**
     * Validate whether the underlying view is elligble to be resolved by this resolver
     *
     * @param view - the view being resolved
     * @return true if this view can be resolved using this resolver
     */
    boolean matches(View view);
}
