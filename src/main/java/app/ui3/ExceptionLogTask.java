package app.ui3;

import android.util.Log;

/**
 * Deferred logging of a non-fatal throwable. run gives up while the crash handler is handling an
 * exception or when no session is open; otherwise it records an "error" event for the current
 * session, with the timestamp in seconds.
 */
public final class ExceptionLogTask implements Runnable {
    public final TargetPredicate controller;
    public final long timestamp;
    public final Throwable throwable;
    public final Thread thread;

    public ExceptionLogTask(TargetPredicate controller, long timestamp, Throwable throwable, Thread thread) {
        this.controller = controller;
        this.timestamp = timestamp;
        this.throwable = throwable;
        this.thread = thread;
    }

    @Override
    public void run() {
        CrashHandler dataCollectionArbiter = controller.crashHandler;
        // A null crash handler does not block logging; only a set handlingException flag does.
        if (dataCollectionArbiter != null && dataCollectionArbiter.handlingException.get()) {
            return;
        }

        // The millisecond timestamp is truncated to whole seconds, for example 12345 becomes 12.
        final long timestampSeconds = timestamp / 1000;
        final String currentSessionId = controller.getCurrentSessionId();

        if (currentSessionId == null) {
            return;
        }

        final SessionReporter reportUploader = controller.sessionReporter;
        Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);
        reportUploader.recordEvent(
                throwable,
                thread,
                currentSessionId,
                "error",
                timestampSeconds,
                false);
    }
}
