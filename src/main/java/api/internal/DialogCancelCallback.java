/*
 * Ends an in-progress resolution. It clears the owner's failing result, tells the owner the
 * resolution finished, and dismisses the dialog only if it is still showing.
 */
package api.internal;

import android.app.AlertDialog;
import android.app.Dialog;

public final class DialogCancelCallback extends BaseAction {
    public final ResolutionRunnable resolver;
    public final AlertDialog dialog;

    public DialogCancelCallback(ResolutionRunnable resolutionRunnable, AlertDialog alertDialog) {
        super();
        this.resolver = resolutionRunnable;
        this.dialog = alertDialog;
    }

    @Override
    public final void execute() {
        this.resolver.owner.failingResult.set(null);
        this.resolver.owner.onResolutionFinished();
        Dialog shown = this.dialog;
        if (shown.isShowing()) {
            shown.dismiss();
        }
    }
}
