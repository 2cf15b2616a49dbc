package com.soltefen.mobile.event.process.handlers;

import android.view.View;

import agent.AgentFacade;

import com.soltefen.mobile.async.UiThreadExecutor;

public final class FlutterWebViewTracker extends UiThreadExecutor.UiAction {

    public final View view;
    public FlutterWebViewTracker(View view) {
        this.view = view;
    }

    @Override
    public void performAction() {
        try {
            AgentFacade.trackWebView(view);
        } catch (Exception e) {
            WebViewHandler.logger.log('e', "error trying to track web view for flutter", e);
        }
    }
}
