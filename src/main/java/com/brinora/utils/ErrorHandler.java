package com.brinora.utils;

/**
 * A failed request as its observers get it: the code and the error, a string resource id or the
 * text itself.
 */
public class ErrorHandler {

    private final int code;
    private final Object error;

    public ErrorHandler(int code, Object error) {
        this.code = code;
        this.error = error;
    }

    public Object getError() {
        return error;
    }
}
