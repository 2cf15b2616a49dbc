package com.brinora.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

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
     * Asks the system for the permissions not yet granted and reports the state of each one once
     * the member has answered (at once when all are granted, or when the context can't ask).
     */
    public void requestPermissions(Context context, String[] permissions, PermissionCallback callback) {
        HashMap<String, PermissionGrant> result = states(context, permissions);
        if (result.containsValue(PermissionGrant.DENIED) && context instanceof FragmentActivity) {
            Request request = new Request();
            request.permissions = permissions;
            request.callback = callback;
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(request, "PermissionsHelper").commitAllowingStateLoss();
            return;
        }
        if (result.containsValue(PermissionGrant.DENIED) && context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, permissions, REQUEST_CODE);
        }
        if (callback != null) {
            callback.onResponseReceived(result);
        }
    }

    private HashMap<String, PermissionGrant> states(Context context, String[] permissions) {
        HashMap<String, PermissionGrant> result = new HashMap<>();
        for (String permission : permissions) {
            result.put(permission, isPermissionGranted(context, permission) ? PermissionGrant.GRANTED : PermissionGrant.DENIED);
        }
        return result;
    }

    /** Asks for the permissions from within the activity and hands the answer to the callback. */
    public static class Request extends Fragment {
        String[] permissions;
        PermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // recreated after the activity was: the callback is gone
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] asked, int[] grantResults) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback != null) {
                callback.onResponseReceived(getInstance().states(getActivity(), permissions));
            }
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
