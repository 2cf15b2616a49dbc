/*
 * Wraps any Throwable in an IOException that keeps it as the cause, adds its message in brackets
 * and reuses its stack trace.
 */
package com.brinora.helpers;

import java.io.IOException;

public class WrappedIOException {
    public static IOException wrap(String message, Throwable e) {
        IOException io = new IOException(message + " [" + e.getMessage() + "]", e);
        io.setStackTrace(e.getStackTrace());
        return io;
    }

    public static IOException wrap(Throwable e) {
        return wrap(e.getMessage(), e);
    }
}
