package com.soltefen.mobile.event.process.handlers;

import android.text.TextUtils;

import java.util.function.Function;

public final class ElementValueFunction implements Function<TagSource, CharSequence> {

    public final int mode;

    public ElementValueFunction(int mode){
        this.mode = mode;
    }

    @Override
    public CharSequence apply(TagSource tagSource) {
        // With mode 0 and plugin data present, or with empty text, the value is used; otherwise
        // null. The && binds tighter than ||.
        if (mode == 0 && !tagSource.pluginData.isEmpty() || TextUtils.isEmpty(tagSource.text)) {
            return tagSource.value;
        }
        return null;
    }
}
