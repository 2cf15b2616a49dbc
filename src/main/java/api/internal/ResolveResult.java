/*
 * Pairs a non-null ConnectionResult with the int id of its client, which ResolutionRunnable sends
 * as the failing_client_id extra.
 */
package api.internal;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Preconditions;

public final class ResolveResult {
    public final ConnectionResult connectionResult;
    public final int clientId;

    public ResolveResult(ConnectionResult status, int i) {
        Preconditions.checkNotNull(status);
        this.connectionResult = status;
        this.clientId = i;
    }
}
