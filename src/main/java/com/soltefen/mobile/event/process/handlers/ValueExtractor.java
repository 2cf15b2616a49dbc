package com.soltefen.mobile.event.process.handlers;

import java.util.function.Function;

/**
 * Maps a TagSource to its bounds; other input types throw ClassCastException.
 */
public final class ValueExtractor implements Function {

    @Override
    public final Object apply(Object o) {
        return ((TagSource) o).bounds;
    }
}
