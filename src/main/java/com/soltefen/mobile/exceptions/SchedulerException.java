package com.soltefen.mobile.exceptions;

/**
 * A SoltefenException that carries only a message.
 */
public class SchedulerException extends SoltefenException {
    public SchedulerException(String message) {
        super(message);
    }
}
