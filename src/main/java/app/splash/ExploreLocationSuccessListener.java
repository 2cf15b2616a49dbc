/*
 * After the location settings check succeeds, starts location updates for the activity. It does
 * this only if the fine-location permission check returns 0.
 */
package app.splash;

import android.os.Looper;

import com.brinora.ui.activities.ExploreActivity;

import compat.ColorHelper;
import tasks.SuccessListener;

public final class ExploreLocationSuccessListener implements SuccessListener {
    public final ExploreActivity activity;

    @Override
    public final void onSuccess(Object obj) {
        ExploreActivity exploreActivity = this.activity;
        if (ColorHelper.checkPermission(exploreActivity.context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            // Updates are delivered on the Looper of the thread that runs this callback.
            exploreActivity.locationClient.requestUpdates(exploreActivity.locationRequest, exploreActivity.locationCallback, Looper.myLooper());
        }
    }

    public ExploreLocationSuccessListener(ExploreActivity exploreActivity) {
        this.activity = exploreActivity;
    }
}
