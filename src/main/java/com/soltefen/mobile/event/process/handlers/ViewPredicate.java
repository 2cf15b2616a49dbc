/*
 * Predicate that accepts a view exactly when ViewUtils.isInteractive reports it as interactive.
 */
package com.soltefen.mobile.event.process.handlers;

import android.view.View;

import com.soltefen.mobile.view.ViewUtils;

import java.util.function.Predicate;

public final class ViewPredicate implements Predicate<View> {
    @Override
    public final boolean test(View view) {
        return ViewUtils.isInteractive(view);
    }
}
