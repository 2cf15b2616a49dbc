/*
 * Matches PrefixedBytes entries whose prefix field equals 1.
 */
package com.soltefen.mobile.event.process.handlers;

import com.soltefen.mobile.model.PrefixedBytes;

import java.util.function.Predicate;

public final class TypeOneModelPredicate implements Predicate<PrefixedBytes>{
    @Override
    public boolean test(PrefixedBytes b) {
        return b.prefix == 1;
    }
}
