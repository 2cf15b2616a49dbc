/*
 * Wraps a view in a UI-thread action that, when performed, passes the view to
 * GlassboxFacade.trackView.
 */
package com.soltefen.mobile.event.process.handlers;

import android.view.View;

import app.core2.GlassboxFacade;

import com.soltefen.mobile.async.UiThreadExecutor;

public final class FlutterWebViewTracker extends UiThreadExecutor.UiAction {

    public final View view;
    public FlutterWebViewTracker(View view) {
        this.view = view;
    }

    @Override
    public void performAction() {
        // An Exception thrown while tracking is logged with level 'e' instead of escaping
        // performAction.
        try {
            GlassboxFacade.trackView(view);
        } catch (Exception e) {
            AgentLogger.LOG.logException('e', "error trying to track web view for flutter", e);
        }
    }
}
