/*
 * Tests views for visibility and maskability; the maskability check may throw ShutdownException.
 */
package com.soltefen.mobile.view;

import android.view.View;

import com.soltefen.mobile.exceptions.ShutdownException;

public interface ViewFilter {
    boolean isVisible(View view);

    boolean isMaskable(View view) throws ShutdownException;
}
