/*
 * Maps a ViewElementInfo to its loc rectangle, so BlankPageHandler can test media elements with
 * ScreenCoverPredicate.
 */
package com.soltefen.mobile.event.process.handlers;

import android.graphics.Rect;

import com.soltefen.mobile.event.process.ViewElementInfo;

import java.util.function.Function;

public final class EventFieldExtractor implements Function<ViewElementInfo, Rect> {
    @Override
    public Rect apply(ViewElementInfo c) {
        return c.loc;
    }
}
