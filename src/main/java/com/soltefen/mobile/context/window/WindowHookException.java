/*
 * Unchecked exception raised when a popup to be hooked has no content view.
 */
package com.soltefen.mobile.context.window;

public final class WindowHookException extends RuntimeException {
    public WindowHookException(String message) {
        super(message);
    }
}
