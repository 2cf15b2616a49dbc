package com.soltefen.mobile.service.configuration;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 2.0.0 == 2.0.0.0
 * 2.0.1 != 2.0
 * 6 == 6.0 == 6.0.0.0.0.0
 * In a version with several parts, a part without digits counts as 0.
 * If both arrays have different length, the shorter one is padded with zeroes such that both arrays have equal length
 **/
public final class Version implements Comparable<Version> {

    public static final Pattern DIGITS_PATTERN = Pattern.compile("[0-9]+");

    /**
     * The original, unaltered version string.
     */
    public final String source;

    public final Integer[] parts;

    /**
     * A String is parsed as a version; any other value must be a Number, and any other type throws
     * ClassCastException.
     */
    public static Version of(Object value) {
        return value instanceof String ? new Version((String) value) : new Version(((Number) value).toString());
    }

    public Version(String version) {
        String[] parts = version.split(Pattern.quote("."));
        source = version;
        this.parts = new Integer[parts.length];

        // A single part is parsed strictly, so "6" works but "6a" or "" throws
        // NumberFormatException.
        if (this.parts.length == 1) {
            this.parts[0] = Integer.parseInt(parts[0]);
            return;
        }
        for (int i = 0; i < parts.length; ++i) {
            final Matcher matcher = DIGITS_PATTERN.matcher(parts[i]);
            // The first run of digits that fits in an int gives the part, so "1.2beta.3" gives 1,
            // 2, 3; runs too large for an int are skipped.
            while (matcher.find()) {
                String digit = matcher.group(0);
                try {
                    this.parts[i] = Integer.parseInt(digit);
                } catch (NumberFormatException ex) {
                    continue;
                }
                break;
            }
            if (this.parts[i] == null) {
                this.parts[i] = 0;
            }
        }

    }

    @Override
    public int compareTo(Version other) {
        Integer[] longer = other.parts;
        int length;
        int multiplier;

        // Equal-length versions take this branch, and the loop below then decides on its own.
        if (parts.length >= other.parts.length) {
            length = other.parts.length;
            longer = parts;
            multiplier = 1;
        } else {
            length = parts.length;
            multiplier = -1;
        }
        int i;
        for (i = 0; i < length; ++i) {
            if (parts[i] > other.parts[i]) {
                return 1;
            }
            if (parts[i] < other.parts[i]) {
                return -1;
            }
        }
        // the remaining parts of the longer version decide unless they are all zero
        for (; i < longer.length; ++i) {
            if (longer[i] != 0) {
                return multiplier;
            }
        }
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Version && compareTo((Version) other) == 0;
    }

    /**
     * Versions like 6 and 6.0 are equal, yet their arrays differ in length, so trailing zero
     * parts are left out of the hash.
     */
    @Override
    public int hashCode() {
        int length = parts.length;
        while (length > 0 && parts[length - 1] == 0) {
            --length;
        }
        return Arrays.hashCode(Arrays.copyOf(parts, length));
    }

}
