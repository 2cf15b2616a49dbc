/*
 * Tests whether any of several byte patterns appears inside a given window of an HTTP message's
 * payload.
 */
package com.soltefen.mobile.event.process.handlers;

import com.soltefen.mobile.event.network.HttpMessage;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.utils.ByteArrayUtils;

import java.util.ArrayList;
import java.util.Collection;

public final class PatternMatcher {

    public static final Logger LOG = LoggerFactory.getLogger(PatternMatcher.class);

    public final ArrayList<Integer> indices = new ArrayList<>();

    /**
     * Tries each pattern in iteration order over the payload range from contentStart to
     * contentStart + sum. It returns true at the first match, and false when no pattern matches or
     * the collection is empty.
     */
    public static boolean containsPattern(PatternMatcher patternMatcher, int contentStart, HttpMessage response, int sum, Collection<byte[]> patternsAsBytes) {
        for (byte[] patternAsBytes : patternsAsBytes) {
            if (ByteArrayUtils.indexOf(response.payload,
                                                patternAsBytes, contentStart, contentStart + sum) != -1) {
                return true;
            }
        }
        return false;
    }
}
