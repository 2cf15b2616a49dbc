package com.soltefen.mobile.event.process.handlers;

import java.util.function.Predicate;

/**
 * Keeps the tag sources that name a target tag.
 */
public final class TargetPredicate implements Predicate<TagSource> {
    @Override
    public boolean test(TagSource source) {
        // Only the tag's presence is tested, not its value.
        return source.tag != null;
    }
}
