package com.soltefen.mobile.context.window;

import android.view.View;

/**
 * Common view of a hookable window: its type name and top view.
 */
public interface WindowTarget {
    String getWindowType();

    /**
     * Returns the top view of this window, or null if none is available.
     */
    View getWindowView();
}
