/*
 * Turns touch, key, orientation, activity and fragment callbacks into EventInfo records and runs
 * each one through a chain of processors before adding it to the dispatcher. Touch and tilt events
 * run on the calling thread when the top view-stack element is processed on the UI thread;
 * otherwise they are queued on the async executor. Activity pauses and fragment stops become tasks
 * delayed by a configurable time. The constructor registers one listener per sink event type, each
 * holding this processor. Every EventWorker uses its own animation tracker and reports failures to
 * a diagnostic counter.
 */
package com.soltefen.mobile.event.process;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.soltefen.mobile.async.AsyncExecutor;
import com.soltefen.mobile.async.AsyncExecutor.TaskType;
import com.soltefen.mobile.async.AsyncExecutor;
import com.soltefen.mobile.context.ViewStackTracker;
import com.soltefen.mobile.event.EventBus;
import com.soltefen.mobile.event.EventConfig;
import com.soltefen.mobile.event.EventDependencies;
import com.soltefen.mobile.event.EventProperties;
import com.soltefen.mobile.event.EventSink;
import com.soltefen.mobile.event.EventType;
import com.soltefen.mobile.event.FatalEventListener;
import com.soltefen.mobile.event.process.handlers.ChainedEventProcessor;
import com.soltefen.mobile.event.process.handlers.ProcessorChainDelegate;
import com.soltefen.mobile.event.process.handlers.ProcessorProvider;
import com.soltefen.mobile.event.process.handlers.ProcessorLink;
import com.soltefen.mobile.event.process.handlers.NativePluginViewHandler;
import com.soltefen.mobile.event.touch.EventCounter;
import com.soltefen.mobile.event.touch.MotionEventClone;
import com.soltefen.mobile.event.touch.MotionEventCloner;
import com.soltefen.mobile.event.touch.TouchEventListener;
import com.soltefen.mobile.exceptions.AbortException;
import com.soltefen.mobile.exceptions.ConfigException;
import com.soltefen.mobile.exceptions.ProcessingAbortException;
import com.soltefen.mobile.lifecycle.ActivityLifecycleListener;
import com.soltefen.mobile.lifecycle.FragmentLifecycleListener;
import com.soltefen.mobile.lifecycle.ProcessEventCallback;
import com.soltefen.mobile.lifecycle.ProgressListener;
import com.soltefen.mobile.lifecycle.ResultListener;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.factory.DeviceIdentity;
import com.soltefen.mobile.monitoring.ScreenMonitor;
import com.soltefen.mobile.service.configuration.ConfigurableSettings;
import com.soltefen.mobile.service.configuration.Configuration;

import app.core2.OutOfMemoryHandler;
import com.soltefen.mobile.lifecycle.ProcessEventCallback;
import app.core2.AgentCore.ComponentProvider;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashSet;

public final class UserEventProcessor implements TouchEventListener, ActivityLifecycleListener, ResultListener,
        ProgressListener, ConfigurableSettings, FragmentLifecycleListener {

    public final static Logger LOG = LoggerFactory.getLogger(UserEventProcessor.class);

    public final AsyncExecutor asyncExecutor;
    public final DeviceIdentity idProvider;
    public final ViewStackTracker appContext;
    public final ProcessorProvider handlers;
    public final EventConfig eventDispatcher;
    /**
     * Last accepted touch clone; an equal clone arriving next is dropped as a repeat.
     */
    public MotionEventClone lastTouchEvent;
    public final OutOfMemoryHandler errorHandler;
    public final ProcessEventCallback lifecycleState;
    public final EventCounter diagnosticLogger;
    public final ScreenMonitor monitor;
    /**
     * Delay in milliseconds before scheduled activity and fragment tasks run; load replaces it
     * from configuration.
     */
    public long screenRenderDelayMs = 700L;

    /**
     * Each listener below gets a reference to this processor, so sink events reach processEvent
     * and the worker chain through it. The delegate serves as the handler provider whose links
     * start every chain.
     */
    public UserEventProcessor(final EventConfig eventDispatcher, final ProcessorChainDelegate delegate,
                              final AsyncExecutor asyncExecutor, final DeviceIdentity idProvider,
                              final EventBus sink, final ViewStackTracker stackTrace, final OutOfMemoryHandler errorHandler,
                              final EventDependencies collectorDeps, final ScreenMonitor monitor,
                              final ComponentProvider provider,
                              final NativePluginViewHandler eventFilter,
                              final ProcessEventCallback lifecycleState) {
        this.handlers = delegate;
        this.asyncExecutor = asyncExecutor;
        this.idProvider = idProvider;
        this.eventDispatcher = eventDispatcher;
        this.appContext = stackTrace;
        this.errorHandler = errorHandler;
        this.monitor = monitor;
        this.lifecycleState = lifecycleState;
        // The component must be an EventCounter, or this cast throws and construction fails.
        this.diagnosticLogger = (EventCounter) provider.find(33);
        sink.addListener(EventSink.EventType.Error, new FatalEventListener(collectorDeps, new ErrorListener(this)));
        sink.addListener(EventSink.EventType.ViewFocusedChanged, new FlutterEventHandler(this, idProvider, eventFilter));
        sink.addListener(EventSink.EventType.WebViewEvent, new HybridDomEventHandler(this, idProvider));
        sink.addListener(EventSink.EventType.DialogPopup, new DialogEventHandler(this, idProvider));
        sink.addListener(EventSink.EventType.StartScreenName, new StartScreenListener(this));
        sink.addListener(EventSink.EventType.Custom, new CustomEventListener(this, idProvider));
        sink.addListener(EventSink.EventType.PayLoad, new PayLoadListener(this, idProvider));
        sink.addListener(EventSink.EventType.PageUnload, new PageUnloadListener(this, idProvider));
        sink.addListener(EventSink.EventType.Debug, new DebugListener(this, idProvider));
        sink.addListener(EventSink.EventType.Background, new AppBackgroundListener(this, idProvider));
        sink.addListener(EventSink.EventType.DomBlob, new DomBlobEventHandler(this, idProvider));
        sink.addListener(EventSink.EventType.Stats, new DeviceStatsEventHandler(this, idProvider));
    }


    @Override
    public void onCancel() {
        LOG.log('d', "On Menu Key clicked");
    }

    @Override
    public void onResult(Object data) {
        LOG.log('d', "On Back Key clicked");
        // The back key event always runs inline with the current root view (shouldFlush is false),
        // whatever thread rules dispatchEvent would apply.
        EventInfo info = buildEvent(EventType.Back);
        info.rootView = appContext.currentRootView();
        processEvent(com.soltefen.mobile.event.process.EventType.Key, info, false);
    }

    @Override
    public void onProgress(int progress) {
        LOG.log('d', "On Orientation changed");
        // Orientation changes are ignored in the background or when no view is on the stack, since
        // there is no screen to tie them to.
        if (!appContext.inBackground && !appContext.viewStack.isEmpty()) {
            // sends tilt events only when not in background
            final EventInfo info = buildEvent(EventType.Tilt);
            info.orientation = progress;
            // Sets the flag only if it was false; an already-true flag is left as is.
            appContext.updating.compareAndSet(false, true);
            dispatchEvent(info, com.soltefen.mobile.event.process.EventType.Tilt);
        } else {
            LOG.log('d', "Detected application orientation change while application is background. not sending tilt event");
        }
    }

    @Override
    public void onGesture(MotionEventClone cling, MotionEventClone lastEvent, EventType eventType, View target) {
        // A null clone or one equal to the last accepted touch is dropped. lastTouchEvent is
        // updated only after dispatch, so dropped events never replace it.
        if (cling == null || cling.equals(lastTouchEvent)) {
            LOG.log('w', "drop event after repeat it %s", lastTouchEvent);
            return;
        }
        final EventInfo info = buildEvent(eventType);
        // Needs the MotionEventCloneImpl implementation; the first pointer's location stands for
        // the gesture.
        info.location = ((MotionEventCloner.MotionEventCloneImpl) cling).pointerLocations[0];
        info.startTouch = cling;
        info.rootView = target;
        info.endTouch = lastEvent;
        dispatchEvent(info, com.soltefen.mobile.event.process.EventType.Touch);
        lastTouchEvent = cling;
    }

    @Override
    public void onSingleTouch(MotionEventClone event, EventType eventType, View target) {
        // Same repeat check as onGesture, but only a start touch is recorded, with no end touch.
        if (event == null || event.equals(lastTouchEvent)) {
            LOG.log('w', "drop event after repeat it %s", lastTouchEvent);
            return;
        }
        final EventInfo info = buildEvent(eventType);
        info.location = ((MotionEventCloner.MotionEventCloneImpl) event).pointerLocations[0];
        info.startTouch = event;
        info.rootView = target;
        dispatchEvent(info, com.soltefen.mobile.event.process.EventType.Touch);
        lastTouchEvent = event;
    }

    @Override
    public void onActivityCreated(Activity activity) {
        LOG.log('d', "onActivityResumed");
    }

    @Override
    public void onActivityResumed(Activity activity, String activityName) {

    }

    @Override
    public void fragmentCreated(String fragmentName) {

    }

    @Override
    public void fragmentStarted(String fragmentName) {

    }

    @Override
    public void fragmentResumed(String fragmentName, EventProperties eventProperties) {

    }

    @Override
    public void fragmentPaused(String fragmentName, EventProperties eventProperties) {

    }

    /**
     * Fragments flagged as system components, or excluded by the monitor, are skipped. The rest
     * are dispatched after screenRenderDelayMs. Every exception, including one from a null
     * eventProperties, is caught and logged, so a lifecycle callback never fails because of this.
     */
    @Override
    public void fragmentStopped(String fragmentName, EventProperties eventProperties) {
        try {
            Object isSystemComponent = eventProperties.getProperty("isSystemComponent");
            if (Boolean.TRUE.equals(isSystemComponent)) {
                LOG.log('w', "Ignoring fragment %s as it is a system fragment", fragmentName);
                return;
            }
            if (monitor.discardAllNativeScreens || monitor.isExcluded(fragmentName)) {
                LOG.log('w', "Ignoring fragment %s as it is configured to be excluded", fragmentName);
                return;
            }
            asyncExecutor.schedule(new DispatchTask(0, this, fragmentName, eventProperties), TaskType.Fragment, false, true, screenRenderDelayMs, false, 0L);
        } catch (Exception exception) {
            LOG.logException('e', "Could not schedule task %s due to exception", exception, TaskType.Fragment);
        }
    }

    @Override
    public void onActivityPaused(Activity activity, String activityName) {
        // The pause time is captured now, before the delay, so the event carries the moment of the
        // pause rather than when the task runs.
        final long timestamp = System.currentTimeMillis();
        monitor.recordScreen(activityName);
        TaskType activity1 = TaskType.Activity;
        Runnable activityEventTask = new ActivityEventTask(this, activity, timestamp);
        long screenRenderDelayMs = this.screenRenderDelayMs;
        // Only ConfigException is caught here, unlike fragmentStopped, so other scheduling errors
        // reach the caller.
        try {
            asyncExecutor.schedule(activityEventTask, activity1, false, true, screenRenderDelayMs, false, 0L);
        } catch (ConfigException exception) {
            LOG.logException('s', "Could not schedule task %s due to exception", exception, activity1);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onAttach(Object event) {
        LOG.log('d', "connected to detector %s", event);
    }


    @Override
    public void load(Configuration configuration) {
        // Passes 700 as the value to use when the key is absent, matching the field's starting
        // value.
        screenRenderDelayMs = configuration.getNumber(700L, "screenRenderTimeDelayMs").longValue();
    }

    @Override
    public HashSet getKeys() {
        return Configuration.EVENT_PROCESSOR_KEYS;
    }

    /**
     * With shouldFlush the worker is queued on the executor; otherwise it runs on this thread. On
     * ConfigException the worker is processed right here from the provider's second link instead
     * of the first, and the event is still sent.
     */
    public void processEvent(com.soltefen.mobile.event.process.EventType method, EventInfo info, boolean shouldFlush) {
        EventWorker worker = new EventWorker(method, info);
        try {
            if (shouldFlush) {
                asyncExecutor.execute(worker, TaskType.Event, false, 0L);
            } else {
                worker.run();
            }
        } catch (ConfigException ex) {
            LOG.log('e', "could not start processing event %s due to exception %s", info.eventType, ex.getMessage());
            LOG.log('d', "Attempting recovery for event %s", info.eventType);
            worker.process(handlers.getSecond(), true);
        }
    }

    public void dispatchEvent(EventInfo event, com.soltefen.mobile.event.process.EventType method) {
        // When the top element is processed on the UI thread, the event runs inline; otherwise it
        // is queued.
        processEvent(method, event, !appContext.topElement().isProcessedOnUi());
    }

    /**
     * Runs synchronously with the given timestamp, which the worker keeps because it is positive.
     * restored is only ever set to true here, never cleared.
     */
    public void sendActivityEvent(View targetView, Activity activity, long timestamp, boolean restored, com.soltefen.mobile.event.process.EventType method) {
        EventInfo info = buildEvent(EventType.Activity);
        info.timestamp = timestamp;
        info.activityClass = activity.getClass();
        info.rootView = targetView;
        if (restored) {
            info.restored = true;
        }
        new EventWorker(method, info).run();
    }

    /**
     * Unlike sendActivityEvent, restored is copied as given, so false is written too.
     */
    public void processStartScreen(View rootView, String screenName, long timestamp, boolean restored, com.soltefen.mobile.event.process.EventType method) {
        EventInfo info = buildEvent(EventType.Activity);
        info.timestamp = timestamp;
        info.rootView = rootView;
        info.screenName = screenName;
        info.restored = restored;
        new EventWorker(method, info).run();
    }

    private EventInfo buildEvent(EventType type) {
        return new EventInfo(idProvider.getInstanceId(), type);
    }

    public static void setSourceType(EventInfo eventInfo, com.soltefen.mobile.event.process.EventType method) {
        // 1 for web events, 6 for events on a WebView, 2 otherwise
        eventInfo.sourceType = com.soltefen.mobile.event.process.EventType.Web == method ? 1 :
                eventInfo.view instanceof WebView ? 6 : 2;
    }

    /**
     * One worker handles one event; the tracker is created per worker and reset after each process
     * call.
     */
    public final class EventWorker implements Runnable {

        public final com.soltefen.mobile.event.process.EventType origin;
        public final EventInfo event;
        public final ActiveAnimationTracker segmentTracker;

        public EventWorker(com.soltefen.mobile.event.process.EventType method, final EventInfo event) {
            this.origin = method;
            this.event = event;
            this.segmentTracker = new ActiveAnimationTracker();
            // web and payload events take their timestamp from their own data
            if (event.timestamp > 0) {
                LOG.log('d', "skip set timestamp for method=%s", method);
            } else if (method == com.soltefen.mobile.event.process.EventType.Web) {
                event.timestamp = event.hybridViewInfo.loadTimestamp;
            } else if (method == com.soltefen.mobile.event.process.EventType.PayLoad){
                event.timestamp = event.httpExchange.startTime;
            } else {
                event.timestamp = System.currentTimeMillis();
            }
        }

        @Override
        public void run() {
            // The normal path starts from the provider's first link and sends the event.
            process(handlers.getFirst(), true);
        }

        /**
         * The lifecycle callback runs before the chain. The first link must be a
         * ChainedEventProcessor. The source type is set after the chain, so it sees any view the
         * chain assigned. The event reaches the dispatcher only when sendEvent is true and no step
         * threw.
         */
        public void process(final ProcessorLink first, boolean sendEvent) {
            ProcessEventCallback processEventCallback = lifecycleState;
            ActiveAnimationTracker animationTracker = segmentTracker;
            EventInfo eventInfo = event;
            try {
                LOG.log('d', "Processing start for event %s", eventInfo.eventType);
                processEventCallback.onEventProcessed(eventInfo);
                long processStartTime = System.currentTimeMillis();
                ((ChainedEventProcessor) first).process(origin, eventInfo, animationTracker);
                setSourceType(eventInfo, origin);
                if (sendEvent) {
                    eventDispatcher.addEvent(eventInfo);
                }
                long processEndTime = System.currentTimeMillis();
            } catch (ProcessingAbortException ex) {
                logFailure(ex);
                LOG.log('e', ex.getMessage());
            } catch (AbortException e) {
                logFailure(e);
                LOG.log('e', "Aborted exception : %s", e.getMessage());
            } catch (Exception ex) {
                logFailure(ex);
                LOG.logException('e', "Failed processing event", ex);
            } catch (OutOfMemoryError ex) {
                logFailure(ex);
                errorHandler.handleOutOfMemory(ex);
            } finally {
                // Runs on success and failure alike, clearing the maximum and dropping the map so
                // nothing carries over from this event.
                animationTracker.reset();
                LOG.log('d', "Processing end for event %s", eventInfo.eventType);
            }
        }

        /**
         * Records the event type, exception text, message and stack trace as one counter entry.
         * Any failure while building it is logged and swallowed, so reporting never hides the
         * original error.
         */
        public void logFailure(Throwable ex) {
            try {
                EventType type = event.eventType;
                String description = ex.toString();
                String message = ex.getMessage();
                StringWriter writer = new StringWriter();
                ex.printStackTrace(new PrintWriter(writer));
                String stackTrace = writer.toString();
                // the first line of the printed trace repeats the description
                String trimmedStackTrace = stackTrace.substring(stackTrace.indexOf("\n") + 1);
                diagnosticLogger.incrementCounter("UserEventProcessChain", "action: " + type + ", " + description + ": " + message
                        + ", stackTrace: " + trimmedStackTrace);
            } catch (Throwable t) {
                LOG.logException('e', "Failed collecting to log debug", t);
            }
        }

        @Override
        public String toString() {
            return "User Event Processor Event Worker runnable";
        }
    }
}
