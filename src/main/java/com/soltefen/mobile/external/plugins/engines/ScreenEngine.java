/*
 * A PluginHost.Marker subtype that adds no members of its own.
 */
package com.soltefen.mobile.external.plugins.engines;

import core.PluginHost;

public interface ScreenEngine extends PluginHost.Marker {

}
