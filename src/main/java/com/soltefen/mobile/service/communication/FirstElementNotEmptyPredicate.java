/*
 * Predicate that holds when element 0 of a String array is neither null nor empty; XOR with true
 * negates TextUtils.isEmpty.
 */
package com.soltefen.mobile.service.communication;

import android.text.TextUtils;

import java.util.function.Predicate;

public final class FirstElementNotEmptyPredicate implements Predicate {
    @Override
    public final boolean test(Object object) {
        return TextUtils.isEmpty((CharSequence)((String[])object)[0]) ^ true;
    }
}
