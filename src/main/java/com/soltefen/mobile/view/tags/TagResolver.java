package com.soltefen.mobile.view.tags;

import android.view.View;

/**
 * Gives the SDK tag of a view, or null.
 */
public interface TagResolver {
    /**
     * TagMatcher answers from its map by the view's hashCode.
     */
    String resolve(View view);
}
