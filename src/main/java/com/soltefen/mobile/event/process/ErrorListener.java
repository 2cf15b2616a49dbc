/*
 * Handles crash and ANR notifications by building a crash-report EventInfo and running it through
 * an EventWorker with the processor's third handler set. When the exception is not marked
 * non-fatal, it then takes the dispatcher's queue lock. Under the lock it restores stored events,
 * drains them with the dispatcher's filter, appends the in-memory cache, and batches everything
 * with the crash report.
 */
package com.soltefen.mobile.event.process;

import com.soltefen.mobile.event.EventBus;
import com.soltefen.mobile.event.EventProperties;
import com.soltefen.mobile.event.EventSink;
import com.soltefen.mobile.event.EventType2;
import com.soltefen.mobile.logging.Logger;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public final class ErrorListener implements EventSink.EventCallback {

    public final UserEventProcessor processor;

    public ErrorListener(UserEventProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void onEvent(EventProperties eventProperties) {
        UserEventProcessor.LOG.log('d', "On error event %s", eventProperties);
        // block is true only when isFatalException is exactly Boolean.FALSE. A missing or true
        // value gives false and leads to the dispatcher flush below.
        boolean block = Boolean.FALSE.equals(eventProperties.getProperty("isFatalException"));
        final EventInfo crashEventInfo = new EventInfo(processor.idProvider.getInstanceId(), com.soltefen.mobile.event.EventType.UnHandledException);
        Throwable exception = (Throwable) eventProperties.getProperty("exception");
        Map running = (Map) eventProperties.getProperty("runningThreads");
        Thread causingThread = (Thread) eventProperties.getProperty("currentThread");
        // The unboxing casts here and for isFatalException need the properties to be present, or
        // they throw NullPointerException.
        long crashDuration = (Long) eventProperties.getProperty("crashDuration");
        boolean isFatalException = (boolean) eventProperties.getProperty("isFatalException");
        crashEventInfo.eventType2 = EventType2.crashReport;
        crashEventInfo.exception = exception;
        crashEventInfo.thread = causingThread;
        crashEventInfo.threadStackTraces = running;
        crashEventInfo.crashDuration = crashDuration;
        crashEventInfo.fatal = isFatalException;
        // anrSequenceCount is optional and is copied only when present; otherwise the EventInfo
        // keeps its own value.
        Integer anrSequenceCount = (Integer) eventProperties.getProperty("anrSequenceCount");
        if (anrSequenceCount != null) {
            crashEventInfo.anrSequenceCount = anrSequenceCount;
        }
        // block is passed to the worker as well, so non-fatal reports and fatal ones are processed
        // with different blocking behaviour.
        processor.new EventWorker(EventType.Crash, crashEventInfo).process(processor.handlers.getThird(), block);
        if (!block) {
            // hand the pending events together with the crash report to the dispatcher
            com.soltefen.mobile.event.EventQueue dispatcher = (com.soltefen.mobile.event.EventQueue) processor.eventDispatcher;
            ArrayList currentCache = dispatcher.events;
            EventQueue eventsQueue = dispatcher.eventStore;
            Logger dispatcherLog = com.soltefen.mobile.event.EventQueue.LOG;
            ReentrantLock lock = dispatcher.queueLock;
            boolean locked = false;
            try {
                // The wait is up to 5 units of the dispatcher's lockTimeUnit. If the lock is not
                // taken in time, the crash is not added to a batch and the method returns.
                locked = lock.tryLock(5L, dispatcher.lockTimeUnit);
                if (!locked) {
                    dispatcherLog.log('d', "Stop onApplicationTerminate for crash event info=%s", crashEventInfo);
                    return;
                }
                dispatcher.restoreFromStore();
                dispatcherLog.log('d', "On onApplicationTerminate crashEventInfo=%s eventsQueue=%s, currentCache=%s",
                        crashEventInfo, eventsQueue, currentCache);
                // Drained stored events come first, and cached in-memory events are appended after
                // them, before the crash report joins the batch.
                ArrayList events = eventsQueue.drainAll(dispatcher.eventFilter);
                events.addAll(currentCache);
                dispatcher.addEventToBatch(events, crashEventInfo);
            } catch (InterruptedException e) {
                dispatcherLog.log('w', "failed acquiring for method updateResultForDispatch, operation skipped, currentCache will be cleaned");
            } finally {
                // unlock runs only when the lock was acquired, because ReentrantLock.unlock throws
                // IllegalMonitorStateException for a thread that does not hold it.
                if (locked) {
                    lock.unlock();
                }
            }
        }
    }
}
