package com.soltefen.mobile.exceptions;

public class WindowMonitorException extends RuntimeException {
    /**
     * False unless the thrower sets it after construction.
     */
    public boolean shouldDump;

    public WindowMonitorException(String message) {
        super(message);
    }
}
