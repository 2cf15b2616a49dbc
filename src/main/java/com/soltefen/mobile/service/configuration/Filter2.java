/*
 * Evaluates one leaf condition: it applies a FilterOperation to the configured value and one named
 * device field, then inverts the result when isNot is set. Device values come from the static
 * FilterOperators.fieldCache.
 */
package com.soltefen.mobile.service.configuration;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.DeviceModel;
import com.soltefen.mobile.service.configuration.FilterOperators.FilterOperation;

import java.util.Collection;

public final class Filter2<T> implements Predicate2 {

    public static final Logger logger = LoggerFactory.getLogger(Filter2.class);

    public final String field;
    public final FilterOperation operation;
    public final T value;
    public final boolean isNot;

    public Filter2(String field, FilterOperation operation, T value, boolean isNot) {
        this.field = field;
        this.operation = operation;
        this.isNot = isNot;
        this.value = value;
    }

    @Override
    public final boolean evaluate(DeviceModel item, Collection<String> exclude) {
        // An excluded field counts as a match and returns before negation, so a "!eq" filter on it
        // also passes.
        if (exclude.contains(field)) {
            logger.log('d', "filter exclude=%s", field);
            return true;
        }

        // The index is built once, from the first DeviceModel seen, and is shared by every Filter2
        // through the static field. Later calls only read it.
        if (FilterOperators.fieldCache == null) {
            FilterOperators.fieldCache = new FilterOperators.FieldIndex(item);
        }

        // A field absent from the index yields null. eq, gt, lt, s and c then give false, and nq
        // gives true.
        Object fieldValue = FilterOperators.fieldCache.values.get(field);

        // The configured value goes first and the device value second, matching
        // Comparison.test(operand, field).
        boolean res = operation.test(value, fieldValue);
        if(isNot) {
            return !res;
        }
        return res;
    }

    @Override
    public final String toString() {
        Object[] args = { field, value, operation, isNot };
        return String.format("[field : %s; value : %s; operation : %s; isNot : %b]", args);
    }
}
