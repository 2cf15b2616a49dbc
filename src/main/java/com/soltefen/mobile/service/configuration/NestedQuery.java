/*
 * Evaluates a compound device filter: each operand gets the same device model and skip set, in
 * collection order, and the results are combined with and or or. Evaluation stops at the first
 * operand that decides the outcome, and the latest operand result is kept in a field between
 * calls.
 */
package com.soltefen.mobile.service.configuration;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.DeviceModel;

import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

/**
 * Combines the results of its query operands with a single logical operator.
 */
public final class NestedQuery implements Predicate2 {

    public static final Logger logger = LoggerFactory.getLogger(NestedQuery.class);

    public final FilterOperators.LogicalOperator filterOperand;
    public final Collection<Predicate2> queryOperands;
    /**
     * When queryOperands is empty the loop never runs and evaluate returns this value as left by
     * the previous call, false on a new instance.
     */
    public boolean lastResult;

    public NestedQuery(FilterOperators.LogicalOperator filterOperand, Collection<Predicate2> queryOperands) {
        lastResult = false;

        if (filterOperand == null || queryOperands == null) {
            throw new NullPointerException("filterOperand and queryOperands can't be null");
        }

        this.filterOperand = filterOperand;
        this.queryOperands = queryOperands;
    }

    @Override
    public boolean evaluate(DeviceModel deviceModel, Collection<String> filterSkippedSet) {

        for (Predicate2 query : queryOperands) {
            lastResult = query.evaluate(deviceModel, filterSkippedSet);
            logger.log('d', "Executed query %s. result %b, number of operans=%d, filterOperand=%s",
                    query, lastResult, queryOperands.size(), filterOperand);

            // Any operator other than and or or throws, but only after the first operand has been
            // evaluated. With or and operands [false, true, x], x is never evaluated and the
            // result is true.
            switch (filterOperand) {
                case and:
                    if (!lastResult) return false; // Break on first false query
                    break;
                case or:
                    if (lastResult) return true; // Break on first true query
                    break;
                default:
                    throw new UnsupportedOperationException("Operation " + filterOperand + " not supported");
            }
        }

        // Reaching here means no operand decided early, so the result is true for and (all passed)
        // and false for or (all failed).
        logger.log('d', "return %b", lastResult);

        return lastResult;
    }

    @Override
    public String toString() {
        return String.format(Locale.getDefault(), "Nested query with %d operands", queryOperands.size());
    }
}
