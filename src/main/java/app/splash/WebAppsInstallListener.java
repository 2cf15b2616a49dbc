/*
 * Listens to install-state updates for the web-apps screen. On status 11 it shows the install
 * prompt, using the activity's appUpdateManager.
 */
package app.splash;

import com.brinora.ui.activities.WebAppsActivity;
import com.brinora.utils.CommonUtilities;

import install.InstallProgress;
import update.InstallStateListener;

public final class WebAppsInstallListener implements InstallStateListener {
    public final WebAppsActivity activity;

    @Override
    public final void onStateUpdate(InstallProgress state) {
        // Status 11: the update has been downloaded and is ready to install
        if (state.status() == 11) {
            CommonUtilities.getInstance().showInstallPopUp(activity, activity.appUpdateManager);
        }
    }

    public WebAppsInstallListener(WebAppsActivity webAppsActivity) {
        this.activity = webAppsActivity;
    }
}
