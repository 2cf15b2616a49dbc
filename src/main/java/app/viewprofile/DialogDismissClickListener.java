/*
 * Click listener that dismisses the dialog given at construction; the same instance can be
 * attached to any number of views.
 */
package app.viewprofile;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses a dialog on click.
 */
public final class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
