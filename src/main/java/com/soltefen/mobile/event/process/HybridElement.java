/*
 * Extends ViewTarget with accessors for an element's name, payload bytes, bounds, text, path,
 * depth, level, key, value and event type, plus finish and reset.
 */
package com.soltefen.mobile.event.process;

import com.soltefen.mobile.event.EventType2;

public interface HybridElement extends ViewTarget {
    String getName();
    byte[] getPayload();

    void finish();

    void reset();

    int[] getBounds();

    String getText();

    String getPath();

    int getDepth();

    ByteArrayWrapper getKey();

    String getClassName();

    String getValue();

    boolean isVisible();

    String getLabel();

    int getLevel();

    EventType2 getEventType();
}
