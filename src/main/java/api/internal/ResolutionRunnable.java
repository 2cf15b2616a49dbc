/*
 * Runs one step of resolving a failed connection for an ErrorResolutionCallback, and does nothing
 * unless that owner is started. Depending on the ConnectionResult, it launches GoogleApiActivity
 * with the result's PendingIntent or shows the availability error dialog. Error code 18 gets an
 * indeterminate progress dialog. Any other status clears the failing result and reports the
 * failure with the client id.
 */
package api.internal;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.widget.ProgressBar;

import availability.AvailabilityHelper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import common.Checks;
import common.ErrorStrings;

public final class ResolutionRunnable implements Runnable {
    public final ResolveResult result;
    public final ErrorResolutionCallback owner;

    public ResolutionRunnable(ErrorResolutionCallback errorResolutionCallback, ResolveResult resolveResult) {
        this.owner = errorResolutionCallback;
        this.result = resolveResult;
    }

    @Override
    public final void run() {
        if (this.owner.isStarted) {
            ConnectionResult status = this.result.connectionResult;
            // A status with its own resolution takes precedence. Its PendingIntent and failing
            // client id go as extras to GoogleApiActivity, started through the lifecycle fragment
            // with request code 1 and notify_manager false.
            if (status.hasResolution()) {
                LifecycleCallback callback = this.owner;
                LifecycleFragment lifecycleFragment = (LifecycleFragment) callback.a;
                Activity activity = callback.b();
                PendingIntent pendingIntent = status.getResolution();
                Checks.requireNotNull(pendingIntent);
                int clientId = this.result.clientId;
                int activityField = GoogleApiActivity.b;
                Intent intent = new Intent(activity, GoogleApiActivity.class);
                intent.putExtra("pending_intent", pendingIntent);
                intent.putExtra("failing_client_id", clientId);
                intent.putExtra("notify_manager", false);
                lifecycleFragment.startActivityForResult(intent, 1);
            } else if (this.owner.availability.getErrorResolutionIntent(this.owner.b(), status.getErrorCode(), null) != null) {
                ErrorResolutionCallback resolutionCallback = this.owner;
                Activity activity2 = resolutionCallback.b();
                Object obj = resolutionCallback.a;
                int errorCode = status.getErrorCode();
                ErrorResolutionCallback resolutionCallback2 = this.owner;
                resolutionCallback.availability.showErrorDialog(activity2, (LifecycleFragment) obj, errorCode, resolutionCallback2);
            } else if (status.getErrorCode() == 18) {
                ErrorResolutionCallback updatingCallback = this.owner;
                Activity activity3 = updatingCallback.b();
                ProgressBar progressBar = new ProgressBar(activity3, null, android.R.attr.progressBarStyleLarge);
                progressBar.setIndeterminate(true);
                progressBar.setVisibility(0);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity3);
                builder.setView(progressBar);
                builder.setMessage(ErrorStrings.getErrorMessage(activity3, 18));
                builder.setPositiveButton("", null);
                AlertDialog create = builder.create();
                AvailabilityHelper.showDialogFragment(activity3, create, "GooglePlayServicesUpdatingDialog", this.owner);
                ErrorResolutionCallback updatingCallback2 = this.owner;
                // When the update callback registered on the application context fires,
                // DialogCancelCallback clears the failing result, ends the resolution and
                // dismisses this dialog if it is still showing.
                AvailabilityHelper.registerUpdateCallback(updatingCallback2.b().getApplicationContext(), new DialogCancelCallback(this, create));
            } else {
                ErrorResolutionCallback m = this.owner;
                int clientId = this.result.clientId;
                // With no resolution, no dialog and a code other than 18, the failure is final:
                // failingResult is cleared first, then onResolutionFailed gets the status and
                // client id.
                m.failingResult.set(null);
                m.onResolutionFailed(status, clientId);
            }
        }
    }
}
