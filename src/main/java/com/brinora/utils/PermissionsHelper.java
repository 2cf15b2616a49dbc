package com.brinora.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.HashMap;

/**
 * Runtime permissions: asks for the ones a screen needs and reports each one's state to the
 * screen's callback; opens the app's settings for one that was refused.
 */
public class PermissionsHelper {

    private static final PermissionsHelper INSTANCE = new PermissionsHelper();
    private static final int REQUEST_CODE = 4101;

    /** The state of one permission after asking. */
    public enum PermissionGrant {
        GRANTED, DENIED
    }

    /** Gets the state of each permission asked for, by name. */
    public interface PermissionCallback {
        void onResponseReceived(HashMap<String, PermissionGrant> result);
    }

    public static PermissionsHelper getInstance() {
        return INSTANCE;
    }

    public boolean isPermissionGranted(Context context, String permission) {
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks the system for the permissions not yet granted (when the context is an activity) and
     * reports the state of each one as it stands now.
     */
    public void requestPermissions(Context context, String[] permissions, PermissionCallback callback) {
        HashMap<String, PermissionGrant> result = new HashMap<>();
        boolean allGranted = true;
        for (String permission : permissions) {
            boolean granted = isPermissionGranted(context, permission);
            allGranted &= granted;
            result.put(permission, granted ? PermissionGrant.GRANTED : PermissionGrant.DENIED);
        }
        if (!allGranted && context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, permissions, REQUEST_CODE);
        }
        if (callback != null) {
            callback.onResponseReceived(result);
        }
    }

    /** Opens the app's settings page, where a refused permission can be turned on. */
    public void showPermissionSettings(Context context, HashMap<String, PermissionGrant> result) {
        if (context == null) {
            return;
        }
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
