package com.soltefen.mobile.view;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds specialized HashMap<Class<?>, V> search support for subclasses, returning
 * class or subclass of given key. More specialized subclasses
 * are returned before less specialized interfaces or superclasses.
 *
 * @param <V> Type of value
 */
public final class ClassKeyedMap<V> extends HashMap<Class<?>, V> {
    /**
     * Falls back to a linear scan, so a key matches when any stored class is a superclass or
     * interface of it.
     */
    @Override
    public final boolean containsKey(Object key) {
        if (super.containsKey(key)) {
            return true;
        }
        // handle null
        if (!(key instanceof Class)) {
            return false;
        }
        for (Class<?> clazz : this.keySet()) {
            if (clazz.isAssignableFrom((Class<?>)key)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final V get(Object key) {
        V ret = super.get(key);
        if (ret != null) {
            return ret;
        }
        // handle null
        if (!(key instanceof Class)) {
            return null;
        }
        Class<?> foundKey = null;
        Class<?> clazz;
        for (Map.Entry<Class<?>, V> entry : this.entrySet()) {
            clazz = entry.getKey();
            if (clazz.isAssignableFrom((Class<?>)key)) {
                if (foundKey == null) {
                    ret = entry.getValue();
                    foundKey = clazz;
                } else if (foundKey.isAssignableFrom(clazz)) { // Found a more specialized key
                    foundKey = clazz;
                    ret = entry.getValue();
                }
            }
        }
        return ret;
    }

}
