package com.soltefen.mobile.event.process.handlers;

import android.view.View;

import java.util.function.Predicate;

public final class ViewFilter implements Predicate {

    public final FlutterPluginHandler handler;

    public ViewFilter(FlutterPluginHandler handler) {
        this.handler = handler;
    }

    /**
     * Never accepts a view: a non-null view only reports an error through the native handler, and
     * null is rejected without reporting.
     */
    @Override
    public final boolean test(Object targetView) {
        View nativeView = (View) targetView;
        if (nativeView == null) {
            return false;
        }
        handler.nativeHandler.reportViewError(nativeView);
        return false;
    }
}
