/*
 * Buffers captured events and hands them out in size-bounded batches for upload, with subclasses
 * supplying how events are built, serialized, persisted and reloaded. addEvent strips an
 * EventInfo, attaches pending properties from accept, buffers it in eventCache and, when
 * eventStore plus buffer exceed maxQueueSizeBytes, builds pending infos into eventStore's per-id
 * deques through submitEvents and sheds the excess. getPairValue or nextEventsBulk drains the next
 * batch into currentBatch, and updateResultForDispatch must report on that batch before another
 * can be taken, or an IllegalStateException follows. Shared state is guarded by one ReentrantLock
 * taken with a bounded tryLock; a method that fails to get it skips its work.
 */
package com.soltefen.mobile.event;

import android.os.Build;
import android.os.Looper;
import android.util.Pair;

import com.soltefen.mobile.async.AsyncExecutor;
import com.soltefen.mobile.context.ViewStackTracker;
import com.soltefen.mobile.context.WindowTypes;
import com.soltefen.mobile.event.process.BatchPolicy;
import com.soltefen.mobile.event.process.EventBuffer;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.SizePolicy;
import com.soltefen.mobile.event.process.ViewTarget;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.monitoring.PerformanceMonitor;
import com.soltefen.mobile.service.DispatchContract;
import com.soltefen.mobile.service.ServiceLocator;
import com.soltefen.mobile.service.configuration.Configuration;
import com.soltefen.mobile.service.configuration.UploadPolicySettings;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.utils.NetworkUtils;

import app.core2.AgentCore;
import app.core2.PropertySink;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public abstract class EventQueue<Event extends ViewTarget> implements EventConfig, PropertySink {

    public static final Logger LOG = LoggerFactory.getLogger(EventQueue.class);

    /**
     * Passed to tryLock as a timeout in lockTimeUnit (seconds), so each lock attempt waits up to 5
     * seconds rather than retrying 5 times.
     */
    private static final int NUM_TRIES_TO_LOCK_QUEUE = 5;

    /**
     * 1500 * 1024 = 1,536,000 bytes until load runs; load multiplies the configured KB by 1000, so
     * its default of 1500 gives 1,500,000 instead.
     */
    public static final int defaultmaxQueueSize = 1500 * 1024;
    /**
     * 200 * 1024 = 204,800 bytes; load reads the value in KB (default 200) and multiplies by 1024,
     * giving the same figure.
     */
    public static final int defaultMaxStoreActionSize = 200 * 1024;
    /**
     * Upload batch bound in bytes, used by the constructor and by load whenever
     * "eventsBatchSizeLimitBytes" is not configured.
     */
    public static final int defaultMaxEventsBatchSizeLimitBytes = 424288;

    /**
     * The failure branch of updateResultForDispatch runs only when dispatchStatus equals this
     * value; the batch providers set dispatchStatus to 2.
     */
    public static final int STATE_ACTIVE = 1;

    /**
     * addEvent attaches pending user properties only when fewer than this many are queued, and
     * clears them either way.
     */
    public static final short MAX_USER_PROPS_NUM = 10;

    public final PerformanceMonitor performanceMonitor;
    public final AsyncExecutor asyncDispatcher;
    public final ServiceLocator serviceHost;
    public final WindowTypes contextProvider;
    public final DispatchContract.DispatchState serviceState;
    /**
     * Guards currentBatch, the events list and drains of eventStore; every user takes it with a
     * 5-second tryLock and skips its work if that fails.
     */
    public final ReentrantLock queueLock;
    public final UploadPolicySettings uploadRestrictions;
    public final com.soltefen.mobile.event.process.EventQueue eventStore;
    public final EventBuffer eventCache;
    public final AgentCore.SnapshotStopper lightModeController;
    /**
     * Events handed out for dispatch; non-empty means results are still pending, and only
     * updateResultForDispatch clears it.
     */
    public final ArrayList currentBatch;

    /**
     * Pending EventInfo entries that restoreFromStore, getAllEvents and addEvent push into
     * eventCache, build into eventStore via submitEvents and then clear.
     */
    public final ArrayList events = new ArrayList();
    /**
     * User properties collected by accept and attached to the next event passed to addEvent.
     */
    public final ConcurrentHashMap properties = new ConcurrentHashMap();

    /**
     * One-shot flag: the first successful dispatch with a positive upload rate turns it off, so
     * the light-mode check runs at most once.
     */
    public boolean canSwitchToLightMode = true;
    public int dispatchStatus = 0;

    /**
     * When false, checkQueueNotExceedMaxSize discards drained events instead of passing them to
     * calcEventsSize, and the background save in updateResultForDispatch is skipped.
     */
    public Boolean diskBackup = Boolean.TRUE;

    public int maxQueueSizeBytes = defaultmaxQueueSize;
    public int maxStoreActionSizeBytes = defaultMaxStoreActionSize;

    public final EventFilter eventFilter = new EventFilter();

    public SizePolicy uploadBatchLimiter;
    /**
     * Built from the field's initial value (204,800 bytes); load rebuilds it and
     * uploadBatchLimiter from configuration.
     */
    public SizePolicy storeBatchLimiter = SizePolicy.create(maxStoreActionSizeBytes, Build.VERSION.SDK_INT);

    public final TimeUnit lockTimeUnit = TimeUnit.SECONDS;

    public EventQueue(
            WindowTypes contextProvider,
            com.soltefen.mobile.event.process.EventQueue eventStore,
            UploadPolicySettings uploadRestrictions,
            EventBuffer eventCache,
            ServiceLocator serviceHost,
            AsyncExecutor asyncDispatcher,
            DispatchContract.DispatchState serviceState,
            PerformanceMonitor performanceMonitor,
            AgentCore.SnapshotStopper lightModeController) {
        this.eventStore = eventStore;
        this.uploadRestrictions = uploadRestrictions;
        this.eventCache = eventCache;
        this.contextProvider = contextProvider;
        this.queueLock = new ReentrantLock();
        this.serviceHost = serviceHost;
        this.asyncDispatcher = asyncDispatcher;
        this.serviceState = serviceState;
        this.currentBatch = new ArrayList();
        this.performanceMonitor = performanceMonitor;
        this.lightModeController = lightModeController;
        // Until load runs, upload batches are bounded by the 424,288-byte default.
        this.uploadBatchLimiter = SizePolicy.create(defaultMaxEventsBatchSizeLimitBytes, Build.VERSION.SDK_INT);
    }

    @Override
    public void load(Configuration config) {
        diskBackup = (Boolean) config.get(Boolean.TRUE, "diskBackup");
        int maxQueueSizeKB = (int) config.get(1500, "maxDataSizeKBInEventsQueue");
        maxQueueSizeBytes = 1000 * maxQueueSizeKB;
        maxStoreActionSizeBytes = 1024 * (int) config.get(defaultMaxStoreActionSize / 1024, "maxStoreActionSizeKB");
        int uploadBatchLimit;
        if (config.contains("eventsBatchSizeLimitBytes")) {
            uploadBatchLimit = (int) config.get(defaultMaxEventsBatchSizeLimitBytes, "eventsBatchSizeLimitBytes");
        } else {
            uploadBatchLimit = defaultMaxEventsBatchSizeLimitBytes;
        }
        uploadBatchLimiter = SizePolicy.create(uploadBatchLimit, Build.VERSION.SDK_INT);
        storeBatchLimiter = SizePolicy.create(maxStoreActionSizeBytes, Build.VERSION.SDK_INT);
    }

    @Override
    public final void accept(String key, Object value) {
        properties.put(key, value);
    }

    @Override
    public final HashSet getKeys() {
        return Configuration.keys;
    }

    /**
     * Provides the next bulk of events ready to be dispatched.
     *
     * @return - Dispatch data while the first obj is the data (String) while the second is the list of handled events
     * @throws IllegalStateException - thrown in case events of a previous bulk are still pending dispatch results
     */
    @Override
    public Pair<String,List<Integer>> getPairValue()
            throws IllegalStateException {

        ArrayList batchEvents = currentBatch;

        ReentrantLock locker = queueLock;
        boolean lockAcquired = false;
        try {
            // Set before the lock is tried, so dispatchStatus changes even when this call returns
            // null.
            dispatchStatus = 2;
            lockAcquired = locker.tryLock(NUM_TRIES_TO_LOCK_QUEUE, lockTimeUnit);
            if (!lockAcquired) {
                return null;
            }
            // A leftover batch means updateResultForDispatch was not called; the exception leaves
            // this method after finally releases the lock.
            if (batchEvents.size() > 0) {
                throw new IllegalStateException(String.format("Can't provide new events as %s still pending dispatch results", batchEvents));
            }
            UploadPolicySettings restrictions = uploadRestrictions;
            // Policy values 1 and 2 both block upload unless the current network type is Wifi; any
            // other value allows upload on any network.
            boolean isUploadRestricted = (1 == restrictions.policy.intValue() || 2 == restrictions.policy.intValue())
                    && NetworkUtils.NetworkType.Wifi != restrictions.model.networkType;
            if (isUploadRestricted) {
                LOG.log('d', "Uploading data is not allowed at this point, Wifi upload restrictions");
                return null;
            }
            // Pending infos are built into eventStore first so they can be part of this batch.
            restoreFromStore();
            // The drained events stay in the shared currentBatch, marking them pending until
            // updateResultForDispatch reports on them.
            eventStore.drainBatch(batchEvents,uploadBatchLimiter);
            return buildUploadPayload(batchEvents);
        } catch (InterruptedException e) {
            LOG.log('w',"failed acquiring for method nextEventsBulk, operation skipped");
        } finally {
            if (lockAcquired) {
                locker.unlock();
            }
        }
        return null;
    }

    /**
     * Provides the next bulk of events to dispatch one by one; the events stay the current batch
     * until updateResultForDispatch reports on them.
     */
    public final ArrayList nextEventsBulk() {
        ArrayList batchEvents = currentBatch;
        boolean lockAcquired = false;
        try {
            dispatchStatus = 2;
            lockAcquired = queueLock.tryLock(NUM_TRIES_TO_LOCK_QUEUE, lockTimeUnit);
            if (!lockAcquired) {
                return null;
            }
            if (batchEvents.size() > 0) {
                throw new IllegalStateException(String.format("Can't provide new events as %s still pending dispatch results", batchEvents));
            }
            UploadPolicySettings restrictions = uploadRestrictions;
            if ((1 == restrictions.policy.intValue() || 2 == restrictions.policy.intValue())
                    && NetworkUtils.NetworkType.Wifi != restrictions.model.networkType) {
                LOG.log('d', "Uploading data is not allowed at this point, Wifi upload restrictions");
                return null;
            }
            restoreFromStore();
            eventStore.drainBatch(batchEvents, uploadBatchLimiter);
            // A copy is returned so the caller's list is not emptied when updateResultForDispatch
            // clears currentBatch.
            return new ArrayList(batchEvents);
        } catch (InterruptedException e) {
            LOG.log('w', "failed acquiring for method nextEventsBulk, operation skipped");
        } finally {
            if (lockAcquired) {
                queueLock.unlock();
            }
        }
        return null;
    }

    /**
     * Called under the lock with currentBatch already filled; its Pair is what getPairValue
     * returns.
     */
    public abstract Pair buildUploadPayload(ArrayList cache);

    public final void checkQueueNotExceedMaxSize(BatchPolicy policy) {

        ReentrantLock locker = queueLock;

        // On the main thread the method returns at once, so the UI thread neither waits up to 5
        // seconds for the lock nor drains the store.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            LOG.log('w', "Decreasing queue size is delayed as the current operation runs on UI thread");
            return;
        }

        boolean lockAcquired = false;
        try {
            lockAcquired = locker.tryLock(NUM_TRIES_TO_LOCK_QUEUE, lockTimeUnit);
            if (!lockAcquired) {
                return;
            }
            LOG.log('w', "Current event queue size is higher then the max %d size allowed, removing several events", maxQueueSizeBytes);

            //update the memory cache to store
            boolean sysmemStoreEnabled = diskBackup && eventCache.isEmpty();
            com.soltefen.mobile.event.process.EventQueue eventsStore = eventStore;
            if (!sysmemStoreEnabled) {
                LOG.log('w', "Events are not allowed to be stored in db, events will be deleted");
                eventsStore.drainAll(policy);
            } else {
                ArrayList dbEvents = eventsStore.drainAll(policy);
                LOG.log('d', "Saving %d events to database as an attempt to decrease queue size", dbEvents.size());
                // isActive() decides whether drained events pass through serializeEvents before
                // calcEventsSize receives them; the size it returns is not used here.
                Collection storedServerEvents = isActive() ? serializeEvents(dbEvents) : dbEvents;
                calcEventsSize(storedServerEvents);
            }
        } catch (InterruptedException e) {
            LOG.log('w',"failed acquiring for method checkQueueNotExceedMaxSize, operation skipped");
        } finally {
            if (lockAcquired) {
                queueLock.unlock();
            }
        }
    }

    /**
     * eventsHandledViaNexus counts the leading batch events that were handled, e.g. a 10-event
     * batch with 4 handled requeues indices 4 to 9 on failure; a count above the batch size makes
     * subList throw IndexOutOfBoundsException, which propagates after finally clears the batch.
     */
    public final void updateResultForDispatch(boolean isDispatchSucceed, int eventsHandledViaNexus, int averageUploadRate) {

        PerformanceMonitor performanceState = performanceMonitor;
        Logger logger = LOG;
        ReentrantLock locker = queueLock;
        ArrayList nextBatchData = currentBatch;
        boolean isLockAcquired = false;
        try {
            isLockAcquired = locker.tryLock(NUM_TRIES_TO_LOCK_QUEUE, lockTimeUnit);
            if (!isLockAcquired) {
                return;
            }
            // Even on this early return, finally still calls onQueueCleared when isDispatchSucceed
            // is true.
            if (nextBatchData.size() == 0) {
                logger.log('w', "updateResultForDispatch for this time isn't expected as currentCache is null");
                return;
            }
            int dispatchCount = nextBatchData.size();
            EventBuffer store = eventCache;
            com.soltefen.mobile.event.process.EventQueue persistentStore = eventStore;

            if (isDispatchSucceed) {
                performanceState.accumulateNetworkBitsPerMs(averageUploadRate);

                // Decided once: at the first success with a positive rate, snapshots are stopped
                // if the device is judged unhealthy.
                if (canSwitchToLightMode && averageUploadRate > 0) {
                    canSwitchToLightMode = false;
                    if (!performanceState.isDeviceHealthy()) {
                        logger.log('d', "switch into light mode");
                        lightModeController.stopSnapshot();
                    }
                }
                int totalEventsSizeBytes = persistentStore.totalBytes() + store.size();
                // Refills only with room for a full store action, e.g. 1,500,000 - 204,800 =
                // 1,295,200 bytes; then up to 15 stored events for getStoreKey are offered back.
                if (totalEventsSizeBytes < maxQueueSizeBytes - maxStoreActionSizeBytes) {
                    Collection events = loadEvents(15, getStoreKey());
                    if(!CollectionUtils.isNullOrEmpty(events))
                        persistentStore.offerAll(events);
                }
            }

            // Failure handling also requires dispatchStatus to equal STATE_ACTIVE; otherwise the
            // batch is just dropped in finally.
            if (!isDispatchSucceed && STATE_ACTIVE == dispatchStatus) {
                logger.log('w', "only %d events out of %d where handled successfully, marking events as failures", eventsHandledViaNexus, dispatchCount);
                List handledEvents = nextBatchData.subList(eventsHandledViaNexus, dispatchCount);
                // The unhandled tail goes to requeueFirst; a false result is only logged.
                boolean failuresMarkedSuccessfully = (handledEvents != null) && persistentStore.requeueFirst(handledEvents);

                if (!failuresMarkedSuccessfully) {
                    logger.log('w', "Failed setting event as failures");
                }

                // Requires contextProvider to be a ViewStackTracker, or the cast throws
                // ClassCastException; in the background the store is drained, bounded by
                // uploadBatchLimiter, and handed to calcEventsSize.
                if (diskBackup && store.isEmpty() && WindowTypes.WindowType.Background == ((ViewStackTracker) contextProvider).currentWindowType()) {
                    logger.log('d', "Application is on background, this is a good time to save events to database");
                    ArrayList dbEvents = persistentStore.drainAll(uploadBatchLimiter);
                    Collection storedEvents = isActive() ? serializeEvents(dbEvents) : dbEvents;
                    calcEventsSize(storedEvents);
                }
            }
        } catch (InterruptedException e) {
            logger.log('w', "failed acquiring for method updateResultForDispatch, operation skipped, currentCache will be cleaned");
        } finally {
            // the current batch is dropped whatever the outcome
            nextBatchData.clear();
            // Runs on success even when the lock was not acquired or the batch was empty, and
            // before unlock, so it holds the lock when one was taken.
            if (isDispatchSucceed) {
                onQueueCleared();
            }
            if (isLockAcquired) {
                locker.unlock();
            }
        }
    }

    public abstract void onQueueCleared();

    /**
     * Returns eventStore's contents filtered by eventFilter plus up to Integer.MAX_VALUE events
     * loaded for bootId; null when the lock is not taken or any exception occurs, since the catch
     * covers every Exception.
     */
    public final List<Event> getAllEvents(String bootId) {
        ArrayList currentCache = events;
        ReentrantLock locker = queueLock;
        ArrayList allEvents = new ArrayList();
        boolean isLockAcquired = false;
        try {
            isLockAcquired = locker.tryLock(NUM_TRIES_TO_LOCK_QUEUE, lockTimeUnit);
            if (!isLockAcquired) {
                return null;
            }

            EventBuffer store = eventCache;
            // Pending infos are pushed into the buffer and the store before the drain below, so
            // they are included in the result.
            store.replaceAll(currentCache);
            submitEvents(currentCache);
            currentCache.clear();
            com.soltefen.mobile.event.process.EventQueue persistentStore = eventStore;
            Collection eventsInTransition = persistentStore.drainAll(eventFilter);
            allEvents.addAll(eventsInTransition);
            Collection buildInfos = loadEvents(Integer.MAX_VALUE, bootId);
            if (buildInfos != null)
                allEvents.addAll(buildInfos);
            return allEvents;
        } catch (Exception e) {
            LOG.log('w', "failed acquiring for method getAllEvents - queue exceed max size, operation skipped");
            return null;
        } finally {
            if (isLockAcquired) {
                locker.unlock();
            }
        }
    }

    /**
     * Each batch element must be a ViewTarget; counts 3 and 5 give "3 5 " with a trailing space.
     */
    public final String describeCurrentBatch() {
        final StringBuilder sb = new StringBuilder();
        ArrayList batch = currentBatch;
        for (Object eventInfo : batch) {
            sb.append(((ViewTarget)eventInfo).getCount()).append(" ");
        }
        return sb.toString();
    }

    /**
     * Takes no lock itself; getPairValue and nextEventsBulk call it while holding queueLock.
     */
    public final void restoreFromStore() {
        ArrayList currentCache = events;
        try {
            EventBuffer store = eventCache;
            store.addAll(currentCache);
            submitEvents(currentCache);
        } finally {
            // Clearing in finally empties the pending list even if adding to the buffer throws, so
            // no info is submitted twice.
            currentCache.clear();
        }
    }

    public final void addEvent(EventInfo eventInfo) {
        Logger logger = LOG;
        ArrayList currentCache = events;
        ReentrantLock locker = queueLock;
        boolean isLockAcquired;
        // The CPU time is recorded before the info is stripped and buffered.
        performanceMonitor.onSnapshot(eventInfo.cpuTime);

        // These fields are dropped before buffering, so the buffered info no longer references
        // them.
        eventInfo.viewRects = null;
        eventInfo.tags = null;
        eventInfo.texts = null;
        eventInfo.pluginBuilder = null;
        eventInfo.thread = null;

        ConcurrentHashMap properties = this.properties;
        try {
            // E.g. 3 pending properties are attached; 10 or more attach none; the finally clears
            // them in both cases.
            if (!properties.isEmpty() && properties.size() < MAX_USER_PROPS_NUM) {
                eventInfo.putAllProperties(properties);
            }
        } finally {
            properties.clear();
        }
        //update events cache
        EventBuffer store = eventCache;
        store.add(eventInfo);

        com.soltefen.mobile.event.process.EventQueue persistentStore = eventStore;
        // Measured without the lock; buffer size is added to the store's byte total.
        int totalBytesCount = persistentStore.totalBytes() + store.size();
        if (totalBytesCount > maxQueueSizeBytes) {
            isLockAcquired = false;
            try {
                isLockAcquired = locker.tryLock(NUM_TRIES_TO_LOCK_QUEUE, lockTimeUnit);
                if (!isLockAcquired) {
                    // Giving up the lock here also skips the size check below.
                    return;
                }

                store.replaceAll(currentCache);
                submitEvents(currentCache);
                currentCache.clear();
            } catch (InterruptedException e) {
                logger.log('w', "failed acquiring for method addEvent - queue exceed max size, operation skipped");
            } finally {
                if (isLockAcquired) {
                    locker.unlock();
                }
            }

            // If syncing pending infos brought the store under the limit nothing more is done;
            // otherwise checkQueueNotExceedMaxSize drains with storeBatchLimiter.
            if (persistentStore.totalBytes() < maxQueueSizeBytes) {
                logger.log('i', "events queue size is back to %d permitted size after sync operation no need to perform data backup at this point", persistentStore.size());
            } else {
                checkQueueNotExceedMaxSize(storeBatchLimiter);
            }
        }
    }

    /**
     * Builds an event from each info and offers it to the queue kept for the event's id.
     *
     * @param eventInfos - unprocessed data from the framework.
     */

    public final void submitEvents(Collection<EventInfo> eventInfos) {

        // Each element is cast to EventInfo and built by the subclass; a failure on one event is
        // logged and the loop goes on with the next.
        for (Object eventInfo : eventInfos) {
            boolean eventInserted;
            try {
                com.soltefen.mobile.event.process.EventQueue eventsStore = eventStore;
                Event eventToInsert = buildEvent((EventInfo) eventInfo);
                String id = eventToInsert.getId();
                ConcurrentHashMap queues = eventsStore.queuesById;
                // putIfAbsent keeps the first deque stored for an id when concurrent callers race.
                if (!queues.containsKey(id)) {
                    queues.putIfAbsent(id, new LinkedBlockingDeque<>());
                }
                // get returns whichever deque putIfAbsent kept, so the event lands in the deque
                // shared by all callers for that id.
                eventInserted = ((Deque) queues.get(id)).offer(eventToInsert);
            } catch (Exception e) {
                LOG.logException('e', "Exception when build and submitting event from info %s into queue.", e, eventInfo);
                eventInserted = false;
            }
            if (!eventInserted) {
                LOG.log('w', "Failed inserting event to queue, it might be due to capacity restrictions");
            }
        }
    }

    /**
     * Key passed to loadEvents when stored events are reloaded after a successful dispatch.
     */
    public abstract String getStoreKey();

    /**
     * Receives drained events to persist; callers in this class ignore the returned size.
     */
    public abstract int calcEventsSize(Collection<Event> eventsCache);

    /**
     * Used only when isActive() is true, before events go to calcEventsSize.
     */
    public abstract Collection<Event> serializeEvents(List<Event> eventsCache);

    public abstract void addEventToBatch(final ArrayList events, final EventInfo eventInfo);

    /**
     * May return null: getAllEvents checks for null and updateResultForDispatch uses
     * isNullOrEmpty.
     */
    public abstract Collection loadEvents(int max, String bootId);

    /**
     * Any exception thrown here is caught per event in submitEvents.
     */
    public abstract Event buildEvent(EventInfo eventInfo);
}
