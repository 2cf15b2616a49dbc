package com.soltefen.mobile.exceptions;

public class ProcessingException extends SoltefenException {
    public ProcessingException(String message) {
        super(message);
    }
}
