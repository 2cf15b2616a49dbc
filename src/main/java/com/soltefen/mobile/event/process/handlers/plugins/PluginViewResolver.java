package com.soltefen.mobile.event.process.handlers.plugins;

import android.graphics.Rect;
import android.view.View;

import com.soltefen.mobile.event.process.plugin.PluginViewData;

/**
 * A PluginViewResolver is an interface used to resolve a plugin View with
 * the information provided in the TreeMap coming from the engine itself.
 *
 * C-Plugin = a combination of a real view and a simulated view.
 * F-Plugin = foreign plugin views which are external to all the C plugins.
 */
public interface PluginViewResolver {

    /**
     * Shared fallback for a missing bounds rectangle. Every user sees the same mutable instance,
     * so callers must read it and never change it.
     */
    Rect EMPTY_RECT = new Rect();

    /**
     * When the engine simulates a Synth View.
     * This method will be used to extract the Synth View from a Tree returned by the engine for such a plugin.
     * @param data - consist of the TreeMap and other data.
     * @return - the root of the SynthView simulated.
     */
    View resolveSynthView(PluginViewData data);

    /**
     * When the engine simulates a Synth View.
     * This method is invoked when we layout the Layout and viewPorts for the synthView.
     */
    default void onLayout(View parent, Rect pointerContainer, boolean isVisible)
    {
        // optional
    }

}
