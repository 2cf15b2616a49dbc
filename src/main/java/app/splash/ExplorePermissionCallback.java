/*
 * Acts on the result of the fine-location permission request. If granted, it starts the location
 * request for the same type. If denied, type 1 still loads area details using coordinates 0.0,
 * 0.0, and any other type shows a "Permission Required" toast.
 */
package app.splash;

import android.widget.Toast;

import com.brinora.ui.activities.ExploreActivity;
import com.brinora.utils.PermissionsHelper;

import java.util.HashMap;

public final class ExplorePermissionCallback implements PermissionsHelper.PermissionCallback {
    public final ExploreActivity activity;

    public final int requestType;



    @Override
    public final void onResponseReceived(HashMap<String, PermissionsHelper.PermissionGrant> response) {
        final ExploreActivity activity = this.activity;
        String permission = "android.permission.ACCESS_FINE_LOCATION";
        // The grant is checked again through PermissionsHelper; the response map is not read.
        if (PermissionsHelper.getInstance().isPermissionGranted(activity.context, permission) ) {
            activity.requestLocation(requestType);
        } else if (requestType == 1) {
            activity.loadAreaDetails(Double.valueOf(0.0), Double.valueOf(0.0));
        } else {
            Toast.makeText(activity, "Permission Required", Toast.LENGTH_SHORT).show();
        }
    }

    public ExplorePermissionCallback(ExploreActivity exploreActivity, int requestType) {
        this.activity = exploreActivity;
        this.requestType = requestType;
    }
}
