package com.soltefen.mobile.view.adapters;

import android.view.View;

/**
 * Contract for per-type view adapters chosen by ViewAdapterManager.
 */
public interface ViewAdapter
{
    /**
     * Tells whether this adapter handles views of the given class.
     *
     * @param viewClass the view class to check.
     * @return true if this adapter can adapt views of the given class.
     */
    boolean supports(Class<?> viewClass);

    /**
     * Adapts the specified view to collect the required info.
     *
     * @param view to be adapted.
     * @return true if the view was adapted.
     */
    boolean adapt(View view);

    /**
     * Reports the pending focus state of the given view.
     * @param target the focused view.
     * @return true if the view was handled.
     */
    boolean flushFocus(View target);
}
