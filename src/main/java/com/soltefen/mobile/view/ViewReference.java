package com.soltefen.mobile.view;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Weak key for views: equality follows the live views, while the hash is fixed at construction so
 * it stays stable in hash-based collections.
 */
public final class ViewReference extends WeakReference<View> {

    public final int hash;

    public ViewReference(View view) {
        super(view);
        // A null view hashes to 0 and never equals any reference other than itself.
        hash = view != null ? view.hashCode() : 0;
    }

    /**
     * Two references are equal when both still hold views that are equal.
     *
     */
    @Override
    public final boolean equals(Object o) {
        /*
         * NOTE -
         * once the referenced view is garbage collected and this WeakReference has been
         * cleared, this reference no longer equals any other reference but itself.
         */
        if (this == o)  return true;
        if (!(o instanceof ViewReference))
            return false;

        ViewReference vr = (ViewReference)o;
        View v1 = get();
        View v2 = vr.get();
        // Cleared references compare unequal even when their stored hashes match.
        return v1 != null && v2 != null && v1.equals(v2);
    }

    /**
     * the hash code is the view's hash code taken at construction, so it stays stable
     * after the view is collected.
     *
     */
    @Override
    public final int hashCode() {
        return hash;
    }

}
