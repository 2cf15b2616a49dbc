/*
 * Compares, hashes and tests equality through one string key: the decimal prefix followed by the
 * bytes decoded with the platform's default charset.
 */
package com.soltefen.mobile.model;

public final class PrefixedBytes implements Comparable {
    public final int prefix;
    public final byte[] bytes;

    public PrefixedBytes(byte[] bytes, int prefix) {
        this.prefix = prefix;
        this.bytes = bytes;
    }

    public final String toKey() {
        return prefix + new String(bytes);
    }

    @Override
    public int compareTo(Object o) {
        final PrefixedBytes theirKey = (PrefixedBytes) o;
        if (theirKey == null) {
            return 1;
        }
        // Ordering is lexicographic on the key, so prefix 10 sorts before prefix 9. Prefix 1 with
        // bytes "23" also equals prefix 12 with bytes "3".
        return toKey().compareTo(theirKey.toKey());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof PrefixedBytes) {
            final PrefixedBytes theirKey = (PrefixedBytes) o;
            return toKey().equals(theirKey.toKey());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return toKey().hashCode();
    }
}
