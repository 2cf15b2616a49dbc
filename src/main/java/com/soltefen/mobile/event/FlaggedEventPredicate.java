/*
 * Accepts exactly the view elements whose isRender flag is set, the same check EventEnricher makes
 * before encrypting.
 */
package com.soltefen.mobile.event;

import com.soltefen.mobile.event.process.ViewElementInfo;

import java.util.function.Predicate;

public final class FlaggedEventPredicate implements Predicate<ViewElementInfo> {
    @Override
    public final boolean test(ViewElementInfo e) {
        return e.isRender;
    }
}
