package com.soltefen.mobile.exceptions;

/**
 * AsyncExecutor.schedule throws it for a blocked type or a rejected task. It is unchecked.
 */
public class ConfigException extends SoltefenException {
    public ConfigException(String message) {
        super(message);
    }
}
