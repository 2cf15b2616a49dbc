package com.soltefen.mobile.exceptions;

public class StartupException extends SoltefenException {
    /** What failed: 8 means not monitored (opt-out, ratio), 1 an unsupported SDK level, 3 a setting. */
    public final int code;

    /**
     * The code is stored as given, and no value is checked.
     */
    public StartupException(String message, int code) {
        super(message);
        this.code = code;
    }
}
