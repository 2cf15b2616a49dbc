/*
 * On any button of the splash dialog, runs the activity's token-expiry check with argument 3.
 */
package app.splash;

import android.content.DialogInterface;

import com.brinora.ui.activities.SplashScreenActivity;

public final class SplashDialogClickListener implements DialogInterface.OnClickListener {
    public final SplashScreenActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.checkTokenExpiry(3);
    }

    public SplashDialogClickListener(SplashScreenActivity splashScreenActivity) {
        this.activity = splashScreenActivity;
    }
}
