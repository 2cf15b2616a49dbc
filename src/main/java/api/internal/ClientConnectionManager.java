/*
 * Coordinates the connection of a set of API clients through a ConnectionState object that can be
 * swapped out, which receives connect, enqueue and connection callbacks. The state starts as
 * InitialState, is replaced by a fresh one in restartConnecting, and counts as connected only
 * while it is a CoordinateAdjustHandler. The connection callbacks, restartConnecting and
 * CallbackHandler all take the shared lock, so those paths see one consistent state.
 */
package api.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

/**
 * Used to manage connection of the clients.
 */
public final class ClientConnectionManager implements ConnectionController, api.ApiClient.ConnectionStateCallbacks {
    public final ConnectionListener connectionListener;
    public final Condition condition;
    public final common.AvailabilityChecker availability;
    public final ConnectionCallbacks callbacks;
    /**
     * Looked up by an ApiDescriptor's clientKey, as dump does, to reach the live client for that
     * API.
     */
    public final Map clientsByKey;
    /**
     * Keyed by ApiDescriptor; dump walks these keys to list each API by name.
     */
    public final Map apiClients;
    public final Context context;
    public final Lock lock;
    public int pendingCount;
    public final CallbackHandler handler;
    public final HashMap pendingOperations = new HashMap();
    /**
     * Volatile so connect, enqueue and isConnected can read the current state without the lock,
     * while restartConnecting replaces it under the lock.
     */
    public volatile ConnectionState state;
    public final core.ClientSettings clientSettings;
    public final api.ApiDescriptor.ClientBuilder clientBuilder;

    public ClientConnectionManager(Context context, ConnectionCallbacks callbacks, Lock lock, Looper looper, common.AvailabilityChecker availability, androidx.collection.ArrayMap apiClients, core.ClientSettings clientSettings,
                                   androidx.collection.ArrayMap clientBuilder, api.ApiDescriptor.ClientBuilder builder, ArrayList arrayList, ConnectionListener connectionListener) {
        this.context = context;
        this.lock = lock;
        this.availability = availability;
        this.clientsByKey = apiClients;
        this.clientSettings = clientSettings;
        this.apiClients = clientBuilder;
        this.clientBuilder = builder;
        this.callbacks = callbacks;
        this.connectionListener = connectionListener;
        // Each ManagedClient in the list gets a back-reference to this manager.
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ((ManagedClient) arrayList.get(i)).connectionManager = this;
        }
        this.handler = new CallbackHandler(this, looper);
        // Made from the same lock, so threads waiting on it must hold that lock; restartConnecting
        // signals it after installing a new state.
        this.condition = lock.newCondition();
        this.state = new InitialState(this);
    }

    @Override
    public final boolean canHandle(results.ConnectionRequest request) {
        // Always answers false, whatever the request.
        return false;
    }

    @Override
    public final void connect() {
        this.state.connect();
    }

    @Override
    public final boolean isConnected() {
        // Any state other than CoordinateAdjustHandler, including the initial one, reports not
        // connected.
        return this.state instanceof CoordinateAdjustHandler;
    }

    @Override
    public final com.google.android.gms.common.api.internal.a_2 enqueue(@NonNull com.google.android.gms.common.api.internal.a_2 p0) {
        // p0 is prepared through zak before the current state decides what to do with it.
        p0.zak();
        return this.state.enqueue(p0);
    }

    @Override
    public final void onDisconnectFinished() {
    }

    @Override
    public final void dump(String str, FileDescriptor fd, PrintWriter arrayBuilder, String[] strArr) {
        // The dump is headed by the current state's toString, followed by each API name and then
        // its client's own dump, indented two more spaces.
        arrayBuilder.append(str).append("mState=").println(this.state);
        Iterator it = this.apiClients.keySet().iterator();
        while (it.hasNext()) {
            String indent = String.valueOf(str);
            api.ApiDescriptor descriptor = (api.ApiDescriptor) it.next();
            arrayBuilder.append(str).append(descriptor.name).println(":");
            api.ApiDescriptor.Client client = (api.ApiDescriptor.Client) this.clientsByKey.get(descriptor.clientKey);
            // Every descriptor in apiClients must have a client under its clientKey; a missing one
            // fails this check.
            core.Checks.checkNotNull(client);
            ((api.ApiDescriptor.Client) client).dump(indent.concat("  "), arrayBuilder);
        }
    }

    public final void restartConnecting() {
        this.lock.lock();
        try {
            // Whatever state was current is discarded; begin runs while the lock is still held,
            // and signalAll wakes threads waiting on condition so they re-check the new state.
            this.state = new InitialState(this);
            this.state.begin();
            this.condition.signalAll();
        } finally {
            this.lock.unlock();
        }
    }

    public final void clearPending() {
        // Pending operations are cleared only when the state's disconnect returns true; otherwise
        // they stay queued.
        if (this.state.disconnect()) {
            this.pendingOperations.clear();
        }
    }

    @Override
    public final void onConnectionSuspended(int i) {
        this.lock.lock();
        try {
            // Forwarded under the lock so that restartConnecting cannot replace the state partway
            // through the call; onConnected below does the same.
            this.state.onConnectionSuspended(i);
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void onConnected(Bundle bundle) {
        this.lock.lock();
        try {
            this.state.onConnected(bundle);
        } finally {
            this.lock.unlock();
        }
    }
}
