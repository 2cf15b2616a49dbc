/*
 * Shows a yes/no confirmation on a plain Dialog with an optional title and a message, and reports
 * each button tap to a caller-supplied DialogClickInterface together with a caller-chosen
 * identifier. getInstance hands out one lazily created static instance, and each showConfirmDialog
 * call stores the callback and identifier, builds a new full-screen dialog from the layout and
 * wires both buttons to that callback.
 */
package com.brinora.ui.activities;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brinora.R;
import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomTextView;
import com.brinora.ui.interfaces.DialogClickInterface;

public class CommunicationHistoryDialog extends DialogFragment implements DialogInterface.OnClickListener, DialogClickInterface {

    /**
     * Created on the first getInstance call and returned unchanged by every later call.
     */
    public static CommunicationHistoryDialog mDialog = null;
    private int mDialogIdentifier;
    public DialogClickInterface mDialogClickInterface = null;

    private Dialog dialog;

    public static CommunicationHistoryDialog getInstance() {
        if (mDialog == null) {
            mDialog = new CommunicationHistoryDialog();
        }
        return mDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Maps the platform's negative and positive button codes to the stored callback with the
        // stored identifier; other codes, such as the neutral button, do nothing.
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                mDialogClickInterface.onClickNegativeButton(dialog, mDialogIdentifier);
                break;
            case DialogInterface.BUTTON_POSITIVE:
                mDialogClickInterface.onClickPositiveButton(dialog, mDialogIdentifier);
                break;
            default:
                break;
        }
    }

    /**
     * Required by DialogClickInterface; taps are handled by the callback passed to
     * showConfirmDialog, not here.
     */
    @Override
    public void onClickPositiveButton(DialogInterface dialog, int dialogIdentifier) {

    }

    @Override
    public void onClickNegativeButton(DialogInterface dialog, int dialogIdentifier) {

    }

    public void showConfirmDialog(String title, String titleName, String Yes, String no, Context context, DialogClickInterface dialogClickInterface, int dialogIdentifier) {
        try {
            // These fields are overwritten on every call, while the button listeners below use the
            // parameters they capture directly.
            mDialogClickInterface = dialogClickInterface;
            mDialogIdentifier = dialogIdentifier;
            dialog = new Dialog(context);

            // The no-title feature is requested before setContentView, as Android requires window
            // features to be set before content is added.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialog.setContentView(R.layout.communiction_history_custom_dialog);


            // The title view is filled and shown only for a non-empty title; an empty one leaves
            // it with the visibility set in the layout.
            if (!title.equals("")) {
                CustomTextView mTitle = ((CustomTextView) dialog.findViewById(R.id.txtCommTitle));
                mTitle.setText(title);
                mTitle.setVisibility(View.VISIBLE);
            }

            CustomButton mBtnNo = (CustomButton) dialog.findViewById(R.id.btn_no);
            CustomButton mBtnYes = (CustomButton) dialog.findViewById(R.id.btn_yes);

            CustomTextView mTitleName = (CustomTextView) dialog.findViewById(R.id.txtCommTitleName);
            mTitleName.setText(titleName);
            mBtnNo.setText(no);
            mBtnYes.setText(Yes);

            // Touching outside or pressing back cancels the dialog without calling either callback
            // method.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.show();
            mBtnNo.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              // The listener only forwards the dialog and
                                              // identifier; dismissing the dialog is left to the
                                              // callback.
                                              dialogClickInterface.onClickNegativeButton(dialog, dialogIdentifier);
                                          }
                                      }
            );

            mBtnYes.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               dialogClickInterface.onClickPositiveButton(dialog, dialogIdentifier);
                                           }
                                       }
            );

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
