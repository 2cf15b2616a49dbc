/*
 * Runs a web-app callback that passes a permissions JSON object to the page's
 * getAppPermissionDetails function and may then reset a stored camera counter.
 */
package app.splash;

import com.brinora.database.SharedPreferenceData;
import com.brinora.ui.activities.WebAppsActivity;

import org.json.JSONObject;

public final class AppPermissionRunnable implements Runnable {

    public final WebAppsActivity activity;
    public final JSONObject permissions;
    public final int count;

    public AppPermissionRunnable(WebAppsActivity activity, JSONObject permissions, int count){
        this.activity = activity;
        this.permissions = permissions;
        this.count = count;
    }

    @Override
    public final void run() {
            activity.webView.loadUrl("javascript:getAppPermissionDetails(" + permissions + ")");
            // Only a count of exactly 1 resets the CameraCount preference to "0"; any other count
            // leaves the stored value as it was.
            if (count == 1) SharedPreferenceData.getInstance().updateDataInSharedPreferences(activity, "CameraCount", "0");
    }
}
