package com.soltefen.mobile.view.hybrid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Layout container an app wraps around a sensitive view; the masking traversal treats its child as
 * sensitive.
 */
public class SensitiveViewWrapper extends FrameLayout {

    public SensitiveViewWrapper(Context context) {
        super(context);
    }

    /**
     * This constructor lets the wrapper be declared in XML layouts.
     */
    public SensitiveViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
