/*
 * Startup fetcher. startAgent queues the saved configuration for loading and then resets the event
 * and batch counters. When the server answers, onResult applies the response through the base
 * class and then runs applyLaunchPolicies. That method decides whether the session is monitored
 * from the monitorSession flag and the device section's filter, hands the configuration to
 * matching listeners, and on launch records first-launch markers, calls install on the
 * CrashRecorder and, when allowed, adds the last known location to the device model. Failures go
 * to the error listeners.
 */
package com.soltefen.mobile.lifecycle;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;
import java.util.Map;

import com.soltefen.mobile.context.ViewFinder;
import com.soltefen.mobile.async.AsyncExecutor;
import com.soltefen.mobile.context.PermissionUtils;
import com.soltefen.mobile.event.EventBus;
import com.soltefen.mobile.event.process.EventImpl;
import com.soltefen.mobile.exceptions.ConfigException;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.DeviceModel;
import com.soltefen.mobile.model.factory.DeviceInfoFactory;
import com.soltefen.mobile.service.ConfigFetcher;
import com.soltefen.mobile.service.configuration.ConfigurableSettings;
import com.soltefen.mobile.service.configuration.Configuration;
import com.soltefen.mobile.service.configuration.ConfigurationManager;
import com.soltefen.mobile.service.configuration.FeatureConfig;
import com.soltefen.mobile.service.configuration.FilterOperators;
import com.soltefen.mobile.service.configuration.FilterParser;
import com.soltefen.mobile.service.configuration.NestedQuery;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.utils.EnumUtils;
import com.soltefen.mobile.utils.JsonUtils;
import com.soltefen.mobile.utils.LoggerHolder;
import com.soltefen.mobile.utils.SharedPreferencesHolder;

public final class DefaultConfigFetcher extends BaseConfigFetcher {
  public static final Logger logger = LoggerFactory.getLogger(DefaultConfigFetcher.class);
  public final FeatureConfig sessionConfig;
  public final CrashRecorder sessionMonitor;
  public final PermissionUtils.PermissionChecker permissionChecker;
  public final DeviceInfoFactory modelFactory;

  public DefaultConfigFetcher(ConfigurationManager configuration, ConfigFetcher service, AsyncExecutor executor, EventBus eventBus, Context context, SharedPreferencesHolder preferences, DeviceModel deviceModel, DeviceInfoFactory modelFactory, FeatureConfig sessionConfig, CrashRecorder sessionMonitor, PermissionUtils.PermissionChecker permissionChecker, ViewFinder contextProvider, boolean offlineAllowed) {
    super(configuration, service, context, preferences, executor, deviceModel, contextProvider, offlineAllowed);
    this.sessionConfig = sessionConfig;
    this.sessionMonitor = sessionMonitor;
    this.permissionChecker = permissionChecker;
    this.modelFactory = modelFactory;
  }

  @Override
  public void onError(final ConfigException x) {
    super.onError(x);
    logger.log('e', "Fetching configuration could not start error %s", x.getMessage());
    notifyFailure(x);
  }

  @Override
  public void onResult(final boolean code, final String response) {
    try {
      super.onResult(code, response);
      logger.log('d', "Received response %b from service app configuration value %s", code, response);
      final String oldConfig = this.preferences.preferences.getString("soltefen_configuration", null);
      boolean shouldContinue = this.applyConfiguration(response, code);
      if (shouldContinue) this.applyLaunchPolicies();
    } catch (final Throwable x) {
      logger.log('e', "Exception %s after receiving on configuration call back from server", x.getMessage());
      notifyFailure(x);
    }
  }

  @Override
  public final boolean startAgent() {
    try {
      loadLocalConfiguration();
      // restart event and batch numbering
      EventImpl.eventCounter = 1;
      EventImpl.batchCounter = 1;
      return true;
    } catch (final Exception x) {
      logger.log('e', "Agent startup failed with exception %s", x.getMessage());
      notifyFailure(x);
    }
    super.fetchInProgress.set(false);
    return false;
  }

  /**
   * Called only after applyConfiguration returned true, so this.configuration.configuration holds
   * the configuration just loaded.
   */
  public final void applyLaunchPolicies() {
    Configuration configuration = this.configuration.configuration;

    // A missing monitorSession value means no launch. The device filter below can only turn true
    // into false.
    boolean shouldLaunch = (Boolean) configuration.getOrDefault(Boolean.FALSE, "monitorSession");
    if (shouldLaunch) {
      // the device section's filter decides whether this device is monitored
      final Configuration configurationMap2 = configuration.section("device");
      final boolean isDeviceFiltered;
      if (!configurationMap2.isEmpty()) {
        Map filter = (Map) configurationMap2.getMap().get("filter");
        // The logical operator defaults to "and" when the filter is empty or has no
        // logicalOperator entry.
        Object operatorName = FilterOperators.LogicalOperator.and.name();
        if (!CollectionUtils.isMapEmpty(filter)) {
          Object configuredOperator = filter.get("logicalOperator");
          if (configuredOperator != null) {
            operatorName = configuredOperator;
          }
        }
        // The device counts as filtered out when the filter map is non-empty and the NestedQuery
        // built from its operands and this operator returns false from evaluate against the device
        // model with ignoredKeys.
        FilterOperators.LogicalOperator operator = EnumUtils.findEnumByName(FilterOperators.LogicalOperator.class, (String) operatorName);
        // A device section without a filter map does not filter the device out.
        isDeviceFiltered = !CollectionUtils.isMapEmpty(filter) && !new NestedQuery(operator, FilterParser.parseFilters((List) filter.get("operands"))).evaluate(eventModel, ignoredKeys);
      } else {
        isDeviceFiltered = false;
      }

      // A filtered device gets both monitorSession and isDeviceMonitored overwritten with false
      // through setSynthetic, so later readers of the configuration see the session as
      // unmonitored.
      if (isDeviceFiltered) {
        shouldLaunch = false;
        configuration.setSynthetic(Boolean.FALSE, "isDeviceMonitored");
        configuration.setSynthetic(Boolean.FALSE, "monitorSession");
      }
    }
    // Each listener whose keys contain the configuration's version receives the configuration
    // through load; the other listeners are skipped.
    for (final ConfigurableSettings settings : listeners) {
      if (settings.getKeys().contains(configuration.getVersion())) settings.load(configuration);
    }
    if (shouldLaunch) {
      final SharedPreferences store = this.preferences.preferences;
      DeviceModel deviceModel = this.modelFactory.deviceInfo;
      Location location = null;

      if (deviceModel != null) {
        // appLaunched is written once, on the first launch ever. A second key suffixed with the
        // app version is written once per version, e.g. appLaunchedVersion2.1 for version 2.1.
        // Both keys are written only when absent.
        boolean firstInstall = store.getString("appLaunched", null) == null;
        if (firstInstall) {
          store.edit().putString("appLaunched", (Boolean.TRUE.toString())).apply();
        }
        String appVersion = JsonUtils.safeGetString("appVersion", this.modelFactory.deviceInfo.json);
        String str = "appLaunchedVersion" + appVersion;
        firstInstall = store.getString(str, null) == null;
        if (firstInstall) {
          store.edit().putString(str, (Boolean.TRUE.toString())).apply();
        }
      }
      sessionMonitor.install();
      // Runs only when the locationReporting rollout feature is enabled. Without the fine-location
      // permission or any enabled provider it just logs, and the device model is left unchanged.
      if (sessionConfig.isEnabled(RolloutFeature.locationReporting)) {
        LoggerHolder loggerHolder = new LoggerHolder();
        boolean hasPermission = this.permissionChecker.hasPermission("android.permission.ACCESS_FINE_LOCATION");
        Logger locationLogger = loggerHolder.logger;
        if (hasPermission) {
          locationLogger.log('i', "Application has %s permission, fetching location info.", "android.permission.ACCESS_FINE_LOCATION");
          LocationManager locMgr = (LocationManager) this.context.getSystemService("location");
          List<String> providers = locMgr.getProviders(true);
          if (null != providers && 0 != providers.size()) {
            for (String provider : providers) {
              // Providers are tried in the order returned, skipping passive. The first provider
              // with a non-null last known location ends the loop.
              if ("passive".equals(provider)) continue;
              location = locMgr.getLastKnownLocation(provider);
              if (null == location) continue;
              locationLogger.log('i', "Fetched location object %s using provider %s", location, provider);
              break;
            }
            if (null == location) {
              locationLogger.log('w', "Failed to fetched location object");

            }
          } else {
            locationLogger.log('w', "No enabled providers, location info won't be fetched");

          }
        } else {
          locationLogger.log('i', "Application doesn't have %S permission", "android.permission.ACCESS_FINE_LOCATION");

        }
        if (null != location) {
          // The coordinates go into the device model's json under longitude and latitude, through
          // putValue.
          Double longitude = location.getLongitude();
          eventModel.putValue("longitude", eventModel.json, longitude);
          Double latitude = location.getLatitude();
          eventModel.putValue("latitude", eventModel.json, latitude);
        }
      }
    }
  }
}
