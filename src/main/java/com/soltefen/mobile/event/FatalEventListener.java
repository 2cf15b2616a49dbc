/*
 * Passes every event to the error processor. Events whose isFatalException property is Boolean
 * TRUE first block event, activity and popup tasks on the dispatcher while the shared lock is
 * held.
 */
package com.soltefen.mobile.event;

import com.soltefen.mobile.async.AsyncExecutor;
import com.soltefen.mobile.async.AsyncExecutor3;
import com.soltefen.mobile.event.process.ErrorListener;

/**
 * proxy for fatal: 1. block further async operations
 *                  2. perform fatal process
 */
public final class FatalEventListener implements EventBus.EventCallback {

    public final EventDependencies dependencies;
    public final ErrorListener processor;
    public FatalEventListener(EventDependencies dependencies, ErrorListener processor) {
        this.dependencies = dependencies;
        this.processor = processor;
    }

    @Override
    public final void onEvent(EventProperties event) {
        final EventDependencies dependencies = this.dependencies;
        final AsyncExecutor3 lock = dependencies.asyncLock;

        // Boolean.TRUE.equals treats a missing or non-Boolean property as false, so such events
        // skip the blocking step.
        if (Boolean.TRUE.equals(event.getProperty("isFatalException"))) {
            try {
                lock.lock();
                // block event, activity and popup tasks while the fatal event is processed
                dependencies.asyncDispatcher.blockTaskTypes(AsyncExecutor.TaskType.Event, AsyncExecutor.TaskType.Activity, AsyncExecutor.TaskType.Popup);
            } finally {
                // Unlocking in finally releases the lock even if blockTaskTypes throws.
                lock.unlock();
            }
        }
        // Fatal events reach the processor only after the three task types are blocked.
        processor.onEvent(event);
    }
}
