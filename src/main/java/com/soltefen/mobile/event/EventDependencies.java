/*
 * Bundles the lock executor and the task dispatcher that event handling shares. Both are set once
 * in the constructor and exposed as final fields.
 */
package com.soltefen.mobile.event;

import com.soltefen.mobile.async.AsyncExecutor;
import com.soltefen.mobile.async.AsyncExecutor;
import com.soltefen.mobile.async.AsyncExecutor3;
import com.soltefen.mobile.async.UiThreadExecutor;

/**
 * holds event dependencies
 * this object is immutable
 */
public final class EventDependencies {

    public final AsyncExecutor3 asyncLock;
    public final AsyncExecutor asyncDispatcher;

    /**
     * The lock is accepted as a UiThreadExecutor and stored in an AsyncExecutor3 field, so callers
     * must pass that narrower type.
     */
    public EventDependencies(UiThreadExecutor asyncLock, AsyncExecutor asyncDispatcher) {
        this.asyncLock = asyncLock;
        this.asyncDispatcher = asyncDispatcher;
    }
}
