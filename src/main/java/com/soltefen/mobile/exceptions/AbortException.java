package com.soltefen.mobile.exceptions;

/**
 * Unchecked through ProcessingException, so callers need not declare it.
 */
public class AbortException extends ProcessingException {
    public AbortException(String message) {
        super(message);
    }
}
