/*
 * Maps a TagSource to the rectangle to mask: a grouped source with non-empty text yields null, and
 * every other source yields its stored bounds.
 */
package com.soltefen.mobile.event.process.handlers;

import android.graphics.Rect;
import android.text.TextUtils;

import java.util.function.Function;

public final class SensitiveRectMapper implements Function<TagSource, Rect> {
    @Override
    public final Rect apply(TagSource source) {
        Rect rect;
        if (source.flags.hasGroup() && !TextUtils.isEmpty(source.text)) {
            rect = null;
        } else {
            rect = source.bounds;
        }
        return rect;
    }
}
