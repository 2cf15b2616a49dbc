package com.soltefen.mobile.exceptions;

/**
 * The unchecked root of the SDK's own exceptions; subclasses pass a message, a cause or neither.
 */
public class SoltefenException extends RuntimeException {
    public SoltefenException() {
    }

    public SoltefenException(String message) {
        super(message);
    }

    public SoltefenException(Throwable cause) {
        super(cause);
    }
}
