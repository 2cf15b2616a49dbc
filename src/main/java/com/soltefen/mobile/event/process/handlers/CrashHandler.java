/*
 * Builds a crash payload for crash events. The constructor reads the app version from the device
 * model and four build settings from string resources, once. evaluate combines these with the
 * throwable's class, message and stack trace and a per-thread stack dump, then stores the
 * resulting CrashModel on event.payload. Other event types pass through as Processed, and a crash
 * event without a throwable is discarded.
 */
package com.soltefen.mobile.event.process.handlers;

import android.content.Context;

import app.core2.AgentCore;

import com.soltefen.mobile.event.process.ActiveAnimationTracker;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.EventType;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.CrashModel;
import com.soltefen.mobile.model.DeviceModel;
import com.soltefen.mobile.utils.JsonUtils;
import com.soltefen.mobile.utils.ResourceUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CrashHandler extends ChainedEventProcessor {

    public static final Logger LOGGER = LoggerFactory.getLogger(CrashHandler.class);
    /**
     * These values are captured at construction and copied into every crash model, so later
     * changes to the device model or resources do not reach them.
     */
    public final String appVersion, uuid, taskVersion, enableR8, enableR8FullMode;

    public CrashHandler(AgentCore.ComponentProvider provider){
        // The provider is looked up by numeric keys and the results are cast, so a different type
        // under these keys fails here with a ClassCastException.
        Context context = (Context) provider.find(6);
        DeviceModel device = (DeviceModel) provider.find(13);
        appVersion = JsonUtils.safeGetString("appVersion", device.json);
        uuid = ResourceUtils.getStringResource(context, "GLASSBOX_UUID");
        taskVersion = ResourceUtils.getStringResource(context, "GLASSBOX_TASK_VERSION");
        enableR8 = ResourceUtils.getStringResource(context, "GLASSBOX_EnableR8");
        enableR8FullMode = ResourceUtils.getStringResource(context, "GLASSBOX_EnableR8FullMode");
    }

    @Override
    public final ChainedEventProcessor.ProcessOutcome evaluate(EventType eventType, EventInfo event, ActiveAnimationTracker tracker) {

        if (EventType.Crash != eventType) {
            return ChainedEventProcessor.ProcessOutcome.Processed;
        }
        final Throwable throwable = event.exception;
        if (throwable == null) {
            LOGGER.log('e', "Throwable object is null, aborting...");
            return ChainedEventProcessor.ProcessOutcome.Discard;
        }

        LOGGER.logException('d', "Processing application crash for throwable object", throwable);

        // getCanonicalName returns null for anonymous or local exception classes, so the class
        // field can be null.
        final String exceptionClass = throwable.getClass().getCanonicalName();
        final String exceptionMessage = throwable.getMessage();
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        String fullStackTrace = stringWriter.toString();
        // printStackTrace begins with a line holding the class and message, which are already kept
        // separately, so everything up to the first newline is dropped. For
        // "java.lang.IllegalStateException: boom\n\tat a.B.run(B.java:5)\n" only the "\tat" line
        // remains. If there is no newline, indexOf gives -1 and the whole text is kept.
        String stackTrace = fullStackTrace.substring(fullStackTrace.indexOf("\n") + 1);

        final String triggeringThreadName = event.thread.getName();
        final Map<Thread, StackTraceElement[]> threadStackTracesMap = event.threadStackTraces;

        ArrayList<ThreadInfo> threadsInfo = new ArrayList<>();
        // A null map gives an empty thread list instead of aborting the report.
        if (threadStackTracesMap != null) {
            for (Map.Entry<Thread, StackTraceElement[]> threadEntry : threadStackTracesMap.entrySet()) {
                Thread thread = threadEntry.getKey();
                StackTraceElement[] trace = threadEntry.getValue();
                StringBuilder stringBuilder = new StringBuilder();
                // Every frame is followed by a newline, so frames a and b become "a\nb\n", and a
                // thread with no frames gets an empty string.
                for (StackTraceElement element : trace) {
                    stringBuilder.append(element.toString());
                    stringBuilder.append("\n");
                }

                String sTrace = stringBuilder.toString();
                // The state is stored as the enum constant name, such as "RUNNABLE" or "WAITING".
                threadsInfo.add(new ThreadInfo(thread.getName(), thread.getState().name(), sTrace));
            }
        }
        CrashModel crashModel = new CrashModel(exceptionClass, exceptionMessage, stackTrace, triggeringThreadName,
                                               threadsInfo, event.crashDuration, event.anrSequenceCount, event.fatal);
        crashModel.putIfPresent("uuid", uuid);
        crashModel.putIfPresent("glassboxTaskVersion", taskVersion);
        crashModel.putIfPresent("versionName", appVersion);
        crashModel.putIfPresent("enableR8", enableR8);
        crashModel.putIfPresent("enableR8FullMode", enableR8FullMode);
        event.payload = crashModel;

        LOGGER.log('d', "handle crashEvent=%s", crashModel);
        return ChainedEventProcessor.ProcessOutcome.Processed;
    }

    /**
     * Holds one thread's name, state name and newline-joined frames as captured at crash time.
     */
    public static final class ThreadInfo {


        public final String stackTrace;
        public final String threadName;
        public final String threadState;

        public ThreadInfo(String name, String state, String trace) {
            threadName = name;
            stackTrace = trace;
            threadState = state;
        }


    }

}
