/*
 * Records each adapted view's hash code in a set and reports success only for a hash not seen
 * before, while supports always answers false.
 */
package com.soltefen.mobile.view.adapters;

import android.view.View;

import java.util.HashSet;

public final class HashViewAdapter implements ViewAdapter {

    public HashSet viewHashes;

    @Override
    public final boolean supports(Class<?> viewClass) {
        return false;
    }

    @Override
    public final boolean adapt(View view) {
        return viewHashes.add(view.hashCode());
    }

    @Override
    public final boolean flushFocus(View target)
    {
        return false;
    }
}
