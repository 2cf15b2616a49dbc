/*
 * Log listener that stamps each message with the milliseconds elapsed since the controller's start
 * time and submits a WriteLogTask for it to the target predicate's worker.
 */
package app.ui3;

import app.logging.LogListener;

public final class LogCallbackAdapter implements LogListener {

    public final EventHandler controller;

    public LogCallbackAdapter(EventHandler controller) {
        this.controller = controller;
    }

    @Override
    public final void onLog(String logMessage) {
        final long analyticsEventTimestampSeconds = System.currentTimeMillis() - controller.startTime;

        final TargetPredicate targetPredicate = controller.targetPredicate;
        targetPredicate.worker.submit(
                new WriteLogTask(targetPredicate, analyticsEventTimestampSeconds, logMessage));
    }
}
