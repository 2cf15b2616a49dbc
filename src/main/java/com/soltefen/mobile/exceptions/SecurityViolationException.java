package com.soltefen.mobile.exceptions;

/**
 * Extends RuntimeException directly, so catching SoltefenException misses it.
 */
public class SecurityViolationException extends RuntimeException {
    public SecurityViolationException(String message) {
        super(message);
    }
}
