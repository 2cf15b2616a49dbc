/*
 * Runs at app termination to deliver or persist a list of pending events, treating the last event
 * as the crash event. With no connection, it only writes the events to a lazily opened SQLite
 * store when diskBackup allows. Otherwise the crashRecording.reportAllEventsOnCrash setting
 * decides between two paths. One dispatches every event through the handler stored under key 0 of
 * the router's handler map. The other sends just the crash event and backs up the rest to disk.
 */
package com.soltefen.mobile.lifecycle;

import android.content.Context;

import com.soltefen.mobile.async.AsyncExecutor;
import com.soltefen.mobile.async.AsyncExecutor;
import com.soltefen.mobile.async.Stoppable;
import com.soltefen.mobile.dal.ReportDatabaseHelper;
import com.soltefen.mobile.dal.SqliteEventStore;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.service.RequestRouter;
import com.soltefen.mobile.service.configuration.Configuration;
import com.soltefen.mobile.service.configuration.ConfigurationManager;
import com.soltefen.mobile.service.configuration.EncryptionManager;
import com.soltefen.mobile.service.configuration.MapConfiguration;
import com.soltefen.mobile.service.handlers.BaseEventHandler;
import com.soltefen.mobile.service.handlers.EventHandler;
import com.soltefen.mobile.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class TerminationEventSender implements Runnable {
    public final AsyncExecutor asyncQueue;
    public final RequestRouter lifecycleListener;
    public final Configuration configuration;
    /**
     * Raw list shared with the caller; in the crash-only path, run() removes the crash event from
     * this same list.
     */
    public final ArrayList events;
    public final Context context;
    public Stoppable asyncHandler;
    /**
     * Created on the first saveEvents call and reused afterwards.
     */
    public SqliteEventStore eventStore;
    public static final Logger logger = LoggerFactory.getLogger(TerminationEventSender.class);
    

    public TerminationEventSender(AsyncExecutor asyncQueue, Configuration configuration, RequestRouter lifecycleListener, ArrayList events, Context context) {
        this.asyncQueue = asyncQueue;
        this.configuration = configuration;
        this.lifecycleListener = lifecycleListener;
        this.events = events;
        this.context = context;
    }
    
    /**
     * Returns the count reported by insertEvents. The store is built once, with maxBackupEvents
     * resolved from the current configuration and 500 passed to resolveValue.
     */
    public int saveEvents(ArrayList events) {
        if (eventStore == null) {
            MapConfiguration config=ConfigurationManager.currentConfiguration();
            EncryptionManager encryptionManager=EncryptionManager.create(config);
            int maxBackupEvents= config.resolveValue("maxBackupEvents", 500, false).intValue();
            eventStore = new SqliteEventStore(new ReportDatabaseHelper(context, "GB.db", null, 0x44), encryptionManager,maxBackupEvents);
        }

        return eventStore.insertEvents(events,new HashSet<>());
    }

    @Override
    public void run() {
        // Handler map from the router; handlers.get(0) below looks up the Integer key 0.
        final HashMap handlers = lifecycleListener.handlers;
        NetworkUtils.NetworkType type = NetworkUtils.getNetworkType(context);
        BaseEventHandler defaultHandler = null;
        // An unknown network type, which comes from missing permissions, is treated as connected
        // and falls through to sending.
        if (NetworkUtils.NetworkType.Unknown == type) {
            logger.log('w', "Can't evaluate connection state due to lack of permissions, assuming connection is up.");
        } else if (type.equals(NetworkUtils.NetworkType.NotConnected)) {
            logger.log('w', "connection is unavailable, can't send events... ");
            //save events to DB
            Boolean shouldSaveOndisk = (Boolean) configuration.getValue(true, "diskBackup");
            // Whether or not the events are saved, this branch returns without attempting any
            // send.
            if (shouldSaveOndisk) {
                logger.log('d', "saving events to disk (including crash event");
                int savedEventsSize = saveEvents(events);
                logger.log('i', "%d events were written to the database as part of the app termination flow", savedEventsSize);
            }
            return;
        }

        // The all-or-crash-only choice is read from the crashRecording section, not from the
        // top-level configuration.
        final Configuration crashConfig = configuration.getSection("crashRecording");
        final boolean shouldSendAllEventsOnCrash = (Boolean) crashConfig.getValue(false, "reportAllEventsOnCrash");
        if (shouldSendAllEventsOnCrash) {
            logger.log('d', "sending all events before terminating application");
            EventHandler eventHandler = (EventHandler) handlers.get(0);
            if (eventHandler instanceof BaseEventHandler) {
                defaultHandler = (BaseEventHandler) eventHandler;
            }
            defaultHandler.dispatch(events);
        } else {
            logger.log('d', "sending crash event only...");
            EventHandler eventHandler = (EventHandler) handlers.get(0);
            if(eventHandler instanceof BaseEventHandler){
                defaultHandler = (BaseEventHandler) eventHandler;
            }
            BaseEventHandler baseEventHandler = defaultHandler;
            ArrayList crashEventsToSend = new ArrayList();
            // Precondition: events must be non-empty, because the last element is taken as the
            // crash event. For example, [a, b, crash] sends [crash] and leaves [a, b] for the disk
            // backup below.
            crashEventsToSend.add(events.remove(events.size() - 1));
            baseEventHandler.dispatch(crashEventsToSend);
            //save remaining events to disk (if configuration allowed this)
            if (events.size() > 0) {
                Boolean shouldSaveOndisk = (Boolean) configuration.getValue(true, "diskBackup");
                if (shouldSaveOndisk) {
                    logger.log('d', "saving remaining of the events to disk");
                    int savedEventsSize = saveEvents(events);
                    logger.log('i', "%d events were written to the database as part of the app termination flow", savedEventsSize);
                }

            }
        }
    }
}
