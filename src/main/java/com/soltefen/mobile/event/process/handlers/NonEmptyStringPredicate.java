/*
 * True for a CharSequence that is neither null nor empty; BlankPageHandler applies it to values
 * mapped from view elements.
 */
package com.soltefen.mobile.event.process.handlers;

import android.text.TextUtils;

import java.util.function.Predicate;

public final class NonEmptyStringPredicate implements Predicate<CharSequence> {
    @Override
    public boolean test(CharSequence s) {
        return (!TextUtils.isEmpty(s));
    }
}
