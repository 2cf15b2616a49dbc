package api.internal;

import android.os.Bundle;

import availability.ConnectionStatus;

/**
 * Receives connection, suspension and failure events.
 */
public interface ConnectionListener {
    void onFailure(ConnectionStatus status);

    void onSuspended(int i);

    void onConnected(Bundle bundle);
}
