package com.soltefen.mobile.lifecycle;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

/**
 * Logs configuration and memory callbacks at debug level. Low-memory handling cannot be
 * overridden.
 */
public abstract class ComponentCallbackLogger implements ComponentCallbacks2 {

  @Override
  public void onConfigurationChanged(Configuration __newConfig) {
    AppComponentCallbacks.logger.log('d', "onConfigurationChanged new configuration %s", __newConfig);
  }

  @Override
  public final void onLowMemory() {
    AppComponentCallbacks.logger.log('d', "onLowMemory");
  }

  @Override
  public void onTrimMemory(int level) {
    AppComponentCallbacks.logger.log('d', "On onTrimMemory level %d", level);
  }
}
