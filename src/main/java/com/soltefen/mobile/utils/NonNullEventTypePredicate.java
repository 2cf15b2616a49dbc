/*
 * Accepts any non-null EventType, letting stream filters drop names that did not resolve.
 */
package com.soltefen.mobile.utils;

import com.soltefen.mobile.event.EventType;

import java.util.Objects;
import java.util.function.Predicate;

public final class NonNullEventTypePredicate implements Predicate<EventType> {

    @Override
    public boolean test(EventType evt) {
        return Objects.nonNull(evt);
    }
}
