/*
 * Persists queued hybrid events to a local SQLite store and turns raw EventInfo records into
 * EventImpl payloads, encrypting marked view text along the way. load must run before the storage
 * methods, because it builds the SqliteEventStore that calcEventsSize, loadEvents and
 * buildUploadPayload use. It also resets the configuration snapshot, the disabled monitor set and
 * the batch-reporting flag. onContextChanged resolves the store key and a persistent device id,
 * and buildEvent stamps that id on every payload. buildUploadPayload collects inserted row ids in
 * pendingIds, and getPairValue reports them until the queue is cleared or the next batch is built.
 */
package com.soltefen.mobile.event;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;


import app.core2.AgentCore;

import com.soltefen.mobile.async.AsyncExecutor;
import com.soltefen.mobile.async.AsyncExecutor;
import com.soltefen.mobile.async.Stoppable;
import com.soltefen.mobile.context.ViewFinder;
import com.soltefen.mobile.context.WindowTypes;
import com.soltefen.mobile.dal.Cipher2;
import com.soltefen.mobile.dal.ReportDatabaseHelper;
import com.soltefen.mobile.dal.SqliteEventStore;
import com.soltefen.mobile.dal.StoredSessionSender;
import com.soltefen.mobile.event.process.EventBuffer;
import com.soltefen.mobile.event.process.EventImpl;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.HybridElement;
import com.soltefen.mobile.event.process.HybridEventSynchronizer;
import com.soltefen.mobile.event.process.ViewElementInfo;
import com.soltefen.mobile.exceptions.ConfigException;
import com.soltefen.mobile.exceptions.ProcessingException;
import com.soltefen.mobile.lifecycle.AppStateListener;
import com.soltefen.mobile.lifecycle.RolloutFeature;
import com.soltefen.mobile.lifecycle.TerminationEventSender;
import com.soltefen.mobile.model.ViewEventModel;
import com.soltefen.mobile.model.factory.DeviceIdentity;
import com.soltefen.mobile.model.json.EventJsonBuilder;
import com.soltefen.mobile.model.json.EventPayloads;
import com.soltefen.mobile.model.json.JsonSupplier;
import com.soltefen.mobile.monitoring.PerformanceMonitor;
import com.soltefen.mobile.service.EventBatcher;
import com.soltefen.mobile.service.ReportingServiceFactory;
import com.soltefen.mobile.service.RequestRouter;
import com.soltefen.mobile.service.ServiceLocator;
import com.soltefen.mobile.service.SessionMetadata;
import com.soltefen.mobile.service.configuration.Configuration;
import com.soltefen.mobile.service.configuration.ConfigurationManager;
import com.soltefen.mobile.service.configuration.EncryptionManager;
import com.soltefen.mobile.service.configuration.FeatureConfig;
import com.soltefen.mobile.service.configuration.MapConfiguration;
import com.soltefen.mobile.service.configuration.UploadPolicySettings;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.utils.JsonUtils;
import com.soltefen.mobile.utils.ReflectionUtils;
import com.soltefen.mobile.utils.TrackedJsonObject;
import com.soltefen.mobile.utils.WorkManagerInitializer;
import com.soltefen.mobile.view.ViewInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * DatabaseEventSink persists queued events to a local database and builds their upload payloads.
 */
public final class DatabaseEventSink extends EventQueue<HybridElement> implements AppStateListener {

    /**
     * Returned by buildUploadPayload for an empty batch; its list is an immutable empty list, so
     * callers must not add ids to it.
     */
    public static final Pair<String, List<Integer>> NOOP_RESULT = Pair.create("NOOP", Collections.<Integer>emptyList());
    public final Context localContext;
    /**
     * Monitor names to leave out of built events; rebuilt on every load and handed to each
     * EventJsonBuilder.
     */
    public final HashSet disabledMonitors;
    public final AgentCore.LifecycleManagerFactory internalLifecycleListener;
    public final FeatureConfig featureFlags;
    /**
     * Row ids filled by the store during buildUploadPayload. The same list object is returned
     * inside the pair, so clearing it also empties pairs already handed out.
     */
    public final ArrayList<Integer> pendingIds;
    public final ViewFinder componentProvider;
    /**
     * Events of these categories keep the pending configuration snapshot for a later event, except
     * userEvent events that are not PageUnload (see buildEvent).
     */
    public final HashSet<EventType2> alwaysKeptCategories;
    public final EventBatcher eventSerializer;
    /**
     * Session of the last synced batch, taken from the first element's name; paired with
     * pendingIds in getPairValue.
     */
    public String sessionId = null;
    public boolean batchReportingEnabled = false;
    public String deviceId;
    public String apiKey;
    /**
     * Stays null until load runs, so any storage call made before load dereferences null.
     */
    public SqliteEventStore eventDao;

    /**
     * Creates the sink that serializes, encrypts and persists events.
     *
     * @param app                 - application context
     * @param queue               - the queue implementation shared with the agent
     * @param flushPolicySettings - policy defining the way events are offloaded from memory
     * @param executor            - asyncExecutor to schedule tasks
     * @param sessionMetadata     - the session in which events take place
     * @param flagsConfig         - config service with feature flags
     * @param performanceMonitor  - reports agent performance
     * @param serviceProvider     - shared components provider
     * @param eventSerializer     - event serializer component
     */
    public DatabaseEventSink(Context app, WindowTypes windowTypes, com.soltefen.mobile.event.process.EventQueue queue, UploadPolicySettings flushPolicySettings, HybridEventSynchronizer syncManager,
                             AgentCore.LifecycleManagerFactory appStateListener,
                             AsyncExecutor executor, SessionMetadata sessionMetadata, FeatureConfig flagsConfig, PerformanceMonitor performanceMonitor,
                             AgentCore.SnapshotStopper snapshotStopper, ServiceLocator serviceLocator, AgentCore.ComponentProvider serviceProvider, EventBatcher eventSerializer) {
        // The parent receives the shared queue, flush policy, executor and session so it can drive
        // the persist and upload calls overridden below.
        super(windowTypes, queue, flushPolicySettings, syncManager, serviceLocator, executor, sessionMetadata, performanceMonitor, snapshotStopper);
        disabledMonitors = new HashSet<>();
        // A fresh HashSet per instance; debug, rawCapture and userEvent are the categories that
        // normally do not consume the configuration snapshot.
        alwaysKeptCategories = new HashSet<>(Arrays.asList(EventType2.debug, EventType2.rawCapture, EventType2.userEvent));
        pendingIds = new ArrayList<>();
        internalLifecycleListener = appStateListener;
        localContext = app;
        featureFlags = flagsConfig;
        this.componentProvider = serviceProvider;
        this.eventSerializer = eventSerializer;
    }

    /**
     * Returns a marker string of the form "__ENC_" + Base64 + "_"; for example, bytes that encode
     * to "XYZ" give "__ENC_XYZ_". It returns null when the value is empty, the cipher is null or
     * encryption yields no bytes, and callers then leave the field unchanged.
     */
    public static String encryptValue(EncryptionManager encryptionManager, String value, Cipher2 cipher) {
        if (!TextUtils.isEmpty(value) && cipher != null) {
            byte[] bytes = encryptionManager.encrypt(value, cipher);
            if (bytes != null) {
                // NO_WRAP keeps the Base64 text on one line, so the marker can sit inside a single
                // JSON string value.
                String base64Str = Base64.encodeToString(bytes, Base64.NO_WRAP);
                if (base64Str != null) {
                    return "__ENC_" + base64Str + "_";
                }
            }
        }
        return null;
    }

    @Override
    public final void onContextChanged(ViewFinder next) {
        // The lookup keys are cast straight to DeviceIdentity and Context; a provider of another
        // type, or a wrong entry, fails with ClassCastException.
        AgentCore.ComponentProvider contextAwareProvider = (AgentCore.ComponentProvider) next;
        DeviceIdentity deviceIdentity = (DeviceIdentity) contextAwareProvider.find(22);
        // The instance id becomes the store key returned by getStoreKey.
        apiKey = deviceIdentity.getInstanceId();
        Context context = (Context) contextAwareProvider.find(6);
        deviceId = deviceIdentity.tertiaryId;
        // The fast path skips the lock when the shared identity already holds an id.
        if (deviceId == null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("SoltefenConfiguration.xml", Context.MODE_PRIVATE);
            // Double-checked under the identity's monitor, so concurrent callers settle on one id
            // rather than each generating a UUID.
            synchronized (deviceIdentity) {
                if (deviceIdentity.tertiaryId == null) {
                    // A stored id from an earlier launch wins over a new one, which keeps the
                    // device id stable while the preferences file survives.
                    String tertiaryId = sharedPreferences.getString("device_id", null);
                    if (tertiaryId == null) {
                        deviceIdentity.tertiaryId = UUID.randomUUID().toString();
                        // apply writes asynchronously; the in-memory field is already set, so
                        // later readers in this process see the id even before the write lands.
                        sharedPreferences.edit().putString("device_id", deviceIdentity.tertiaryId).apply();
                        tertiaryId = deviceIdentity.tertiaryId;
                    }
                    deviceIdentity.tertiaryId = tertiaryId;
                }
                // Reads the id back from the shared object so this sink uses whatever id won the
                // race.
                deviceId = deviceIdentity.tertiaryId;
            }
        }
    }

    @Override
    public final void onForeground() {

    }

    @Override
    public final int calcEventsSize(Collection<HybridElement> events) {
        final HashSet<Integer> ignoredSessions = new HashSet<>();
        int eventsCount = eventDao.insertEvents(events, ignoredSessions);
        LOG.log('d', "%d events were persisted", eventsCount);
        hasPersisted = eventsCount > 0;
        return eventsCount;
    }

    /**
     * Hint for loadEvents: false means no read is needed in the bounded case. It is set by
     * calcEventsSize and narrowed by bounded reads.
     */
    public boolean hasPersisted = false;

    @Override
    public final Collection<HybridElement> loadEvents(final int maxEvents, final String currentSessionId) {
        boolean isRegularState = maxEvents != Integer.MAX_VALUE;
        if (isRegularState && !hasPersisted) {
            return Collections.emptyList(); // nothing was persisted, no need to query the store
        }
        // Only rows of the given session are read, up to maxEvents.
        final ArrayList<HybridElement> backup = eventDao.getBySession(maxEvents, currentSessionId);
        if (!CollectionUtils.isNullOrEmpty(backup)) {
            // Rows are deleted as soon as they are read, so each stored event is handed out once;
            // if the caller then fails, the rows are already gone from the store.
            eventDao.deleteEvents(backup);
        }
        if (isRegularState) {
            // A full page suggests more rows may remain. For example, with maxEvents 50, 50 rows
            // keep the flag true and 30 rows clear it.
            hasPersisted = !CollectionUtils.isNullOrEmpty(backup) && backup.size() == maxEvents;
        }
        return backup;
    }

    @Override
    public final Collection<HybridElement> serializeEvents(final List<HybridElement> events) {
        try {
            // Wraps the batcher's IOException in the unchecked ProcessingException, keeping only
            // its message.
            return eventSerializer.batch(events, eventSerializer.batcher);
        } catch (IOException e) {
            throw new ProcessingException(e.getMessage());
        }
    }

    @Override
    public final void onBackground() {

    }

    @Override
    public final Pair<String, List<Integer>> getPairValue() throws IllegalStateException {
        // Pending ids from the last buildUploadPayload take precedence; only with none pending
        // does the parent supply the pair.
        if (!pendingIds.isEmpty()) {
            return Pair.create(sessionId, pendingIds);
        }
        return super.getPairValue();
    }

    @Override
    public final boolean isActive() {
        // Reflects the batchReporting rollout flag read during load; false until load has run.
        return batchReportingEnabled;
    }

    @Override
    public final Pair<String, List<Integer>> buildUploadPayload(ArrayList batch) {
        // Cleared first, so the ids always belong to the current batch only and the previous
        // pair's list empties too.
        pendingIds.clear();
        if (batch.isEmpty()) {
            return NOOP_RESULT;
        }
        // Rows are inserted before the session check, so a batch without a session id is still
        // stored before the exception below.
        eventDao.insertEvents(batch, pendingIds);
        // The first element decides the session for the whole batch; mixed-session batches are
        // reported under that one id.
        sessionId = batch.isEmpty() ? null : ((HybridElement) batch.get(0)).getName();
        if (sessionId == null) {
            throw new IllegalStateException("Unexpected state batch with no session id");
        }
        LOG.log('d', "Synced batch for session %s of ids %s to db", sessionId, pendingIds);
        return Pair.create(sessionId, pendingIds);
    }

    @Override
    public final String getStoreKey() {
        // Null until onContextChanged has resolved the device identity.
        return apiKey;
    }


    @Override
    public final void onQueueCleared() {
        // Drops pending ids so getPairValue falls back to the parent once the queue is empty.
        pendingIds.clear();
    }

    @Override
    public final void load(Configuration conf) {
        // The parent loads first, so inherited settings such as diskBackup are current before they
        // are read below.
        super.load(conf);
        // The configuration map is copied, and the copy rides along with the next qualifying event
        // built by buildEvent.
        configurationSnapshot = new HashMap<>(conf.getMap());
        // The version number doubles as the source code mapped to remote or local in buildEvent.
        configurationSource = conf.getVersion();
        // takeSnapshot defaults to true; only an explicit false restores stored events and resets
        // the batch counter.
        if (!(Boolean) conf.getValue(Boolean.TRUE, "takeSnapshot")) {
            restoreFromStore();
            EventImpl.batchCounter = -1;
            // Each restored event is finished and then reset, in that order, after the counter
            // reset above.
            for (Object element : eventStore) {
                HybridElement event = (HybridElement) element;
                event.finish();
                event.reset();
            }
        }
        disabledMonitors.clear();
        // A missing monitorMetrics.cpu counts as enabled; only an explicit false adds "cpu" to the
        // exclusions.
        if (!(Boolean) conf.getValue(Boolean.TRUE, "monitorMetrics.cpu")) {
            disabledMonitors.add("cpu");
        }
        if (diskBackup) {
            try {
                LOG.log('i', "disk backup is permitted. preceding with database crawling task.");
                // The crawl runs as a custom task with no delay. A ConfigException from scheduling
                // is logged and load continues.
                asyncDispatcher.schedule(new StoredSessionSender(this, localContext), AsyncExecutor.TaskType.Custom, false, 0L);
            } catch (ConfigException e) {
                LOG.logException('e', "failed performing database crawling task", e);
            }
        }
        batchReportingEnabled = featureFlags.isEnabled(RolloutFeature.batchReporting);
        MapConfiguration config = ConfigurationManager.currentConfiguration();
        EncryptionManager encryptionManager = EncryptionManager.create(config);
        // Caps the store at maxBackupEvents rows, 500 when the setting is absent.
        final int maxEvents = config.resolveValue("maxBackupEvents", 500, false).intValue();
        // Each load builds a new store over the same database file, replacing the previous
        // eventDao.
        eventDao = new SqliteEventStore(new ReportDatabaseHelper(localContext, "GB.db", null, 68), encryptionManager, maxEvents);
    }

    @Override
    public final EventImpl buildEvent(EventInfo eventInfo) {
        EncryptionManager encryptionManager = (EncryptionManager) componentProvider.find(20);
        Pair<String, Map<String, Cipher2>> encryptionKays;
        // Key ids and ciphers are gathered under the manager's lock, so one event sees a
        // consistent set even if keys change concurrently.
        synchronized (encryptionManager) {
            encryptionManager.ensureInitialized();
            HashSet<String> keyIds = new HashSet<>();
            HashMap<String, Cipher2> ciphers = new HashMap<>();
            for (String keyName : encryptionManager.settings.keySet()) {
                // payloadGroup is a settings entry, not a key, so it yields neither a key id nor a
                // cipher.
                if ("payloadGroup".equals(keyName)) {
                    continue;
                }
                // Only keys with a non-empty encrypted value contribute an id. For example, key
                // "a" with value "k1" adds "a_k1", while a key with no value adds nothing but may
                // still supply a cipher.
                String encryptedKey = (String) encryptionManager.config.getProperty("encryptedKey_" + keyName);
                if (!TextUtils.isEmpty(encryptedKey)) {
                    keyIds.add(keyName + "_" + encryptedKey);
                }
                Cipher2 keyCipher = encryptionManager.getHandler(keyName);
                if (keyCipher != null) {
                    ciphers.put(keyName, keyCipher);
                }
            }
            // First holds the key ids joined with "_" in HashSet iteration order, which is not
            // fixed; second maps key names to ciphers.
            encryptionKays = new Pair<>(TextUtils.join("_", keyIds), ciphers);
        }
        Collection viewsToEnrich = eventInfo.texts;
        // Texts take priority; flagged view elements are used only when there are no texts.
        if (CollectionUtils.isNullOrEmpty(viewsToEnrich) && !CollectionUtils.isNullOrEmpty(eventInfo.viewElements)) {
            viewsToEnrich = (Collection) ((Collection<ViewElementInfo>) eventInfo.viewElements).stream().filter(new FlaggedEventPredicate()).collect(Collectors.toList());
        }
        if (!CollectionUtils.isNullOrEmpty(viewsToEnrich)) {
            ((Collection<ViewElementInfo>) viewsToEnrich).stream().forEach(new EventEnricher(this, encryptionManager, encryptionKays));
            // Records which keys were used, so the event can be matched with the right keys later.
            eventInfo.encryptedKeys = encryptionKays.first;
        }
        ViewInfo viewInfo = eventInfo.viewInfo;
        if (viewInfo != null && viewInfo.encrypted) {
            final JsonSupplier payload = eventInfo.payload;
            if (payload instanceof ViewEventModel) {
                final ViewEventModel currentPayload = (ViewEventModel) payload;
                // The view's key name picks the cipher; an unknown name gives null, and
                // encryptValue then leaves every field unchanged.
                final Cipher2 cipher = encryptionKays.second.get(viewInfo.encryptionKey);
                try {
                    ViewEventModel.ViewEventBuilder builder = new ViewEventModel.ViewEventBuilder(
                            TrackedJsonObject.maskedCopy(currentPayload.json, ViewEventModel.ViewEventBuilder.CONTROL_LIST));
                    JSONObject control;
                    // The control object is read afresh for each field; a missing one falls back
                    // to EMPTY_JSON, which yields empty strings and therefore no encrypted value.
                    try {
                        control = currentPayload.json.getJSONObject("control");
                    } catch (JSONException e) {
                        control = ViewEventModel.EMPTY_JSON;
                    }
                    String value = encryptValue(encryptionManager, JsonUtils.safeGetString("description", control), cipher);
                    JSONObject target = builder.json;
                    if (target instanceof TrackedJsonObject) {
                        TrackedJsonObject tracked = (TrackedJsonObject) target;
                        // A null value leaves the masked copy's field as it is, and putEscaped is
                        // only reached for TrackedJsonObject targets.
                        if (value != null) {
                            try {
                                tracked.putEscaped("description", value);
                            } catch (JSONException e) {
                                JsonUtils.LOG.logException('e',
                                        "Failed insert value %s for key %s to object %s", e, value, "description", tracked);
                            }
                        }
                    }
                    try {
                        control = currentPayload.json.getJSONObject("control");
                    } catch (JSONException e) {
                        control = ViewEventModel.EMPTY_JSON;
                    }
                    // Same read-encrypt-put sequence as for description, applied to visualName.
                    value = encryptValue(encryptionManager, JsonUtils.safeGetString("visualName", control), cipher);
                    target = builder.json;
                    if (target instanceof TrackedJsonObject) {
                        TrackedJsonObject tracked = (TrackedJsonObject) target;
                        if (value != null) {
                            try {
                                tracked.putEscaped("visualName", value);
                            } catch (JSONException e) {
                                JsonUtils.LOG.logException('e',
                                        "Failed insert value %s for key %s to object %s", e, value, "visualName", tracked);
                            }
                        }
                    }
                    try {
                        control = currentPayload.json.getJSONObject("control");
                    } catch (JSONException e) {
                        control = ViewEventModel.EMPTY_JSON;
                    }
                    // Same sequence for input, the last of the three control fields.
                    value = encryptValue(encryptionManager, JsonUtils.safeGetString("input", control), cipher);
                    target = builder.json;
                    if (target instanceof TrackedJsonObject) {
                        TrackedJsonObject tracked = (TrackedJsonObject) target;
                        if (value != null) {
                            try {
                                tracked.putEscaped("input", value);
                            } catch (JSONException e) {
                                JsonUtils.LOG.logException('e',
                                        "Failed insert value %s for key %s to object %s", e, value, "input", tracked);
                            }
                        }
                    }
                    // The rebuilt, partly encrypted payload replaces the original, so the debug
                    // JSON below is built from it.
                    eventInfo.payload = builder.build();
                    eventInfo.encryptedKeys = encryptionKays.first;
                } catch (JSONException e) {
                    // A JSON failure while building the masked copy aborts the whole event as a
                    // ProcessingException.
                    throw new ProcessingException(e.getMessage());
                }
            }
        }
        EventType2 eventType = eventInfo.eventType2;
        // client side categories reported under another category
        if (eventType == EventType2.clickMap) {
            eventType = EventType2.userEvent;
        } else if (eventType == EventType2.custom && eventInfo.customType == 2) {
            // Only custom events with customType 2 become survey events; other custom types keep
            // their category.
            eventType = EventType2.survey;
        }
        EventPayloads.EventPayload payloadBuilder = new EventPayloads.EventPayload();
        payloadBuilder.deviceId = deviceId;
        payloadBuilder.timeStamp = eventInfo.timestamp;
        // Optional parts become null rather than failing when the source object is missing.
        payloadBuilder.extraInfo = eventInfo.appInfo != null ? eventInfo.appInfo.newJson() : null;
        payloadBuilder.eventType = eventType;
        payloadBuilder.debug = eventInfo.payload != null ? eventInfo.payload.newJson() : null;
        payloadBuilder.device = eventInfo.deviceInfo;
        payloadBuilder.struggle = eventInfo.struggle;
        payloadBuilder.viewContentCollected = eventInfo.contentCaptured;
        if (eventInfo.plugins != null) {
            payloadBuilder.pluginTypes = new JSONArray(eventInfo.plugins);
        }
        if (eventInfo.memoryModel != null) {
            payloadBuilder.metrics = eventInfo.memoryModel.json;
        }
        if (eventInfo.clickables != null && !eventInfo.clickables.isEmpty()) {
            // Each touched element is reduced to its view id and location rectangle.
            JSONArray touches = new JSONArray();
            for (Object touched : eventInfo.clickables) {
                ViewElementInfo element = (ViewElementInfo) touched;
                TrackedJsonObject touchJson = new TrackedJsonObject();
                JsonUtils.safePut("viewId", touchJson, element.viewId);
                JsonUtils.safePut("loc", touchJson, JsonUtils.rectToJson(element.loc));
                touches.put(touchJson);
            }
            payloadBuilder.visibleComponents = touches;
        }
        HashSet texts = eventInfo.texts;
        if (!CollectionUtils.isNullOrEmpty(texts)) {
            try {
                JSONArray array = new JSONArray();
                for (Object text : texts) {
                    array.put(((ViewElementInfo) text).newJson());
                }
                payloadBuilder.texts = array;
            } finally {
                // The EventInfo collections are emptied in finally, even when conversion throws,
                // so their contents are emitted at most once.
                texts.clear();
            }
        }
        ArrayList elements = eventInfo.gestureElements;
        if (!CollectionUtils.isNullOrEmpty(elements)) {
            try {
                JSONArray array = new JSONArray();
                for (Object element : elements) {
                    array.put(((ViewElementInfo) element).toSelectorJson());
                }
                payloadBuilder.viewsMaskingProperties = array;
            } finally {
                elements.clear();
            }
        }
        if (eventInfo.accessibilityReport != null) {
            payloadBuilder.accessibilityReport = eventInfo.accessibilityReport;
        }
        HashSet views = eventInfo.viewElements;
        if (!CollectionUtils.isNullOrEmpty(views)) {
            try {
                JSONArray array = new JSONArray();
                for (Object view : views) {
                    array.put(((ViewElementInfo) view).newJson());
                }
                payloadBuilder.views = array;
            } finally {
                views.clear();
            }
        }
        HashMap<String, Object> properties = new HashMap<>();
        if (configurationSnapshot != null && !configurationSnapshot.isEmpty()
                && (!alwaysKeptCategories.contains(eventInfo.eventType2)
                || eventInfo.eventType2 == EventType2.userEvent && !eventInfo.eventType.equals(EventType.PageUnload))) {
            properties.put("configuration", configurationSnapshot);
            // Source 0 maps to "remote" and 1 to "local"; any other value, including -1, yields
            // null.
            properties.put("configurationType", configurationSource != 0 ? configurationSource != 1 ? null : "local" : "remote");
            // Clearing both fields makes the configuration ride on only the first qualifying event
            // after each load.
            configurationSnapshot = null;
            configurationSource = -1;
        }
        if (eventInfo.properties != null && !eventInfo.properties.isEmpty()) {
            // Event properties go in after the configuration, so an event key named
            // "configuration" overwrites the snapshot.
            properties.putAll(eventInfo.properties);
        }
        if (!properties.isEmpty()) {
            payloadBuilder.debugInfo = new JSONObject(properties);
        }
        HashMap<String, Object> metadata = new HashMap<>();
        int orientation = eventInfo.orientation;
        // Orientation 0 gives "Undefined" and 2 gives "Landscape"; any other value, for example 1,
        // gives "Portrait".
        metadata.put("orientation", orientation != 0 ? orientation != 2 ? "Portrait" : "Landscape" : "Undefined");
        if (eventInfo.accessibilityReport != null) {
            // Events that carry an accessibility report are given page id -1 in their metadata.
            metadata.put("pageId", -1);
        }
        EventJsonBuilder jsonBuilder = new EventJsonBuilder(payloadBuilder, metadata, disabledMonitors);
        // The session id comes from the EventInfo, not from this sink's sessionId field.
        return new EventImpl(eventInfo.sessionId, eventType, eventInfo.eventId, jsonBuilder, eventInfo.screenshot,
                eventInfo.encryptedKeys, eventInfo.screenName);
    }

    @Override
    public final void addEventToBatch(ArrayList batch, EventInfo eventInfo) {
        // The event joins the batch before the termination sender is built, so the sender sees it
        // in the list.
        batch.add(buildEvent(eventInfo));
        AgentCore agentCore = internalLifecycleListener.agent;
        Application application = agentCore.application;
        // A new sender is built and submitted on every call, wired with the agent's executor, the
        // current configuration, a router for the reporting service and the live batch list.
        TerminationEventSender terminationSender = new TerminationEventSender(agentCore.asyncExecutor, ConfigurationManager.currentConfiguration(),
                RequestRouter.create(application, ReportingServiceFactory.createService(agentCore.sessionConfig, agentCore.componentProvider)),
                batch, application);
        try {
            terminationSender.asyncQueue.submit(terminationSender, AsyncExecutor.TaskType.Custom);
        } catch (ConfigException e) {
            TerminationEventSender.logger.logException('e',
                    "Could not schedule application termination flow due to exception", e);
            // When submission fails, a fallback handler is created once by reflection and then
            // stopped.
            if (terminationSender.asyncHandler == null) {
                Context context = terminationSender.context;
                Stoppable created = null;
                try {
                    // Any failure while creating the fallback is swallowed, and the handler then
                    // stays null.
                    Object instance = ReflectionUtils.invokeByArgCount(WorkManagerInitializer.class, context, 1, 2, 3);
                    if (instance instanceof Stoppable) {
                        created = (Stoppable) instance;
                    }
                } catch (Throwable ignored) {
                    // the fallback is optional
                }
                terminationSender.asyncHandler = created;
            }
            Stoppable fallback = terminationSender.asyncHandler;
            // The handler is stopped only when one exists, whether freshly created or already
            // present.
            if (fallback != null) {
                fallback.stop();
            }
        }
    }

    /**
     * -1 means no snapshot is pending; load sets it to the configuration version and buildEvent
     * resets it after use.
     */
    public int configurationSource = -1;
    /**
     * Null except between a load and the first event that carries it.
     */
    public HashMap configurationSnapshot;
}
