/*
 * Abstract base for calls on client type A that keeps the ListenerHolder passed to its
 * constructor.
 */
package api.internal;

import androidx.annotation.NonNull;

import clientapi.ApiDefinition;

public abstract class ListenerBasedCall<A extends ApiDefinition.BaseClientType, L> {
    public final ListenerHolder listenerHolder;

    public ListenerBasedCall(@NonNull ListenerHolder listenerHolder, int i) {
        this.listenerHolder = listenerHolder;
    }
}
