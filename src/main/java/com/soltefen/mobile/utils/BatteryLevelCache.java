/*
 * Caches the battery charge as a fraction from 0 to 1, querying BatteryManager at most once a
 * minute and returning the stored value in between.
 */
package com.soltefen.mobile.utils;

import android.content.Context;
import android.os.BatteryManager;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

import java.lang.ref.WeakReference;

public final class BatteryLevelCache {

    public static final Logger LOG = LoggerFactory.getLogger(BatteryLevelCache.class);

    /**
     * Must be set before the first getBatteryLevel call; a cleared reference yields -1.
     */
    public WeakReference<Context> contextRef;
    public float batteryLevel;
    public long lastUpdateMillis = 0L;

    public final float getBatteryLevel() {
        long now = System.currentTimeMillis();
        // lastUpdateMillis starts at 0, so the first call always refreshes. The timestamp is
        // updated before the read, so a -1 result is also kept for a full minute.
        if (now - lastUpdateMillis > 60000L) {
            lastUpdateMillis = now;
            final float val;
            Context context = contextRef.get();
            if (context != null) {
                BatteryManager bm = (BatteryManager)context.getSystemService(Context.BATTERY_SERVICE);
                // Capacity is a percentage, e.g. 85 becomes 0.85.
                val = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) / 100.0f;
            } else {
                val = -1.0f;
            }
            batteryLevel = val;
            LOG.log('d', "Battery level %f", val);
        }
        return batteryLevel;
    }
}
