/*
 * Looks up an enum constant by name ignoring case, logging at debug level and returning null when
 * no constant matches.
 */
package com.soltefen.mobile.utils;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

public final class EnumUtils {

    public final static Logger logger = LoggerFactory.getLogger(EnumUtils.class);


    public static <V extends Enum> V findEnumByName(Class<V> enumType, String name) {
        for (V value : enumType.getEnumConstants()) {
            // A null name makes compareToIgnoreCase throw a NullPointerException for any enum with
            // constants.
            if (value.name().compareToIgnoreCase(name) == 0) {
                return value;
            }
        }
        logger.log('d', "wrong value for enum creation! enum class : %s, value : %s", enumType, name);
        return null;
    }
}
