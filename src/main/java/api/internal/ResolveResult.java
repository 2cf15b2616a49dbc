package api.internal;

import availability.ConnectionStatus;
import common.Checks;

/**
 * Pairs a non-null failure status with the id of the failing client.
 */
public final class ResolveResult {
    public final ConnectionStatus connectionResult;
    public final int clientId;

    public ResolveResult(ConnectionStatus status, int i) {
        Checks.requireNotNull(status);
        this.connectionResult = status;
        this.clientId = i;
    }
}
