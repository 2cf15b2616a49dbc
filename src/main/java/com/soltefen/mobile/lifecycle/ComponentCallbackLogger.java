/*
 * Logs a debug line for each component callback once registered as ComponentCallbacks2:
 * configuration changes with the new configuration, low-memory warnings, and memory trim requests
 * with their level. The class is abstract and onLowMemory is final, so subclasses can override
 * only the other two.
 */
package com.soltefen.mobile.lifecycle;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

public abstract class ComponentCallbackLogger implements ComponentCallbacks2 {

  public static final Logger logger = LoggerFactory.getLogger(ComponentCallbackLogger.class);


  @Override
  public void onConfigurationChanged(Configuration __newConfig) {
    logger.log('d', "onConfigurationChanged new configuration %s", __newConfig);
  }

  @Override
  public final void onLowMemory() {
    logger.log('d', "onLowMemory");
  }

  @Override
  public void onTrimMemory(int level) {
    logger.log('d', "On onTrimMemory level %d", level);
  }
}
