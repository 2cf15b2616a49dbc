/*
 * Passes only non-null rectangles, for example to filter a stream of bounds.
 */
package com.soltefen.mobile.event.process.handlers;

import android.graphics.Rect;

import java.util.Objects;
import java.util.function.Predicate;

public final class NonNullRectPredicate implements Predicate<Rect> {

    @Override
    public boolean test(Rect box) {
        return Objects.nonNull((Rect) box);
    }
}
