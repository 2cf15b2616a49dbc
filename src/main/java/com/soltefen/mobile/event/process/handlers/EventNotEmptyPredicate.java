/*
 * Passes elements whose className is neither null nor empty, so BlankPageHandler drops unnamed
 * elements before the media-class lookup.
 */
package com.soltefen.mobile.event.process.handlers;

import android.text.TextUtils;

import com.soltefen.mobile.event.process.ViewElementInfo;

import java.util.function.Predicate;

public final class EventNotEmptyPredicate implements Predicate<ViewElementInfo> {
    @Override
    public boolean test(ViewElementInfo c) {
        return (!TextUtils.isEmpty(c.className));
    }
}
