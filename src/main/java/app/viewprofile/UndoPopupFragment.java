/*
 * Shows a popup after a profile action such as shortlisting, sending interest, mailing or sending
 * a reminder, with the layout and message picked from the fragment arguments. onAttach keeps the
 * context. onCreateDialog copies the arguments into static fields, inflates a base layout chosen
 * by paid status, then lets the message type replace that layout, and finally sizes and shows the
 * dialog. onClick and onCancel share one close path: they clear the double-click flags held by
 * SearchProfileAdapter and ViewProfileFragment and fire the slide-up callback, while the upgrade
 * button opens PaymentOffersActivityNew. In one free-member reminder case no popup is shown and a
 * contextual payment promo is used instead.
 */
package app.viewprofile;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.community.matrimony.R;
import com.brinora.helpers.CircleImageView;
import com.brinora.helpers.CustomButton;
import com.brinora.ui.activities.PaymentOffersActivityNew;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.ui.adapter.SearchProfileAdapter;
import com.brinora.ui.fragments.ViewProfileFragment;

public class UndoPopupFragment extends DialogFragment implements View.OnClickListener {

    /*Undo Values*/
    public static String messageType = "";
    /**
     * These undo values are static, so they are shared by every instance and outlive a dismissed
     * popup. errorCode is read only for sendreminder, where 200, 679 and 680 each pick a message.
     * Any other code leaves the base layout built at the top of onCreateDialog.
     */
    public static String errorCode = "";
    /**
     * Passed to loadGlideImage for whichever profile image view the chosen layout contains, and to
     * the contextual promo.
     */
    public static String memberPhotoUrl = "";
    /**
     * Used only by the mailsentsuccessfully branch, where it fills the mail_send format string.
     */
    public static String mailSendTo = "";
    /**
     * Filled in onCreateDialog outside the bundle null check, then formatted into the
     * become_premium string for the unpaid and become_premium_member branches.
     */
    public static String memberName = "";

    /*Normal Undo Popup*/
    public TextView statusText;
    /**
     * Reassigned each time a branch inflates a new layout, so they end up pointing into the
     * popupView that is finally set as content.
     */
    public ImageView headerIcon, profileImage;

    /*Normal CircularImageView popup*/
    public CircleImageView circularProfileImage;
    /**
     * Set in onAttach and used to construct the Dialog, so onCreateDialog relies on attach having
     * happened first.
     */
    public Context mContext;
    /**
     * The last layout inflated in onCreateDialog wins; earlier inflations are simply replaced.
     */
    public View popupView = null;
    public Bundle bundle;
    /**
     * Never assigned in this class, so the host must set it after creating the fragment; while it
     * is null, closing skips the slide-up animation.
     */
    public SlideUpHost.PopupCallback slideUpAnimationInterface;
    /**
     * Assigned only in the removeshortlist branch. Other branches declare a local CustomButton of
     * the same name that shadows this field.
     */
    public Button close_btn;
    /**
     * Set to true only in the free-member sendreminderlessthan24hrs path, and it stops
     * onCreateDialog from setting content and showing the dialog.
     */
    public boolean promoShwn = false;
    /**
     * Taken from the "from" argument and passed unchanged to showContexualPaymentPromo.
     */
    public String mSource = "";
    /**
     * Looked up again from every inflated layout under the id popup_close_btn, so onClick's close
     * handling applies to whichever layout is shown.
     */
    public ImageView mPopCloseBtn;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The stored context is what onCreateDialog builds the Dialog with.
        mContext = context;
    }

    /**
     * Cancelling by back press or an outside touch must do the same cleanup as the close buttons
     * in onClick. That means triggering the slide-up callback and clearing both double-click
     * flags, so a later popup is not blocked.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (slideUpAnimationInterface != null) {
            slideUpAnimationInterface.slideUpAnimation(true, true);
        }
        // Resetting only when set has the same end result as an unconditional false; both flags
        // must be cleared, or the matching screen keeps treating its button as already pressed.
        if (SearchProfileAdapter.btnDoubleClickFlag) {
            SearchProfileAdapter.btnDoubleClickFlag = false;
        }
        if (ViewProfileFragment.vpBtnDblCliFlag) {
            ViewProfileFragment.vpBtnDblCliFlag = false;
        }
    }

    @Override
    public void onClick(View v) {
        // Two ids count as close because the layouts differ: the base, paid and free layouts use
        // popup_close_btn, while shorlist_remove_popup uses popup_close.
        if (v.getId() == R.id.popup_close_btn || v.getId() == R.id.popup_close) {
            if (SearchProfileAdapter.btnDoubleClickFlag) {
                SearchProfileAdapter.btnDoubleClickFlag = false;
            }
            if (ViewProfileFragment.vpBtnDblCliFlag) {
                ViewProfileFragment.vpBtnDblCliFlag = false;
            }
            // The flags are cleared and the callback fired before dismiss(). dismiss() does not
            // route through onCancel, so this is the only cleanup on a button close.
            if (slideUpAnimationInterface != null) {
                slideUpAnimationInterface.slideUpAnimation(true, true);
            }
            dismiss();
        } else if (v.getId() == R.id.upgradenow) {
            // The upgrade path dismisses and opens the offers screen without clearing the
            // double-click flags or calling the slide-up callback.
            dismiss();
            // Constants.ADDON_SEPERATE is a global flag reset to false just before the offers
            // activity starts.
            Constants.ADDON_SEPERATE = false;
            Intent intent = new Intent(getActivity(), PaymentOffersActivityNew.class);
            // The offers activity receives the extra "activity" with the value "Upgrade_Popup".
            intent.putExtra("activity", "Upgrade_Popup");
            startActivity(intent);
        }
    }

    /**
     * Builds the dialog in stages: read arguments, inflate a default layout, let the message type
     * override it, then size and show. The branches compare messageType, so the arguments must
     * carry a non-null "msgval" or an earlier value must still be in the static field.
     */
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // popupDialog and d refer to the same Dialog; popupDialog is the name handed to the
        // contextual promo, and d is configured and returned.
        Dialog popupDialog = new Dialog(mContext);
        Dialog d = popupDialog;
        bundle = getArguments();

        // With no arguments the static values from the previous popup are reused. With arguments,
        // a missing key sets its field to null.
        if (bundle != null) {
            mSource = bundle.getString("from");
            messageType = bundle.getString("msgval");
            errorCode = bundle.getString("errorcode");
            memberPhotoUrl = bundle.getString("memberphoto");
            mailSendTo = bundle.getString("mailsendto");
        }
        // Both double-click flags are cleared as soon as the dialog is built, not only when it is
        // closed.
        if (SearchProfileAdapter.btnDoubleClickFlag) {
            SearchProfileAdapter.btnDoubleClickFlag = false;
        }
        if (ViewProfileFragment.vpBtnDblCliFlag) {
            ViewProfileFragment.vpBtnDblCliFlag = false;
        }
        memberName = bundle.getString("membername");
        // A window feature must be requested before setContentView, which happens only at the end
        // of this method.
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //To check whether registered user "Free" or "Paid"
        if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
            popupView = getActivity().getLayoutInflater().inflate(R.layout.paid_undo_popup, null);
            mPopCloseBtn = (ImageView) popupView.findViewById(R.id.popup_close_btn);
            mPopCloseBtn.setOnClickListener(this);
        } else {
            popupView = getActivity().getLayoutInflater().inflate(R.layout.undopopup, null);
            mPopCloseBtn = (ImageView) popupView.findViewById(R.id.popup_close_btn);
            mPopCloseBtn.setOnClickListener(this);
            CustomButton close_btn = (CustomButton) popupView.findViewById(R.id.upgradenow);
            close_btn.setOnClickListener(this);
        }
        // These views come from the base layout. Only the unpaidmobileview, unpaidhoroscopeview
        // and final free-member branches keep writing into them; the other branches inflate and
        // look up their own.
        statusText = (TextView) popupView.findViewById(R.id.shortliststatusdesc);
        profileImage = (ImageView) popupView.findViewById(R.id.profileimage);
        // The two loadGlideImage calls differ only in the literal fifth argument chosen by
        // USER_GENDER "1" versus anything else. The same pattern repeats in every branch that
        // loads a photo.
        if (Constants.USER_GENDER.equalsIgnoreCase("1"))
            CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhotoUrl, profileImage, -1, 2131230854, 1, false, true);
        else
            CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhotoUrl, profileImage, -1, 2131230855, 1, false, true);

        // Delete from List profile
        if (messageType.equalsIgnoreCase("removeshortlist")) {
            // removeshortlist uses its own layout with a CircleImageView and a Button under
            // popup_close, and it ignores paid status.
            popupView = getActivity().getLayoutInflater().inflate(R.layout.shorlist_remove_popup, null);
            close_btn = (Button) popupView.findViewById(R.id.popup_close);
            statusText = (TextView) popupView.findViewById(R.id.shortliststatusdesc);
            // With membername "X" the text reads "X " followed by the shortlist_removed string;
            // without a name only that string is shown.
            statusText.setText(bundle.getString("membername") != null ? bundle.getString("membername") + " " + getString(R.string.shortlist_removed) : getString(R.string.shortlist_removed));
            circularProfileImage = (CircleImageView) popupView.findViewById(R.id.profileimage);
            if (Constants.USER_GENDER.equalsIgnoreCase("1"))
                CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhotoUrl, circularProfileImage, -1, 2131230854, 1, false, true);
            else
                CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhotoUrl, circularProfileImage, -1, 2131230855, 1, false, true);
            close_btn.setOnClickListener(this);
        }
        // ShortListedProfile
        else if (messageType.equalsIgnoreCase("undoshortlist")) {
            // undoshortlist always uses the paid layout, with no upgrade button, whatever the paid
            // status.
            popupView = getActivity().getLayoutInflater().inflate(R.layout.paid_undo_popup, null);
            mPopCloseBtn = (ImageView) popupView.findViewById(R.id.popup_close_btn);
            statusText = (TextView) popupView.findViewById(R.id.shortliststatusdesc);
            statusText.setText(getResources().getString(R.string.shortlist_remove));
            profileImage = (ImageView) popupView.findViewById(R.id.profileimage);
            if (Constants.USER_GENDER.equalsIgnoreCase("1"))
                CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhotoUrl, profileImage, -1, 2131230854, 1, false, true);
            else
                CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhotoUrl, profileImage, -1, 2131230855, 1, false, true);
            headerIcon = (ImageView) popupView.findViewById(R.id.headericon);
            // The header icon is set from a literal resource number; the same literal recurs in
            // the alreadymakeshortlisted branch.
            headerIcon.setImageResource(2131231502);
            mPopCloseBtn.setOnClickListener(this);
        }
        // Send Interest Profile
        else if (messageType.equalsIgnoreCase("undosendinterest")) {
            popupView = getActivity().getLayoutInflater().inflate(R.layout.paid_undo_popup, null);
            mPopCloseBtn = (ImageView) popupView.findViewById(R.id.popup_close_btn);
            statusText = (TextView) popupView.findViewById(R.id.shortliststatusdesc);
            statusText.setText(getResources().getString(R.string.interest_send_undo));
            profileImage = (ImageView) popupView.findViewById(R.id.profileimage);
            if (Constants.USER_GENDER.equalsIgnoreCase("1"))
                CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhotoUrl, profileImage, -1, 2131230854, 1, false, true);
            else
                CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhotoUrl, profileImage, -1, 2131230855, 1, false, true);
            headerIcon = (ImageView) popupView.findViewById(R.id.headericon);
            headerIcon.setImageResource(2131231259);
            mPopCloseBtn.setOnClickListener(this);
        }
        // Mobile- Unpaid Members
        else if (messageType.equalsIgnoreCase("unpaidmobileview")) {
            // This branch inflates nothing, so the text and icon go into the base layout picked by
            // paid status at the top.
            statusText.setText(String.format(getString(R.string.become_premium), memberName));
            headerIcon = (ImageView) popupView.findViewById(R.id.headericon);
            headerIcon.setImageResource(2131231542);

        }
        // horoscope- unpaid Members
        else if (messageType.equalsIgnoreCase("unpaidhoroscopeview")) {
            // Same as unpaidmobileview except for the literal header icon.
            statusText.setText(String.format(getString(R.string.become_premium), memberName));
            headerIcon = (ImageView) popupView.findViewById(R.id.headericon);
            headerIcon.setImageResource(2131231096);
        }
        // Become premium member
        else if (messageType.equalsIgnoreCase("become_premium_member")) {
            // become_premium_member always uses the free layout with the upgradenow button,
            // whatever the paid status.
            popupView = getActivity().getLayoutInflater().inflate(R.layout.undopopup, null);
            mPopCloseBtn = (ImageView) popupView.findViewById(R.id.popup_close_btn);
            headerIcon = (ImageView) popupView.findViewById(R.id.headericon);
            headerIcon.setImageResource(2131231259);
            profileImage = (ImageView) popupView.findViewById(R.id.profileimage);
            if (Constants.USER_GENDER.equalsIgnoreCase("1"))
                CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhotoUrl, profileImage, -1, 2131230854, 1, false, true);
            else
                CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhotoUrl, profileImage, -1, 2131230855, 1, false, true);
            statusText = (TextView) popupView.findViewById(R.id.shortliststatusdesc);
            statusText.setText(String.format(getString(R.string.become_premium), memberName));
            CustomButton close_btn = (CustomButton) popupView.findViewById(R.id.upgradenow);
            close_btn.setOnClickListener(this);
            mPopCloseBtn.setOnClickListener(this);
        }
        // Mail Sent
        else if (messageType.equalsIgnoreCase("mailsentsuccessfully")) {
            popupView = getActivity().getLayoutInflater().inflate(R.layout.paid_undo_popup, null);
            mPopCloseBtn = (ImageView) popupView.findViewById(R.id.popup_close_btn);
            statusText = (TextView) popupView.findViewById(R.id.shortliststatusdesc);
            // mailSendTo fills the mail_send format string; the reply branch below uses a fixed
            // string instead.
            statusText.setText(String.format(getString(R.string.mail_send), mailSendTo));
            headerIcon = (ImageView) popupView.findViewById(R.id.headericon);
            headerIcon.setImageResource(2131231563);
            profileImage = (ImageView) popupView.findViewById(R.id.profileimage);
            if (Constants.USER_GENDER.equalsIgnoreCase("1"))
                CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhotoUrl, profileImage, -1, 2131230854, 1, false, true);
            else
                CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhotoUrl, profileImage, -1, 2131230855, 1, false, true);
            mPopCloseBtn.setOnClickListener(this);
        }
        // Repy Mail Sent
        else if (messageType.equalsIgnoreCase("replymailsentsuccessfully")) {
            // Identical to mailsentsuccessfully except for the message, which is the unformatted
            // mail_replied string.
            popupView = getActivity().getLayoutInflater().inflate(R.layout.paid_undo_popup, null);
            mPopCloseBtn = (ImageView) popupView.findViewById(R.id.popup_close_btn);
            statusText = (TextView) popupView.findViewById(R.id.shortliststatusdesc);
            statusText.setText(getResources().getString(R.string.mail_replied));
            headerIcon = (ImageView) popupView.findViewById(R.id.headericon);
            headerIcon.setImageResource(2131231563);
            profileImage = (ImageView) popupView.findViewById(R.id.profileimage);
            if (Constants.USER_GENDER.equalsIgnoreCase("1"))
                CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhotoUrl, profileImage, -1, 2131230854, 1, false, true);
            else
                CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhotoUrl, profileImage, -1, 2131230855, 1, false, true);
            mPopCloseBtn.setOnClickListener(this);
        }
        // Send Reminder
        else if (messageType.equalsIgnoreCase("sendreminder")) {
            // Inside sendreminder the error code picks the text: 200 gives reminder_sent, 679
            // reminder_alert and 680 remind_24_hrs. Paid status then picks the paid layout or the
            // free layout with upgradenow. For any other code popupView stays the base layout with
            // no text set here.
            if (errorCode.equalsIgnoreCase("200")) {
                if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                    popupView = getActivity().getLayoutInflater().inflate(R.layout.paid_undo_popup, null);
                    mPopCloseBtn = (ImageView) popupView.findViewById(R.id.popup_close_btn);
                    statusText = (TextView) popupView.findViewById(R.id.shortliststatusdesc);
                    statusText.setText(getResources().getString(R.string.reminder_sent));
                    profileImage = (ImageView) popupView.findViewById(R.id.profileimage);
                    if (Constants.USER_GENDER.equalsIgnoreCase("1"))
                        CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhotoUrl, profileImage, -1, 2131230854, 1, false, true);
                    else
                        CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhotoUrl, profileImage, -1, 2131230855, 1, false, true);
                    headerIcon = (ImageView) popupView.findViewById(R.id.headericon);
                    headerIcon.setImageResource(2131231259);
                    mPopCloseBtn.setOnClickListener(this);
                }
                else {
                    // Free members get the same message in the layout that carries the upgradenow
                    // button.
                    popupView = getActivity().getLayoutInflater().inflate(R.layout.undopopup, null);
                    mPopCloseBtn = (ImageView) popupView.findViewById(R.id.popup_close_btn);
                    headerIcon = (ImageView) popupView.findViewById(R.id.headericon);
                    headerIcon.setImageResource(2131231259);
                    profileImage = (ImageView) popupView.findViewById(R.id.profileimage);
                    if (Constants.USER_GENDER.equalsIgnoreCase("1"))
                        CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhotoUrl, profileImage, -1, 2131230854, 1, false, true);
                    else
                        CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhotoUrl, profileImage, -1, 2131230855, 1, false, true);
                    statusText = (TextView) popupView.findViewById(R.id.shortliststatusdesc);
                    statusText.setText(getResources().getString(R.string.reminder_sent));
                    CustomButton upgradenow = (CustomButton) popupView.findViewById(R.id.upgradenow);
                    upgradenow.setOnClickListener(this);
                    mPopCloseBtn.setOnClickListener(this);
                }
            } else if (errorCode.equalsIgnoreCase("679")) {
                // Same paid and free split as for 200, with reminder_alert as the text.
                if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                    popupView = getActivity().getLayoutInflater().inflate(R.layout.paid_undo_popup, null);
                    mPopCloseBtn = (ImageView) popupView.findViewById(R.id.popup_close_btn);
                    statusText = (TextView) popupView.findViewById(R.id.shortliststatusdesc);
                    statusText.setText(getResources().getString(R.string.reminder_alert));
                    profileImage = (ImageView) popupView.findViewById(R.id.profileimage);
                    if (Constants.USER_GENDER.equalsIgnoreCase("1"))
                        CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhotoUrl, profileImage, -1, 2131230854, 1, false, true);
                    else
                        CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhotoUrl, profileImage, -1, 2131230855, 1, false, true);
                    headerIcon = (ImageView) popupView.findViewById(R.id.headericon);
                    headerIcon.setImageResource(2131231259);
                    mPopCloseBtn.setOnClickListener(this);
                }
                else {
                    popupView = getActivity().getLayoutInflater().inflate(R.layout.undopopup, null);
                    mPopCloseBtn = (ImageView) popupView.findViewById(R.id.popup_close_btn);
                    headerIcon = (ImageView) popupView.findViewById(R.id.headericon);
                    headerIcon.setImageResource(2131231259);
                    profileImage = (ImageView) popupView.findViewById(R.id.profileimage);
                    if (Constants.USER_GENDER.equalsIgnoreCase("1"))
                        CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhotoUrl, profileImage, -1, 2131230854, 1, false, true);
                    else
                        CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhotoUrl, profileImage, -1, 2131230855, 1, false, true);
                    statusText = (TextView) popupView.findViewById(R.id.shortliststatusdesc);
                    statusText.setText(getResources().getString(R.string.reminder_alert));
                    CustomButton upgradenow = (CustomButton) popupView.findViewById(R.id.upgradenow);
                    upgradenow.setOnClickListener(this);
                    mPopCloseBtn.setOnClickListener(this);
                }

            } else if (errorCode.equalsIgnoreCase("680")) {
                // Same paid and free split again, with remind_24_hrs as the text.
                if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                    popupView = getActivity().getLayoutInflater().inflate(R.layout.paid_undo_popup, null);
                    mPopCloseBtn = (ImageView) popupView.findViewById(R.id.popup_close_btn);
                    statusText = (TextView) popupView.findViewById(R.id.shortliststatusdesc);
                    statusText.setText(getResources().getString(R.string.remind_24_hrs));
                    profileImage = (ImageView) popupView.findViewById(R.id.profileimage);
                    if (Constants.USER_GENDER.equalsIgnoreCase("1"))
                        CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhotoUrl, profileImage, -1, 2131230854, 1, false, true);
                    else
                        CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhotoUrl, profileImage, -1, 2131230855, 1, false, true);
                    headerIcon = (ImageView) popupView.findViewById(R.id.headericon);
                    headerIcon.setImageResource(2131231259);
                    mPopCloseBtn.setOnClickListener(this);
                }
                else {
                    popupView = getActivity().getLayoutInflater().inflate(R.layout.undopopup, null);
                    mPopCloseBtn = (ImageView) popupView.findViewById(R.id.popup_close_btn);
                    headerIcon = (ImageView) popupView.findViewById(R.id.headericon);
                    headerIcon.setImageResource(2131231259);
                    profileImage = (ImageView) popupView.findViewById(R.id.profileimage);
                    if (Constants.USER_GENDER.equalsIgnoreCase("1"))
                        CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhotoUrl, profileImage, -1, 2131230854, 1, false, true);
                    else
                        CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhotoUrl, profileImage, -1, 2131230855, 1, false, true);
                    statusText = (TextView) popupView.findViewById(R.id.shortliststatusdesc);
                    statusText.setText(getResources().getString(R.string.remind_24_hrs));
                    CustomButton upgradenow = (CustomButton) popupView.findViewById(R.id.upgradenow);
                    upgradenow.setOnClickListener(this);
                    mPopCloseBtn.setOnClickListener(this);
                }
            }
        }
        // Send Reminder Less Than 24 Hours
        else if (messageType.equalsIgnoreCase("sendreminderlessthan24hrs")) {
            // Paid members see remind_24_hrs in the paid layout. Unlike other branches, the photo
            // call passes R.drawable.no_image whatever the gender.
            if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                popupView = getActivity().getLayoutInflater().inflate(R.layout.paid_undo_popup, null);
                mPopCloseBtn = (ImageView) popupView.findViewById(R.id.popup_close_btn);
                headerIcon = (ImageView) popupView.findViewById(R.id.headericon);
                statusText = (TextView) popupView.findViewById(R.id.shortliststatusdesc);
                headerIcon.setImageResource(2131231259);
                profileImage = (ImageView) popupView.findViewById(R.id.profileimage);
                CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhotoUrl, profileImage, -1, R.drawable.no_image, 1, false, true);
                statusText.setText(getResources().getString(R.string.remind_24_hrs));
                mPopCloseBtn.setOnClickListener(this);
            }
            else {
                // The flag is set before anything else so the final block skips setContentView and
                // show for this dialog.
                promoShwn = true;
                String mMessage = "";
                // USER_GENDER "1" and "2" each get a message naming the other member; any other
                // value leaves mMessage empty.
                if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                    mMessage = "You can send a reminder only after 24 hrs. Become a premium member & contact her directly";
                } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                    mMessage = "You can send a reminder only after 24 hrs. Become a premium member & contact him directly";
                }

                // The unshown popupDialog, the photo URL, mSource and a label built as
                // label_contexual_promo + " - " + label_Shortlist_Undo_Free are passed to the
                // shared promo helper.
                CommonServiceCodes.getInstance().showContexualPaymentPromo(getActivity(), mMessage, memberPhotoUrl, popupDialog
                        , mSource, "", getResources().getString(R.string.label_contexual_promo) + " - " + getResources().getString(R.string.label_Shortlist_Undo_Free));
                // This fragment is dismissed right away, leaving the promo as the only thing the
                // user sees.
                dismiss();
            }
        }
        // Contact Member Profile
        else if (messageType.equalsIgnoreCase("contactmember")) {
            // contactmember shows sm_declined_interest in the free layout with upgradenow,
            // whatever the paid status.
            popupView = getActivity().getLayoutInflater().inflate(R.layout.undopopup, null);
            mPopCloseBtn = (ImageView) popupView.findViewById(R.id.popup_close_btn);
            headerIcon = (ImageView) popupView.findViewById(R.id.headericon);
            headerIcon.setImageResource(2131231259);
            profileImage = (ImageView) popupView.findViewById(R.id.profileimage);
            if (Constants.USER_GENDER.equalsIgnoreCase("1"))
                CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhotoUrl, profileImage, -1, 2131230854, 1, false, true);
            else
                CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhotoUrl, profileImage, -1, 2131230855, 1, false, true);
            statusText = (TextView) popupView.findViewById(R.id.shortliststatusdesc);
            statusText.setText(getResources().getString(R.string.sm_declined_interest));
            CustomButton upgradenow = (CustomButton) popupView.findViewById(R.id.upgradenow);
            upgradenow.setOnClickListener(this);
            mPopCloseBtn.setOnClickListener(this);

        }
        // Already Shortlisted
        else if (messageType.equalsIgnoreCase("alreadymakeshortlisted")) {
            // alreadymakeshortlisted follows the contactmember pattern with shortlisted_already
            // text and the literal header icon also used by undoshortlist.
            popupView = getActivity().getLayoutInflater().inflate(R.layout.undopopup, null);
            mPopCloseBtn = (ImageView) popupView.findViewById(R.id.popup_close_btn);
            headerIcon = (ImageView) popupView.findViewById(R.id.headericon);
            headerIcon.setImageResource(2131231502);
            profileImage = (ImageView) popupView.findViewById(R.id.profileimage);
            if (Constants.USER_GENDER.equalsIgnoreCase("1"))
                CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhotoUrl, profileImage, -1, 2131230854, 1, false, true);
            else
                CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhotoUrl, profileImage, -1, 2131230855, 1, false, true);
            statusText = (TextView) popupView.findViewById(R.id.shortliststatusdesc);
            statusText.setText(getResources().getString(R.string.shortlisted_already));
            CustomButton upgradenow = (CustomButton) popupView.findViewById(R.id.upgradenow);
            upgradenow.setOnClickListener(this);
            mPopCloseBtn.setOnClickListener(this);
        }
        // Undo Interest for Free Members
        else if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("0")) {
            statusText.setText(getResources().getString(R.string.interest_send_undo));
        }
        // Skipped only for the free-member reminder promo, which leaves the dialog without
        // content.
        if (!promoShwn) {
            d.setContentView(popupView);
            Window window = d.getWindow();
            if (null != window) {
                // A transparent window background leaves only the inflated layout's own drawing
                // visible around the popup.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            // Copying the current window attributes keeps every other setting, and only width and
            // height are switched to WRAP_CONTENT, so the dialog is sized to the inflated layout.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            // An outside touch cancels the dialog, which runs onCancel and so the same flag and
            // callback cleanup as the close buttons.
            d.setCanceledOnTouchOutside(true);
            // The dialog is shown here directly, before the fragment receives it back.
            d.show();
        }
        // d is returned on every path, including the promo path where this fragment was already
        // dismissed.
        return d;
    }
}
