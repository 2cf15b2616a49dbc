package com.soltefen.mobile.exceptions;

public class AbortException extends ProcessingAbortException {
    public AbortException(String message) {
        super(message);
    }
}
