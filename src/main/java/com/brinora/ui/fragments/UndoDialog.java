/*
 * Shows a small confirmation or upsell popup whose layout, header icon, message text and profile
 * photo are picked from the "msgval" and "errorcode" arguments and the global
 * Constants.SESSPAIDSTATUS and Constants.USER_GENDER values. onCreateDialog copies the arguments
 * into static fields, clears three button flags held on SearchProfileAdapter and
 * ViewProfileFragment, and inflates a default layout. A message-key branch may then inflate a
 * different layout before the view is set as content and the dialog is shown. Closing by the close
 * icon or by cancel resets the same flags. The upgrade button dismisses the popup, logs analytics
 * and opens PaymentOffersActivity.
 */
package com.brinora.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.helpers.CustomButton;
import com.brinora.ui.activities.PaymentOffersActivity;
import com.brinora.ui.adapter.SearchProfileAdapter;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;

import unnamed.DialogFragment;
import unnamed.RequestManager;

/**
 * One instance is both the dialog host and the click listener for the close icon and the upgrade
 * button; onClick tells them apart by view id.
 */
public class UndoDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Found only in the undopopup layout, so it stays null whenever only paid_undo_popup has been
     * inflated.
     */
    private CustomButton upgradenow;
    /**
     * Argument bundle, read once at the start of onCreateDialog.
     */
    private Bundle b;
    /**
     * Root of the popup layout. Branches in onCreateDialog may replace it by inflating again, and
     * whichever view is assigned last is the one set as the dialog content.
     */
    private View view = null;
    /**
     * Static, so every instance shares these five values and each call to onCreateDialog
     * overwrites them with its own arguments; membername holds the toCamelCase result, not the raw
     * argument.
     */
    static String messageToDisp = "", errorcode = "", memberphoto = "", membername = "", mailsendto = "";
    /**
     * Point into the current view and are looked up again after each new inflate, so listeners and
     * images land on the layout that is actually shown.
     */
    private ImageView profileimage, headericon,popup_close_btn;
    private TextView undomessage;
    /**
     * Set to true only in the "sendreminderlessthan24hrs" branch when SESSPAIDSTATUS is not "1";
     * it makes onCreateDialog skip setting content and showing this dialog.
     */
    private boolean isPaymentPromo=false;
    /**
     * Value of the "from" argument, passed on to showContexualPaymentPromo.
     */
    private String from="";

    /**
     * Runs when the dialog is cancelled, for example by touching outside it (enabled at the end of
     * onCreateDialog). It clears the same three flags as the close icon, so both ways of leaving
     * end with the flags false.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        // Each if only guards a write of false, so the flag ends false whether or not it was set.
        if (SearchProfileAdapter.btnDoubleClickFlag) {
            SearchProfileAdapter.btnDoubleClickFlag = false;
        }
        if (SearchProfileAdapter.btnDoubleClickGridFlag) {
            SearchProfileAdapter.btnDoubleClickGridFlag = false;
        }
        if (ViewProfileFragment.vpBtnDblCliFlag){
            ViewProfileFragment.vpBtnDblCliFlag=false;
        }
    }

    /**
     * Any exception thrown here, for example when getActivity() returns null once the fragment is
     * detached, is printed and swallowed, and the rest of that case is skipped.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                // The close icon clears the three flags before dismissing, the same reset that
                // onCancel performs.
                case R.id.popup_close_btn:
                    if (SearchProfileAdapter.btnDoubleClickFlag) {
                        SearchProfileAdapter.btnDoubleClickFlag = false;
                    }
                    if (SearchProfileAdapter.btnDoubleClickGridFlag) {
                        SearchProfileAdapter.btnDoubleClickGridFlag = false;
                    }
                    if (ViewProfileFragment.vpBtnDblCliFlag){
                        ViewProfileFragment.vpBtnDblCliFlag=false;
                    }
                    dismiss();
                    break;
                // The upgrade path dismisses first. It then clears Constants.ADDON_SEPERATE, sends
                // an Upgrade Now click event with value 1 and a screen hit, and starts
                // PaymentOffersActivity.
                case R.id.upgradenow:
                    dismiss();
                    Constants.ADDON_SEPERATE=false;
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(),getActivity().getResources().getString(R.string.category_Upgrade_Now),getActivity().getResources().getString(R.string.action_click),getActivity().getResources().getString(R.string.label_Upgrade_Now),(long)1);
                    GAAnalyticsOperations.getInstance().sendScreenData(getResources().getString(R.string
                            .label_Upgrade_Now), getActivity());

                    Intent subIntent = new Intent(getActivity(), PaymentOffersActivity.class);
                    // Tags the launch with the extra "activity" set to "Upgrade_Popup".
                    subIntent.putExtra("activity", "Upgrade_Popup");
                    startActivity(subIntent);
                    break;
            }
        }catch (Exception e){
           e.printStackTrace();
        }
    }

    /**
     * Builds and configures a plain Dialog. Arguments must be present with a non-null "msgval",
     * because a null bundle or key makes the reads and the equalsIgnoreCase calls below throw.
     * "errorcode" is compared only in the "sendreminder" branch.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        // All arguments are read first because every later branch depends on these values.
        b = getArguments();
        from=b.getString("from");
        messageToDisp = b.getString("msgval");
        errorcode = b.getString("errorcode");
        memberphoto = b.getString("memberphoto");
        mailsendto = b.getString("mailsendto");

        // The flags are also cleared when the popup is created, so they are already false while it
        // is on screen.
        if (SearchProfileAdapter.btnDoubleClickFlag) {
            SearchProfileAdapter.btnDoubleClickFlag = false;
        }
        if (SearchProfileAdapter.btnDoubleClickGridFlag) {
            SearchProfileAdapter.btnDoubleClickGridFlag = false;
        }
        if (ViewProfileFragment.vpBtnDblCliFlag){
            ViewProfileFragment.vpBtnDblCliFlag=false;
        }
        // The member name is camel-cased before use; it appears only in the two premium prompts
        // that append it.
        membername = CommonUtilities.getInstance().toCamelCase(b.getString("membername"));
        // Removing the title must happen before setContentView, because Android only accepts
        // window feature requests before content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Default layout: a SESSPAIDSTATUS of "0" gets undopopup with the upgrade button wired,
        // and any other value gets paid_undo_popup with only the close icon. The branches below
        // keep or replace this view.
        if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("0")) {
            view = getActivity().getLayoutInflater().inflate(R.layout.undopopup, null);
            popup_close_btn = (ImageView) view.findViewById(R.id.popup_close_btn);
            popup_close_btn.setOnClickListener(this);
            upgradenow = (CustomButton) view.findViewById(R.id.upgradenow);
            upgradenow.setOnClickListener(this);
        } else {
            view = getActivity().getLayoutInflater().inflate(R.layout.paid_undo_popup, null);
            popup_close_btn = (ImageView) view.findViewById(R.id.popup_close_btn);
            popup_close_btn.setOnClickListener(this);
        }

        // Both layouts must define shortliststatusdesc and profileimage, because these lookups run
        // on whichever default was inflated.
        undomessage = (TextView)view.findViewById(R.id.shortliststatusdesc);
        profileimage  = (ImageView)view.findViewById(R.id.profileimage);

        // USER_GENDER "1" picks the add_photo_female placeholder and any other value, including
        // "2", picks add_photo_male. The same load, circle crop and placeholder chain is repeated
        // in each branch that inflates again, because a new view has a new ImageView.
        if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
            RequestManager.with(getActivity())
                    .load(memberphoto)
                    .circleCrop()
                    .placeholder(R.drawable.add_photo_female)
                    .into(profileimage);
        } else {
            RequestManager.with(getActivity())
                    .load(memberphoto)
                    .circleCrop()
                    .placeholder(R.drawable.add_photo_male)
                    .into(profileimage);
        }

        // The message key is tested case-insensitively in a chain where the first match wins, so
        // "UndoShortlist" selects the "undoshortlist" branch. A key that matches nothing falls to
        // the final else and keeps the default layout.
        if(messageToDisp.equalsIgnoreCase("unpaidhoroscopeview")){
            // These first two keys keep the default layout and change only the text and the header
            // icon. The text is the become_premium string, then one space, then the camel-cased
            // member name.
            undomessage.setText(getResources().getString(R.string.become_premium) + " " + membername);
            headericon = (ImageView)view.findViewById(R.id.headericon);
            headericon.setImageResource(R.drawable.horo_popup);
        }else if(messageToDisp.equalsIgnoreCase("unpaidmobileview")){
            undomessage.setText(getResources().getString(R.string.become_premium) + " " + membername);
            headericon = (ImageView)view.findViewById(R.id.headericon);
            headericon.setImageResource(R.drawable.view_phone_popup);
        }else if(messageToDisp.equalsIgnoreCase("become_premium_member")){
            // This key inflates undopopup whatever SESSPAIDSTATUS holds, so the upgrade button is
            // present in paid sessions too. Its close icon gets its listener from the shared call
            // after the chain.
            view = getActivity().getLayoutInflater().inflate(R.layout.undopopup, null);
            popup_close_btn = (ImageView) view.findViewById(R.id.popup_close_btn);
            headericon = (ImageView) view.findViewById(R.id.headericon);
            headericon.setImageResource(R.drawable.interest_up);
            profileimage = (ImageView) view.findViewById(R.id.profileimage);

            if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                RequestManager.with(getActivity())
                        .load(memberphoto)
                        .circleCrop()
                        .placeholder(R.drawable.add_photo_female)
                        .into(profileimage);
            } else {
                RequestManager.with(getActivity())
                        .load(memberphoto)
                        .circleCrop()
                        .placeholder(R.drawable.add_photo_male)
                        .into(profileimage);
            }

            undomessage = (TextView)view.findViewById(R.id.shortliststatusdesc);
            undomessage.setText(getResources().getString(R.string.become_premium) + " " + membername);
            upgradenow = (CustomButton) view.findViewById(R.id.upgradenow);
            upgradenow.setOnClickListener(this);
        }else if(messageToDisp.equalsIgnoreCase("undoshortlist")){
            view = getActivity().getLayoutInflater().inflate(R.layout.paid_undo_popup, null);
            popup_close_btn = (ImageView) view.findViewById(R.id.popup_close_btn);
            popup_close_btn.setOnClickListener(this);
            undomessage = (TextView)view.findViewById(R.id.shortliststatusdesc);
            undomessage.setText(getResources().getString(R.string.shortlist_remove));
            profileimage  = (ImageView)view.findViewById(R.id.profileimage);

            if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                RequestManager.with(getActivity())
                        .load(memberphoto)
                        .circleCrop()
                        .placeholder(R.drawable.add_photo_female)
                        .into(profileimage);
            } else {
                RequestManager.with(getActivity())
                        .load(memberphoto)
                        .circleCrop()
                        .placeholder(R.drawable.add_photo_male)
                        .into(profileimage);
            }

            headericon = (ImageView)view.findViewById(R.id.headericon);
            headericon.setImageResource(R.drawable.shortlist_popup);
        }else if(messageToDisp.equalsIgnoreCase("removeshortlist")){
            view = getActivity().getLayoutInflater().inflate(R.layout.paid_undo_popup, null);
            popup_close_btn = (ImageView) view.findViewById(R.id.popup_close_btn);
            popup_close_btn.setOnClickListener(this);
            undomessage = (TextView)view.findViewById(R.id.shortliststatusdesc);
            undomessage.setText(getResources().getString(R.string.shortlist_remove));
            profileimage  = (ImageView)view.findViewById(R.id.profileimage);

            if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                RequestManager.with(getActivity())
                        .load(memberphoto)
                        .circleCrop()
                        .placeholder(R.drawable.add_photo_female)
                        .into(profileimage);
            } else {
                RequestManager.with(getActivity())
                        .load(memberphoto)
                        .circleCrop()
                        .placeholder(R.drawable.add_photo_male)
                        .into(profileimage);
            }

            headericon = (ImageView)view.findViewById(R.id.headericon);
            headericon.setImageResource(R.drawable.shortlist_popup);
        }else if(messageToDisp.equalsIgnoreCase("undosendinterest")){
            view = getActivity().getLayoutInflater().inflate(R.layout.paid_undo_popup, null);
            popup_close_btn = (ImageView) view.findViewById(R.id.popup_close_btn);
            popup_close_btn.setOnClickListener(this);
            undomessage = (TextView)view.findViewById(R.id.shortliststatusdesc);
            undomessage.setText(getResources().getString(R.string.interest_send_undo));
            profileimage  = (ImageView)view.findViewById(R.id.profileimage);

            if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                RequestManager.with(getActivity())
                        .load(memberphoto)
                        .circleCrop()
                        .placeholder(R.drawable.add_photo_female)
                        .into(profileimage);
            } else {
                RequestManager.with(getActivity())
                        .load(memberphoto)
                        .circleCrop()
                        .placeholder(R.drawable.add_photo_male)
                        .into(profileimage);
            }

            headericon = (ImageView)view.findViewById(R.id.headericon);
            headericon.setImageResource(R.drawable.interest_up);
        }else if(messageToDisp.equalsIgnoreCase("mailsentsuccessfully")){
            view = getActivity().getLayoutInflater().inflate(R.layout.paid_undo_popup, null);
            popup_close_btn = (ImageView) view.findViewById(R.id.popup_close_btn);
            undomessage = (TextView)view.findViewById(R.id.shortliststatusdesc);
            undomessage.setText(getResources().getString(R.string.mail_send) + " " + mailsendto);
            headericon = (ImageView)view.findViewById(R.id.headericon);
            headericon.setImageResource(R.drawable.vp_pop_send_mail);
            profileimage  = (ImageView)view.findViewById(R.id.profileimage);

            if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                RequestManager.with(getActivity())
                        .load(memberphoto)
                        .circleCrop()
                        .placeholder(R.drawable.add_photo_female)
                        .into(profileimage);
            } else {
                RequestManager.with(getActivity())
                        .load(memberphoto)
                        .circleCrop()
                        .placeholder(R.drawable.add_photo_male)
                        .into(profileimage);
            }
        }else if(messageToDisp.equalsIgnoreCase("replymailsentsuccessfully")){
            view = getActivity().getLayoutInflater().inflate(R.layout.paid_undo_popup, null);
            popup_close_btn = (ImageView) view.findViewById(R.id.popup_close_btn);
            undomessage = (TextView) view.findViewById(R.id.shortliststatusdesc);
            undomessage.setText(getResources().getString(R.string.mail_replied));
            headericon = (ImageView) view.findViewById(R.id.headericon);
            headericon.setImageResource(R.drawable.vp_pop_send_mail);
            profileimage = (ImageView) view.findViewById(R.id.profileimage);

            if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                RequestManager.with(getActivity())
                        .load(memberphoto)
                        .circleCrop()
                        .placeholder(R.drawable.add_photo_female)
                        .into(profileimage);
            } else {
                RequestManager.with(getActivity())
                        .load(memberphoto)
                        .circleCrop()
                        .placeholder(R.drawable.add_photo_male)
                        .into(profileimage);
            }
        }else if(messageToDisp.equalsIgnoreCase("sendreminder")){
            // errorcode picks the text: "200" gives reminder_sent, "679" reminder_alert and "680"
            // remind_24_hrs. Inside each, status "0" gives undopopup with the upgrade button and
            // "1" gives paid_undo_popup. Any other errorcode or status matches nothing and leaves
            // the default layout with its default text.
            if(errorcode.equalsIgnoreCase("200")){
                if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("0")) {
                    view = getActivity().getLayoutInflater().inflate(R.layout.undopopup, null);
                    popup_close_btn = (ImageView) view.findViewById(R.id.popup_close_btn);
                    headericon = (ImageView) view.findViewById(R.id.headericon);
                    headericon.setImageResource(R.drawable.interest_up);
                    profileimage = (ImageView) view.findViewById(R.id.profileimage);

                    if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                        RequestManager.with(getActivity())
                                .load(memberphoto)
                                .circleCrop()
                                .placeholder(R.drawable.add_photo_female)
                                .into(profileimage);
                    } else {
                        RequestManager.with(getActivity())
                                .load(memberphoto)
                                .circleCrop()
                                .placeholder(R.drawable.add_photo_male)
                                .into(profileimage);
                    }

                    undomessage = (TextView) view.findViewById(R.id.shortliststatusdesc);
                    undomessage.setText(getResources().getString(R.string.reminder_sent));
                    upgradenow = (CustomButton) view.findViewById(R.id.upgradenow);
                    upgradenow.setOnClickListener(this);
                }else if(Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                    view = getActivity().getLayoutInflater().inflate(R.layout.paid_undo_popup, null);
                    popup_close_btn = (ImageView) view.findViewById(R.id.popup_close_btn);
                    undomessage = (TextView) view.findViewById(R.id.shortliststatusdesc);
                    undomessage.setText(getResources().getString(R.string.reminder_sent));
                    profileimage = (ImageView) view.findViewById(R.id.profileimage);

                    if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                        RequestManager.with(getActivity())
                                .load(memberphoto)
                                .circleCrop()
                                .placeholder(R.drawable.add_photo_female)
                                .into(profileimage);
                    } else {
                        RequestManager.with(getActivity())
                                .load(memberphoto)
                                .circleCrop()
                                .placeholder(R.drawable.add_photo_male)
                                .into(profileimage);
                    }

                    headericon = (ImageView) view.findViewById(R.id.headericon);
                    headericon.setImageResource(R.drawable.interest_up);
                }
            }else if(errorcode.equalsIgnoreCase("679")){
                if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("0")) {
                    view = getActivity().getLayoutInflater().inflate(R.layout.undopopup, null);
                    popup_close_btn = (ImageView) view.findViewById(R.id.popup_close_btn);
                    headericon = (ImageView) view.findViewById(R.id.headericon);
                    headericon.setImageResource(R.drawable.interest_up);
                    profileimage = (ImageView) view.findViewById(R.id.profileimage);

                    if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                        RequestManager.with(getActivity())
                                .load(memberphoto)
                                .circleCrop()
                                .placeholder(R.drawable.add_photo_female)
                                .into(profileimage);
                    } else {
                        RequestManager.with(getActivity())
                                .load(memberphoto)
                                .circleCrop()
                                .placeholder(R.drawable.add_photo_male)
                                .into(profileimage);
                    }

                    undomessage = (TextView) view.findViewById(R.id.shortliststatusdesc);
                    undomessage.setText(getResources().getString(R.string.reminder_alert));
                    upgradenow = (CustomButton) view.findViewById(R.id.upgradenow);
                    upgradenow.setOnClickListener(this);
                }else if(Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                    view = getActivity().getLayoutInflater().inflate(R.layout.paid_undo_popup, null);
                    popup_close_btn = (ImageView) view.findViewById(R.id.popup_close_btn);
                    undomessage = (TextView) view.findViewById(R.id.shortliststatusdesc);
                    undomessage.setText(getResources().getString(R.string.reminder_alert));
                    profileimage = (ImageView) view.findViewById(R.id.profileimage);

                    if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                        RequestManager.with(getActivity())
                                .load(memberphoto)
                                .circleCrop()
                                .placeholder(R.drawable.add_photo_female)
                                .into(profileimage);
                    } else {
                        RequestManager.with(getActivity())
                                .load(memberphoto)
                                .circleCrop()
                                .placeholder(R.drawable.add_photo_male)
                                .into(profileimage);
                    }

                    headericon = (ImageView) view.findViewById(R.id.headericon);
                    headericon.setImageResource(R.drawable.interest_up);
                }
            }else if(errorcode.equalsIgnoreCase("680")){
                if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("0")) {
                    view = getActivity().getLayoutInflater().inflate(R.layout.undopopup, null);
                    popup_close_btn = (ImageView) view.findViewById(R.id.popup_close_btn);
                    headericon = (ImageView) view.findViewById(R.id.headericon);
                    headericon.setImageResource(R.drawable.interest_up);
                    profileimage = (ImageView) view.findViewById(R.id.profileimage);

                    if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                        RequestManager.with(getActivity())
                                .load(memberphoto)
                                .circleCrop()
                                .placeholder(R.drawable.add_photo_female)
                                .into(profileimage);
                    } else {
                        RequestManager.with(getActivity())
                                .load(memberphoto)
                                .circleCrop()
                                .placeholder(R.drawable.add_photo_male)
                                .into(profileimage);
                    }

                    undomessage = (TextView) view.findViewById(R.id.shortliststatusdesc);
                    undomessage.setText(getResources().getString(R.string.remind_24_hrs));
                    upgradenow = (CustomButton) view.findViewById(R.id.upgradenow);
                    upgradenow.setOnClickListener(this);
                }else if(Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                    view = getActivity().getLayoutInflater().inflate(R.layout.paid_undo_popup, null);
                    popup_close_btn = (ImageView) view.findViewById(R.id.popup_close_btn);
                    undomessage = (TextView) view.findViewById(R.id.shortliststatusdesc);
                    undomessage.setText(getResources().getString(R.string.remind_24_hrs));
                    profileimage = (ImageView) view.findViewById(R.id.profileimage);

                    if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                        RequestManager.with(getActivity())
                                .load(memberphoto)
                                .circleCrop()
                                .placeholder(R.drawable.add_photo_female)
                                .into(profileimage);
                    } else {
                        RequestManager.with(getActivity())
                                .load(memberphoto)
                                .circleCrop()
                                .placeholder(R.drawable.add_photo_male)
                                .into(profileimage);
                    }

                    headericon = (ImageView) view.findViewById(R.id.headericon);
                    headericon.setImageResource(R.drawable.interest_up);
                }
            }
        }else if(messageToDisp.equalsIgnoreCase("sendreminderlessthan24hrs")){
            if(Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                view = getActivity().getLayoutInflater().inflate(R.layout.paid_undo_popup, null);
                popup_close_btn = (ImageView) view.findViewById(R.id.popup_close_btn);
                headericon = (ImageView) view.findViewById(R.id.headericon);
                undomessage = (TextView) view.findViewById(R.id.shortliststatusdesc);
                headericon.setImageResource(R.drawable.interest_up);
                profileimage = (ImageView) view.findViewById(R.id.profileimage);
                RequestManager.with(getActivity())
                        .load(memberphoto)
                        .circleCrop()
                        .placeholder(R.drawable.no_image)
                        .into(profileimage);
                undomessage.setText(getResources().getString(R.string.remind_24_hrs));
            }else{

                // Setting this stops the final block from setting content or showing this dialog,
                // so only the promo path below runs.
                isPaymentPromo=true;
                String message = "";

                // USER_GENDER "1" selects the "her" wording and "2" the "him" wording; any other
                // value leaves the message as an empty string.
                if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                    message = "You can send a reminder only after 24 hrs. Become a premium member & contact her directly";
                }else if (Constants.USER_GENDER.equalsIgnoreCase("2")){
                    message = "You can send a reminder only after 24 hrs. Become a premium member & contact him directly";
                }
                // Passes the activity, message, photo, this fragment's Dialog, from, an empty
                // string and an analytics label to the promo helper, then dismisses this fragment.
                // The label is label_contexual_promo, then " - ", then label_Shortlist_Undo_Free.
                CommonServiceCodes.getInstance().showContexualPaymentPromo(getActivity(), message, memberphoto, dialog, from, "", getResources().getString(R.string.label_contexual_promo) + " - " + getResources().getString(R.string.label_Shortlist_Undo_Free));
                dismiss();
            }
        }else if(messageToDisp.equalsIgnoreCase("contactmember")){
            view = getActivity().getLayoutInflater().inflate(R.layout.undopopup, null);
            popup_close_btn = (ImageView) view.findViewById(R.id.popup_close_btn);
            headericon = (ImageView) view.findViewById(R.id.headericon);
            headericon.setImageResource(R.drawable.interest_up);
            profileimage = (ImageView) view.findViewById(R.id.profileimage);

            if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                RequestManager.with(getActivity())
                        .load(memberphoto)
                        .circleCrop()
                        .placeholder(R.drawable.add_photo_female)
                        .into(profileimage);
            } else {
                RequestManager.with(getActivity())
                        .load(memberphoto)
                        .circleCrop()
                        .placeholder(R.drawable.add_photo_male)
                        .into(profileimage);
            }

            undomessage = (TextView)view.findViewById(R.id.shortliststatusdesc);
            undomessage.setText(getResources().getString(R.string.sm_declined_interest));
            upgradenow = (CustomButton) view.findViewById(R.id.upgradenow);
            upgradenow.setOnClickListener(this);
        }else if(messageToDisp.equalsIgnoreCase("alreadymakeshortlisted")){
            view = getActivity().getLayoutInflater().inflate(R.layout.undopopup, null);
            popup_close_btn = (ImageView) view.findViewById(R.id.popup_close_btn);
            headericon = (ImageView) view.findViewById(R.id.headericon);
            headericon.setImageResource(R.drawable.shortlist_popup);
            profileimage = (ImageView) view.findViewById(R.id.profileimage);

            if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                RequestManager.with(getActivity())
                        .load(memberphoto)
                        .circleCrop()
                        .placeholder(R.drawable.add_photo_female)
                        .into(profileimage);
            } else {
                RequestManager.with(getActivity())
                        .load(memberphoto)
                        .circleCrop()
                        .placeholder(R.drawable.add_photo_male)
                        .into(profileimage);
            }

            undomessage = (TextView)view.findViewById(R.id.shortliststatusdesc);
            undomessage.setText(getResources().getString(R.string.shortlisted_already));
            upgradenow = (CustomButton) view.findViewById(R.id.upgradenow);
            upgradenow.setOnClickListener(this);
        }else{
            if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("0")) {
                undomessage.setText(getResources().getString(R.string.interest_send_undo));
            }
        }
        // Wires whichever close icon is current, which covers the branches that inflated a new
        // view without setting its listener. Setting it again on an already wired icon just
        // replaces the same listener.
        popup_close_btn.setOnClickListener(this);
        if(!isPaymentPromo) {
            // Content is set only now, so every view inflated earlier and then replaced is never
            // shown.
            dialog.setContentView(view);
            // A transparent window background removes the default dialog frame, so the layout's
            // own drawn background forms the popup's edges.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The current window attributes are copied first so that only width and height change.
            // Both become WRAP_CONTENT, so the window takes the size of the layout.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            // An outside touch cancels the dialog, which runs onCancel and resets the flags.
            dialog.setCanceledOnTouchOutside(true);
            // The dialog is shown here, inside onCreateDialog, before it is returned.
            dialog.show();
        }
        // Returned on both paths; on the promo path it comes back with no content set and not
        // shown.
        return dialog;

    }

    /**
     * Only delegates to the superclass; the static argument fields keep their last values after
     * the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
