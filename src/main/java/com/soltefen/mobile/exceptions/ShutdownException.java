package com.soltefen.mobile.exceptions;

/**
 * A SoltefenException that carries only a message.
 */
public class ShutdownException extends SoltefenException {
    public ShutdownException(String message) {
        super(message);
    }
}
