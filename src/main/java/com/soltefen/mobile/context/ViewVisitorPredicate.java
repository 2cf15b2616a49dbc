package com.soltefen.mobile.context;

import android.view.View;

import com.soltefen.mobile.event.process.handlers.NativePluginViewHandler;

import java.util.function.Predicate;

/**
 * A {@link Predicate} that passes every tested view to the handler and never matches.
 */
public final class ViewVisitorPredicate implements Predicate<View> {

    /**
     * Receives every view tested.
     */
    public final NativePluginViewHandler handler;

    public ViewVisitorPredicate(NativePluginViewHandler handler) {
        this.handler = handler;
    }

    @Override
    public final boolean test(View view) {
        handler.reportViewError(view);
        return false;
    }
}
