/*
 * Pairs a fixed key with a timestamp that stays mutable after construction.
 */
package com.soltefen.mobile.event;

/**
 * timestamp linked to some key
 */
public final class KeyedTimestamp {
    public final String key;
    public long timestamp;

    public KeyedTimestamp(String key, long timestamp) {
        this.key = key;
        this.timestamp = timestamp;
    }
}
