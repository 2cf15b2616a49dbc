package com.soltefen.mobile.async;

import com.soltefen.mobile.context.ViewFinder;
import com.soltefen.mobile.exceptions.ConfigException;
import com.soltefen.mobile.lifecycle.AppStateListener;
import com.soltefen.mobile.lifecycle.ValueObserver;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Set;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs the SDK's background work: one worker thread per task type, so work of one kind keeps its
 * order. Tasks of a type can be cancelled together. Scheduling after shutdown throws
 * ConfigException.
 */
public final class AsyncExecutor implements AppStateListener, ValueObserver {
    public static final Logger LOG = LoggerFactory.getLogger(AsyncExecutor.class);

    public enum TaskType {
        Service, LoadConfig, Event, Custom, Activity, Fragment, Popup, Payload, ProfileCpu, ProfileMemory, LooperTimer
    }

    /**
     * Both maps gain an entry for a type together, in executor(), under this object's lock.
     */
    public final Map<TaskType, ScheduledThreadPoolExecutor> executors = new EnumMap<>(TaskType.class);
    public final Map<TaskType, List<Future<?>>> pending = new EnumMap<>(TaskType.class);
    /** Task types that may no longer run (a fatal event is being reported). */
    public final Set<TaskType> blocked = java.util.Collections.synchronizedSet(EnumSet.noneOf(TaskType.class));

    /**
     * Synchronized so two callers cannot create two executors for one type. After onForeground the
     * shut-down executor is still returned, and scheduling on it is rejected.
     */
    public synchronized ScheduledThreadPoolExecutor executor(TaskType type) {
        ScheduledThreadPoolExecutor executor = executors.get(type);
        if (executor == null) {
            // One core thread, so tasks of a type never run at the same time.
            executor = new ScheduledThreadPoolExecutor(1, runnable -> {
                Thread thread = new Thread(runnable, "soltefen-" + type);
                // Daemon threads do not keep the process's JVM from exiting.
                thread.setDaemon(true);
                return thread;
            });
            // Cancelled tasks leave the queue at once instead of waiting out their delay.
            executor.setRemoveOnCancelPolicy(true);
            executors.put(type, executor);
            // CopyOnWriteArrayList lets cancel iterate while another thread adds to the list.
            pending.put(type, new CopyOnWriteArrayList<>());
        }
        return executor;
    }

    /**
     * Runs the task after delayMs, or every periodMs when periodic; cancelPending first cancels the
     * tasks of this type not yet run.
     */
    public void schedule(Runnable task, TaskType type, boolean cancelPending, boolean logFailures, long delayMs, boolean periodic, long periodMs) throws ConfigException {
        // The check comes before cancelling, so a call for a blocked type changes nothing.
        if (blocked.contains(type)) {
            throw new ConfigException("Tasks of type " + type + " are blocked");
        }
        if (cancelPending) {
            cancel(type);
        }
        // Only RuntimeException is caught, and an Error still escapes. For periodic tasks this
        // catch keeps later runs going, because an exception escaping scheduleAtFixedRate stops
        // the repeats.
        Runnable run = logFailures ? () -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                LOG.logException('e', "Task %s of type %s failed", e, task, type);
            }
        } : task;
        try {
            ScheduledThreadPoolExecutor executor = executor(type);
            // scheduleAtFixedRate throws IllegalArgumentException for periodMs of 0 or less, and
            // that is not turned into ConfigException.
            Future<?> future = periodic
                    ? executor.scheduleAtFixedRate(run, delayMs, periodMs, TimeUnit.MILLISECONDS)
                    : executor.schedule(run, delayMs, TimeUnit.MILLISECONDS);
            List<Future<?>> futures = pending.get(type);
            // Finished futures are pruned on every schedule. Periodic ones stay until they are
            // cancelled.
            futures.removeIf(Future::isDone);
            futures.add(future);
        } catch (RejectedExecutionException e) {
            // Rejection comes from an executor that onForeground has shut down.
            throw new ConfigException("Could not schedule task of type " + type + ": " + e.getMessage());
        }
    }

    /**
     * Runs once after delayMs, and its failures are logged.
     */
    public void schedule(Runnable task, TaskType type, boolean cancelPending, long delayMs) throws ConfigException {
        schedule(task, type, cancelPending, true, delayMs, false, 0L);
    }

    /**
     * Repeats every periodMs without cancelling pending tasks, and its failures are logged.
     */
    public void schedule(Runnable task, TaskType type, long delayMs, long periodMs) throws ConfigException {
        schedule(task, type, false, true, delayMs, true, periodMs);
    }

    /**
     * Runs once, as soon as the type's worker is free.
     */
    public void schedule(Runnable task, TaskType type) throws ConfigException {
        schedule(task, type, false, true, 0L, false, 0L);
    }

    /**
     * Same as the four-argument schedule.
     */
    public void execute(Runnable task, TaskType type, boolean cancelPending, long delayMs) throws ConfigException {
        schedule(task, type, cancelPending, delayMs);
    }

    /**
     * Same as the four-argument schedule.
     */
    public void submit(Runnable task, TaskType type, boolean cancelPending, long delayMs) throws ConfigException {
        schedule(task, type, cancelPending, delayMs);
    }

    public void submit(Runnable task, TaskType type) throws ConfigException {
        schedule(task, type);
    }

    /** Cancels the tasks of this type that have not run yet, and stops its periodic ones. */
    public void cancel(TaskType type) {
        List<Future<?>> futures;
        synchronized (this) {
            futures = pending.get(type);
        }
        if (futures != null) {
            for (Future<?> future : futures) {
                // false lets a task already running finish; only queued runs are dropped.
                future.cancel(false);
            }
            futures.clear();
        }
    }

    /** Stops the tasks of these types and refuses new ones. */
    public void blockTaskTypes(TaskType... types) {
        for (TaskType type : types) {
            // The type is blocked before its pending tasks are cancelled, so later schedule calls
            // are refused.
            blocked.add(type);
            cancel(type);
        }
    }

    /** Profiling restarts from nothing: the running sampler of this type is stopped. */
    public void startProfiling(TaskType type) {
        cancel(type);
    }

    @Override
    public void onContextChanged(ViewFinder contextView) {
    }

    /**
     * The stopped agent's queue is depleted: every worker stops, and later scheduling throws
     * ConfigException.
     */
    @Override
    public void onForeground() {
        synchronized (this) {
            for (ScheduledThreadPoolExecutor executor : executors.values()) {
                // shutdownNow interrupts running tasks and discards queued ones; the executors
                // stay in the map.
                executor.shutdownNow();
            }
        }
    }

    @Override
    public void onBackground() {
    }

    /** The app came to the foreground: the workers go on as they are. */
    @Override
    public void onValueSet(Object value) {
    }

    /** The app went to the background: the workers go on, so queued events are still sent. */
    @Override
    public void onValueCleared(Object oldValue) {
    }
}
