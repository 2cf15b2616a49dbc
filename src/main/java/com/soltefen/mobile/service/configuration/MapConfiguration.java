/*
 * Configuration backed by a mutable map from string keys to values, where nested maps act as
 * sections and collections hold repeated entries. Scalar and section lookups go through
 * resolveValue, which walks dot-separated paths and caches found leaf values until setProperty
 * clears the cache. Sections and list items come back as new MapConfiguration objects that wrap
 * the nested maps themselves and keep the same source type. merge builds a new combined
 * configuration, and loadFromStorage reads JSON kept in the app's shared preferences.
 */
package com.soltefen.mobile.service.configuration;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.soltefen.mobile.exceptions.ProcessingException;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.utils.JsonUtils;
import com.soltefen.mobile.utils.MaskingModeUtils;
import com.soltefen.mobile.utils.TrackedJsonObject;

import app.core.ContextHolder;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONException;

public final class MapConfiguration implements Configuration {
    public static final Logger logger = LoggerFactory.getLogger(MapConfiguration.class);
    /**
     * Splits lookup keys on literal dots, so "a.b" names key b inside the map stored under a.
     */
    public static final Pattern dotPattern = Pattern.compile("\\.");

    /**
     * Never null: a null constructor argument becomes an empty HashMap, otherwise the caller's map
     * is kept as is, so changes made through either reference are seen by both.
     */
    public final Map<String, Object> values;
    /**
     * Maps a full dotted key to its resolved leaf value; only non-null, non-map results are
     * stored, so missing keys and sections are resolved again on every call.
     */
    public final HashMap cache;
    /**
     * Returned by getVersion and handed on to sub-configurations and merge results; configurations
     * loaded from storage use 1.
     */
    public final int sourceType;
    public final MaskingModeUtils provider;

    public MapConfiguration(Map<String, Object> values, int sourceType, MaskingModeUtils provider) {
        this.values = values == null ? new HashMap<String, Object>() : values;
        cache = new HashMap();
        this.sourceType = sourceType;
        this.provider = provider;
    }

    @Override
    public boolean contains(String key) {
        // Checks top-level keys only; a dotted path such as "a.b" is not resolved here.
        return values.containsKey(key);
    }

    @Override
    public Number getNumber(Number defaultValue, String key) {
        return resolveValue(key, defaultValue, false);
    }

    @Override
    public Collection getCollection(Collection defaultValue, String key) {
        Object value = values.get(key);
        if (value instanceof Collection) {
            return (Collection) value;
        }
        return defaultValue;
    }

    @Override
    public <T> T getValue(T defaultValue, String key) {
        return resolveValue(key, defaultValue, false);
    }

    @Override
    public void setProperty(Object value, String key) {
        values.put(key, value);
        // Drops every cached lookup, since cached dotted paths may pass through this key.
        cache.clear();
    }

    @Override
    public Map<String, Object> getMap() {
        return values;
    }

    @Override
    public int getVersion() {
        return sourceType;
    }

    @Override
    public Object loadFromStorage(String key) {
        Logger storageLogger = MaskingModeUtils.logger;
        Configuration configuration;
        try {
            // The context comes from a Reference and may already be cleared; any exception in this
            // block, a missing context or a JSON parse error alike, surfaces as a
            // ProcessingException.
            Reference reference = ContextHolder.contextReference;
            Context context = reference != null ? (Context) reference.get() : null;
            if (context == null) {
                throw new NullPointerException("Application Context isn't available at this time");
            }
            Context applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            storageLogger.log('i', "Creating user configuration from storage");
            // Mode 0 is Context.MODE_PRIVATE; a missing or empty stored string leads to
            // EmptyConfiguration.
            String stored = applicationContext.getSharedPreferences("SoltefenConfiguration.xml", 0)
                    .getString("soltefen_configuration", null);
            if (!TextUtils.isEmpty(stored)) {
                HashMap map = JsonUtils.parseObject(stored);
                JsonUtils.parseNestedJson(map);
                configuration = new MapConfiguration(map, 1, MaskingModeUtils.instance);
            } else {
                storageLogger.log('w', "No Configuration on preference storage");
                configuration = EmptyConfiguration.INSTANCE;
            }
        } catch (Exception e) {
            storageLogger.log('w', "Context not found");
            throw new ProcessingException("Load configuration from storage - Context not found");
        }
        return configuration.getValue(key, "sdkId");
    }

    @Override
    public <T> T getProperty(String key) {
        return (T) resolveValue(key, null, false);
    }

    @Override
    public boolean isEmpty() {
        return values.size() == 0;
    }

    @Override
    public int size() {
        return values.size();
    }

    @Override
    public Configuration getSubConfiguration(String key) {
        // Passing true lets resolveValue return the map reached by the path; a scalar at the path,
        // a missing path or a path that lands on the root map all yield EmptyConfiguration.
        Object configuration = resolveValue(key, null, true);
        if (configuration instanceof Map) {
            return new MapConfiguration((Map) configuration, sourceType, MaskingModeUtils.instance);
        }
        return EmptyConfiguration.INSTANCE;
    }

    @Override
    public List getConfigurationList(String key) {
        // Top-level keys only; elements that are not maps are dropped, so [{x:1}, "s", {y:2}]
        // gives two configurations.
        Object value = values.get(key);
        if (value instanceof Collection) {
            Collection collection = (Collection) value;
            Collection<Configuration> configurations = new ArrayList<Configuration>();
            for (Object object : collection) {
                if (object instanceof Map) {
                    configurations.add(new MapConfiguration((Map)object, sourceType, MaskingModeUtils.instance));
                }
            }
            return new ArrayList(configurations);
        }
        return Collections.emptyList();
    }

    @Override
    public Iterator<Pair<String, Object>> iterator() {
        return new EntryIterator(values.entrySet().iterator());
    }

    @Override
    public void remove() {
        if(!values.containsKey("PixelStoragePolicy")) {
            throw new IllegalArgumentException("key : PixelStoragePolicy does not exist");
        }
        else{
            values.remove("PixelStoragePolicy");
        }
    }

    @Override
    public Configuration merge(Configuration newConfig) {
        if (newConfig == null) {
            return this;
        }

        List list = Collections.emptyList();
        Map original = values;
        // Round-trips the current values through their JSON text to build the base of the result;
        // if parsing throws, the live map is used instead.
        String serialized = new TrackedJsonObject(original, Collections.emptyMap(), list).toString();
        try {
            original = JsonUtils.parseObject(serialized);
        } catch (JSONException e) {
            // falls back to the current values
        }
        // new HashMap copies only the top level, so mergeMaps changes any nested maps and
        // collections of the base in place.
        MapConfiguration copy = new MapConfiguration(new HashMap<String, Object>(original), sourceType, MaskingModeUtils.instance);
        Map<String, Object> merged = copy.values;
        mergeMaps(merged, newConfig.getMap());
        logger.log('d', "configurations merge result: %s", merged.toString());
        return new MapConfiguration(merged, sourceType, MaskingModeUtils.instance);
    }

    /**
     * Merges newConfiguration into configuration in place: maps on both sides merge recursively,
     * collections on both sides are appended with duplicates kept, and anything else is
     * overwritten. {a:{x:1}, l:[1]} with {a:{y:2}, l:[2], b:3} gives {a:{x:1, y:2}, l:[1, 2],
     * b:3}.
     */
    public static void mergeMaps(Map configuration, Map newConfiguration) {
        for (Map.Entry entry : (Set<Map.Entry>) newConfiguration.entrySet()) {
            if ((entry.getValue() instanceof Map) && (configuration.get(entry.getKey()) instanceof Map)) {
                mergeMaps((Map) configuration.get(entry.getKey()), (Map) entry.getValue());
            } else if (entry.getValue() instanceof Collection && configuration.get(entry.getKey()) instanceof Collection) {
                Collection collection = (Collection) configuration.get(entry.getKey());
                collection.addAll((Collection) entry.getValue());
                configuration.put(entry.getKey(), collection);
            } else {
                configuration.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * A leaf is found only when every segment but the last hits a map and the last hits a non-null
     * non-map; a scalar met midway makes later segments read null. With {a:{b:5}}, "a.b" returns 5
     * and caches it, while "a.b.c" and "a.c" return the default. With subConfiguration true and
     * maps all the way, the last map is returned.
     */
    @SuppressWarnings("unchecked")
    public <T> T resolveValue(String key, T defaultValue, boolean subConfiguration) {
        T value = (T) cache.get(key);
        if (value != null ) {
            return value;
        }
        String[] structure = TextUtils.split(key, dotPattern);
        int depth = structure.length;
        Map<String, Object> container = values;
        Object val = null;
        for (int i = 0; i < depth; i++) {
            String nextKey = structure[i];
            Object nextValue = container != null ? container.get(nextKey) : null;
            if (nextValue instanceof Map) {
                container = (Map) nextValue;
            } else {
                container = null;
                val = nextValue;
            }
        }

        if (val != null) {
            cache.put(key,val);
            return (T) val;
        } else if (container != null && subConfiguration) {
            // Reached with an empty key, whose split has no segments and leaves container at the
            // root, or with a nested map equal to the root.
            if (container.equals(values)) {
                return null;
            } else {
                return (T) container;
            }
        } else {
            return defaultValue;
        }
    }

    /**
     * Presents each map entry as an android.util.Pair of key and value, in the map's own iteration
     * order.
     */
    public static final class EntryIterator implements Iterator {
        public final Iterator<Map.Entry<String, Object>> entries;

        public EntryIterator(Iterator<Map.Entry<String, Object>> entries) {
            this.entries = entries;
        }

        @Override
        public boolean hasNext() {
            return entries.hasNext();
        }

        @Override
        public Object next() {
            Map.Entry<String, Object> next = entries.next();
            return new Pair(next.getKey(), next.getValue());
        }
    }
}
