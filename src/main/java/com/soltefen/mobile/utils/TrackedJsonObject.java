/*
 * A JSONObject that records each key put into it and serializes through MaskingJsonStringer, so
 * toString writes only the recorded keys and applies exclusions, aliases and value overrides. The
 * three-argument constructor loads a map as content with aliases and exclusions, the two-argument
 * one takes the map as override values for keys put later, and the no-argument one masks nothing.
 * toJsonMap and toJsonValue turn plain Java maps into JSON-ready values, and maskedCopy rebuilds
 * an existing JSONObject as a tracked one.
 */
package com.soltefen.mobile.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class TrackedJsonObject extends JSONObject {

    /**
     * The keys toString writes, in HashSet order rather than insertion order.
     */
    public final Set<String> keys;
    public final Map<String, String> aliases;
    public final Collection<String> maskedKeys;
    public final Map<String,Object> values;

    public TrackedJsonObject(Map<String, Object> values, Map<String, String> aliases, Collection<String> excludedKeys) {
        // The parent gets a converted copy, so nested maps, collections and enums arrive as
        // JSON-ready values.
        super(toJsonMap(values));
        // A copy of the map's keys is used, so later puts do not touch the caller's map.
        this.keys = new HashSet<>(values.keySet());
        this.values = Collections.emptyMap();
        this.aliases = aliases;
        this.maskedKeys = excludedKeys;
    }

    public TrackedJsonObject(Map<String, Object> values, Collection<String> excludedKeys) {
        this.keys = new HashSet<>();
        this.values = values;
        this.aliases = Collections.emptyMap();
        this.maskedKeys = excludedKeys;
    }

    public TrackedJsonObject() {
        this.keys = new HashSet<>();
        this.values = Collections.emptyMap();
        this.aliases = Collections.emptyMap();
        this.maskedKeys = Collections.emptyList();
    }

    // Slashes are swapped for a marker that toString() turns back into "/"
    public void putEscaped(String key, String value) throws JSONException {
        keys.add(key);
        // A null value is stored as null; a/b is stored as a@@REPLACE_ME@@b, so get() returns the
        // marker, not the slash.
        super.put(key, value != null? value.replace("/", "@@REPLACE_ME@@"):null);
    }



    @Override
    public JSONObject put(String key, double value) throws JSONException {
        // Every put override records the key before delegating, which is what lets toString find
        // it.
        keys.add(key);
        return super.put(key, value);
    }

    @Override
    public JSONObject put(String key, int value) throws JSONException {
        keys.add(key);
        return super.put(key, value);
    }

    @Override
    public JSONObject put(String key, long value) throws JSONException {
        keys.add(key);
        return super.put(key, value);
    }

    @Override
    public JSONObject put(String key, Object value) throws JSONException {
        keys.add(key);
        return super.put(key, value);
    }

    @Override
    public JSONObject put(String key, boolean value) throws JSONException {
        keys.add(key);
        return super.put(key, value);
    }

    /**
     * This method converts Map to be JSON compatible.
     * Following conversion is done:
     * Map --> HashMap
     * Collection --> ArrayList
     * Enum --> String
     * Primitives, String - leave as is. Other values resolved to JSONObject.NULL
     *
     * @param map map with String keys only
     * @return map fully compatible with JSONObject structure
     */

    public static HashMap<String, Object> toJsonMap(Map<?, ?> map) {
        HashMap<String, Object> res = new HashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            String key = null;
            if (entry.getKey() instanceof String) {
                key = (String) entry.getKey();
            }
            // A null or non-String key is rejected, so a map keyed by Integer throws
            // IllegalArgumentException.
            if (key == null) {
                throw new IllegalArgumentException("Only maps with String key are supported");
            }
            Object val = toJsonValue(entry.getValue());
            res.put(key, val);
        }
        return res;
    }

    public static Object toJsonValue(Object o) {
        Object res;
        // Boxed primitives pass through unchanged; any other value, null included, becomes
        // JSONObject.NULL.
        Class<?> expectedClasses[] = {Boolean.class, Byte.class, Character.class, Double.class, Float.class, Integer.class, Long.class, Short.class};
        if (o instanceof String) {
            res = (String) o;
        } else if (o instanceof Enum) {
            res = ((Enum<?>) o).name();
        } else if (o instanceof Collection) {
            Collection<?> col = (Collection<?>) o;
            ArrayList<Object> list = new ArrayList<>();
            for (Object it : col) {
                list.add(toJsonValue(it));
            }
            res = list;
        } else if (o instanceof Map) {
            // Nested maps go back through toJsonMap and so must have String keys as well.
            res = toJsonMap((Map<?, ?>) o);
        } else {
            res = JSONObject.NULL;
            for (Class<?> clazz : expectedClasses) {
                if (clazz.isInstance(o)) {
                    res = o;
                    break;
                }
            }
        }
        return res;
    }

    @Override
    public String toString() {
        try {
            // A new stringer per call keeps its per-key override state from carrying over between
            // calls.
            MaskingJsonStringer stringer = new MaskingJsonStringer(values, aliases, maskedKeys);
            stringer.object();
            for (String key : keys) {
                // A recorded key the content lacks is written as JSON null.
                Object value = has(key)? get(key): JSONObject.NULL;
                stringer.key(key).value(value);
            }
            stringer.endObject();
            String result = stringer.toString();
            if(result.contains("@@REPLACE_ME@@")){
                result = result.replace("@@REPLACE_ME@@", "/");
            }
            return result;
        } catch (JSONException e) {
            // A JSONException during serialization makes toString return null.
            return null;
        }
    }

    public static TrackedJsonObject maskedCopy(JSONObject original, Collection<String> maskedKeys) throws JSONException {
        Iterator<String> keys =  original.keys();
        // The copy masks nothing when printed, since the no-argument constructor gives it empty
        // masking inputs.
        TrackedJsonObject result = new TrackedJsonObject();
        Set<String> resKeys = result.keys;
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = original.get(key);

            // Only nested objects under masked keys are rebuilt recursively; every other value is
            // put as it is.
            if (value instanceof JSONObject && maskedKeys.contains(key)) {
                value = maskedCopy((JSONObject)value, maskedKeys);
                resKeys.add(key);
                result.put(key, value);
            } else {
                resKeys.add(key);
                result.put(key, value);
            }
        }
        return result;
    }
}
