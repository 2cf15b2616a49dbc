/*
 * Applies a sign-in result to a ConnectionSession, acting only while the session is at step 0. A
 * successful result must carry an AccountResolution whose own status also succeeds. The session is
 * then marked signed in, takes the account provider and both flags, and advances. A failed result
 * is handled as in ConnectionCallbacks.onFailure.
 */
package api.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import availability.ConnectionStatus;
import common.AccountProvider;
import common.AccountProviderProxy;
import common.AccountResolution;
import common.Checks;
import signin.SignInResult;

public final class SignInConnectedTask extends BaseActionBase {
    public final ConnectionSession manager;
    public final SignInResult response;

    /**
     * The first session goes to BaseActionBase and the second is kept here; WeakSignInCallback
     * passes the same session for both.
     */
    public SignInConnectedTask(ConnectionSession manager, ConnectionSession m, SignInResult result) {
        super(manager);
        this.manager = m;
        this.response = result;
    }

    @Override
    public final void doSignIn() {
        ConnectionSession m = this.manager;
        if (m.isAtStep(0)) {
            ConnectionStatus status = this.response.status;
            if (status.isSuccess()) {
                AccountResolution resolution = this.response.accountResolution;
                Checks.requireNotNull(resolution);
                // status is replaced by the resolution's status, so a sign-in success with a
                // failed account resolution is logged with Log.wtf and fails the session.
                status = resolution.connectionResult;
                if (!status.isSuccess()) {
                    String obj = String.valueOf(status);
                    StringBuilder sb = new StringBuilder();
                    sb.append("Sign-in succeeded with resolve account failure: ");
                    sb.append(obj);
                    Exception exc = new Exception();
                    Log.wtf("GACConnecting", sb.toString(), exc);
                    m.onConnectionFailure(status);
                    return;
                }
                AccountProvider accountProvider;
                m.signedIn = true;
                IBinder binder = resolution.accountAccessorBinder;
                if (binder == null) {
                    accountProvider = null;
                } else {
                    // A binder whose local interface is an AccountProvider, as happens within one
                    // process, is used directly; otherwise it is wrapped in an
                    // AccountProviderProxy for that interface name.
                    int stubMarker = AccountProvider.Stub.marker;
                    IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                    if (queryLocalInterface instanceof AccountProvider) {
                        accountProvider = (AccountProvider) queryLocalInterface;
                    } else {
                        accountProvider = new AccountProviderProxy(binder, "com.google.android.gms.common.internal.IAccountAccessor");
                    }
                }
                Checks.requireNotNull(accountProvider);
                m.accountProvider = accountProvider;
                m.saveDefaultAccount = resolution.saveDefaultAccount;
                m.crossClientAuth = resolution.crossClientAuth;
                m.advance();
                return;
            } else if (!m.allowUnresolved || status.hasResolution()) {
                m.onConnectionFailure(status);
                return;
            } else {
                m.skipSignIn();
                m.advance();
                return;
            }
        }
    }
}
