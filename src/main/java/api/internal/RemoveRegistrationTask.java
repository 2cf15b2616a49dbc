/*
 * Removes the listener registration stored under a key on an ApiConnection. removeListener takes
 * the registration out of the connection's map. If one existed, it invokes the unregister call's
 * remove function with the connection's client and the task source. If none existed, the task
 * resolves with FALSE. hasFeature reports whether a registration exists for the key.
 */
package api.internal;

import android.os.RemoteException;

import androidx.annotation.NonNull;

import availability.ApiFeature;
import tasks.TaskSource;

public final class RemoveRegistrationTask extends ResultTaskCall {
    public final ListenerHolder.ListenerKey listenerKey;

    public RemoveRegistrationTask(ListenerHolder.ListenerKey listenerKey, TaskSource taskSource) {
        super(4, taskSource);
        this.listenerKey = listenerKey;
    }

    @Override
    public final void notifyDone(@NonNull CallRegistry callRegistry, boolean z) {
    }

    @Override
    public final boolean hasFeature(ApiConnection connection) {
        return ((ListenerRegistration) connection.registrations.get(this.listenerKey)) != null;
    }

    @Override
    public final ApiFeature[] getFeatures(ApiConnection connection) {
        ListenerRegistration registration = (ListenerRegistration) connection.registrations.get(this.listenerKey);
        return null;
    }

    @Override
    public final void removeListener(ApiConnection connection) throws RemoteException {
        TaskSource taskSource = this.taskSource;
        ListenerRegistration registration = (ListenerRegistration) connection.registrations.remove(this.listenerKey);
        if (registration != null) {
            registration.unregisterCall.source.removeFunction.accept(connection.client, taskSource);
            ListenerHolder listenerHolder = registration.registerCall.listenerHolder;
            // Clearing both fields drops the holder's references to the listener once it has been
            // unregistered.
            listenerHolder.listener = null;
            listenerHolder.key = null;
            return;
        }
        taskSource.setResult(Boolean.FALSE);
    }
}
