/*
 * Predicate that accepts windows equal to a fixed element, using the candidate's equals and
 * rejecting null candidates; ViewStackTracker uses it to find duplicates in its stack.
 */
package com.soltefen.mobile.context;

import java.util.function.Predicate;

import com.soltefen.mobile.context.window.ContextWindow;

public final class ViewElementMatcher implements Predicate<ContextWindow> {

    public final ContextWindow element;

    public ViewElementMatcher(ContextWindow element) {
        this.element = element;
    }

    @Override
    public final boolean test(ContextWindow element1) {
        return element1 != null && element1.equals(element);
    }
}
