/*
 * A settings contract for event handling with an active state, event registration, and a pair
 * getter that may throw IllegalStateException.
 */
package com.soltefen.mobile.event;

import android.util.Pair;

import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.service.configuration.ConfigurableSettings;

import java.util.List;

public interface EventConfig extends ConfigurableSettings {

    boolean isActive();

    void addEvent(EventInfo eventInfo);

    Pair<String, List<Integer>> getPairValue() throws IllegalStateException;

}
