/*
 * A view that reports its own bounds, type, text and identifier.
 */
package com.soltefen.mobile.view;

import android.graphics.Rect;

public interface TrackableView {
    Rect getBounds();

    int getType();

    String getText();

    String getIdentifier();

}
