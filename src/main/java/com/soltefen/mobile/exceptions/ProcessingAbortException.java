package com.soltefen.mobile.exceptions;

/**
 * A ProcessingException, so handlers catching that type also catch this one.
 */
public class ProcessingAbortException extends ProcessingException {
    public ProcessingAbortException(String message) {
        super(message);
    }
}
