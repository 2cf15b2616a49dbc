package helpers;

import java.util.HashMap;

/**
 * Builds a mutable map holding one entry.
 */
public final class MapFactory {

    /**
     * Returns a new HashMap on every call, so callers may add more entries.
     */
    public static <K, V> HashMap<K, V> mapOf(K key, V value) {
        HashMap<K, V> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
