package com.soltefen.mobile.async;

/**
 * The scheduler the snapshot handler is given; its number names the thread kind (0: the UI
 * thread).
 */
public final class ThreadScheduler {

    /**
     * Stored as given; no range is checked.
     */
    public final int kind;

    public ThreadScheduler(int kind) {
        this.kind = kind;
    }
}
