/*
 * Turns an uncaught throwable into an EventProperties event and dispatches it to the event bus
 * given at construction. The event records the time since the reporter was created, the throwable,
 * the thread or a placeholder, and a fatal flag. It can also include the stack traces of the other
 * live threads.
 */
package com.soltefen.mobile.lifecycle;

import com.soltefen.mobile.event.EventBus;
import com.soltefen.mobile.event.EventProperties;
import com.soltefen.mobile.event.EventSink;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

import java.util.HashMap;
import java.util.Map;

public final class CrashEventReporter {

    public final EventSink eventSink;
    /**
     * Construction time in epoch milliseconds, used as the base for crashDuration.
     */
    public final long startTime;
    public static final Logger logger = LoggerFactory.getLogger(CrashEventReporter.class);
    /**
     * Shared placeholder Thread named "Unknown thread", reported when the caller passes no thread.
     */
    public static final Thread unknownThread = new Thread("Unknown thread");

    public CrashEventReporter(EventBus eventBus) {
        startTime = System.currentTimeMillis();
        eventSink = eventBus;
    }

    public void reportUncaughtException(EventSink.EventType eventType, Thread thread, Throwable exception, boolean dumpViewTree) {
        if (exception == null) {
            logger.log('e', "Send null throwable");
            return;
        }
        try {
            logger.logThrowable('e', "Exception", exception);

            EventProperties exceptionValues = new EventProperties(String.valueOf(eventType));
            HashMap prop = exceptionValues.properties;
            
            // Example: a reporter created 60 seconds before the crash records 60000.
            prop.put("crashDuration", System.currentTimeMillis() - startTime);

            prop.put("exception", exception);
            if (thread == null) {
                thread = unknownThread;
            }
            prop.put("currentThread", thread);
            // Set to true for every event type passed in, not only for some.
            prop.put("isFatalException", true);

            if (dumpViewTree) {
                Map<Thread, StackTraceElement[]> threads = Thread.getAllStackTraces();
                threads.remove(thread); // we already report this thread
                prop.put("runningThreads", threads);
            }
            eventSink.dispatch(eventType, exceptionValues);
        } catch (Exception e) {
            logger.logThrowable('e', "Exception while processing uncaught excretion", e);
        }
    }
}
