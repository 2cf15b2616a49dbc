/*
 * Abstract base for a call holding an int status code set at construction. It declares how the
 * call runs on an ApiConnection, reports a failed Status or Exception, and notifies a CallRegistry
 * when done.
 */
package api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public abstract class StatusHandler {
    public final int statusCode;

    public abstract void notifyDone(@NonNull CallRegistry callRegistry, boolean z);

    public abstract void runTask(ApiConnection connection) throws DeadObjectException;

    public abstract void setFailedResult(@NonNull Status status);

    public abstract void setFailure(@NonNull Exception exc);

    public StatusHandler(int i) {
        this.statusCode = i;
    }

    /**
     * Builds a Status with code 19 whose message is the exception's simple class name, ": ", and
     * its localized message, e.g. "DeadObjectException: null" when there is no message.
     */
    public static Status fromRemoteException(RemoteException remoteException) {
        String simpleName = remoteException.getClass().getSimpleName();
        String localizedMessage = remoteException.getLocalizedMessage();
        StringBuilder sb = new StringBuilder();
        sb.append(simpleName);
        sb.append(": ");
        sb.append(localizedMessage);
        String sb2 = sb.toString();
        return new Status(19, sb2, null, null);
    }
}
