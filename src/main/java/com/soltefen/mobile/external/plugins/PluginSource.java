/*
 * Exposes the engine a source supplies, typed as PluginHost.Marker.
 */
package com.soltefen.mobile.external.plugins;

import core.PluginHost;

public interface PluginSource {
    PluginHost.Marker getEngine();
}
