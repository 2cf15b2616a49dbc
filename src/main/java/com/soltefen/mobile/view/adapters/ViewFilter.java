package com.soltefen.mobile.view.adapters;

import android.view.View;

/**
 * Adapts single views.
 */
public interface ViewFilter {

    /**
     * Adapt view according to some rule.
     * @param view to be adapted.
     * @return true if the view was adapted.
     */
    boolean adapt(View view);
}
