/*
 * Turns a list of filter maps into a predicate tree. A map with "logicalOperator" becomes a
 * NestedQuery over its "operands", which are parsed recursively. Any other map becomes a Filter2
 * leaf from "field", "operation" and either "values" or "value". A malformed leaf throws
 * IllegalArgumentException, which stops the whole parse.
 */
package com.soltefen.mobile.service.configuration;

import android.text.TextUtils;

import com.soltefen.mobile.service.configuration.FilterOperators.FilterOperation;
import com.soltefen.mobile.service.configuration.FilterOperators.LogicalOperator;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.utils.EnumUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FilterParser {

    public static ArrayList<Predicate2> parseFilters(List filters) {
        ArrayList<Predicate2> result = new ArrayList<Predicate2>();
        for (Object filter : filters) {
            Map filterData = (Map) filter;
            if (filterData.containsKey("logicalOperator")) {
                // Defaults to "and" only when the key is present but holds null.
                Object logical = LogicalOperator.and.name();
                if (!CollectionUtils.isMapEmpty(filterData)) {
                    Object value = filterData.get("logicalOperator");
                    if (value != null) {
                        logical = value;
                    }
                }
                LogicalOperator logicalOperator = EnumUtils.findEnumByName(LogicalOperator.class, (String) logical);
                // "operands" must be a List of the same map shapes. The recursion allows nesting
                // to any depth.
                List operands = (List) filterData.get("operands");
                result.add(new NestedQuery(logicalOperator, parseFilters(operands)));
            } else {
                String operation = (String) filterData.get("operation");
                if (TextUtils.isEmpty(operation)) {
                    throw new IllegalArgumentException("Expecting operation value");
                }
                boolean isNot = false;
                FilterOperation filterOperation;
                // A leading "!" negates the operation: "!gt" splits into ["", "gt"], giving gt
                // with isNot true.
                if (operation.startsWith("!")) {
                    isNot = true;
                    String[] operations = operation.split("!");
                    filterOperation = EnumUtils.findEnumByName(FilterOperation.class,operations[1]);
                } else {
                    filterOperation = EnumUtils.findEnumByName(FilterOperation.class, operation);
                }
                
                if (filterOperation == null) {
                    throw new IllegalArgumentException("invalid operation, " + "filter operation " + operation + " not recognized");
                }
                String fld = (String) filterData.get("field");
                if (null == fld) {
                    throw new IllegalArgumentException("Expecting filter value");
                }
                Filter2 f = null;
                // When both keys exist, "values" takes precedence over "value". This is the usual
                // place for the collection operand of c.
                if (filterData.containsKey("values")) {
                    f = new Filter2(fld, filterOperation, filterData.get("values"), isNot);
                } else if (filterData.containsKey("value")) {
                    f = new Filter2(fld, filterOperation, filterData.get("value"), isNot);
                } else {
                    throw new IllegalArgumentException("expecting operand to have either value or values fields");
                }
                result.add(f);
            }
        }
        return result;
    }
}
