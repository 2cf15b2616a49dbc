/*
 * Delivers a sign-in result to a weakly held ConnectionSession by posting a SignInConnectedTask as
 * message 1 on the session manager's handler; if the session has been collected, the result is
 * dropped.
 */
package api.internal;

import android.os.Handler;

import signin.SignInCallbacksBase;
import signin.SignInResult;

import java.lang.ref.WeakReference;

public final class WeakSignInCallback extends SignInCallbacksBase {
    public final WeakReference managerRef;

    public WeakSignInCallback(ConnectionSession m) {
        this.managerRef = new WeakReference(m);
    }

    @Override
    public final void onSignInResult(SignInResult result) {
        ConnectionSession m = (ConnectionSession) this.managerRef.get();
        if (m != null) {
            ClientConnectionManager connectionManager = m.manager;
            SignInConnectedTask task = new SignInConnectedTask(m, m, result);
            Handler handler = connectionManager.handler;
            handler.sendMessage(handler.obtainMessage(1, task));
        }
    }
}
