/*
 * A stateless Configuration with no entries. Each getter returns the caller's default, null,
 * false, zero or an empty collection. setProperty and remove throw, while merge and
 * getSubConfiguration return this same instance unchanged. EncryptionManager starts from it before
 * any configuration is loaded.
 */
package com.soltefen.mobile.service.configuration;

import android.util.Pair;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class EmptyConfiguration implements Configuration {

    /**
     * The class holds no state, so this one shared object serves every caller.
     */
    public static final EmptyConfiguration INSTANCE = new EmptyConfiguration();

    /**
     * Shared by every iterator() call because it holds no state. It is empty from the start, and
     * next returns null instead of throwing NoSuchElementException.
     */
    public static final Iterator emptyIterator = new Iterator() {
        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public Object next() {
            return null;
        }
    };

    @Override
    public Number getNumber(Number defaultValue, String key) {
        return defaultValue;
    }

    @Override
    public void setProperty(Object value, String key) {
        throw new UnsupportedOperationException("setSyntheticConfig");
    }

    @Override
    public Object loadFromStorage(String key) {
        return key;
    }

    @Override
    public boolean contains(String key) {
        return false;
    }

    @Override
    public Configuration getSubConfiguration(String property) {
        // Any section of an empty configuration is empty as well, so chained sub-configuration
        // lookups never yield null.
        return this;
    }

    @Override
    public int getVersion() {
        return 3;
    }

    @Override
    public <T> T getProperty(String key) {
        return null;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public Iterator<Pair<String, Object>> iterator() {
        return emptyIterator;
    }

    @Override
    public <T> T getValue(T defaultValue, String key) {
        return defaultValue;
    }

    @Override
    public void remove() {
        throw new IllegalArgumentException("key PixelStoragePolicy does not exist");
    }

    /**
     * The argument's entries are ignored; the result is this empty instance.
     */
    @Override
    public Configuration merge(Configuration config) {
        return this;
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public String toString() {
        // An empty JSONObject serialises as "{}".
        return new JSONObject().toString();
    }

    @Override
    public Collection getCollection(Collection defaultValue, String key) {
        return defaultValue;
    }

    @Override
    public List getConfigurationList(String key) {
        return Collections.emptyList();
    }

    @Override
    public Map<String, Object> getMap() {
        return Collections.emptyMap();
    }
}
