/*
 * Predicate that holds for any non-null argument; a non-String argument throws ClassCastException
 * on the cast.
 */
package com.soltefen.mobile.service.communication;

import java.util.Objects;
import java.util.function.Predicate;

public final class NonNullStringPredicate implements Predicate {
    @Override
    public final boolean test(Object object) {
        return Objects.nonNull((String)object);
    }
}
