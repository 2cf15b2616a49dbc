/*
 * Runnable that dismisses the Snackbar given at construction, for example when posted with a
 * delay.
 */
package app.viewprofile;

import com.google.android.material.snackbar.Snackbar;

/**
 * Dismisses the Snackbar.
 */
public final class SnackbarDismissTask implements Runnable {
    public final Snackbar snackbar;

    public SnackbarDismissTask(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void run() {
        snackbar.dismiss();
    }
}
