/*
 * Periodically moves queued events to the dispatch service from the app's own process. load()
 * reads the configuration, picks bulk or by-id mode and schedules run() on the executor, so the
 * mode is set before any tick. Each run() tick stops early if the service is still initializing,
 * if configuration is being fetched or if a previous request is still pending. Otherwise
 * dispatchNextBatch() registers this object as the callback and posts one request. The answer
 * comes back through onResult or onFailure, which report the outcome and throughput to the
 * EventQueue.
 */
package com.soltefen.mobile.service;

import android.os.BaseBundle;
import android.os.Parcelable;
import android.util.Pair;

import com.soltefen.mobile.async.AsyncExecutor;
import com.soltefen.mobile.event.EventConfig;
import com.soltefen.mobile.event.EventQueue;
import com.soltefen.mobile.event.process.EventImpl;
import com.soltefen.mobile.event.process.EventParcel;
import com.soltefen.mobile.event.process.ViewTarget;
import com.soltefen.mobile.exceptions.ConfigException;
import com.soltefen.mobile.lifecycle.RolloutFeature;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.service.configuration.ConfigurableSettings;
import com.soltefen.mobile.service.configuration.Configuration;
import com.soltefen.mobile.service.configuration.FeatureConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Scheduled Task running in user process. the task fetch events from the event queue and delegate dispatch to the service.
 */
public final class EventDispatchTask
        implements ConfigurableSettings, Runnable, DispatchContract.DispatchCallback {

    // dispatch modes: events bulk from the queue, or event ids when uploading by ids
    private static final int FIXED = 0;
    /**
     * The PULL value 1 also serves as the callback key that dispatchNextBatch registers in by-id
     * mode, so run() can use dispatchMode directly as the pending-callback key.
     */
    private static final int PULL = 1;

    public static final Logger logger = LoggerFactory.getLogger(EventDispatchTask.class);
    public final EventConfig eventStore;
    public final DispatchContract serviceManager;
    public final ConfigFetcher configState;
    public final AsyncExecutor serviceExecutor;
    public final FeatureConfig settings;
    /**
     * Notified only on ticks that found nothing to send.
     */
    public final CopyOnWriteArrayList<DispatchTickListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Chosen in load() from the uploadByIds rollout flag; run() also uses it to pick the callback
     * key that marks a dispatch in flight.
     */
    public int dispatchMode = FIXED;

    /**
     * Fixed at 4 seconds in the constructor and passed unchanged to every schedule call.
     */
    public final long initialDelayMs;
    /**
     * Starts at 10 seconds and is replaced by reportEventIntervalSec in load().
     */
    public long periodMs;
    /**
     * Set when scheduling and after every tick, including early returns, so the logged gap is the
     * time between consecutive ticks.
     */
    public long lastRunTime;

    public EventDispatchTask(AsyncExecutor executor, EventConfig eventStore, ServiceReceiver serviceManager, ConfigFetcher configState,
                             FeatureConfig settings) {
        this.eventStore = eventStore;
        this.serviceManager = serviceManager;
        this.configState = configState;
        this.serviceExecutor = executor;
        this.settings = settings;
        initialDelayMs = TimeUnit.SECONDS.toMillis(4);
        periodMs = TimeUnit.SECONDS.toMillis(10);
    }

    @Override
    public void onFailure(Throwable t) {
        // Records a failed dispatch with zero events and zero throughput.
        logger.log('e', "Could not start event dispatch task due to error %s", t.getMessage());
        ((EventQueue) eventStore).updateResultForDispatch(false, 0, 0);
    }

    @Override
    public void onResult(ServiceReceiver.ServiceResult result) {
        BaseBundle bundle = result.bundle;
        try {
            boolean dispatchResult = bundle.getBoolean("result");
            logger.log('d', "Received response from service %b", dispatchResult);
            final int dispatchedEvents = bundle.getInt("completedEvents");
            final int dispatchTime = bundle.getInt("duration");
            final int size = bundle.getInt("size");
            // Integer division, guarded against a zero duration. For example, size 5000 and
            // duration 4 give 1250, while duration 0 gives 0 instead of throwing.
            final int eventsPerSecond = (dispatchTime > 0 ? size / dispatchTime : 0);
            ((EventQueue) eventStore).updateResultForDispatch(dispatchResult, dispatchedEvents, eventsPerSecond);
        } catch (Exception exception) {
            logger.log('e', "exception %s when reading bundle %s", exception.getMessage(), result.toString());
        }
    }

    @Override
    public void load(Configuration config) {
        // A missing monitorSession key defaults to false, so the task is never scheduled unless
        // the configuration opts in.
        Boolean active = (Boolean) config.getOrDefault(Boolean.FALSE, "monitorSession");
        if (!active) {
            logger.log('i', "Reporting thread won't start as session is excluded from monitoring");
            return;
        }
        if (settings.isEnabled(RolloutFeature.uploadByIds)) {
            this.dispatchMode = PULL;
        } else {
            this.dispatchMode = FIXED;
        }
        // Defaults to 10 when absent. For example, a value of 30 makes periodMs 30000.
        final int newPeriod = (Integer) config.getOrDefault(10, "reportEventIntervalSec");
        this.periodMs = TimeUnit.SECONDS.toMillis(newPeriod);
        logger.log('d', "scheduling Event Dispatch Task [ delay %d; period %d ]", initialDelayMs, periodMs);
        try {
            lastRunTime = System.currentTimeMillis();
            serviceExecutor.schedule(this, AsyncExecutor.TaskType.Service, initialDelayMs, periodMs);
        } catch (ConfigException e) {
            logger.logThrowable('w', "Failed starting task for task token %s", e, AsyncExecutor.TaskType.Service);
        }

    }

    @Override
    public HashSet getKeys() {
        return Configuration.KEYS;
    }

    @Override
    public void run() {
        // Local copies let the tick work with fixed references and the ServiceReceiver-specific
        // members.
        final CopyOnWriteArrayList<DispatchTickListener> listeners = this.listeners;
        final ServiceReceiver manager = (ServiceReceiver) this.serviceManager;


        long nowTime = System.currentTimeMillis();
        logger.log('d', "Starting task, time since last time %d", nowTime - lastRunTime);
        try {
            // A null resultReceiver means no answer could be delivered yet, so nothing is posted.
            if (null == manager.resultReceiver) {
                logger.log('d', "task suspended as Service is still initializing!");
                return;
            }
            // A configuration fetch in progress blocks dispatch until a later tick.
            if (configState.inFlight.get()) {
                logger.log('d', "task suspended as service Configuration is processing");
                return;
            }
            // Picks the same key that dispatchNextBatch registers: in FIXED mode 0 with RPC or 5
            // without, in PULL mode 1. Any entry under that key is treated as a request still in
            // flight, so at most one request per key is started by this task.
            if (null != manager.pendingCallbacks.get(FIXED == dispatchMode ? (manager.useRpc ? 0 : 5) : dispatchMode)) {
                logger.log('d', "task suspended as service processing another 1");
                return;
            }
            final int batchSize = dispatchNextBatch();
            if (batchSize > 0) {
                logger.log('d', "starting service");
                return;
            }
            // Listeners hear only about ticks that had an empty queue. Early returns and
            // successful posts do not notify them.
            if (!listeners.isEmpty()) {
                // notify listeners nothing to dispatch.
                for (DispatchTickListener listener : listeners) {
                    listener.onDispatched();
                }

            }
        } catch (Exception e) {
            logger.log('e', "Dispatch Task failed with exception %s", e.getMessage());
        } finally {
            // Runs on every exit path, including the early returns inside the try block.
            lastRunTime = nowTime;
        }

    }

    /**
     * Returns the number of events or ids handed to the service, or 0 when nothing was sent. In
     * FIXED mode it sends a bulk of queued events, and in PULL mode it sends the session plus
     * event ids from getPairValue.
     */
    public int dispatchNextBatch() {
        // depending on the feature-map looks at which API provide the events to be sent
        final ServiceReceiver manager = (ServiceReceiver) this.serviceManager;
        final EventConfig store = this.eventStore;
        if (FIXED == dispatchMode) {
            final ArrayList<ViewTarget> events = ((EventQueue) store).nextEventsBulk();
            if (null == events) {
                logger.log('w', "unexpected state : events to dispatch is null ");
                return 0;
            }
            if (events.isEmpty()) {
                logger.log('d', "No events in queue, aborting task.");
                return 0;
            }

            // Selects how the batch travels: 0 sends Parcelable events inside the request, and 5
            // passes the list through ServiceRequest.cachedEvents.
            final int collectionType = manager.useRpc ? 0 : 5;
            // configure what the results of the dispatch will be processed by in the current context.
            manager.registerCallback(collectionType, this);

            final ServiceReceiver.ServiceTransport request = manager.createRequest(collectionType);
            // Every event in the bulk gets the same flag: enabled only while the report sink has a
            // session id.
            final boolean active = null != manager.reportSink.getSessionId();
            for (ViewTarget event : events) {
                event.setEnabled(active);
            }
            if (0 == collectionType) {
                ArrayList<Parcelable> requestEventsList = new ArrayList<>(events.size());
                for (ViewTarget event : events) {
                    // Parcelable events are used as they are, EventImpl instances are wrapped in
                    // EventParcel, and any other type becomes null and is left out of the request.
                    Parcelable parcelable = event instanceof Parcelable ? (Parcelable) event : (event instanceof EventImpl ? new EventParcel((EventImpl) event) : null);
                    if (!(parcelable != null)) {
                        ServiceReceiver.logger.log('e', "Converting Data from Model returned NULL!!");
                    } else {
                        requestEventsList.add(parcelable);
                    }

                }
                request.setBatch(requestEventsList);
            } else {
                // The list goes through a static field rather than the request payload.
                ServiceRequest.cachedEvents = events;
            }

            manager.post(collectionType, request);

            // Counts every event taken from the queue for this bulk.
            return events.size();
        }
        Pair<String, List<Integer>> dispatchPair = store.getPairValue();
        if (null != dispatchPair && !dispatchPair.second.isEmpty()) {
            logger.log('d', "starting service");
            final List<Integer> eventIds = dispatchPair.second;
            final String session = dispatchPair.first;
            // Key 1 equals PULL, which is the key run() checks for a pending by-id request.
            manager.registerCallback(1, this);
            final ServiceReceiver.ServiceTransport request = manager.createRequest(1);
            // Copied into a new ArrayList because setEvents takes an ArrayList.
            request.setEvents(new ArrayList<>(eventIds));
            // Both transports store this value under the "session" key.
            request.setCurrentUrl(session);
            manager.post(1, request);
            return eventIds.size();
        }
        // Reached when the pair is null or its id list is empty.
        logger.log('w', "unexpected state : events to dispatch is null");
        return 0;
    }

    /**
     * callback to be notified dispatch cycle completed
     */
    public interface DispatchTickListener {
        /**
         * Invoked from run() on the tick thread each time the queue had nothing to send.
         */
        void onDispatched();
    }

}
