/*
 * Removes the tracked pending result from the owner's pendingResults when a status arrives.
 * Removal happens whatever the status is.
 */
package api.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * Removes the result from the owner's pending results.
 */
public final class PendingRemover implements api.PendingOperation.StatusListener {
    public final ClientManager owner;
    /**
     * The result passed in at construction, which is the entry removed from the owner.
     */
    public final BasePendingResult result;

    public PendingRemover(ClientManager owner, results.TrackedPendingResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void onResult(Status status) {
        this.owner.pendingResults.remove(this.result);
    }
}
