/*
 * Runs one of two deferred jobs, chosen by type. Type 0 finishes a sign-in: it checks the
 * SignInResponse, turns the resolved account binder into an AccountAccessor, and either hands the
 * accessor and scopes to the coordinator's ClientCallback or fails it. It then disconnects the
 * sign-in client. Any other type passes the second object, wrapped in a one-item array, to the
 * sink of the ItemDispatcher given as the first object.
 */
package api.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import java.util.Set;

import common.ConnectionOutcome;
import core.AccountAccessor;
import core.AccountAccessorProxy;
import core.AccountResolution;
import core.Checks;
import dispatch.ItemDispatcher;
import model.Item;
import services.Services;
import signin.SignInResponse;

public final class DispatchTask implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    /**
     * The argument order differs from the field order: obj becomes first, type sits in the middle,
     * and obj2 becomes second.
     */
    public DispatchTask(Object obj, int type, Object obj2) {
        this.type = type;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object first = this.first;
        Object second = this.second;
        switch (type) {
            case 0:
                SignInCoordinator coordinator = (SignInCoordinator) first;
                SignInResponse response = (SignInResponse) second;
                ConnectionOutcome connectionResult = response.connectionResult;
                if (connectionResult.isSuccess()) {
                    // A successful sign-in must carry a resolution, and checkNotNull fails if it
                    // is absent.
                    AccountResolution resolveResponse = response.resolution;
                    Checks.checkNotNull(resolveResponse);
                    ConnectionOutcome resultAfterResolve = resolveResponse.connectionResult;
                    // Sign-in can succeed while account resolution fails. That outcome is logged,
                    // passed to failClient, and the sign-in client is disconnected before
                    // returning.
                    if (!resultAfterResolve.isSuccess()) {
                        String resultText = String.valueOf(resultAfterResolve);
                        Exception exn = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(resultText), exn);
                        coordinator.clientCallback.failClient(resultAfterResolve);
                        coordinator.signInClient.disconnect();
                        return;
                    }
                    ClientCallback client = coordinator.clientCallback;
                    IBinder accountBinder = resolveResponse.accountBinder;
                    AccountAccessor accountAccessor = null;
                    if (accountBinder != null) {
                        int accountAccessorAide = AccountAccessor.Stub.CODE;
                        // queryLocalInterface returns the object itself when the binder lives in
                        // this process; otherwise calls go through an AccountAccessorProxy over
                        // the binder.
                        IInterface iinterface = accountBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        if (iinterface instanceof AccountAccessor) {
                            accountAccessor = (AccountAccessor) iinterface;
                        } else {
                            accountAccessor = new AccountAccessorProxy(accountBinder, "com.google.android.gms.common.internal.IAccountAccessor");
                        }
                    }
                    Set requestedScopes = coordinator.scopes;
                    // A null accessor, which happens when there is no binder, or null scopes fails
                    // the client with outcome code 4.
                    if (accountAccessor == null || requestedScopes == null) {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        client.failClient(new ConnectionOutcome(4));
                    } else {
                        client.accountAccessor = accountAccessor;
                        client.scopes = requestedScopes;
                        // The accessor and scopes are stored either way, but connectWithAccount is
                        // called now only when removed is set.
                        if (client.removed) {
                            client.client.connectWithAccount(accountAccessor, requestedScopes);
                        }
                    }
                } else {
                    // A failed sign-in outcome goes straight to failClient, without looking at the
                    // resolution.
                    coordinator.clientCallback.failClient(connectionResult);
                }
                // Reached from both branches after a successful sign-in and from the failure
                // branch; the early return above disconnects too, so every type-0 run ends with
                // the sign-in client disconnected.
                coordinator.signInClient.disconnect();
                return;
            default:
                Services.get();
                int kind = ItemDispatcher.KIND;
                // The sink takes an array, so the single item is wrapped as a one-element array.
                Item[] items = {(Item) second};
                ((ItemDispatcher) first).sink.accept(items);
                return;
        }
    }
}
