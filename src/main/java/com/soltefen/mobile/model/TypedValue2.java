/*
 * Mutable holder of a value with an int type and index; the empty constructor leaves the value
 * null and both ints zero.
 */
package com.soltefen.mobile.model;

public final class TypedValue2 {

    public Object value;
    public int type;
    public int index;

    public TypedValue2(int type, int index, Object value) {
        this.value = value;
        this.type = type;
        this.index = index;
    }

    public TypedValue2() {}
}
