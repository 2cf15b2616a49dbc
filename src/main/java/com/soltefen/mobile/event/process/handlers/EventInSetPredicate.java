/*
 * Keeps ViewElementInfo entries whose className is in StruggleProcessor.MEDIA_VIEW_CLASSES;
 * BlankPageHandler uses it to limit its screen-cover check.
 */
package com.soltefen.mobile.event.process.handlers;

import com.soltefen.mobile.event.process.ViewElementInfo;

import java.util.function.Predicate;

public final class EventInSetPredicate implements Predicate<ViewElementInfo> {
    @Override
    public boolean test(ViewElementInfo c) {
        return (StruggleProcessor.MEDIA_VIEW_CLASSES.contains(c.className));
    }
}
