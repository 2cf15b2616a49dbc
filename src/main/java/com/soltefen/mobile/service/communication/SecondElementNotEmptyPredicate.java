/*
 * Holds when element 1 of a String array is neither null nor empty; a one-element array throws.
 */
package com.soltefen.mobile.service.communication;

import android.text.TextUtils;

import java.util.function.Predicate;

public final class SecondElementNotEmptyPredicate implements Predicate {
    @Override
    public final boolean test(Object object) {
        return TextUtils.isEmpty((CharSequence)((String[])object)[1]) ^ true;
    }
}
