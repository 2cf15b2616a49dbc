package com.soltefen.mobile.lifecycle;

import com.soltefen.mobile.service.configuration.ConfigurableSettings;

public interface ConfigurationErrorListener extends ConfigurableSettings {

    /**
     * Invoked on a configuration error.
     *
     * @param throwable The possible causing exception.
     */
    void onError(Throwable throwable);

}
