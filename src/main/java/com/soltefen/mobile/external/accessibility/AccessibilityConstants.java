package com.soltefen.mobile.external.accessibility;

public interface AccessibilityConstants {
    /**
     * Shared single instance of the empty marker, so callers can compare against one value instead
     * of allocating their own.
     */
    Empty EMPTY = new Empty() {
    };

    abstract class Empty {
    }

}
