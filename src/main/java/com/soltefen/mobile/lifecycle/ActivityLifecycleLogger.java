/*
 * Logs one debug line with the activity's local class name for each activity lifecycle callback
 * the platform delivers once an instance is registered as Application.ActivityLifecycleCallbacks.
 * The class is abstract, so subclasses extend it and may override any callback except
 * onActivitySaveInstanceState, which is final. An override that does not call super loses that
 * event's log line.
 */
package com.soltefen.mobile.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

public abstract class ActivityLifecycleLogger implements Application.ActivityLifecycleCallbacks {

  /**
   * Static, so every subclass instance logs under this class's logger and not under its own class.
   */
  public static final Logger logger = LoggerFactory.getLogger(ActivityLifecycleLogger.class);


  @Override
  public void onActivityCreated(Activity __activity, Bundle __savedInstanceState) {
    logger.log('d', "Activity %s created", __activity.getLocalClassName());
  }

  @Override
  public void onActivityDestroyed(Activity __activity) {
    logger.log('d', "Activity %s destroyed", __activity.getLocalClassName());
  }

  @Override
  public void onActivityPaused(Activity __activity) {
    logger.log('d', "Activity %s paused", __activity.getLocalClassName());
  }

  @Override
  public void onActivityResumed(Activity __activity) {
    logger.log('d', "Activity %s resumed", __activity.getLocalClassName());
  }

  @Override
  public final void onActivitySaveInstanceState(Activity __activity, Bundle __outState) {
    logger.log('d', "onActivitySaveInstanceState %s", __activity.getLocalClassName());
  }

  @Override
  public void onActivityStarted(Activity __activity) {
    logger.log('d', "Activity %s started", __activity.getLocalClassName());
  }

  @Override
  public void onActivityStopped(Activity __activity) {
    logger.log('d', "Activity %s stopped", __activity.getLocalClassName());
  }

}
