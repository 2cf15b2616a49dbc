/*
 * Moves events saved in the local SQLite store back into the coordinator's event store, one
 * session at a time. sendStoredSessions opens the store lazily and reads the distinct session
 * values. For each session it then loads the events, offers them to coord.eventStore, and deletes
 * that session's rows whatever the offer's outcome. A failed delete empties the whole reports
 * table and ends the pass. The pass also stops after any session once the coordinator's
 * batchReportingEnabled flag reads false. run wraps the pass so that any Throwable is logged
 * instead of escaping.
 */
package com.soltefen.mobile.dal;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.soltefen.mobile.event.DatabaseEventSink;
import com.soltefen.mobile.event.EventQueue;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.service.configuration.ConfigurationManager;
import com.soltefen.mobile.service.configuration.EncryptionManager;
import com.soltefen.mobile.service.configuration.MapConfiguration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StoredSessionSender implements Runnable {

    public final Context context;
    public final DatabaseEventSink coordinator;
    /**
     * Null until the first sendStoredSessions call creates it; later calls on this instance reuse
     * the same store.
     */
    public SqliteEventStore eventDatabase;
    public static final Logger logger = LoggerFactory.getLogger(StoredSessionSender.class);

    public StoredSessionSender(DatabaseEventSink coordinator, Context context) {
        this.coordinator = coordinator;
        this.context = context;
    }

    public final void sendStoredSessions() {
        DatabaseEventSink coord = coordinator;
        SqliteEventStore database = eventDatabase;
        if (database == null) {
            logger.log('d',"create database instance");
            MapConfiguration configuration = ConfigurationManager.currentConfiguration();
            EncryptionManager encryptionManager = EncryptionManager.create(configuration);
            // The configured maxBackupEvents value, or 500 when it is not set, is passed to the
            // store as its third constructor argument.
            int count = configuration.resolveValue(
                    "maxBackupEvents",
                    500,
                    false);
            eventDatabase = new SqliteEventStore(new ReportDatabaseHelper(context, "GB.db", null, 68),
                    encryptionManager,
                    count);
            database = eventDatabase;
        }

        // An empty store ends the pass here, before any session query runs.
        if (database.countEvents() > 0) {

            SqliteEventStore db = eventDatabase;
            SQLiteOpenHelper helper = db.helper;
            List<String> sessions = new ArrayList<String>();
            // The outer try/finally closes the helper even when the query throws. A SQLException
            // is only logged, which leaves the session list empty or holding only the sessions
            // read so far.
            try {
                try {
                    SQLiteDatabase sdb = helper.getReadableDatabase();
                    /**
                     SELECT DISTINCT session FROM reports ORDER BY session;
                     */
                    Cursor c = sdb.query(true,
                            "reports",
                            new String[]{"session"},
                            null,
                            null,
                            null,
                            null,
                            "session",
                            null);
                    // The cursor returns the distinct session values in ascending order, so
                    // sessions are sent in that order below.
                    if (c != null) {
                        SqliteEventStore.LOG.log('d', "database contain %d different sessions", c.getCount());
                        if (c.moveToFirst()) {
                            do {
                                String session = c.getString(c.getColumnIndex("session"));
                                sessions.add(session);
                            } while (c.moveToNext());
                        }
                        if (!c.isClosed())
                            c.close();
                    }
                } catch (SQLException e) {
                    SqliteEventStore.LOG.log('e', "Exception %s when trying to query db to get all sessions", e.getMessage());
                }
            } finally {
                helper.close();
            }
            Iterator<String> i = sessions.iterator();
            if (i.hasNext()) {
                logger.log('i', "Detected records in the db, proceeding with fetching database records");
                for (String session : sessions) {
                    // Using Integer.MAX_VALUE as the limit loads every event of the session into
                    // one list. A large session is therefore offered as a single chunk.
                    ArrayList items = eventDatabase.getBySession(Integer.MAX_VALUE, session);
                    if (items != null) {
                        try {
                            // When the queue refuses the chunk, this is only logged. The rows are
                            // still deleted below, so the refused events are not retried on a
                            // later pass.
                            boolean isAdded = coord.eventStore.offerAll(items);
                            if (!isAdded) {
                                EventQueue.LOG.log('e', "Failed adding chunk of %d events into the event queue", items.size());
                            }
                            int dataChunkNumber = 1;
                            if (!isAdded) {
                                logger.log('w', "coordinator did not accept data chunk number %d", dataChunkNumber);
                            }
                        } catch (Exception e) {
                            // An exception from offerAll is logged together with the chunk, and
                            // processing then moves on to the delete step.
                            logger.logException('e', "Coordinator raised exception on datachunck %s", e, items);
                        }
                        // attempting to remove session regardless of status of success
                        boolean removed = true;
                        SQLiteOpenHelper removeHelper = eventDatabase.helper;
                        try {
                            // Opens a writable database and removes every row for this session.
                            // The deleted count is only logged, and the helper is closed again in
                            // the finally block.
                            int deleted = removeHelper.getWritableDatabase()
                                    .delete("reports", "session=?", new String[]{session});
                            SqliteEventStore.LOG.log('d', "Session %s delete from database. %d hits were deleted successfully",
                                    session, deleted);
                        } catch (SQLException e) {
                            removed = false;
                            SqliteEventStore.LOG.log('e', "exception %s while deleting session %s from database",
                                    e.getMessage(), session);
                        } finally {
                            removeHelper.close();
                        }
                        // When the session's rows cannot be removed, the table is emptied, which
                        // also discards every session not yet sent. The loop then ends, and any
                        // error from the wipe is ignored.
                        if (!removed) {
                            logger.log('w', "Failed deleting session %s", session);
                            SqliteEventStore clear = eventDatabase;
                            if (clear != null) {
                                SQLiteOpenHelper sqLiteOpenHelper = clear.helper;
                                try {
                                    SQLiteDatabase sqLiteDatabase = sqLiteOpenHelper.getWritableDatabase();
                                    sqLiteDatabase.execSQL("DELETE FROM reports");
                                } catch (SQLException ignored) {
                                } finally {
                                    sqLiteOpenHelper.close();
                                }
                            }
                            break;
                        }
                        // The check runs after a session has been sent, so at least one session
                        // goes out even when batch reporting is already off.
                        if (!isCoordinatorEnabled()) {
                            break;
                        }
                    } else {
                        logger.log('w', "no events for session %s in db", session);
                    }
                }
            } else {
                logger.log('d', "No events in database...");
            }
        } else {
            logger.log('d', "No events stored in the db. aborting.");
        }
    }

    /**
     * An exception while reading the flag counts as disabled, which ends the send loop.
     */
    private boolean isCoordinatorEnabled() {
        boolean batchReportingEnabled = false;
        try {
            batchReportingEnabled = coordinator.batchReportingEnabled;
        }catch (Exception e){
            logger.logException('e', "coordinator threw exception when asked if crawling should continue, aborting task", e);
        }
        return batchReportingEnabled;
    }

    /**
     * Catching Throwable stops any runtime or SQLite error from propagating to the thread or
     * executor running this task; the failure is logged instead.
     */
    @Override
    public final void run() {
        try {
            sendStoredSessions();
        }
        catch (Throwable t) {
            logger.logException('e', "Crawling task failed", t);
            onCrawlingFailure();
        }
    }

    /**
     * Only logs a warning; no retry or cleanup follows the failure.
     */
    private void onCrawlingFailure(){
        EventQueue.LOG.log('w', "onCrawlingFailure");
    }
}
