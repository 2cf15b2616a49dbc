package com.soltefen.mobile.service.configuration;

import android.util.Pair;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The SDK configuration (also written Configuration): values by key, where a dotted key walks
 * nested sections. Listeners (ConfigurableSettings) name in getKeys() the configuration sources
 * (getVersion(): 0 server, 1 stored or local, 2 merged, 3 empty) whose loads reach them.
 */
public interface Configuration extends Iterable<Pair<String, Object>> {
    /**
     * Every set below is this same HashSet object, so a change made through one of them shows in
     * all.
     */
    HashSet<Integer> CONFIG_ALL = new HashSet<>(Arrays.asList(0, 1, 2, 3));
    HashSet<Integer> KEYS = CONFIG_ALL;
    HashSet<Integer> keys = CONFIG_ALL;
    HashSet<Integer> DEFAULT_KEYS = CONFIG_ALL;
    HashSet<Integer> INTEGRATIONS_KEYS = CONFIG_ALL;
    HashSet<Integer> HYBRID_KEYS = CONFIG_ALL;
    HashSet<Integer> ACCESSIBILITY_KEYS = CONFIG_ALL;
    HashSet<Integer> FILTER_KEYS = CONFIG_ALL;
    HashSet<Integer> HANDLER_KEYS = CONFIG_ALL;
    HashSet<Integer> RAW_CAPTURE_KEYS = CONFIG_ALL;
    HashSet<Integer> STORE_KEYS = CONFIG_ALL;
    HashSet<Integer> VIEW_ADAPTER_KEYS = CONFIG_ALL;
    HashSet<Integer> pluginConfigKeys = CONFIG_ALL;
    HashSet<Integer> lifecycleKeys = CONFIG_ALL;
    HashSet<Integer> performanceKeys = CONFIG_ALL;
    HashSet<Integer> customEventConfigKeys = CONFIG_ALL;
    HashSet<Integer> sessionKeys = CONFIG_ALL;
    HashSet<Integer> EVENT_PROCESSOR_KEYS = CONFIG_ALL;
    HashSet<Integer> SELECTOR_SETTINGS_KEYS = CONFIG_ALL;
    HashSet<Integer> WINDOW_HOOK_KEYS = CONFIG_ALL;
    HashSet<Integer> CRASH_RECORDER_KEYS = CONFIG_ALL;
    HashSet<Integer> SUPPORTED_VERSIONS = CONFIG_ALL;
    HashSet<Integer> EVENTS_MODULE = CONFIG_ALL;
    HashSet<Integer> CONFIG_REMOVE_FLAG = CONFIG_ALL;

    boolean contains(String key);

    /**
     * Each getter takes the default first and the key second.
     */
    Number getNumber(Number defaultValue, String key);

    Collection getCollection(Collection defaultValue, String key);

    <T> T getValue(T defaultValue, String key);

    void setProperty(Object value, String key);

    Map<String, Object> getMap();

    int getVersion();

    Object loadFromStorage(String key);

    <T> T getProperty(String key);

    boolean isEmpty();

    int size();

    Configuration getSubConfiguration(String key);

    List getConfigurationList(String key);

    /**
     * Each pair holds one key and its value.
     */
    Iterator<Pair<String, Object>> iterator();

    void remove();

    Configuration merge(Configuration newConfig);

    /**
     * The default methods below only forward to the abstract method they call, so an
     * implementation provides just those.
     */
    default <T> T get(T defaultValue, String key) {
        return getValue(defaultValue, key);
    }

    default Map<String, Object> toMap() {
        return getMap();
    }

    default <T> T getOrDefault(T defaultValue, String key) {
        return getValue(defaultValue, key);
    }

    default boolean containsKey(String key) {
        return contains(key);
    }

    default Configuration getSection(String key) {
        return getSubConfiguration(key);
    }

    default Configuration section(String key) {
        return getSubConfiguration(key);
    }

    default List getSectionList(String key) {
        return getConfigurationList(key);
    }

    default List getList(String key) {
        return getConfigurationList(key);
    }

    /**
     * Reads through loadFromStorage, not getValue.
     */
    default Object getRaw(String key) {
        return loadFromStorage(key);
    }

    default void setSynthetic(Object value, String key) {
        setProperty(value, key);
    }

    /**
     * Loading merges into this configuration through merge() rather than replacing it.
     */
    default Configuration load(Configuration newConfig) {
        return merge(newConfig);
    }
}
