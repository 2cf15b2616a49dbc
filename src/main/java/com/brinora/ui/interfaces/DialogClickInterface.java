package com.brinora.ui.interfaces;

import android.content.DialogInterface;

/** Hears the two buttons of a confirm dialog (CommunicationHistoryDialog); dialogIdentifier says which question it was. */
public interface DialogClickInterface {
    /**
     * dialogIdentifier is the caller's own code for the question that was asked.
     */
    void onClickPositiveButton(DialogInterface dialog, int dialogIdentifier);

    void onClickNegativeButton(DialogInterface dialog, int dialogIdentifier);
}
