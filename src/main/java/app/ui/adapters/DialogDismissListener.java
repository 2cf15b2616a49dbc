package app.ui.adapters;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses a dialog when the clicked view is tapped.
 */
public final class DialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Only closes the dialog passed at construction.
        dialog.dismiss();
    }
}
