package com.soltefen.mobile.service.communication;

import com.soltefen.mobile.service.configuration.ConfigurationSettings;

public final class ConnectionEndpoint {

    public final String key;
    public final ConfigurationSettings settings;


    /**
     * Pairs a key string with the settings object it belongs to.
     */
    public ConnectionEndpoint(String key, ConfigurationSettings settings) {
        this.key = key;
        this.settings = settings;
    }

}
