/*
 * Callback contract for activity creation, destruction, pause and resume; the pause and resume
 * calls also carry a string tag.
 */
package com.soltefen.mobile.lifecycle;

import android.app.Activity;

public interface ActivityLifecycleListener {
    void onActivityCreated(Activity activity);
    void onActivityDestroyed(Activity activity);
    void onActivityPaused(Activity activity, String tag);
    void onActivityResumed(Activity activity, String tag);
}
