/*
 * A dialog click handler that closes the dialog and then finishes the LiveChatActivity. The
 * clicked button index is ignored, so every button exits the chat.
 */
package app.livechat.ui;

import android.content.DialogInterface;

import com.gamooga.livechat.client.LiveChatActivity;

public final class ExitDialogListener implements DialogInterface.OnClickListener {
    public final LiveChatActivity activity;

    public ExitDialogListener(LiveChatActivity liveChatActivity) {
        this.activity = liveChatActivity;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.activity.finish();
    }
}
