/*
 * Receives location updates for the explore screen and acts on the first usable fix. Request type
 * 1 loads area details for that position, and any other type opens OurBranches. The activity's
 * locationHandled flag is shared by both callbacks, so only the first fix from either one triggers
 * the action and stops the request.
 */
package app.splash;

import android.content.Intent;
import android.location.Location;

import com.brinora.ui.activities.ExploreActivity;
import com.brinora.view.branchlocator.OurBranches;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

import location.LocationUpdateCallback;

public final class ExploreLocationCallback extends LocationUpdateCallback {
    @Override
    public final void onResult(LocationResult locationResult) {
        // The latest location is stored even when it was already handled, so onAvailability can
        // reuse it later.
        activity.currentLocation = locationResult.getLastLocation();
        Location location = activity.currentLocation;
        if (location != null && !activity.locationHandled.booleanValue()) {
            if (requestType == 1) {
                // Longitude is passed first and latitude second.
                activity.loadAreaDetails(activity.currentLocation.getLongitude(), activity.currentLocation.getLatitude());
            } else {
                activity.startActivity(new Intent(activity, OurBranches.class));
            }
            ExploreActivity.finishLocationRequest(activity);
            activity.locationHandled = true;
        }
    }

    public final ExploreActivity activity;
    public final int requestType;

    @Override
    public final void onAvailability(LocationAvailability locationAvailability) {
        if (!activity.locationHandled) {
            Location currentLocation = activity.currentLocation;
            if (currentLocation != null) {
                if (requestType == 1) {
                    activity.loadAreaDetails(currentLocation.getLongitude(), activity.currentLocation.getLatitude());
                } else {
                    activity.startActivity(new Intent(activity, OurBranches.class));
                }
                ExploreActivity.finishLocationRequest(activity);
                activity.locationHandled = true;
            } else {
                // When no location is known yet, the location request is started again for the
                // same type and the flag stays false.
                activity.requestLocation(requestType);
                activity.locationHandled = false;
            }
        }
    }

    public ExploreLocationCallback(ExploreActivity exploreActivity, int requestType) {
        this.activity = exploreActivity;
        this.requestType = requestType;
    }
}
