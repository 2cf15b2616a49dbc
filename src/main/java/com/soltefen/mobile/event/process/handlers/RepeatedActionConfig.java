/*
 * Immutable holder for repeated-action detection settings: an on/off flag, how many repeats
 * trigger detection, the timeframe in milliseconds, a percent, and screens to exclude.
 */
package com.soltefen.mobile.event.process.handlers;

import java.util.Collection;
import java.util.Locale;

public final class RepeatedActionConfig {
    public final boolean enabled;
    public final int repeatedActionTrigger;
    public final int triggerTimeframeMs;
    public final int percent;
    public final Collection<String> excludedScreens;

    public RepeatedActionConfig(boolean enabled, int repeatedActionTrigger, int triggerTimeframeMs, int percent, Collection<String> excludedScreens) {
        this.enabled = enabled;
        // The trigger is clamped so at least two repeats are needed: 0 or 1 become 2, while 5
        // stays 5.
        this.repeatedActionTrigger = Math.max(repeatedActionTrigger, 2);
        this.triggerTimeframeMs = triggerTimeframeMs;
        this.percent = percent;
        this.excludedScreens = excludedScreens;
    }

    @Override
    public final String toString() {
        // excludedScreens is left out of the text.
        return String.format(Locale.getDefault(), "[enabled : %b; repeatedActionTrigger : %d; triggerTimeframeMs : %d; percent : %d]", enabled, repeatedActionTrigger, triggerTimeframeMs, percent);
    }
}
