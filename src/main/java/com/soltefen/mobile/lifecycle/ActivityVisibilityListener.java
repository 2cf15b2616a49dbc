/*
 * Callback contract reporting when an activity becomes visible or hidden.
 */
package com.soltefen.mobile.lifecycle;

import android.app.Activity;

public interface ActivityVisibilityListener {
    void onActivityVisible(Activity activity);
    void onActivityHidden(Activity activity);
}
