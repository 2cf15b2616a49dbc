/*
 * Sends a list of events one at a time through each event's matches call and stops at the first
 * failure. It also gathers size and timing totals for events whose index is 1. One SendStats
 * object is shared across the loop and read after each call. When the router context is marked
 * offline and every event succeeds, the events are deleted from the SQLite backup store. The
 * returned HandlerResult carries the success flag, the count of events handled and the gathered
 * totals.
 */
package com.soltefen.mobile.service.handlers;

import android.annotation.TargetApi;
import android.content.Context;

import com.soltefen.mobile.dal.ReportDatabaseHelper;
import com.soltefen.mobile.dal.SqliteEventStore;
import com.soltefen.mobile.event.process.ViewTarget;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.service.ConfigSource;
import com.soltefen.mobile.service.RequestRouter;
import com.soltefen.mobile.service.configuration.ConfigurationManager;
import com.soltefen.mobile.service.configuration.EncryptionManager;
import com.soltefen.mobile.service.configuration.MapConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

@TargetApi(24)
public final class DispatchEventsHandler<D extends ViewTarget> extends BaseEventHandler<D> implements Function<List<?>, List<?>> {
    public static final Logger LOG = LoggerFactory.getLogger(DispatchEventsHandler.class);

    /**
     * Router context whose offline flag decides whether sent events are removed from local
     * storage, and whose Android context opens that storage.
     */
    public final RequestRouter.HandlerContext backupSettings;

    public DispatchEventsHandler(ConfigSource context, RequestRouter.HandlerContext backupSettings) {
        this.context = context;
        this.backupSettings = backupSettings;
    }

    @Override
    public final HandlerResult dispatch(ArrayList<D> events) {
        // Counts successful events only; on a failure it holds how many succeeded before it.
        int processedCount = 0;
        SendStats stats = new SendStats();
        LOG.log('d',  "DispatchEventsRequest : events total num: " + events.size());
        long start;
        long newDuration = 0;
        long oldDuration = 0;
        int newSize = 0;
        int oldSize = 0;
        // An empty list skips the loop and yields success with all counts zero, and the offline
        // deletion still runs.
        for (D event : events) {
            start = System.currentTimeMillis();
            boolean isSend = event.matches(context, stats);
            if (!isSend) {
                LOG.log('e',  "Failed sending Message event object to soltefen server");
            }
            if (isSend) {
                // Only index-1 events feed the totals, using the values stats holds after each
                // call; e.g. if stats.totalDuration reads 30 after one such event and 40 after the
                // next, newDuration ends at 70.
                if (event.getIndex() == 1) {
                    // Reuses start to hold this event's wall-clock time in milliseconds, measured
                    // around the matches call.
                    start = System.currentTimeMillis() - start;
                    oldDuration = oldDuration + start;
                    newDuration = newDuration + stats.totalDuration;
                    oldSize = oldSize + event.sizeOf();
                    newSize = (int) (newSize + stats.totalSize);
                }
                processedCount++;
                // Pauses 500 ms after every tenth success; e.g. 25 successful events sleep twice,
                // after the 10th and the 20th. An interrupt is swallowed and the loop goes on.
                if (processedCount % 10 == 0) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        // ignore
                    }
                }
            }else{
                LOG.log('w',  "Failed sending event %s to server", event);
                // Builds a fresh result rather than using the shared FAILURE constant so that
                // processedCount can be set; later events are not tried and nothing is deleted.
                HandlerResult result = new HandlerResult(false);
                result.processedCount = processedCount;
                return result;
            }
        }

        if (backupSettings.offline) {
            Context ctx = backupSettings.context;
            MapConfiguration config = ConfigurationManager.currentConfiguration();
            EncryptionManager encryptors = EncryptionManager.create(config);
            // The store is built with the configured maxBackupEvents limit and with encryptors
            // made from the current configuration, then removes the events just sent.
            Integer maxBackupEvents = config.resolveValue("maxBackupEvents", 500, false);
            new SqliteEventStore(new ReportDatabaseHelper(ctx, "GB.db", null, 68), encryptors, maxBackupEvents).deleteEvents((ArrayList) events);
        }
        // The old figures are only logged; only newSize and newDuration reach the result.
        LOG.log('d',  "sending event new duration %s , old duration %s,  new size %s , old size %s",newDuration,oldDuration,newSize,oldSize);
        HandlerResult result = new HandlerResult(true);
        result.processedCount = processedCount;
        result.newSize = newSize;
        // Narrowed to int, so a total above Integer.MAX_VALUE milliseconds would wrap.
        result.newDuration = (int) newDuration;
        return result;
    }

    @Override
    public List<?> apply(List<?> arg) {
        return arg;
    }
}
