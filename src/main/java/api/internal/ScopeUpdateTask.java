/*
 * Under the session lock, recomputes the scope set the connection manager requires. It then asks
 * each listed client to request its service with the session's account provider and those scopes.
 * With no ClientConfig the set is empty. Otherwise it holds the required scopes plus the scopes of
 * each optional API whose client key has no entry in the manager's client map.
 */
package api.internal;

import clientapi.ApiDefinition;
import common.ClientConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ScopeUpdateTask extends LockedTask {
    public final ConnectionSession manager3;
    public final ArrayList clients;

    public ScopeUpdateTask(ConnectionSession manager, ArrayList arrayList) {
        super(manager);
        this.manager3 = manager;
        this.clients = arrayList;
    }

    @Override
    public final void execute() {
        ConnectionSession m = this.manager3;
        Set hashSet;
        ClientConfig config = m.clientConfig;
        ClientConnectionManager connectionManager = m.manager;
        if (config == null) {
            hashSet = Collections.EMPTY_SET;
        } else {
            // Copying into a new HashSet keeps the addAll below from changing
            // config.requiredScopes.
            hashSet = new HashSet(config.requiredScopes);
            Map d = config.optionalApiSettings;
            for (ApiDefinition api : (Set<ApiDefinition>) d.keySet()) {
                if (!connectionManager.clients.containsKey(api.clientKey)) {
                    // An optional API without a client in the map adds its own scopes
                    hashSet.addAll((Set) d.get(api));
                }
            }
        }
        connectionManager.state.requiredScopes = hashSet;
        int size = this.clients.size();
        for (int i = 0; i < size; i++) {
            ((ApiDefinition.ApiClient) this.clients.get(i)).requestService(m.accountProvider, connectionManager.state.requiredScopes);
        }
    }
}
