/*
 * Tests whether a string is in the wrapped collection, answering false instead of failing when
 * that collection is null or empty.
 */
package com.soltefen.mobile.utils;

import java.util.Collection;
import java.util.function.Predicate;

public final class CollectionContainsPredicate implements Predicate<String> {

    public final Collection collection;

    public CollectionContainsPredicate(Collection collection) {
        this.collection = collection;
    }

    @Override
    public boolean test(String entry) {
        return !CollectionUtils.isNullOrEmpty(collection) &&
                collection.contains(entry);
    }
}
