package com.soltefen.mobile.async;

import com.soltefen.mobile.exceptions.SdkAbortException;

/**
 * Runs actions on the UI thread (UiThreadExecutor), optionally waiting for them.
 */
public interface AsyncExecutor3 {
    void runOnUiThread(UiThreadExecutor.UiAction uiAction);

    /**
     * Blocks the calling thread until the action releases or timeoutMs passes.
     */
    void runOnUiThreadAndWait(UiActionHandler handler, long timeoutMs) throws SdkAbortException;

    void start();

    void stop();

    /** Runs the action on the UI thread after delayMs. */
    void schedule(UiThreadExecutor.UiAction action, long delayMs);

    /** Held while a fatal event blocks background work. */
    void lock();

    void unlock();

    /**
     * Same as runOnUiThreadAndWait.
     */
    default void runAndWait(UiActionHandler handler, long timeoutMs) throws SdkAbortException {
        runOnUiThreadAndWait(handler, timeoutMs);
    }

    /** An action run on the UI thread; it calls callback.finish() when done. */
    interface UiActionHandler {
        void onTimeout();

        void runAndRelease(UiThreadExecutor.UiTask callback);
    }
}
