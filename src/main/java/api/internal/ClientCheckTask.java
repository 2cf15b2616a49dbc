/*
 * Under the session lock, checks service availability for a session's pending clients, then
 * connects them or reports failure. If any required client exists, every required one must be
 * available. Otherwise at least one optional client must be. Failure posts a ClientAdapterTask as
 * message 1. Success starts sign-in if needed and connects each client.
 */
package api.internal;

import android.content.Context;
import android.os.Handler;

import availability.ConnectionStatus;
import clientapi.ApiDefinition;
import common.ClientAvailabilityChecker;
import common.ClientBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class ClientCheckTask extends LockedTask {
    public final ConnectionSession manager2;
    public final HashMap clientChecks;

    public ClientCheckTask(ConnectionSession manager, HashMap hashMap) {
        super(manager);
        this.manager2 = manager;
        this.clientChecks = hashMap;
    }

    @Override
    public final void execute() {
        ConnectionSession m = this.manager2;
        Context context = m.context;
        ClientAvailabilityChecker checker = new ClientAvailabilityChecker(m.availabilitySource);
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        Set<ApiDefinition.ApiClient> keySet = this.clientChecks.keySet();
        for (ApiDefinition.ApiClient client : keySet) {
            // A client counts as optional when it needs no service check or its
            // PendingClientCallback is flagged optional; map values must be PendingClientCallback
            // or this cast throws.
            if (!client.needsServiceCheck() || ((PendingClientCallback) this.clientChecks.get(client)).optional) {
                arrayList2.add(client);
            } else {
                arrayList.add(client);
            }
        }
        int i = 0;
        // The value stays -1 only when the chosen list is empty, which happens when clientChecks
        // is empty; then result != 0 and the failure is reported with code -1.
        int result = -1;
        if (!arrayList.isEmpty()) {
            // Required clients: stop at the first one that is not available
            int size = arrayList.size();
            while (i < size) {
                result = checker.getAvailability(context, (ApiDefinition.ApiClient) arrayList.get(i));
                i++;
                if (result != 0) {
                    break;
                }
            }
        } else {
            // Only optional clients: stop at the first one that is available
            int size2 = arrayList2.size();
            while (i < size2) {
                result = checker.getAvailability(context, (ApiDefinition.ApiClient) arrayList2.get(i));
                i++;
                if (result == 0) {
                    break;
                }
            }
        }
        if (result != 0) {
            ConnectionStatus status = new ConnectionStatus(result, null);
            ClientAdapterTask task = new ClientAdapterTask(this, m, status);
            Handler handler = m.manager.handler;
            handler.sendMessage(handler.obtainMessage(1, task));
            return;
        }
        if (m.needsSignIn && m.signInController != null) {
            m.signInController.begin();
        }
        for (ApiDefinition.ApiClient client : keySet) {
            ClientBase.ConnectionReportCallback callback = (ClientBase.ConnectionReportCallback) this.clientChecks.get(client);
            // Availability is queried again per client, so an optional client that was unavailable
            // still gets a FailureTask even though the check above passed.
            if (!client.needsServiceCheck() || checker.getAvailability(context, client) == 0) {
                client.connect(callback);
            } else {
                FailureTask task2 = new FailureTask(m, callback);
                Handler handler2 = m.manager.handler;
                handler2.sendMessage(handler2.obtainMessage(1, task2));
            }
        }
    }
}
