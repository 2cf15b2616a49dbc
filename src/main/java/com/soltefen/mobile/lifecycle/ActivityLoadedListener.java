/*
 * Reacts to an activity-loaded event by hooking that activity's window through the owning
 * WindowHookManager. It skips the hook when the manager's view stack already reports the same
 * activity as current, so the same activity's window is not hooked twice in a row.
 */
package com.soltefen.mobile.lifecycle;

import android.app.Activity;

import com.soltefen.mobile.event.EventBus;
import com.soltefen.mobile.event.EventProperties;

public final class ActivityLoadedListener implements EventBus.EventCallback {

  public final WindowHookManager owner;

  public ActivityLoadedListener(WindowHookManager __owner){
    owner = __owner;
  }

  @Override
  public final void onEvent(EventProperties event) {
    Activity activity = (Activity)event.properties.get("ActivityLoaded");
    final Activity localActivity = owner.viewStack.currentActivity();
    if(localActivity == null || !localActivity.equals(activity)) {
      owner.hookActivityWindow(activity);
    }
  }
}
