package com.soltefen.mobile.service;

/**
 * Provides access to user environment and property bag.
 *
 */
public interface ServiceProperties {

    /**
     * True when the service runs in a process other than the app's own.
     */
    boolean isRunningInOtherProcess();

    ServiceReceiver.RequestTaskFactory<?> getLauncherFactory();

    String getProcessName();

    <T> T get(String key);

    <T> void put(String key, T value);

    /**
     * Returns defaultValue when the key is absent or maps to null.
     */
    Object getOrDefault(Object defaultValue, String key);

}
