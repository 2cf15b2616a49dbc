/*
 * Runs one work request handed over as a map of values. processRequest takes the result receiver
 * and dispatch state from the map and turns the Request type and its payload into a ServiceRequest
 * through parseRequest. The ServiceLocator then handles the request, and sendResponse reports the
 * outcome. init must run first, because processRequest answers with a failure while initialized is
 * false. The context is held weakly. getDatabase opens the SQLite event store lazily, and
 * loadStoredConfig feeds a configuration saved in shared preferences into a ConfigurationManager.
 */
package app.core2;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;

import app.core.ContextHolder;

import com.soltefen.mobile.dal.DalMarker;
import com.soltefen.mobile.dal.ReportDatabaseHelper;
import com.soltefen.mobile.dal.SqliteEventStore;
import com.soltefen.mobile.event.process.EventParcel;
import com.soltefen.mobile.event.process.SizePolicy;
import com.soltefen.mobile.event.process.ViewTarget;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.service.DispatchContract;
import com.soltefen.mobile.service.ServiceLocator;
import com.soltefen.mobile.service.ServiceMetadata;
import com.soltefen.mobile.service.ServiceRequest;
import com.soltefen.mobile.service.configuration.Configuration;
import com.soltefen.mobile.service.configuration.ConfigurationManager;
import com.soltefen.mobile.service.configuration.EncryptionManager;
import com.soltefen.mobile.service.configuration.MapConfiguration;
import com.soltefen.mobile.service.handlers.HandlerResult;
import com.soltefen.mobile.utils.CollectionUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WorkRequestHandler {

    public static final Logger logger = LoggerFactory.getLogger(WorkRequestHandler.class);
    /**
     * Set only by init, and true only after a run with a live context and no exception.
     */
    public boolean initialized = false;
    public ServiceLocator storageHelper;
    public SqliteEventStore database;
    /**
     * Held weakly; once the context is gone, init reports failure and getDatabase returns only a
     * store built earlier.
     */
    public WeakReference<Context> contextRef;
    public Class contextClass;
    /**
     * Holds what ServiceMetadata reports about running in another process; when true, init always
     * replaces the shared context and reloads the stored configuration.
     */
    public boolean dbAvailable = false;

    public WorkRequestHandler(Context context) {
        // A null context leaves contextRef, storageHelper and contextClass unset; init then throws
        // inside its try block and leaves initialized false.
        if (context != null) {
            contextRef = new WeakReference<>(context);
            storageHelper = new ServiceLocator(context);
            contextClass = context.getClass();
        }
    }

    /**
     * Each entry becomes a string extra under the same key, and an empty map gives an empty
     * bundle.
     */
    public static Bundle toBundle(Map<String, String> tokens) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> stringStringEntry : tokens.entrySet()) {
            bundle.putString(stringStringEntry.getKey(), stringStringEntry.getValue());
        }
        return bundle;
    }

    public static void sendResponse(ResultReceiver resultReceiver, HandlerResult handlerResult, HashMap<String, String> tokens, HashMap<String, String> clientSessionCookies, String clientSessionId, int requestType) {
        // Without a receiver, nothing is sent and the miss is only logged.
        if (resultReceiver != null) {
            Bundle bundledResult = new Bundle();
            bundledResult.putBoolean("result", handlerResult.success);
            // The securityBreach key is written only when retryNeeded is set, so its absence means
            // false.
            if (handlerResult.retryNeeded) {
                bundledResult.putBoolean("securityBreach", true);
            }
            bundledResult.putInt("completedEvents", handlerResult.processedCount);
            bundledResult.putInt("duration", handlerResult.newDuration);
            bundledResult.putInt("size", handlerResult.newSize);
            bundledResult.putInt("Request", requestType);
            // The token bundles, client session id and custom data are added only when non-empty,
            // so a receiver must treat each one as optional.
            if (tokens != null && !tokens.isEmpty()) {
                Bundle cookies = toBundle(tokens);
                bundledResult.putBundle("token", cookies);
            }
            if (clientSessionCookies != null && !clientSessionCookies.isEmpty()) {
                Bundle cookies = toBundle(clientSessionCookies);
                bundledResult.putBundle("additionalToken", cookies);
            }
            if (!TextUtils.isEmpty(clientSessionId)) {
                bundledResult.putString("clse", clientSessionId);
            }

            String customData = handlerResult.message;
            if (!TextUtils.isEmpty(customData)) {
                bundledResult.putString("customData", customData);
            }

            // Every result goes out with the same fixed result code; the request type travels
            // inside the bundle under Request.
            resultReceiver.send(85492, bundledResult);
        } else {
            logger.log('e', "Can't send result response resultReceiver is NULL ");
        }
    }

    public DalMarker getDatabase() {
        Context context = contextRef.get();
        // The store is built once and reused; maxBackupEvents defaults to 500 when the
        // configuration lacks it, and the database name and schema version are fixed.
        if (database == null && context != null) {
            MapConfiguration configuration = ConfigurationManager.currentConfiguration();
            EncryptionManager encryptionManager = EncryptionManager.create(configuration);
            int maxBackupEvents = configuration.resolveValue("maxBackupEvents", 500, false);
            database = new SqliteEventStore(new ReportDatabaseHelper(context, "GB.db", null, 68), encryptionManager, maxBackupEvents);
        }
        return database;
    }

    public ServiceRequest<ViewTarget> parseRequest(Map<String, Object> dataMap) {
        Integer requestObj = (Integer) dataMap.get("Request");
        // A missing Request entry becomes type -1, which matches no branch below and yields a
        // request of that type with no events.
        int request = requestObj != null ? requestObj.intValue() : -1;
        // Type 2 needs no payload and gets a request from the no-argument constructor.
        if (request == 2) {
            return new ServiceRequest<>();
        }
        ArrayList<ViewTarget> eventList = new ArrayList<>();
        if (request == 0) {
            Object eventsContainer = dataMap.get("events");
            if (eventsContainer instanceof List) {
                List<Parcelable> eventsList = (List<Parcelable>) eventsContainer;
                // Each entry is a ViewTarget or an EventParcel whose event is taken; an entry of
                // any other type adds null to the list.
                for (Parcelable entry : eventsList) {
                    ViewTarget target = null;
                    if (entry instanceof ViewTarget) {
                        target = (ViewTarget) entry;
                    } else if (entry instanceof EventParcel) {
                        EventParcel eventParcel = (EventParcel) entry;
                        target = eventParcel.event;
                    }
                    eventList.add(target);
                }
            }
        } else {
            // Type 5 consumes the shared cached chunk: the static field is cleared in finally, so
            // a later type 5 request finds nothing even if copying threw.
            if (request == 5) {
                try {
                    List<ViewTarget> responseChunk = ServiceRequest.cachedEvents;
                    if (responseChunk != null) {
                        eventList.addAll(responseChunk);
                    }
                } finally {
                    ServiceRequest.cachedEvents = null;
                }
            } else if (request == 1) {
                Object eventPayload = dataMap.get("event_ids");
                if (eventPayload instanceof List<?>) {
                    List<Integer> eventIds = (List<Integer>) eventPayload;
                    if (!eventIds.isEmpty()) {
                        Object sessionId = dataMap.get("session");
                        if (sessionId instanceof String) {
                            String sessionIdString = (String) sessionId;
                            List<ViewTarget> sessionEvents = null;
                            if (getDatabase() != null) {
                                SQLiteOpenHelper helper = ((SqliteEventStore) getDatabase()).helper;
                                Logger storeLogger = SqliteEventStore.LOG;
                                storeLogger.log('d', "On getBySession for session %s", sessionIdString);
                                if (eventIds.isEmpty()) {
                                    throw new IllegalArgumentException("Expecting ids");
                                }
                                try {
                                    // The query is distinct, limits rows to the session and the
                                    // listed counters, and sorts by counter.
                                    sessionEvents = (List) SqliteEventStore.readEvents(helper.getReadableDatabase()
                                            .query(true, "reports",
                                            new String[]{"session", "counter", "metadata", "attrs", "snapshot"},
                                            "session=? AND counter IN (" + SqliteEventStore.placeholders(eventIds) + ")",
                                            SqliteEventStore.buildSelectionArgs(eventIds, sessionIdString), null, null, "counter", null));
                                } catch (SQLException e) {
                                    // A query error is logged and leaves sessionEvents null, so
                                    // the request carries no stored events instead of failing.
                                    storeLogger.log('e', "Exception %s when trying to query db using session %s", e.getMessage(), sessionIdString);
                                } finally {
                                    // The helper is closed after every attempt, whether the query
                                    // succeeded or threw.
                                    helper.close();
                                }
                            }
                            if (sessionEvents != null) {
                                eventList.addAll(sessionEvents);
                            }
                        } else {
                            logger.log('w', "can't work with empty sessionId");
                            return null;
                        }
                    } else {
                        logger.log('w', "can't work with empty eventIds");
                        return null;
                    }
                } else {
                    logger.log('w', "can't work with empty eventIds");
                    return null;
                }
            }
        }

        return new ServiceRequest<>(request, eventList);
    }

    public void init() {
        try {
            Context currentContext = contextRef.get();
            if (currentContext != null) {
                logger.log('d', "%s Init", WorkRequestHandler.class.getSimpleName());
                // ServiceMetadata gets an empty map here and is used only to learn whether the
                // code runs in another process.
                ServiceMetadata serviceMetadata = new ServiceMetadata(currentContext, contextClass, new HashMap<>(), null);
                dbAvailable = serviceMetadata.isRunningInOtherProcess();
                // The shared context holder is replaced and the stored configuration loaded when
                // running in another process or when no live context is held; otherwise the
                // existing context stays.
                if (dbAvailable || ContextHolder.contextReference == null || ContextHolder.contextReference.get() == null) {
                    ContextHolder.contextReference = new WeakReference<>(currentContext);
                    loadStoredConfig();
                }
                logger.log('d', "%s init successfully", WorkRequestHandler.class.getSimpleName());
                initialized = true;
            } else {
                logger.log('d', "Failed init %s, context is null", WorkRequestHandler.class.getSimpleName());
                initialized = false;
            }
        } catch (Exception e) {
            // Any setup exception is logged and marks the handler uninitialized, so later requests
            // get failure responses.
            logger.logException('e', "Failed init %s", e, WorkRequestHandler.class.getSimpleName());
            initialized = false;
        }
    }

    public void processRequest(Map<String, Object> data_map) {
        ResultReceiver resultReceiver = null;
        ServiceRequest<ViewTarget> serviceRequest = null;
        try {
            // An empty map gives no receiver. A wrongly typed value or a parse exception is logged
            // and rethrown as a NullPointerException, so such a request gets no response.
            Object receiverObj = !CollectionUtils.isMapEmpty(data_map) ? data_map.get("receiver") : null;
            resultReceiver = (ResultReceiver) receiverObj;
            serviceRequest = parseRequest(data_map);
        } catch (Exception e) {
            logger.logException('e', "Failed parsing work request using dataMap %s", e, String.valueOf(data_map));
            throw new NullPointerException();
        }
        DispatchContract.DispatchState dispatcherState = null;
        try {
            // A missing or wrongly typed agentMetadata entry only leaves dispatcherState null,
            // which leads to the failure branch below.
            Object dispatcherStateObj = !CollectionUtils.isMapEmpty(data_map) ? data_map.get("agentMetadata") : null;
            dispatcherState = (DispatchContract.DispatchState) dispatcherStateObj;
        } catch (Exception e) {
            logger.logException('e', "Exception when trying to parse dataMap %s", e, String.valueOf(data_map));
        }
        // A request that could not be parsed is reported with -1, the receiver's default type.
        int failedType = serviceRequest != null ? serviceRequest.type : -1;
        if (dispatcherState != null && resultReceiver != null) {
            try {
                if (!initialized) {
                    logger.log('w', "Samplesoft Job initialization process failed aborting service request...");
                    sendResponse(resultReceiver, HandlerResult.FAILURE, storageHelper.sessionTokens,
                            storageHelper.additionalTokens,
                            storageHelper.sessionId,
                            serviceRequest.type);
                    return;
                }
                // maxStoreActionSizeKB defaults to 200 and is converted to bytes, 200 * 1024 =
                // 204800, which is set with the SDK level before the request is handled.
                int minEventSize = ((Integer) ((Configuration) storageHelper.find(11)).getOrDefault(200, "maxStoreActionSizeKB")).intValue() * 1024;
                SizePolicy.create(minEventSize, Build.VERSION.SDK_INT);
                // Tokens, additional tokens and session id are read from the locator after
                // handleRequest returns.
                HandlerResult handlerResult = storageHelper.handleRequest(serviceRequest, dispatcherState);
                sendResponse(resultReceiver, handlerResult, storageHelper.sessionTokens,
                        storageHelper.additionalTokens,
                        storageHelper.sessionId,
                        serviceRequest.type);
            } catch (Exception exception) {
                // Any exception while handling is answered with a failure carrying failedType,
                // which is -1 when parsing returned null.
                logger.logException('e', "Exception when trying to perform action %s", exception, failedType);
                sendResponse(resultReceiver, HandlerResult.FAILURE, storageHelper.sessionTokens,
                        storageHelper.additionalTokens,
                        storageHelper.sessionId,
                        failedType);
            }
        } else {
            // With no receiver, sendResponse only logs; with a receiver but no dispatch state, the
            // caller gets a failure.
            logger.log('e', "cant parse agent metadata and resultReceiver using dataMap %s", String.valueOf(data_map));
            sendResponse(resultReceiver, HandlerResult.FAILURE, storageHelper.sessionTokens,
                    storageHelper.additionalTokens,
                    storageHelper.sessionId,
                    failedType);
        }
    }

    public void loadStoredConfig() {
        logger.log('i', "Creating user configuration from storage");
        String config;
        try {
            Context context = contextRef.get();
            if (context != null) {
                // A configuration string in private shared preferences is loaded into a new
                // ConfigurationManager; a missing or empty value leaves the defaults.
                SharedPreferences sharedPrefs = context.getSharedPreferences("SoltefenConfiguration.xml", Context.MODE_PRIVATE);
                config = sharedPrefs.getString("soltefen_configuration", null);
                if (!TextUtils.isEmpty(config)) {
                    ConfigurationManager configurationManager = new ConfigurationManager();
                    configurationManager.loadConfiguration(1, config);
                } else {
                    logger.log('w', "No Configuration on preference storage, using default.");
                }
            } else {
                logger.log('w', "context is null, using default config.");
            }
        } catch (Exception ex) {
            // Errors are logged and not rethrown, so init continues after a failed load.
            logger.log('e', "Exception %s when building configuration, using default config", ex.getMessage());
        }
    }


}
