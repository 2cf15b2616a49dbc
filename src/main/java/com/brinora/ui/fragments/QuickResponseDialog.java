package com.brinora.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.brinora.data.model.CommunicationModel;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;

import java.util.ArrayList;

/**
 * The drawer's quick response: the members whose interests await the member's reply, one at a
 * time, to accept, decline or skip.
 */
public class QuickResponseDialog extends DialogFragment implements ShortlistSendinterestDialog.Listener {

    private int totalCount;
    private ArrayList<CommunicationModel.PROFILEDETAIL> profiles = new ArrayList<>();
    /** Opened from a notification rather than from the drawer. */
    private boolean fromNotification;
    private int index;
    /** The manager this dialog is shown on, where the next member's dialog goes: an accept or decline may report once this one is gone. */
    private FragmentManager fragmentManager;

    public QuickResponseDialog() {
    }

    public QuickResponseDialog(int totalCount, ArrayList<CommunicationModel.PROFILEDETAIL> profiles, boolean fromNotification) {
        this.totalCount = totalCount;
        this.profiles = profiles;
        this.fromNotification = fromNotification;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (profiles.isEmpty()) {
            // Recreated by the system (rotation, process restore) without its list, which is not kept: nothing to show.
            setShowsDialog(false);
            dismiss();
            return super.onCreateDialog(savedInstanceState);
        }
        final CommunicationModel.PROFILEDETAIL profile = profiles.get(index);
        fragmentManager = getParentFragmentManager();
        String details = CommonUtilities.getInstance().removeLastComma(profile.AGE + " yrs, " + profile.HEIGHT + ", "
                + profile.EDUCATION + ", " + profile.CITY + ", ");
        return new AlertDialog.Builder(requireActivity())
                .setTitle("Quick Response (" + (index + 1) + "/" + totalCount + ")")
                .setMessage(CommonUtilities.getInstance().toCamelCase(profile.NAME) + " (" + profile.MATRIID + ")\n" + details)
                .setPositiveButton("Accept", (dialog, which) -> CommonServiceCodes.getInstance().showIntrestAcceptDialog(requireActivity(),
                        getParentFragmentManager(), "Quick Response", this, index, profile.MATRIID, profile.NAME,
                        profile.COMMUNICATION.MSGID, profile.THUMBNAME, false))
                .setNegativeButton("Decline", (dialog, which) -> CommonServiceCodes.getInstance().showIntrestDeclineDialog(requireActivity(),
                        getParentFragmentManager(), "Quick Response", this, profile.MATRIID, profile.NAME, profile.THUMBNAME,
                        profile.COMMUNICATION.MSG_TYPE, profile.COMMUNICATION.MSGID, profile.COMMUNICATION.MSG_DET, index,
                        "Quick Response", false))
                .setNeutralButton("Skip", (dialog, which) -> showNext())
                .create();
    }

    /** The next waiting member, if there is one. */
    private void showNext() {
        if (index + 1 < profiles.size()) {
            QuickResponseDialog next = new QuickResponseDialog(totalCount, profiles, fromNotification);
            next.index = index + 1;
            next.show(fragmentManager, "quick_response");
        }
    }

    /** An accept or decline went through: on to the next member. */
    @Override
    public void returnData(int operation, int position) {
        showNext();
    }
}
