package api.internal;

import androidx.annotation.NonNull;

import availability.ConnectionStatus;

/**
 * Receives one connection status.
 */
public interface OnResultListener {
    void onResult(@NonNull ConnectionStatus status);
}
