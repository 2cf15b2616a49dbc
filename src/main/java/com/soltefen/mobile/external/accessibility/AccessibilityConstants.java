/*
 * Defines what an accessibility plugin must support: taking a plugin type, loading with a
 * Configuration and later unloading, and processing each view with its activity and the sets of
 * masked areas and view data.
 */
package com.soltefen.mobile.external.accessibility;

import android.app.Activity;
import android.view.View;

import com.soltefen.mobile.service.configuration.Configuration;

import java.util.Set;

/**
 * The accessibility analyzer an external plugin supplies (component 37); EMPTY stands in when none
 * is bundled and does nothing.
 */
public interface AccessibilityConstants {
    /**
     * Empty is abstract, so an anonymous subclass is needed to get an instance; this one instance
     * is shared by every caller.
     */
    Empty EMPTY = new Empty() {
    };

    void setPluginType(String pluginType);

    void load(Configuration configuration);

    void unload();

    void processMaskAndBuildViewData(View view, Activity activity, Set<Object> maskedAreas, Set<?> viewData);

    abstract class Empty implements AccessibilityConstants {
        @Override
        public void setPluginType(String pluginType) {
        }

        @Override
        public void load(Configuration configuration) {
        }

        @Override
        public void unload() {
        }

        @Override
        public void processMaskAndBuildViewData(View view, Activity activity, Set<Object> maskedAreas, Set<?> viewData) {
        }
    }

}
