/*
 * Gives a byte array paired with an int type value-based equality.
 */
package com.soltefen.mobile.event.process;

import java.util.Arrays;

public final class ByteArrayWrapper {

    public final byte[] bytes;
    public final int type;

    public ByteArrayWrapper(byte[] bytes, int type) {
        this.bytes = bytes;
        this.type = type;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ByteArrayWrapper.class != o.getClass()) return false;

        ByteArrayWrapper that = (ByteArrayWrapper) o;

        if (type != that.type) return false;
        return Arrays.equals(bytes, that.bytes);
    }

    @Override
    public final int hashCode() {
        // Only the bytes are hashed, so wrappers that differ only in type collide but stay
        // unequal, and hashCode stays consistent with equals.
        return Arrays.hashCode(bytes);
    }
}
