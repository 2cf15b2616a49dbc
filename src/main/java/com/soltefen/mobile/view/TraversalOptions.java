/*
 * Immutable flags telling a traversal whether to build id paths and class-name paths for visited
 * views.
 */
package com.soltefen.mobile.view;

public final class TraversalOptions {
    public final boolean captureIds;
    public final boolean captureClassNames;

    public TraversalOptions(boolean captureIds, boolean captureClassNames) {
        this.captureIds = captureIds;
        this.captureClassNames = captureClassNames;
    }
}
