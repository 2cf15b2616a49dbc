/*
 * Contract for settings objects that expose a key set and load their values from a Configuration.
 */
package com.soltefen.mobile.service.configuration;

import java.util.HashSet;

public interface ConfigurableSettings {

    HashSet getKeys();
    void load(Configuration configuration);
}
