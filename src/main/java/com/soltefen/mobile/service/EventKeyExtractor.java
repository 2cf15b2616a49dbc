/*
 * Returns an element's name, which is the key EventBatcher sorts on to group events.
 */
package com.soltefen.mobile.service;

import com.soltefen.mobile.event.process.HybridElement;

import java.util.function.Function;

public final class EventKeyExtractor implements Function<HybridElement, String>
{
    @Override
    public final String apply(HybridElement e) {
        return e.getName();
    }
}
