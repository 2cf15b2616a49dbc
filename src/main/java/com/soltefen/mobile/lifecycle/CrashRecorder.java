/*
 * Reports uncaught exceptions through a CrashEventReporter and then forwards each one to whichever
 * default handler was installed before this one. The order of calls matters: disableCrashReporting
 * starts true and only load clears it, so install attaches the handler only if load ran first with
 * reporting enabled. install records the previous handler even when it does not attach.
 * uncaughtException compares each throwable with the last one seen, using static fields shared by
 * every instance, and drops a repeat within 60 seconds.
 */
package com.soltefen.mobile.lifecycle;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.event.EventSink;
import com.soltefen.mobile.service.configuration.Configuration;
import com.soltefen.mobile.service.configuration.ConfigurableSettings;

import java.lang.ref.WeakReference;
import java.util.HashSet;

public final class CrashRecorder implements Thread.UncaughtExceptionHandler, ConfigurableSettings {

    public static final Logger log = LoggerFactory.getLogger(CrashRecorder.class);
    public final CrashEventReporter recorder;
    public Thread.UncaughtExceptionHandler previousHandler;
    /**
     * Static, so the repeat check spans every CrashRecorder instance and not just the installed
     * one.
     */
    public static long lastCrashTime;
    /**
     * A weak reference, so remembering the last crash does not keep that throwable and its stack
     * alive.
     */
    public static WeakReference<Throwable> lastCrash;
    public boolean collectAllThreads;
    public boolean disableCrashReporting;

    public CrashRecorder(CrashEventReporter recorder) {
        this.recorder = recorder;
        collectAllThreads = false;
        disableCrashReporting = true;
    }

    public final void install() {

        final Thread.UncaughtExceptionHandler currentHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (currentHandler == null) {
            log.log('d', "DefaultUncaughtException is empty");
        } else {
            log.log('d', "Replacing current application UncaughtExceptionHandler %s with Glassbox UncaughtExceptionHandler", currentHandler);
            // If install runs twice, the current default is this instance. Taking its predecessor
            // keeps previousHandler from pointing at this handler, which would make
            // uncaughtException call itself without end.
            if (currentHandler instanceof CrashRecorder) { // we do not want to replace the one we just installed
                previousHandler = ((CrashRecorder)currentHandler).previousHandler;
            } else {
                previousHandler = currentHandler;
            }
        }

        if(disableCrashReporting) {
            log.log('d',"SDK Exception Reporting is disabled, Attaching Uncaught ExceptionHandler is aborted.");
            return;
        }

        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
            try {
                final Throwable lastCrashObject = lastCrash != null ? lastCrash.get() : null;
                // The throwable must be the same object, not just an equal one. For example, the
                // same throwable arriving 30000 ms after the last crash returns here without
                // reporting or forwarding, while one arriving 61000 ms after is handled again.
                if (lastCrashObject != null && (lastCrashObject == ex) && ((System.currentTimeMillis() - lastCrashTime) < 60000)) {
                    log.log('w', "we in recursive call");
                    return;
                }
            }
            catch (Exception crashException) {
                log.logThrowable('s', "error while checking recursive call", crashException);
                // If the check itself fails, the exception is neither reported nor forwarded to
                // the previous handler.
                return;
            }

            try {
                recorder.reportUncaughtException(EventSink.EventType.Error, thread, ex, collectAllThreads);
            }
            catch (Exception crashException) {
                log.logThrowable('s', "Exception while processing uncaught excretion", crashException);
            }
            finally {
                // This runs in finally, so the timestamp, the remembered crash and the forwarding
                // happen even when the reporter throws.
                lastCrashTime = System.currentTimeMillis();
                lastCrash = new WeakReference<>(ex);
                if (previousHandler != null) {
                    // Passes along the exception to the previous handler
                    previousHandler.uncaughtException(thread, ex);
                }
            }
    }

    @Override
    public final HashSet getKeys() {
        return Configuration.CRASH_RECORDER_KEYS;
    }

    @Override
    public final void load(Configuration config) {
        final Configuration crashRecorderConfig = config.getSection("crashRecording");
        // collectAllThreads is read from the "crashRecording" section, and disableCrashReporting
        // from the top level. Both default to false, so after load reporting is on unless the
        // configuration turns it off. The casts expect Boolean values.
        collectAllThreads = (Boolean) crashRecorderConfig.getValue(false, "collectAllThreads");
        disableCrashReporting = (Boolean)config.getValue(false, "disableCrashReporting");
    }
}
