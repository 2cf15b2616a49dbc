/*
 * Filters objects by the kind given at construction: kind 0 accepts any non-null View, and every
 * other kind accepts String arrays with at least two elements.
 */
package com.soltefen.mobile.event.process.handlers.finder;

import android.view.View;

import java.util.Objects;
import java.util.function.Predicate;

public final class FilterPredicate implements Predicate {

    public final int kind;

    public FilterPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object t) {
        switch (kind) {
            case 0:
                return Objects.nonNull((View) t);
            default:
                return ((String[]) t).length >= 2;
        }
    }
}
