/*
 * Finds the first position of one byte sequence inside another, starting within a given index
 * range.
 */
package com.soltefen.mobile.utils;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

public final class ByteArrayUtils {
    public static final Logger LOG = LoggerFactory.getLogger(ByteArrayUtils.class);

    /**
     * Returns the first i in [startIndex, endIndex) from which all of find matches; the match may
     * run past endIndex but not past the array end. E.g. searching "&" in "a=1&b=2" from 0 returns
     * 3. Callers must keep startIndex at least 0 and endIndex at most original.length.
     */
    public static int indexOf(byte[] original, byte[] find, int startIndex, int endIndex) {
        // Empty data, an empty pattern or a pattern longer than the data gives -1.
        if (original.length == 0 || find.length == 0 || find.length > original.length) {
            return -1;
        }
        for (int i = startIndex; i < endIndex; i++) {
            if (original[i] == find[0]) {
                boolean found = true;
                for (int j = 0; j < find.length; j++) {
                    if (original.length <= i + j || find[j] != original[i + j]) {
                        found = false;
                        break;
                    }
                }
                if (found) {
                    return i;
                }
            }
        }
        return -1;
    }
}
