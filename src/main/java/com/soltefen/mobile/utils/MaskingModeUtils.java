/*
 * Resolves masking-mode settings and event-type names taken from configuration. getMaskingMode
 * reads the mode property as text and looks it up in ViewTypeClassifier's name-to-setting table,
 * falling back to the caller's default, while getModeName does the reverse lookup. toStringSet and
 * parseEvents turn a collection of names into a set of EventType values, dropping names that do
 * not resolve.
 */
package com.soltefen.mobile.utils;

import android.annotation.TargetApi;
import android.text.TextUtils;

import com.soltefen.mobile.lifecycle.ViewTypeClassifier;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.service.configuration.Configuration;


import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

public final class MaskingModeUtils {
    public static final Logger logger = LoggerFactory.getLogger(MaskingModeUtils.class);

    public static final MaskingModeUtils instance = new MaskingModeUtils();


    public static Integer getMaskingMode(Configuration configuration, Integer defaultMode) {
        Object mode = configuration.getProperty("mode");
        logger.log('d', "DefaultMaskingMode = %s", mode);
        // String.valueOf turns a missing property into the text null rather than an empty string,
        // so the table lookup, not the empty check, decides.
        return parseMaskingMode(String.valueOf(mode), defaultMode);
    }

    public static Integer parseMaskingMode(String mode, Integer defaultValue) {
        if (TextUtils.isEmpty(mode)) {
            logger.log('w', "Failed to getMaskingMode with empty value");
            return defaultValue;
        } else {
            Integer ret = (Integer) ViewTypeClassifier.settingsByName.get(mode);
            if (ret == null) {
                logger.log('w', "Failed to getMaskingMode with %s value", mode);
                return defaultValue;
            } else {
                return ret;
            }
        }
    }

    public static Set toStringSet(Object value) {
        if (value instanceof Collection) {
            Collection collection = (Collection) value;
            // Only the first element is checked for being a String; an empty collection or any
            // other value gives null.
            if (!collection.isEmpty() && collection.iterator().next() instanceof String) {
                return MaskingModeUtils.parseEvents(collection);
            }
        }
        return null;
    }


    @TargetApi(24)
    public static Set parseEvents(Collection values) {
        if (values != null) {
            // Unknown names map to null and are filtered out, and collecting into a set merges
            // duplicates.
            return (Set) ((java.util.Collection<?>) values).stream()
                    .map(new EventTypeParser())
                    .filter(new NonNullEventTypePredicate())
                    .collect(Collectors.toSet());
        }
        return Collections.emptySet();
    }

    public static String getModeName(int modeValue) {
        TreeMap<Integer, String> map = ViewTypeClassifier.namesBySetting;
        if (map.containsKey(modeValue)) {
            return map.get(modeValue);
        } else {
            return "input";
        }
    }
}
