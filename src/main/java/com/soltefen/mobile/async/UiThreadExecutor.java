/*
 * Runs actions on the Android main thread through a Handler, either fire-and-forget or with the
 * caller blocked until the action finishes, fails or times out. dispatch is the one path for both:
 * on the main thread it runs the action inline, and elsewhere it posts a UiTask and, when waiting,
 * blocks on a fresh UiLatch that the task's finish counts down. Waited dispatches reuse one shared
 * UiTask, whose failed flag carries an action's exception back to the waiting thread. stop
 * releases any waiter and makes later posts abort until start is called.
 */
package com.soltefen.mobile.async;

import android.os.Handler;
import android.os.Looper;

import com.soltefen.mobile.exceptions.SdkAbortException;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import app.core2.OutOfMemoryHandler;

/**
 * Handles actions that needs to be executed on UI thread.
 */
public final class UiThreadExecutor implements AsyncExecutor3 {

    public static final Logger LOG = LoggerFactory.getLogger(UiThreadExecutor.class);

    /**
     * Bound to the main looper, so posted runnables execute on the main thread.
     */
    public final Handler uiHandler;
    /**
     * dispatch holds this monitor for the whole post-and-wait, so only one dispatch at a time
     * touches uiLatch and the shared uiTask.
     */
    public final Object lock = new Object();
    /**
     * Offered to callers through lock and unlock; dispatch does not take it.
     */
    public final ReentrantLock blockingLock = new ReentrantLock();
    public final UiTask uiTask = new UiTask();
    /**
     * Latch of the latest off-main dispatch; finish counts it down and stop drains it.
     */
    public UiLatch uiLatch;
    public final OutOfMemoryHandler errorReporter;
    /**
     * Volatile so that stop and start on one thread are seen by dispatch on another.
     */
    public volatile boolean isShutdown;

    public UiThreadExecutor(OutOfMemoryHandler errorHandler) {
        Handler handler = new Handler(Looper.getMainLooper());
        errorReporter = errorHandler;
        uiHandler = handler;
    }

    @Override
    public final void runOnUiThread(UiAction uiAction) {
        try {
            dispatch(uiAction, false, -1L);
        } catch (SdkAbortException e) {
            LOG.logThrowable('e', "UI execution aborted", e, new Object[0]);
        }
    }

    @Override
    public final void runOnUiThreadAndWait(UiActionHandler uiActionHandler, long l) throws SdkAbortException {
        dispatch(uiActionHandler, true, l);
    }

    public final void dispatch(UiActionHandler handler, boolean waitToFinish, long timeout) throws SdkAbortException {

        // Posting and then waiting from the main thread would block the very thread that must run
        // the post, so the action runs inline. The callback is null, so the failed flag is not
        // used and exceptions go straight to the caller, and the wait flag does not matter.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            LOG.log('d', "Already running on UIThread");
            handler.runAndRelease(null);
            return;
        }

        synchronized (lock) {
            if (isShutdown) {
                throw new SdkAbortException();
            }

            // A new latch with a count of one is made on every off-main dispatch, including
            // fire-and-forget ones.
            UiLatch latch = new UiLatch(1);
            latch.cancelled = false;
            uiLatch = latch;
            // Fire-and-forget calls get their own task, so a later call cannot replace an action
            // that has not run yet.
            UiTask task = waitToFinish ? uiTask : new UiTask();
            task.action = handler;
            // done is true only for the waited task, so finish counts the latch down only when a
            // thread is blocked on it.
            task.done = waitToFinish;
            uiHandler.post(task);

            if (waitToFinish) {
                String threadName = Thread.currentThread().getName();
                try {
                    LOG.log('d', "Thread %s is about to wait for UIThread execution completion using lock %d",
                            threadName, uiLatch.hashCode());
                    // A false result means the timeout elapsed first; UiAction's onTimeout does
                    // nothing, so the caller then returns unless failed was set.
                    if (!uiLatch.await(timeout, TimeUnit.MILLISECONDS)) {
                        handler.onTimeout();
                    }
                    LOG.log('d', "Thread %s after ui thread execution action", threadName);
                } catch (SdkAbortException sdkAbortException) {
                    LOG.logThrowable('e', "Thread %s aborted by sdk.", sdkAbortException, threadName);
                    throw sdkAbortException;
                } catch (InterruptedException ie) {
                    LOG.logThrowable('e', "Thread %s timeout when waiting for ui execution", ie, threadName);
                    // Interruption is treated as a failure, so the check below throws
                    // UiActionException.
                    uiTask.failed.set(true);
                }
                // getAndSet clears the shared flag so that a failure does not carry into the next
                // waited dispatch. For example, an action throws a RuntimeException, runAndRelease
                // sets failed and finish releases the latch; here the flag reads true, is reset to
                // false, and UiActionException is thrown.
                if (uiTask.failed.getAndSet(false)) {
                    LOG.log('e', "Failed executing action %s on ui thread.", handler);
                    throw new UiActionException();
                }
            }
        }
    }

    @Override
    public final void schedule(UiAction action, long delayMs) {
        uiHandler.postDelayed(() -> action.runAndRelease(null), delayMs);
    }

    @Override
    public final void lock() {
        blockingLock.lock();
    }

    @Override
    public final void unlock() {
        blockingLock.unlock();
    }

    @Override
    public final void start() {
        isShutdown = false;
    }

    @Override
    public final void stop() {
        UiLatch latch = uiLatch;
        if (latch != null && latch.getCount() != 0L) {
            latch.cancelled = true;
            while (latch.getCount() > 0L) {
                latch.countDown();
            }
        }

        isShutdown = true;
    }

    /**
     * Base class for actions; it ignores timeouts and reports failures through the callback it is
     * given.
     */
    public abstract static class UiAction implements UiActionHandler {

        @Override
        public final void onTimeout() {
        }

        @Override
        public final void runAndRelease(UiTask callback) {
            try {
                performAction();
            } catch (RuntimeException e) {
                if (callback != null) {
                    callback.failed.set(true);
                }
                throw e;
            } finally {
                if (callback != null) {
                    callback.finish();
                }
            }
        }

        public abstract void performAction();
    }

    public interface UiCallback {
        void finish();
    }

    /**
     * Runnable posted for a dispatch; waited-on dispatches reuse the shared one, whose fields are
     * reset by the dispatching thread under the lock.
     */
    public final class UiTask implements Runnable, UiCallback {

        /**
         * Whether a thread is waiting on this task.
         */
        public volatile boolean done;
        /**
         * Set by finish and reset when run starts, so the catch in run can tell whether finish has
         * already happened.
         */
        private volatile boolean finished;
        public final AtomicBoolean failed = new AtomicBoolean(false);
        public UiActionHandler action;

        /**
         * Counts down whichever latch uiLatch holds at this moment, and clears action so the
         * handler is not kept.
         */
        public final void finish() {
            finished = true;
            if (done) {
                uiLatch.countDown();
            }
            action = null;
        }

        @Override
        public final void run() {
            LOG.log('d', "On UI thread about to execute action");
            // Reset because the shared instance is reused across dispatches.
            finished = false;
            try {
                action.runAndRelease(this);
            } catch (Exception e) {
                LOG.logThrowable('e', "Exception while performing action on ui thread", e);
                // runAndRelease may already have called finish in its finally; then the waiter has
                // been released and the flag is not set here.
                if (!finished) {
                    failed.set(true);
                    finish();//failure finish
                }
            } catch (OutOfMemoryError e) {
                // The error goes to the reporter and failed is not set, so a waiting caller
                // returns without a UiActionException.
                errorReporter.handleOutOfMemory(e);
                finish();
            }
        }
    }
}
