package com.soltefen.mobile.exceptions;

/**
 * Unchecked and outside SoltefenException, so catching SoltefenException misses it.
 */
public class ProcessingException extends RuntimeException {
    public ProcessingException(String message) {
        super(message);
    }
}
