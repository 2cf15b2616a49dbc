package com.soltefen.mobile.event.process.handlers;

import android.graphics.Rect;
import android.text.TextUtils;

import java.util.function.Function;

public final class ElementValueFunction implements Function<TagSource, Rect> {

    public final int mode;

    public ElementValueFunction(int mode){
        this.mode = mode;
    }

    @Override
    public Rect apply(TagSource tagSource) {
        // With mode 0 and no grouped text element, or with empty text, the bounds are used;
        // otherwise null. The && binds tighter than ||.
        if (mode == 0 && tagSource.elementInfo == null || TextUtils.isEmpty(tagSource.text)) {
            return tagSource.bounds;
        }
        return null;
    }
}
