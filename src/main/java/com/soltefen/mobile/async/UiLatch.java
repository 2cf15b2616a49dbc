package com.soltefen.mobile.async;

import com.soltefen.mobile.exceptions.SdkAbortException;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The latch a thread waits on for a UI action; stop() cancels it, and the waiter then aborts.
 */
public final class UiLatch extends CountDownLatch {

    /**
     * Volatile, so the waiting thread sees the cancelling thread's write without a lock.
     */
    public volatile boolean cancelled;

    public UiLatch(int count) {
        super(count);
    }

    @Override
    public boolean await(long timeout, TimeUnit unit) throws InterruptedException {
        boolean done = super.await(timeout, unit);
        // This is checked whether or not the wait timed out, so a cancelled latch aborts even
        // after the count reached zero.
        if (cancelled) {
            throw new SdkAbortException();
        }
        return done;
    }
}
