/*
 * Declares callbacks for a connection's failure, suspension with an int argument, and success with
 * a Bundle.
 */
package api.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionListener {
    void onFailure(ConnectionResult status);

    void onSuspended(int i);

    void onConnected(Bundle bundle);
}
