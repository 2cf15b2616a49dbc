/*
 * Runs queued API responses on the given looper. A message with what 1 carries a PendingCallback
 * that runs under the owner's lock only if the owner's state still equals the callback's
 * expectedState, so callbacks queued for an earlier state are dropped. A message with what 2
 * rethrows its RuntimeException on this looper's thread, and any other code is ignored.
 */
package api.internal;

import android.os.Looper;
import android.os.Message;

/** Handler that executes the response methods for the api. */
public final class CallbackHandler extends handlers.BaseHandler {
    public final ClientConnectionManager owner;

    public CallbackHandler(ClientConnectionManager owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        int code = msg.what;
        if (code == 1) {
            PendingCallback call = (PendingCallback) msg.obj;
            ClientConnectionManager owner = this.owner;
            owner.lock.lock();
            try {
                if (owner.state == call.expectedState) {
                    call.execute();
                }
            } finally {
                owner.lock.unlock();
            }
        } else if (code == 2) {
            throw (RuntimeException) msg.obj;
        }
    }
}
