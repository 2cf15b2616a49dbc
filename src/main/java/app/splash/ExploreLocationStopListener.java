/*
 * After the task completes, whether it succeeded or not, removes the activity's location callback
 * from its location client, which stops further updates.
 */
package app.splash;

import androidx.annotation.NonNull;

import com.brinora.ui.activities.ExploreActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ExploreLocationStopListener implements OnCompleteListener<Void> {
    public final ExploreActivity activity;

    @Override
    public final void onComplete(@NonNull Task<Void> task) {
        activity.locationClient.removeUpdates(activity.locationCallback);
    }

    public ExploreLocationStopListener(ExploreActivity exploreActivity) {
        this.activity = exploreActivity;
    }
}
