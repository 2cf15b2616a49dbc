/*
 * Small helpers for lenient long parsing, finding the Activity behind a Context, a brace-wrapped
 * map rendering and null-tolerant equality.
 */
package com.soltefen.mobile.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

import java.util.Map;

public final class MiscUtils {

    public static final Logger LOG = LoggerFactory.getLogger(MiscUtils.class);

    /**
     * Returns -1 for null or unparsable text, so a literal "-1" cannot be told apart from failure.
     */
    public static long parseLongSafe(String longStr) {
        try {
            if (longStr == null) return -1;
            return Long.parseLong(longStr);
        } catch (NumberFormatException e) {
            LOG.log('e', "Convert string (" + longStr + ") to long NumberFormatException: " + e.getMessage(), e);
        }
        return -1;
    }

    public static Activity findActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        // It could also be a ContextWrapper.
        Activity activity = null;
        int count = 0;
        // Takes at most ten unwrapping steps. The loop does not stop at an Activity but keeps
        // unwrapping, so it returns the last Activity met within ten steps, or null if none.
        while (context instanceof ContextWrapper && count++ < 10) {
            if (context instanceof Activity) {
                activity = (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return activity;
    }

    public static String mapToString(Map<String,Object> dataToString) {
        // Returns "" when CollectionUtils reports the map empty.
        if(CollectionUtils.isMapEmpty(dataToString))return "";
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{");
        for (String key : dataToString.keySet()) {
            stringBuilder.append(key).append("=").append(dataToString.get(key)).append(", ");
        }
        // Drops the trailing ", " left by the last entry; e.g. entries a=1 and b=2 give "{a=1,
        // b=2}", in the map's iteration order.
        stringBuilder.delete(stringBuilder.length()-2,stringBuilder.length()).append("}");
        return stringBuilder.toString();
    }

    public static boolean equalsSafe(Object o1, Object o2) {
        // True when both are null or the same reference; a null o1 with a non-null o2 gives false,
        // and otherwise o1.equals decides.
        return o1 == o2 || (o1 != null && o1.equals(o2));
    }
}
