/*
 * After the task completes, whether it succeeded or not, removes the web-apps activity's location
 * callback from its location client, which stops further updates.
 */
package app.splash;

import androidx.annotation.NonNull;

import com.brinora.ui.activities.WebAppsActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class WebAppsStopListener implements OnCompleteListener<Void> {
    public final WebAppsActivity activity;

    @Override
    public final void onComplete(@NonNull Task<Void> task) {
        activity.locationClient.removeUpdates(activity.locationCallback);
    }

    public WebAppsStopListener(WebAppsActivity webAppsActivity) {
        this.activity = webAppsActivity;
    }
}
