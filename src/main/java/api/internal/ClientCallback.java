/*
 * Receives connection-failure reports for one client and routes them to the ApiConnection
 * registered under its apiKey in the ApiManager. onConnectionFailed does no work itself. It posts
 * a ConnectionFailedRunnable to the manager's handler, so the failure is handled on that handler's
 * thread, where failClient looks up the connection and fails it.
 */
package api.internal;

import androidx.annotation.NonNull;

import availability.ConnectionStatus;
import clientapi.ApiDefinition;
import common.AccountProvider;
import common.ClientBase;

import java.util.Set;

public final class ClientCallback implements ClientBase.ConnectionReportCallback {
    public final ApiDefinition.ApiClient clientManager;
    public final ApiKey apiKey;
    public final ApiManager apiManager;
    /**
     * Starts null, as scopes does, and removed starts false; this class never sets any of the
     * three again.
     */
    public AccountProvider accountProvider;
    public Set scopes;
    public boolean removed;

    public ClientCallback(ApiManager manager, ApiDefinition.ApiClient clientManager, ApiKey apiKey) {
        this.apiManager = manager;
        this.accountProvider = null;
        this.scopes = null;
        this.removed = false;
        this.clientManager = clientManager;
        this.apiKey = apiKey;
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionStatus status) {
        this.apiManager.handler.post(new ConnectionFailedRunnable(this, status));
    }

    /**
     * Does nothing when the connections map has no entry for apiKey.
     */
    public final void failClient(ConnectionStatus status) {
        ApiConnection connection = (ApiConnection) this.apiManager.connections.get(this.apiKey);
        if (connection != null) {
            connection.failConnection(status);
        }
    }
}
