package com.soltefen.mobile.exceptions;

/**
 * Unchecked like every SoltefenException, and it carries only a message.
 */
public class ConfigurationException extends SoltefenException {
    public ConfigurationException(String message) {
        super(message);
    }
}
