/*
 * Bridges a managed client's connection and failure callbacks into a ConnectionSession. A failure
 * is judged under the session lock. If unresolved failures are allowed and the status has no
 * resolution, sign-in is skipped and the session advances; otherwise the session fails. A
 * successful connect starts sign-in through the session's SignInController with a
 * WeakSignInCallback.
 */
package api.internal;

import android.os.Bundle;

import androidx.annotation.NonNull;

import availability.ConnectionStatus;
import clientapi.ManagedClient;
import common.Checks;
import signinclient.SignInController;

public final class ConnectionCallbacks implements ManagedClient.ConnectionObserver, ManagedClient.FailureObserver {
    public final ConnectionSession manager;

    public ConnectionCallbacks(ConnectionSession m) {
        this.manager = m;
    }

    @Override
    public final void onFailure(@NonNull ConnectionStatus status) {
        this.manager.lock.lock();
        try {
            boolean z = this.manager.allowUnresolved && !status.hasResolution();
            if (z) {
                this.manager.skipSignIn();
                this.manager.advance();
            } else {
                this.manager.onConnectionFailure(status);
            }
        } finally {
            this.manager.lock.unlock();
        }
    }

    /**
     * Suspension is ignored.
     */
    @Override
    public final void onConnectionSuspended(int i) {
    }

    @Override
    public final void onConnected(Bundle bundle) {
        Checks.requireNotNull(this.manager.clientConfig);
        SignInController controller = this.manager.signInController;
        Checks.requireNotNull(controller);
        controller.signIn(new WeakSignInCallback(this.manager));
    }
}
