/*
 * Outcome of handling a request: a fixed success flag plus counters and figures that
 * DispatchEventsHandler fills in before returning.
 */
package com.soltefen.mobile.service.handlers;

public final class HandlerResult {
    /**
     * Shared failure instance with no message and zero counts.
     */
    public static final HandlerResult FAILURE = new HandlerResult(false);
    public final boolean success;
    public String message;

    public int processedCount = 0;
    public boolean retryNeeded = false;
    public int newDuration;
    public int newSize;

    public HandlerResult(boolean success) {
        this.success = success;
    }
    public HandlerResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
