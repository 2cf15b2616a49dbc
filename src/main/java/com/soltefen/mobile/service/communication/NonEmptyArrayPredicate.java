/*
 * Predicate that holds when a String array has at least one element, so index 0 exists.
 */
package com.soltefen.mobile.service.communication;

import java.util.function.Predicate;

public final class NonEmptyArrayPredicate implements Predicate {
    @Override
    public final boolean test(Object object) {
        return ((String[])object).length >= 1;
    }
}
