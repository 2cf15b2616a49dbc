/*
 * Defines the operators used by parsed filters. LogicalOperator names the ways NestedQuery groups
 * combine. Each FilterOperation compares a configured operand with a device field value, with
 * special cases for String, Number, Version and Collection. fieldCache holds the device values
 * that Filter2 sets on first evaluation and then reuses.
 */
package com.soltefen.mobile.service.configuration;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.DeviceModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.TreeMap;

public final class FilterOperators {

    static final Logger logger = LoggerFactory.getLogger(FilterOperators.class);
    /**
     * Null until the first Filter2.evaluate, then shared by every filter.
     */
    public static FieldIndex fieldCache = null;

    public enum LogicalOperator {
        and, or, xor
    }

    public interface Comparison {
        boolean test(Object operand, Object field);
    }

    public enum FilterOperation implements Comparison {
        eq {
            @Override
            public boolean test(Object operand, Object field) {
                // Strings compare case-insensitively, so "Pixel" eq "pixel" is true. A Version
                // field is compared with the operand after Version.of converts it. Other values
                // use equals, so Integer 5 and Long 5 are not equal.
                if (operand instanceof String && field instanceof String) {
                    return ((String) operand).equalsIgnoreCase((String) field);
                }
                if (field instanceof Version) {
                    return ((Version) field).compareTo(Version.of(operand)) == 0;
                }
                return operand.equals(field);
            }
        },
        nq {
            @Override
            public boolean test(Object operand, Object field) {
                // Exact negation of eq, so a missing (null) field makes nq true.
                return !eq.test(operand, field);
            }
        },
        gt {
            @Override
            public boolean test(Object operand, Object field) {
                if (operand instanceof Number && field instanceof Number) {
                    // Reads as "field greater than operand": operand 21 with field 23 gives true.
                    // Mixed or non-numeric types without a Version field give false.
                    return ((Number) field).doubleValue() > ((Number) operand).doubleValue();
                }
                if (field instanceof Version) {
                    return ((Version) field).compareTo(Version.of(operand)) > 0;
                }
                return false;
            }
        },
        lt {
            @Override
            public boolean test(Object operand, Object field) {
                if (operand instanceof Number && field instanceof Number) {
                    // Reads as "field less than operand", using the same numeric and Version rules
                    // as gt.
                    return ((Number) field).doubleValue() < ((Number) operand).doubleValue();
                }
                if (field instanceof Version) {
                    return ((Version) field).compareTo(Version.of(operand)) < 0;
                }
                return false;
            }
        },
        s {
            @Override
            public boolean test(Object operand, Object field) {
                if (operand instanceof String && field instanceof String) {
                    // The device value must begin with the operand. Unlike eq, this test is
                    // case-sensitive.
                    return ((String) field).startsWith((String) operand);
                }
                return false;
            }
        },
        c {
            @Override // "contains" comparison for either String arguments or collection
            public boolean test(Object operand, Object field) {
                if (operand instanceof String && field instanceof String) {
                    // String containment is case-sensitive and tests whether the device value
                    // contains the operand.
                    return ((String) field).contains((String) operand);
                }
                // Each operand element is converted with Version.of before membership is tested
                // against the Version field.
                if (operand instanceof Collection && field instanceof Version) {
                    ArrayList<Version> versions = new ArrayList<>();
                    for (Object item : (Collection) operand) {
                        versions.add(Version.of(item));
                    }
                    return versions.contains(field);
                }
                if (operand instanceof Collection) {
                    if (field instanceof String) {
                        // String membership ignores case, so ["pixel"] c "PIXEL" is true. Each
                        // element is cast to String.
                        return matchStringInCollection((Collection<String>) operand, (String) field);
                    }
                    return ((Collection) operand).contains(field);
                }
                return false;
            }
        };

        private static boolean matchStringInCollection(Collection<String> items, String str) {
            for (String item: items) {
                if (item.equalsIgnoreCase(str)) {
                    return true;
                }
            }
            return false;
        }
    }

    public static final class FieldIndex {
        public final TreeMap<String, Object> values;

        /**
         * values refers to the model's own TreeMap rather than a copy, so changes to the model
         * show through.
         */
        public FieldIndex(DeviceModel model) {
            values = model.values;
        }
    }
}
