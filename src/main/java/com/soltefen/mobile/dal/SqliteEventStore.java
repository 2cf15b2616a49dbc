/*
 * Persists event elements as rows of the reports table and reads, counts and deletes them through
 * ReportDatabaseHelper. Before an insert, the oldest rows are pruned when the incoming batch would
 * push the table past maxEntries. Each element is then written, with its payload and snapshot
 * encrypted using the cipher from EncryptionManager unless the element reports itself visible.
 * Reading turns rows back into EventImpl objects, with attributes parsed from a JSON column.
 * Deletion groups elements by session so that one statement removes all of a session's counters,
 * and each database method closes the helper when it finishes.
 */
package com.soltefen.mobile.dal;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Pair;

import com.soltefen.mobile.event.EventType2;
import com.soltefen.mobile.event.process.ByteArrayWrapper;
import com.soltefen.mobile.event.process.EventImpl;
import com.soltefen.mobile.event.process.HybridElement;
import com.soltefen.mobile.exceptions.SoltefenException;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.service.configuration.EncryptionManager;
import com.soltefen.mobile.utils.JsonUtils;
import com.soltefen.mobile.utils.TrackedJsonObject;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * This class is used for wrapping sqlite database.
 */
public final class SqliteEventStore implements DalMarker{

    /**
     * Supplies the storage key/cipher pair and the encrypt routine used for elements that are not
     * visible.
     */
    public final EncryptionManager configuration;
    public final ReportDatabaseHelper helper;
    /**
     * Row limit that insertEvents enforces before each batch is written.
     */
    public final int maxEntries;
    public final static Logger LOG = LoggerFactory.getLogger(SqliteEventStore.class);
    public SqliteEventStore(ReportDatabaseHelper helper, EncryptionManager configuration, int maxEntries) {
        this.helper = helper;
        this.configuration = configuration;
        this.maxEntries = maxEntries;
    }

    /**
     * Inserts the supplied events into the database, first deleting the oldest entries when the maximum size would be exceeded.
     */
    public final int insertEvents(final Collection<HybridElement> evaluations , AbstractCollection<Integer> evaluationsInDb) {
        int entryCount = 0;
        int itemsRemoved = 0;
        // evaluationsInDb is an output list: it is emptied here and then receives the counter of
        // every row actually inserted, so callers can tell which elements reached the database.
        evaluationsInDb.clear();
        long start = System.currentTimeMillis();
        // countEvents yields -1 when the query fails, which makes the overflow check one row more
        // lenient rather than failing the insert.
        int currentElements = (int)countEvents();
        if(evaluations.size() + currentElements > maxEntries) {
            // Twice the overflow is removed to leave headroom; e.g. maxEntries 100, 95 stored and
            // 10 incoming give an overflow of 5 and a target of 10 rows.
            int sizeToDelete = 2*(evaluations.size() + currentElements - maxEntries);
            LOG.log('w', "db exceed max size, deleting %d old entries", sizeToDelete);
            try {
                // try to delete oldest entries in the database.
                SQLiteDatabase readableDatabase = helper.getWritableDatabase();
                String[] projection = {"date"};
                String orderBy = "date";
                boolean groupBy = true;

                // Distinct dates come back in ascending order; CURRENT_TIMESTAMP text sorts
                // chronologically, so the oldest insertion second comes first.
                Cursor c = readableDatabase
                        .query(groupBy, "reports", projection, null, null, null, null, orderBy, null);
                if(c != null) {
                    int count = c.getCount();
                    LOG.log('d', "database contain %d different dates", count);

                    if (c.moveToFirst()) { // move to first and check that there are any items.

                        String date;
                        String[] queryParams = new String[1];
                        do {
                            date = c.getString(c.getColumnIndex("date"));
                            queryParams[0] = date;
                            LOG.log('d', "Deleting entries with date %s", queryParams[0]);
                            // Every row sharing that date is deleted at once, so the total can
                            // overshoot the target; with 4 rows per date and a target of 10, three
                            // dates are removed, 12 rows in all.
                            itemsRemoved += readableDatabase.delete("reports","date=?", queryParams);
                            if(itemsRemoved >= sizeToDelete) {
                                break;
                            }
                        } while (c.moveToNext());
                    }
                    if(!c.isClosed()) {
                        c.close();
                    }

                    LOG.log('d', "%d entries were requested to be deleted from db, %d where deleted", sizeToDelete, itemsRemoved);
                }
            }catch (SQLException e) {
                LOG.log('e', "exception %s while deleting %d values from the database", e.getMessage(), sizeToDelete);
            } finally {
                helper.close();
            }
            if(itemsRemoved < sizeToDelete) {
                LOG.log('w', "only %d out of the required %d were deleted", itemsRemoved, sizeToDelete);
            }

        }
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        try {
            for (HybridElement evaluation : evaluations) {
                try {
                    // Visible elements are stored in plain form with their class name as the
                    // storage tag. All other elements are encrypted and tagged with the first
                    // value of the configuration pair.
                    boolean isDecrypted = evaluation.isVisible();
                    Map<String, Object> attr = new HashMap<>();
                    attr.put("event", evaluation.getEventType().code);
                    // The pair is fetched for each element: its first value is the storage tag
                    // written to attrs, and its second is the cipher passed to encrypt.
                    Pair keyAndCipher = configuration.getEncryptedKeyPair();
                    attr.put("storage", (isDecrypted ? evaluation.getClassName(): keyAndCipher.first));
                    // Optional string attributes are written only when non-empty, so otherwise
                    // readEvents reads them back as null.
                    if(!TextUtils.isEmpty(evaluation.getPath())) {
                        attr.put("correlation_uuid", evaluation.getPath());
                    }
                    if(!TextUtils.isEmpty(evaluation.getText())) {
                        attr.put("group_key", evaluation.getText());
                    }
                    if(!TextUtils.isEmpty(evaluation.getValue())) {
                        attr.put("integration_id", evaluation.getValue());
                    }
                    attr.put("num_events_in_batch", evaluation.getDepth());
                    // Up to two host bounds are kept. second_host is written only when a first
                    // element also exists, which readEvents relies on when it rebuilds the array.
                    int[] bounds = evaluation.getBounds();
                    int leftHost = -1;
                    if(bounds != null) {
                        if(bounds.length > 0) {
                            leftHost = bounds[0];
                            attr.put("first_host",leftHost);
                        }
                        if(bounds.length > 1) {
                            attr.put("second_host",bounds[1]);
                        }
                    }


                    ContentValues values = new ContentValues();
                    values.put("session", evaluation.getName());
                    values.put("metadata", isDecrypted ? evaluation.getPayload() : configuration.encrypt(evaluation.getPayload(), (Cipher2) keyAndCipher.second));
                    values.put("counter", evaluation.getLevel());
                    byte[] key = null;
                    // toExactBytes trims the snapshot to its declared length before it is
                    // encrypted or stored; a null key leaves the snapshot column null.
                    if (evaluation.getKey() != null) {
                        key = toExactBytes(evaluation.getKey());
                        if(!isDecrypted) {
                            key = configuration.encrypt(key, (Cipher2) keyAndCipher.second);
                        }
                    }
                    values.put("snapshot", key);
                    values.put("attrs", new TrackedJsonObject(attr, Collections.emptyMap(), Collections.emptyList()).toString());
                    // A duplicate session/counter pair violates the primary key. The resulting
                    // SQLException leaves the loop through the outer catch, so the remaining
                    // elements of the batch are not written.
                    long rowId = writableDatabase.insertOrThrow("reports", null, values);
                    if (rowId == -1) { // insert failed, stop writing further events
                        LOG.log('e', "Failed inserting event %s to database", evaluation);
                        // This return still passes through finally, so the helper is closed.
                        return entryCount;
                    }
                    evaluationsInDb.add(evaluation.getLevel());
                    entryCount++;
                } catch (SoltefenException e) {
                    LOG.log('w', "Failed encrypting a db item before writing it to the database. error %s; this item will be lost", e.getMessage());
                }
            }
        } catch (SQLException e) {
            // entryCount here equals the number of rows written before the failure.
            LOG.log('e', "exception %s when writing entry number %d", e.getMessage(), entryCount);
        } finally {
            helper.close();
        }
        LOG.log('d', "%d entries were entered to the database which took %d milliseconds", entryCount, System.currentTimeMillis() - start);
        return entryCount;
    }



    /**
     * Builds the IN list body with one ? per counter, e.g. three counters give "? ,? ,?". An empty
     * list still yields a single ?, because the loop runs size-1 times.
     */
    public static String placeholders(final List<Integer> counters) {
        StringBuilder result = new StringBuilder();
        for(int i = 0; i < counters.size()-1; ++i) {
            // one placeholder for each counter, matching the selection arguments
            result.append("? ,");
        }
        result.append("?");
        return result.toString();
    }

    /**
     * type acts as the valid length. The bytes are returned as is when the lengths match;
     * otherwise the first type bytes are copied, e.g. 16 bytes with type 12 give a 12-byte array.
     * A type larger than the array makes arraycopy throw.
     */
    public static byte[] toExactBytes(final ByteArrayWrapper shortFormatedBytes) {
        if (shortFormatedBytes == null) {
            return null;
        }
        if (shortFormatedBytes.bytes.length == shortFormatedBytes.type) {
            return shortFormatedBytes.bytes;
        } else {
            byte[] result = new byte[shortFormatedBytes.type];
            System.arraycopy(shortFormatedBytes.bytes, 0, result, 0, shortFormatedBytes.type);
            return result;
        }
    }



    /**
     * Returns the session's rows ordered by counter, at most limit of them, where
     * Integer.MAX_VALUE means no LIMIT clause. It yields null both on SQLException and when
     * nothing matches.
     */
    public final ArrayList<HybridElement> getBySession(int limit, String session) {
        Object[] params = new Object[]{session, limit};
        LOG.log('d', "On getBySession for session : %s, limit : %d", params);
        SQLiteOpenHelper helper = this.helper;
        try {
            SQLiteDatabase db = helper.getReadableDatabase();
            Cursor cursor;
            String orderBy = "counter";
            cursor = db.query(true, "reports", new String[]{"session", "counter", "metadata", "attrs", "snapshot"}, "session=?", new String[]{session}, null, null, orderBy,
                    (limit == Integer.MAX_VALUE ? null : String.valueOf(limit)));
            // readEvents consumes and closes the cursor before the finally block closes the
            // helper.
            return readEvents(cursor);
        } catch (SQLException e) {
            LOG.log('e', "Exception %s when trying to query db using session %s", e.getMessage(), session);
            return null;
        } finally {
            helper.close();
        }
    }


    @SuppressLint("Range")
    public static ArrayList<HybridElement> readEvents(Cursor c) {
        // Null and empty results both return null rather than an empty list, so callers must check
        // for null.
        if (c == null || c.getCount() == 0) {
            LOG.log('d', "No result returned from query");
            return null;
        }
        long start = System.currentTimeMillis();
        HybridElement element;
        String session;
        byte[] metadata;
        int counter;
        byte[] snapshot = null;
        Map<String, Object> attrs;
        ArrayList<HybridElement> result = new ArrayList<>();
        if (c.moveToFirst()) {
            do {
                try {
                    session = c.getString(c.getColumnIndex("session"));
                    metadata = c.getBlob(c.getColumnIndex("metadata"));
                    counter = c.getInt(c.getColumnIndex("counter"));
                    snapshot = c.getBlob(c.getColumnIndex("snapshot"));
                    ByteArrayWrapper snapshotBytes = null;
                    // The wrapper's length equals the blob size, so toExactBytes would hand back
                    // the same array unchanged. No decryption happens here; metadata and snapshot
                    // are passed on as stored.
                    if(snapshot != null) {
                        snapshotBytes = new ByteArrayWrapper(snapshot, snapshot.length);
                    }
                    attrs = JsonUtils.parseObject(c.getString(c.getColumnIndex("attrs")));
                    EventType2 eventType = EventType2.fromCode(((int)attrs.get("event")));
                    String storage = (String)attrs.get("storage");
                    String correlationId = (String)attrs.get("correlation_uuid");
                    String integrationId = (String)attrs.get("integration_id");
                    int groupingSize = 0;

                    if(attrs.containsKey("num_events_in_batch")) {
                        groupingSize = (int) attrs.get("num_events_in_batch");
                    }

                    // Rebuilds bounds as insertEvents wrote them. first_host alone gives [first].
                    // second_host gives a two-element array whose first slot is first_host, or -1
                    // if that is absent, e.g. {first_host:3, second_host:7} becomes [3,7].
                    int[] bounds = null;
                    int leftHost = -1;
                    Integer temp;
                    if((temp =(Integer)attrs.get("first_host")) != null) {
                        bounds = new int[1];
                        leftHost = temp;
                        bounds[0] = leftHost;
                    }
                    temp = (Integer)attrs.get("second_host");
                    if(temp != null) {
                        bounds = new int[2];
                        bounds[0] = leftHost;
                        bounds[1] = temp;
                    }
                    String groupKey = (String)attrs.get("group_key");
                    element = new EventImpl(session, eventType, metadata, snapshotBytes, counter, storage, correlationId, groupKey, groupingSize, integrationId, true, bounds);

                } catch (JSONException e) {
                    LOG.logException('e', "Failed reading event attribute of persisted event error %s. this item will be lost.", e, e.getMessage());
                    continue;
                }
                result.add(element);
            }
            while (c.moveToNext());
        }
        // getCount includes any rows skipped above, so it can exceed result.size().
        LOG.log('d', "%d entries were fetched from the database which took %d milliseconds", c.getCount(),
                System.currentTimeMillis() - start);

        if(!c.isClosed()) {
            c.close();
        }
        return result;
    }

    /**
     * The session key comes first, then each counter as text, matching the order of placeholders
     * in deleteEvents' where clause; e.g. key "s1" with [4, 9] gives ["s1","4","9"].
     */
    public static String[] buildSelectionArgs(Collection<Integer> counters, String key) {
        int i = 1;
        String [] queryArgs = new String[counters.size() + 1];
        queryArgs[0] = key;

        for( int counter : counters) {
            queryArgs[i++] = String.valueOf(counter);
        }
        return  queryArgs;
    }

    public final boolean deleteEvents(ArrayList<HybridElement> removeListValue) {
        boolean ret = true;
        // Groups counters by session so that one DELETE per session removes all of that session's
        // listed rows.
        HashMap<String, List<Integer>> groups = new HashMap<>();
        for(HybridElement item : removeListValue) {
            List<Integer> eventsFromGroup = groups.get(item.getName());
            if(eventsFromGroup == null) {
                eventsFromGroup = new ArrayList<>();
                groups.put(item.getName(), eventsFromGroup);
            }
            eventsFromGroup.add(item.getLevel());
        }
        String queryText;
        for(Map.Entry<String, List<Integer>> entry : groups.entrySet()) {
            try {
                SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                queryText = "session=? AND counter IN (" + placeholders(entry.getValue()) + ")";
                int itemsDeleted = writableDatabase.delete("reports", queryText, buildSelectionArgs(entry.getValue(), entry.getKey()));
                // The result turns false if any session group deletes nothing or throws. Other
                // groups are still processed, and an empty input returns true.
                if (itemsDeleted < 1) {
                    ret = false;
                }
                LOG.log('d', "successfully deleted events: %s", removeListValue);
            } catch (SQLException e) {
                LOG.logException('e', "exception %s while deleting event %s from database", e, entry);
                ret = false;
            }
        }
        helper.close();
        return ret;
    }

    public final long countEvents() {
        long ret;
        SQLiteOpenHelper helper = this.helper;
        try {
            SQLiteDatabase db = helper.getReadableDatabase();
            ret = DatabaseUtils.queryNumEntries(db, "reports");
        } catch (SQLException e) {
            LOG.log('e', "exception %s when querying size of database", e.getMessage());
            // -1 marks a failed count, and insertEvents uses this value directly in its overflow
            // sum.
            ret =-1;
        }finally {
            helper.close();
        }
        return ret;
    }
}
