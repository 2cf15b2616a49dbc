/*
 * Resolves service settings first from a cached map and then from the manifest meta-data of
 * serviceClass, and chooses how requests are launched. get checks the map, falls back to a
 * PackageManager lookup and stores any value it finds so later reads skip the lookup. put ignores
 * nulls. The service's declared process name drives isRunningInOtherProcess, which
 * getLauncherFactory uses to decide whether the in-process executor launcher may be used.
 */
package com.soltefen.mobile.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import com.soltefen.mobile.lifecycle.RolloutFeature;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.service.configuration.FeatureConfig;

import java.util.Map;

/**
 * Provider implementation for the service metadata.
 * Metadata is fetched from the service manifest meta-data
 *
 */
public final class ServiceMetadata implements ServiceProperties {

    public static final Logger logger = LoggerFactory.getLogger(ServiceMetadata.class);
    public final PackageManager packageManager;
    public final String packageName;
    public final Class<? extends Service> serviceClass;
    public final Map<String, Object> metadata;
    public final FeatureConfig configuration;

    public ServiceMetadata(Context context,
                           Class<? extends Service> serviceClass,
                           Map<String, Object> cachedMetadata,
                           FeatureConfig config) {
        packageManager = context.getPackageManager();
        packageName = context.getPackageName();
        this.serviceClass = serviceClass;
        // The caller's map is kept by reference, so put and get change that same map.
        metadata = cachedMetadata;
        configuration = config;
    }

    @Override
    public <T> void put(String key, T value) {
        // Null values are dropped, so a put of null leaves any earlier entry in place.
        if (null == value) {
            return;
        }
        metadata.put(key, value);
    }

    @Override
    public ServiceReceiver.RequestTaskFactory<?> getLauncherFactory() {
        Class<? extends ServiceReceiver.RequestTaskFactory<?>> launcher = ServiceIntentLauncher.class;
        // Example: with threadExecutor enabled and the service in the app's own process, the
        // ExecutorServiceLauncher is returned. If the service runs in a separate process or the
        // flag is off, an intent-based launcher is returned.
        if (configuration.isEnabled(RolloutFeature.threadExecutor) && !isRunningInOtherProcess()) {
            launcher = ExecutorServiceLauncher.class;
        }
        if (launcher == ServiceIntentLauncher.class) {
            return new ServiceIntentLauncher(serviceClass);
        }
        return new ExecutorServiceLauncher();
    }

    public ServiceInfo getServiceInfo() {
        try {
            ComponentName serviceName = new ComponentName(packageName, serviceClass.getName());
            // GET_META_DATA is needed for ServiceInfo.metaData to be filled in.
            return packageManager.getServiceInfo(serviceName, PackageManager.GET_META_DATA);
        } catch (Exception e) {
            logger.logThrowable('d', "Failed extracting ServiceInfo for Brightlane service", e);
            return null;
        }
    }

    @Override
    public boolean isRunningInOtherProcess() {
        String processName = getProcessName();
        // Example: package a.b with process a.b:remote gives true, while a.b or an unknown (null)
        // process gives false.
        return null != processName && !packageName.equals(processName);
    }

    @Override
    public Object getOrDefault(Object defaultValue, String key) {
        Object value = get(key);
        // Only null falls back to the default, so a stored false or 0 is returned as is.
        if (null == value) {
            return defaultValue;
        }
        return value;
    }

    @Override
    public String getProcessName() {
        ServiceInfo info = getServiceInfo();
        if (null != info) {
            return info.processName;
        }
        return null;
    }

    @Override
    public <T> T get(String key) {
        final Map<String, Object> cache = metadata;
        T value = (T) cache.get(key);
        if (null == value) {
            ServiceInfo info = getServiceInfo();
            // A missing ServiceInfo or meta-data bundle yields null. Absent keys are not cached,
            // so each later get repeats the PackageManager lookup.
            value = null != info && null != info.metaData ? (T) info.metaData.get(key) : null;
        }
        // Caches a value found in meta-data without overwriting a key already present in the map.
        if (null != value && !cache.containsKey(key)) {
            cache.put(key, value);
        }
        return value;
    }
}
