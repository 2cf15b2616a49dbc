/*
 * Resolves plugin views for a session engine. resolveSynthView builds the plugin tree map of the
 * given data but never returns a view.
 */
package com.soltefen.mobile.event.process.handlers;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import com.soltefen.mobile.event.process.handlers.plugins.PluginViewResolver;
import com.soltefen.mobile.event.process.plugin.PluginViewData;
import com.soltefen.mobile.external.plugins.engines.SessionEngine;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.factory.DeviceInfoFactory;

public final class EnginePluginHandler implements PluginViewResolver {

    private static final Logger LOG = LoggerFactory.getLogger(EnginePluginHandler.class);
    /**
     * Shared default instance. hasCustomEngine compares against it by reference, so only this
     * exact object counts as the default.
     */
    public static final SessionEngine defaultEngine = new SessionEngine(){};
    public int maxDepth;
    public final SessionEngine engine;

    public EnginePluginHandler(SessionEngine engine, DeviceInfoFactory root) {
        this.engine = engine;
        this.maxDepth = 4;
    }

    @Override
    public void onLayout(View view, Rect rect, boolean isHiding) {

        if (isHiding) {
            final Rect location = (rect != null) ? rect : PluginViewResolver.EMPTY_RECT;
            final Point point = new Point(location.left, location.top);
        }
    }

    @Override
    public View resolveSynthView(PluginViewData data) {
        // Builds the tree map on the data object for later use; the null return means no synthetic
        // view is supplied.
        data.buildPluginTreeMap();
        return null;
    }

    public boolean hasCustomEngine() {
        return engine != defaultEngine;
    }
}
