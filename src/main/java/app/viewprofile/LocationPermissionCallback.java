/*
 * Permission callback that ignores the result map and rechecks fine-location permission itself: if
 * granted it requests the current location, otherwise it turns location off and stores zero for
 * both coordinates.
 */
package app.viewprofile;

import com.brinora.utils.PermissionsHelper;

import java.util.HashMap;

public final class LocationPermissionCallback implements PermissionsHelper.PermissionCallback {

    public final EditFieldListener fragment;

    public LocationPermissionCallback(EditFieldListener fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onResponseReceived(HashMap<String, PermissionsHelper.PermissionGrant> result) {
        Double zero = 0.0;
        if (PermissionsHelper.getInstance().isPermissionGranted(fragment.getActivity(), "android.permission.ACCESS_FINE_LOCATION")) {
            fragment.requestCurrentLocation();
        } else {
            fragment.isLocationEnabled = false;
            fragment.updateLocation(zero, zero);
        }

    }

}
