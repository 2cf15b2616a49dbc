/*
 * Predicate that matches rectangles fully containing one fixed bounds rectangle, such as
 * occlusions that cover a view.
 */
package com.soltefen.mobile.view;

import android.graphics.Rect;

import java.util.function.Predicate;

public final class ContainsBoundsPredicate implements Predicate<Rect> {

    public final Rect bounds;

    public ContainsBoundsPredicate(Rect bounds) {
        this.bounds = bounds;
    }

    @Override
    public final boolean test(Rect rect) {
        // A null rect never matches.
        return rect != null && rect.contains(bounds);
    }
}
