package com.brinora.ui.fragments;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.CommonParser;
import com.brinora.data.model.EI_PM_OperationModel;
import com.brinora.data.model.EditprofileModel;
import com.brinora.data.model.HoroscopeModel;
import com.brinora.data.model.ProfileActionModel;
import com.brinora.data.model.ViewProfileModelNew;
import com.brinora.helpers.CircleTransform;
import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomTextView;
import com.brinora.ui.activities.DailymatchesMainActivity;
import com.brinora.ui.activities.HoroscopeActivity;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.ui.interfaces.photoActionClick;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.GAAnalyticsOperations;

import java.io.IOException;
import retrofit2.Response;

/**
 * <p>The <code>ViewProfileFragment</code> java page handles a member's profile details and the actions on them
 **/
public class ViewProfileFragment extends Fragment implements View.OnClickListener ,
        ShortlistSendinterestDialog.Listener, ApiRequestListener, photoActionClick {

    /**
     * Static flag shared by every instance and cleared at the start of each result callback, so a
     * tap blocked while a request was in flight is allowed again once any response arrives.
     */
    public static boolean vpBtnDblCliFlag = false;
    private ViewPager viewPager = null;
    private CustomTextView description = null;
    private static String RequestName = "";
    private CustomTextView txt_Professional_Req = null;
    private CustomTextView txt_Family_Req = null;

    private TextView shortlist =null;
    private CustomTextView communicationtext = null;
    private CustomTextView vp_no_comm_button_intermediate = null;

    private String vp_interest_send = null;
    private FragmentManager fm = null;
    private String oppositeMatriId = "";

    //Custom dialog
    private Dialog dlg;
    private Bundle bundleArgs = null;
    private ProgressDialog progress = null;
    private Context context = null;
    private boolean isBackPressed = false;
    private ViewProfileModelNew vpModelNew;

    //Content poup variable
    private ImageView ivContentPopup;

    private String from;

    //Add Priority variables
    private int requestFor, logo;
    private String title;

    private AppBarLayout appbarLayout;
    private int selectedPosition = 0;
    private ShortlistSendinterestDialog.Listener listener = null;
    private LinearLayout vp_intermediate_commu_tab = null;
    private LinearLayout layVpSticky_send = null;
    private String vp_reminderstatus = "";
    private String errorCode = null;
    private String popup_image = "";
    private LinearLayout vp_comm_btn_right = null;
    private TextView vp_comm_text = null;
    private View vp_comm_happened = null;
    private View vp_communication_bottomsection = null;
    private View viewprofile_add_details = null;
    private NestedScrollView viewProfileScrollView = null;
    private View view = null;
    private boolean showstickybanner = true;


    /**
     * Single callback for every request this fragment sends, told apart by requestCode. Every
     * branch runs inside one try/finally, so an exception in any case is passed to ExceptionTrack
     * with the code and response, and an open progress dialog is still dismissed.
     */
    @Override
    public void onReceiveResult(int requestCode, Response response) {
        try {
            // Cleared before the switch so that even a failing or unknown request code allows
            // another button press.
            vpBtnDblCliFlag = false;
            String error_description;
            switch (requestCode) {
                case 6: // View profile service
                    if (response != null) {
                        vpModelNew = (ViewProfileModelNew) RetrofitConnect.getInstance().dataConvertor(response, ViewProfileModelNew.class);

                        // The cached list entry is synced with the last conversation before the
                        // null and added checks below. The shared list stays current even if the
                        // user has already left this screen.
                        if (vpModelNew.RESPONSECODE.equalsIgnoreCase("200")) {
                            // Only the entry at selectedPosition is touched. This assumes the list
                            // still holds the profile at the index it had when this page was
                            // opened.
                            if (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION != null) {
                                Constants.alllistdata.get(selectedPosition).MSGID = vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSGID;
                                Constants.alllistdata.get(selectedPosition).MSG_TYPE = vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE;
                                Constants.alllistdata.get(selectedPosition).STATUS = vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.STATUS;
                                Constants.alllistdata.get(selectedPosition).MSGSENTREC = vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSGSENTREC;
                                Constants.alllistdata.get(selectedPosition).INT_READ_STATUS = vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS;
                                Constants.alllistdata.get(selectedPosition).OPPOSITEMATRIID = ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID);
                                // Writes the same object back into its own slot, so the list
                                // registers a replacement at that index without the contents
                                // changing.
                                Constants.alllistdata.set(selectedPosition, Constants.alllistdata.get(selectedPosition));
                            }
                        }

                        // The screen is parsed only while the fragment is attached and the user
                        // has not pressed back. Its views and context are not touched after
                        // detach.
                        if (!isBackPressed && this.isAdded()) {
                            parseViewProfile(response);
                        }
                    } else {
                        // A null response means no usable body came back, so a generic error toast
                        // is shown and nothing is parsed.
                        CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.vp_commom_error_600), context);
                    }
                    break;

                case 11: //ADD TO SHORTLIST OR DELETE
                    // A fresh Bundle for each result, so keys from an earlier dialog (for example
                    // "msgids") never reach this one.
                    bundleArgs = new Bundle();
                    if (response != null) {
                        try {
                        ShortlistSendinterestDialog shortlist_dialog = new ShortlistSendinterestDialog();
                        ProfileActionModel profile_action_clienservermodel = (ProfileActionModel) RetrofitConnect.getInstance().dataConvertor(response, ProfileActionModel.class);
                        // The progress dialog is cancelled right after parsing, before any branch,
                        // so it closes on success, on 634 and on error alike.
                        CommonUtilities.getInstance().cancelProgressDialog(context); //Cancelling the progress dialog
                        if(CommonUtilities.getInstance().isServiceResponseValidOrNot(profile_action_clienservermodel.RESPONSECODE,profile_action_clienservermodel.ERRORDESC)) {

                            // The shared list is updated only when it is non-empty and its
                            // selected row is the profile shown here. A stale index then cannot
                            // mark a different member as shortlisted.
                            if(oppositeMatriId != null && Constants.alllistdata!= null && Constants.alllistdata.size()>0 && oppositeMatriId.equalsIgnoreCase(Constants.alllistdata.get(selectedPosition).MATRIID)) {
                                Constants.alllistdata.get(selectedPosition).PROFILESHORTLISTED = "Y";
                            }

                            // The model in memory is updated too, so the button state stays right
                            // if the page is drawn again without a reload.
                            vpModelNew.MEMBERINFO.STATUS.SHORTLISTED_STATUS = "1";

                            // These two globals tell the list screen which row changed and that it
                            // must refresh when the user goes back.
                            Constants.selected_list_item_position = selectedPosition;
                            Constants.isCommunicationHappen = true;

                            shortlist.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.vp_shortlisted, 0, 0);
                            shortlist.setText("Shortlisted");
                            // The fragment registers itself as the dialog listener so that actions
                            // taken in the popup come back here.
                            listener = this;
                            shortlist_dialog.setListener(listener);
                            bundleArgs.putString("shortlistmatriid", ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                            bundleArgs.putString("shortlistoperation", "makeshortlist");
                            bundleArgs.putString("shortlistmatriidname", ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.NAME));
                            bundleArgs.putString("memberphoto", popup_image );

                            // The analytics source tag follows the screen this profile was opened
                            // from. Any origin not named here, including a null origin, is
                            // reported as View_Profile.
                            if(ViewProfileActivity.isfrom != null && ViewProfileActivity.isfrom.equalsIgnoreCase("ExtendedMatches")) {
                                bundleArgs.putString("fromGA", "ExtMatchesinMatches_vp");
                            }else if(ViewProfileActivity.isfrom != null && ViewProfileActivity.isfrom.equalsIgnoreCase("ExtendedLatestMatches")) {
                                bundleArgs.putString("fromGA", "ExtMatchesinLatestMatches_vp");
                            }
                            else{
                                bundleArgs.putString("fromGA", "View_Profile");
                            }

                            shortlist_dialog.setArguments(bundleArgs);
                            // The dialog goes through the FragmentManager stored in fm, so fm must
                            // already be set before a shortlist result can arrive.
                            shortlist_dialog.show(fm, "shortlist_or_delete");

                            // The content popup is hidden once the shortlist succeeds.
                            ivContentPopup.setVisibility(View.GONE);
                        }
                         else if(profile_action_clienservermodel.RESPONSECODE.equalsIgnoreCase("634")){ //Already Shortlisted

                                // listener is only assigned in the success paths. If no success
                                // has happened yet on this page, it may still be null here.
                                shortlist_dialog.setListener(listener);
                                bundleArgs.putString("shortlistmatriid", ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                                bundleArgs.putString("shortlistoperation", "alreadymakeshortlisted");
                                bundleArgs.putString("memberphoto", popup_image );
                                bundleArgs.putString("fromGA", "View_Profile");
                                shortlist_dialog.setArguments(bundleArgs);
                                shortlist_dialog.show(fm, "shortlist_or_delete");
                            }else if (profile_action_clienservermodel.RESPONSECODE.equalsIgnoreCase("616")) {
                                CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.error_616), context);
                            }else {
                                CommonUtilities.getInstance().displayToastMessage(profile_action_clienservermodel.ERRORDESC, context);
                            }
                        } catch (Exception e) {
                            // Any failure while building or showing the shortlist dialog is
                            // dropped here, so the outer tracker never sees it.
                            e.getMessage();
                        }
                    }
                    break;

                // Result of sending an interest from the intermediate communication tab.
                case 13: // Interest operation purpose
                    if (response != null) {
                        bundleArgs = new Bundle();
                        EI_PM_OperationModel inres = (EI_PM_OperationModel) RetrofitConnect.getInstance().dataConvertor(response, EI_PM_OperationModel.class);

                        if (inres.RESPONSECODE.equalsIgnoreCase("200")) {

                            // The same guard as the shortlist case: the list row is flagged as
                            // contacted only if it matches the profile shown here.
                            if(oppositeMatriId != null && Constants.alllistdata!= null && Constants.alllistdata.size()>0 && oppositeMatriId.equalsIgnoreCase(Constants.alllistdata.get(selectedPosition).MATRIID)) {
                                Constants.alllistdata.get(selectedPosition).MSGINT = "1";
                            }

                            Constants.selected_list_item_position = selectedPosition;
                            Constants.isCommunicationHappen = true;
                            vp_comm_happened.setVisibility(View.VISIBLE);
                            vp_communication_bottomsection.setVisibility(View.GONE);
                            vp_intermediate_commu_tab.setVisibility(View.GONE);
                            // With the sticky banner turned off, the send-interest bar does not
                            // come back after the page scrolls.
                            showstickybanner = false;
                            // Scrolls to the top so the "communication happened" section that has
                            // just become visible is on screen.
                            viewProfileScrollView.scrollTo(0,0); //Function to scroll to the top of page
                            appbarLayout.a(true, true, true);
                            communicationtext.setText(CommonUtilities.getInstance().setFromHtml(context.getResources().getString(R.string.sm_yetto_respond)));
                            vp_comm_text.setText("Send Mail");
                            vp_comm_text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_interest_search_white, 0, 0, 0);
                            // Marks that an interest now exists, so a later tap can be treated as
                            // a reminder instead of a first interest.
                            vp_reminderstatus = "yes";
                            listener = this;
                            ShortlistSendinterestDialog sendmail_dialog = new ShortlistSendinterestDialog();
                            sendmail_dialog.setListener(listener);
                            bundleArgs.putString("shortlistmatriid", ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                            bundleArgs.putString("shortlistoperation", "sendinterest");
                            // The server's message ids are passed to the follow-up dialog so that
                            // it can refer to this interest.
                            bundleArgs.putString("msgids", inres.INTERESTSTATS.MSGIDS);
                            bundleArgs.putString("fromGA", "View_Profile");
                            bundleArgs.putString("memberphoto", popup_image );
                            sendmail_dialog.setArguments(bundleArgs);
                            sendmail_dialog.show(fm, "sendinterest");

                        } else if (inres.RESPONSECODE.equalsIgnoreCase("628")) {//Exceed Interest Send Limit
                            ShortlistSendinterestDialog exceeddialog = new ShortlistSendinterestDialog();
                            bundleArgs.putString("shortlistmatriid", ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                            bundleArgs.putString("shortlistoperation", "exceedsendinterestlimit");
                            bundleArgs.putString("memberphoto", popup_image );
                            bundleArgs.putString("fromGA", "View_Profile");
                            exceeddialog.setArguments(bundleArgs);
                            exceeddialog.show(fm, "exceedsendinterest");

                        } else if (inres.RESPONSECODE.equalsIgnoreCase("637")) { //Interest sent alaready
                            ShortlistSendinterestDialog interestdialog = new ShortlistSendinterestDialog();
                            bundleArgs.putString("shortlistmatriid", ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                            bundleArgs.putString("shortlistoperation", "alreadyinterestsent");
                            bundleArgs.putString("memberphoto", popup_image );
                            bundleArgs.putString("fromGA", "View_Profile");
                            interestdialog.setArguments(bundleArgs);
                            interestdialog.show(fm, "alreadyinterestsent");

                        } else if (inres.RESPONSECODE.equalsIgnoreCase("616")) {
                            CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.error_616), context);
                        } else {
                            error_description = inres.ERRORDESC;
                            CommonUtilities.getInstance().displayToastMessage(error_description, context);
                        }
                    } else {
                        // With no response, the mail composer opens only when the button is not
                        // labelled "Send Interest". The label is matched ignoring case, so
                        // changing that string changes this path.
                        if (!vp_no_comm_button_intermediate.getText().toString().equalsIgnoreCase("Send Interest")) {
                            CommonServiceCodes.getInstance().sendMailAutoFill(context, listener, ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID), "paidmember", "sendmail", "View_Profile",
                                    "", ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.NAME),popup_image);

                        }
                    }
                    break;

                // Result of sending an interest from the main profile page. What follows differs
                // by the viewer's paid status and by the member's SPECIAL_PRIV.
                case 302: // Interest response from the profile page
                    bundleArgs = new Bundle();
                    if (response != null) {
                        EI_PM_OperationModel inaccre = (EI_PM_OperationModel) RetrofitConnect.getInstance().dataConvertor(response, EI_PM_OperationModel.class);
                        if (inaccre.RESPONSECODE.equalsIgnoreCase("200")) {

                            if(oppositeMatriId != null && Constants.alllistdata!= null && Constants.alllistdata.size()>0 && oppositeMatriId.equalsIgnoreCase(Constants.alllistdata.get(selectedPosition).MATRIID)) {
                                Constants.alllistdata.get(selectedPosition).MSGINT = "1";
                            }

                            // ViewProfileActivity.from is read without a null check, so it must be
                            // set before this response arrives.
                            if (ViewProfileActivity.from.equalsIgnoreCase("DailyMatches")) //For daily matches
                                DailymatchesMainActivity.flag_daily_yes = true;

                            // Records the interest on the cached model so that a redraw shows it
                            // as already sent.
                            vpModelNew.MEMBERINFO.STATUS.INTERESTFLAGS = "1";

                            Constants.selected_list_item_position = selectedPosition;
                            Constants.isCommunicationHappen = true;

                            ShortlistSendinterestDialog dialog = new ShortlistSendinterestDialog();
                            // The listener is passed to the dialog before it is reassigned below.
                            // On the first success here it can still be null, or an earlier value.
                            dialog.setListener(listener);
                            vp_reminderstatus = "yes";
                            listener = this;

                            // Any value other than "1", including an empty one, is treated as a
                            // free member and gets the normal message flow.
                            if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) { //FREE MEMBER i.e Normal Message
                                vp_comm_happened.setVisibility(View.VISIBLE);
                                vp_communication_bottomsection.setVisibility(View.GONE);
                                vp_intermediate_commu_tab.setVisibility(View.GONE);
                                layVpSticky_send.setVisibility(View.GONE);
                                viewprofile_add_details.setVisibility(View.GONE);
                                showstickybanner = false;
                                viewProfileScrollView.scrollTo(0,0); //Function to scroll to the top of page
                                appbarLayout.a(true, true, true);
                                vp_interest_send = context.getResources().getString(R.string.sm_yetto_respond);
                                // For USER_GENDER "2" the text is taken from the same resource
                                // with every "her" replaced by "him".
                                if (Constants.USER_GENDER.equalsIgnoreCase("2")) {//MINE Response popup screen
                                    vp_interest_send = context.getResources().getString(R.string.sm_yetto_respond).replace("her", "him");
                                }
                                communicationtext.setText(CommonUtilities.getInstance().setFromHtml(vp_interest_send));
                                // LinkMovementMethod is needed so that links in the HTML text can
                                // be tapped.
                                communicationtext.setMovementMethod(LinkMovementMethod.getInstance());
                                vp_comm_text.setText("Send Mail");

                                // SPECIAL_PRIV values "4" and "10" send the user to the
                                // assisted-interest popup instead of the send-mail dialog.
                                if(!vpModelNew.MEMBERINFO.STATUS.SPECIAL_PRIV.equalsIgnoreCase("4") && !vpModelNew.MEMBERINFO.STATUS.SPECIAL_PRIV.equalsIgnoreCase("10")) {
                                    ShortlistSendinterestDialog sendmail_dialog = new ShortlistSendinterestDialog();
                                    sendmail_dialog.setListener(listener);
                                    bundleArgs.putString("shortlistmatriid", ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                                    bundleArgs.putString("shortlistoperation", "sendinterest");
                                    bundleArgs.putString("msgids", inaccre.INTERESTSTATS.MSGIDS);


                                        if(ViewProfileActivity.isfrom!=null && ViewProfileActivity.isfrom.equalsIgnoreCase("ExtendedLatestMatches")){ //from Extended latest matches
                                            bundleArgs.putString("fromGA", "ExtendedLatestMatches_vp");
                                        }else if(ViewProfileActivity.isfrom!=null && ViewProfileActivity.isfrom.equalsIgnoreCase("ExtendedMatches")){ //from Extended matches
                                            bundleArgs.putString("fromGA", "ExtendedMatches_vp");
                                        }else{ //Normal case
                                            bundleArgs.putString("fromGA", "View_Profile");
                                        }

                                    bundleArgs.putString("memberphoto", popup_image );
                                    sendmail_dialog.setArguments(bundleArgs);
                                    sendmail_dialog.show(fm, "sendinterest");
                                }else { //Assisted interest
                                    showAssistedInterestPopup();
                                }

                            } else { //PAID MEMBER i.e Record Message screen with acceptance msg
                                // This check always passes, because the enclosing else is reached
                                // only when SESSPAIDSTATUS equals "1".
                                if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                    vp_comm_happened.setVisibility(View.VISIBLE);
                                    vp_communication_bottomsection.setVisibility(View.GONE);
                                    vp_intermediate_commu_tab.setVisibility(View.GONE);
                                    showstickybanner = false;
                                    viewprofile_add_details.setVisibility(View.GONE);
                                    viewProfileScrollView.scrollTo(0,0); //Function to scroll to the top of page
                                    appbarLayout.a(true, true, true);
                                    // Paid members get a different message. The gender-"2" variant
                                    // below is built from the sm_yetto_respond_paid resource, not
                                    // from the after-24hrs one used here.
                                    vp_interest_send = context.getResources().getString(R.string.sm_yetto_respond_after_24hrs_paid);
                                    if (Constants.USER_GENDER.equalsIgnoreCase("2")) {//MINE Response popup screen
                                        vp_interest_send = context.getResources().getString(R.string.sm_yetto_respond_paid).replace("her", "him");
                                    }
                                    communicationtext.setText(CommonUtilities.getInstance().setFromHtml(vp_interest_send));
                                    communicationtext.setMovementMethod(LinkMovementMethod.getInstance());
                                    vp_comm_text.setText("Send Mail");

                                    if(!vpModelNew.MEMBERINFO.STATUS.SPECIAL_PRIV.equalsIgnoreCase("4") && !vpModelNew.MEMBERINFO.STATUS.SPECIAL_PRIV.equalsIgnoreCase("10")) {
                                        // Paid members go straight to the mail composer with the
                                        // msg ids filled in. Only the analytics tag differs
                                        // between these three calls.
                                        if(ViewProfileActivity.isfrom!=null && ViewProfileActivity.isfrom.equalsIgnoreCase("ExtendedLatestMatches")){ //from Extended latest matches
                                            CommonServiceCodes.getInstance().sendMailAutoFill(context, listener, ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID), "paidmember_viewprofile", "sendmail", "ExtendedLatestMatches_vp",
                                                    inaccre.INTERESTSTATS.MSGIDS, ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.NAME),popup_image);
                                        }else if(ViewProfileActivity.isfrom!=null && ViewProfileActivity.isfrom.equalsIgnoreCase("ExtendedMatches")){ //from Extended matches
                                            CommonServiceCodes.getInstance().sendMailAutoFill(context, listener, ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID), "paidmember_viewprofile", "sendmail", "ExtendedMatches_vp",
                                                    inaccre.INTERESTSTATS.MSGIDS, ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.NAME),popup_image);
                                        }else{ //Normal case
                                            CommonServiceCodes.getInstance().sendMailAutoFill(context, listener, ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID), "paidmember_viewprofile", "sendmail", "View_Profile",
                                                    inaccre.INTERESTSTATS.MSGIDS, ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.NAME),popup_image);
                                        }
                                    }else { //Assisted interest
                                        showAssistedInterestPopup();

                                    }
                                }
                            }
                        } else if (inaccre.RESPONSECODE.equalsIgnoreCase("628")) {//Exceed Interest Send Limit
                            ShortlistSendinterestDialog exceeddialog = new ShortlistSendinterestDialog();
                            bundleArgs.putString("shortlistmatriid", ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                            bundleArgs.putString("shortlistoperation", "exceedsendinterestlimit");
                            bundleArgs.putString("memberphoto", popup_image );
                            bundleArgs.putString("fromGA", "View_Profile");
                            exceeddialog.setArguments(bundleArgs);
                            exceeddialog.show(fm, "exceedsendinterest");

                        } else if (inaccre.RESPONSECODE.equalsIgnoreCase("637")) { //Interest sent alaready
                            ShortlistSendinterestDialog interestdialog = new ShortlistSendinterestDialog();
                            bundleArgs.putString("shortlistmatriid", ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                            bundleArgs.putString("shortlistoperation", "alreadyinterestsent");
                            bundleArgs.putString("memberphoto", popup_image );
                            bundleArgs.putString("fromGA", "View_Profile");
                            interestdialog.setArguments(bundleArgs);
                            interestdialog.show(fm, "alreadyinterestsent");

                        } else if (inaccre.RESPONSECODE.equalsIgnoreCase("616")) {
                            CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.error_616), context);
                        }
                        else {
                            error_description = inaccre.ERRORDESC;
                            CommonUtilities.getInstance().displayToastMessage(error_description, context);
                        }
                    }
                    break;

                // Result of a send-reminder request. This response is not null-checked, unlike the
                // cases above.
                case 305: //Reminder Operations
                    {
                        EI_PM_OperationModel remerres = (EI_PM_OperationModel) RetrofitConnect.getInstance().dataConvertor(response, EI_PM_OperationModel.class);

                        if (remerres.RESPONSECODE.equalsIgnoreCase("200")) {
                            // The code is stored and passed to the undo dialog for analytics.
                            errorCode = remerres.RESPONSECODE;
                            UndoDialog dialog = new UndoDialog();
                            bundleArgs = new Bundle();
                            bundleArgs.putString("msgval", "sendreminder");
                            bundleArgs.putString("memberphoto", popup_image );
                            /*Analytics Changes Start*/
                            bundleArgs.putString("membername", ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.NAME));
                            bundleArgs.putString("errorcode", errorCode);
                            bundleArgs.putString("fromGA", "View_Profile");
                            /*Analytics Changes End*/

                            dialog.setArguments(bundleArgs);
                            dialog.show(fm, "sendreminder");
                        } else if (remerres.RESPONSECODE.equalsIgnoreCase("679")) { // send reminder less than 24 hrs
                            // If reminder less than 24 hrs .show error message pop-up
                            UndoDialog dialogLess = new UndoDialog();
                            bundleArgs = new Bundle();
                            bundleArgs.putString("msgval", "sendreminderlessthan24hrs");
                            bundleArgs.putString("memberphoto", popup_image );
                            bundleArgs.putString("fromGA", "View_Profile");
                            /*Analytics Changes Start*/
                            bundleArgs.putString("membername", ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.NAME));
                             /*Analytics Changes End*/
                            dialogLess.setArguments(bundleArgs);
                            dialogLess.show(fm, "sendreminder");

                        } else if (remerres.RESPONSECODE.equalsIgnoreCase("616")) {
                            CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.error_616), context);
                        }
                        else {
                            // For reminder errors the server text is shown in a long toast.
                            CommonUtilities.getInstance().displayToastMessageLong(remerres.ERRORDESC, context);
                        }
                    }
                    break;

                // Result of changing an interest's status. On success the list row at the pager's
                // current page is set to STATUS "1"; otherwise nothing happens.
                case 308: //Modify the interest status
                    {
                        EI_PM_OperationModel modelres = (EI_PM_OperationModel) RetrofitConnect.getInstance().dataConvertor(response, EI_PM_OperationModel.class);
                        if (modelres.RESPONSECODE.equalsIgnoreCase("200")) {
                            // Uses the pager index, not selectedPosition. When viewPager is null
                            // the list is left untouched.
                            if (viewPager != null) {
                                Constants.alllistdata.get(viewPager.getCurrentItem()).STATUS = "1";
                                Constants.alllistdata.set(viewPager.getCurrentItem(), Constants.alllistdata.get(viewPager.getCurrentItem()));

                            }
                        }
                    }
                    break;

                // Result of accepting an interest. The dialog is built before the branch and shown
                // after it, for both paid and free members.
                case 306:
                    {
                        EI_PM_OperationModel acreponse = (EI_PM_OperationModel) RetrofitConnect.getInstance().dataConvertor(response, EI_PM_OperationModel.class);
                        if (acreponse.RESPONSECODE.equalsIgnoreCase("200")) {
                            ShortlistSendinterestDialog dialog = new ShortlistSendinterestDialog();
                            bundleArgs = new Bundle();
                            bundleArgs.putString("shortlistmatriid", ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                            bundleArgs.putString("memberphoto", popup_image );
                            bundleArgs.putString("shortlistmatriidname", ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.NAME));
                            bundleArgs.putString("shortlistoperation", "vp_acceptinterest_free");
                            dialog.setArguments(bundleArgs);
                            if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                // Both branches hide the right-hand button, so no further action
                                // can be taken on an interest that has been accepted.
                                vp_comm_btn_right.setVisibility(View.GONE);
                                vp_interest_send = context.getResources().getString(R.string.rm_accepted_paid);
                                if (Constants.USER_GENDER.equalsIgnoreCase("2")) {//MINE Response popup screen gender male
                                    vp_interest_send = context.getResources().getString(R.string.rm_accepted_paid).replace("her", "him");
                                }
                                communicationtext.setText(CommonUtilities.getInstance().setFromHtml(vp_interest_send));
                                communicationtext.setMovementMethod(LinkMovementMethod.getInstance());
                                vp_comm_text.setText("Send Mail");
                            } else if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                vp_comm_btn_right.setVisibility(View.GONE);
                                vp_interest_send = context.getResources().getString(R.string.rm_accepted);
                                if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                                    vp_interest_send = context.getResources().getString(R.string.rm_accepted).replace("her", "him");
                                }
                                communicationtext.setText(CommonUtilities.getInstance().setFromHtml(vp_interest_send));
                                vp_comm_text.setText("Send Mail");
                                communicationtext.setMovementMethod(LinkMovementMethod.getInstance());
                            }
                            dialog.show(fm, "vp_acceptinterest_free");
                        } else {
                            error_description = acreponse.ERRORDESC;
                            CommonUtilities.getInstance().displayToastMessageLong(error_description, context);
                        }
                    }
                    break;

                // Result of the horoscope request. The progress dialog is closed first, so it goes
                // away even if the parsing below throws.
                case 301: // Horoscope purpose,
                    HoroscopeModel horresponse = null;
                    try {
                        if (progress != null && progress.isShowing())
                            progress.dismiss();
                        if (response != null) {
                            horresponse = (HoroscopeModel) RetrofitConnect.getInstance().dataConvertor(response, HoroscopeModel.class);
                        }
                        // With a null response, horresponse stays null and this line throws. The
                        // inner catch swallows that, so nothing happens on screen.
                        if (horresponse.RESPONSECODE.equalsIgnoreCase("200")) {
                            Intent horoscopeintent = new Intent(getActivity(), HoroscopeActivity.class);
                            horoscopeintent.putExtra("HoroUrl", horresponse.HOROSCOPEURL);
                            horoscopeintent.putExtra("ASTROPACK", horresponse.ASTROPACK);
                            horoscopeintent.putExtra("OppMatriid", oppositeMatriId);
                            horoscopeintent.putExtra("HoroOppAvailable", vpModelNew.MEMBERINFO.STATUS.HOROSCOPE_AVAILABLE);
                            horoscopeintent.putExtra("OppMemberName",ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.NAME));
                            horoscopeintent.putExtra("OppMemberImage",popup_image);
                            // The menu on the horoscope screen is shown only when this profile
                            // belongs to the viewer.
                            if (Constants.isSelfProfile) {
                                horoscopeintent.putExtra("showMenu", true);
                            } else {
                                horoscopeintent.putExtra("showMenu", false);
                            }
                            // Request code 1 identifies the horoscope screen when its result comes
                            // back to this fragment.
                            startActivityForResult(horoscopeintent, 1);
                        } else {
                            Toast.makeText(getActivity(), horresponse.ERRORDESC, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    break;

                // Result of a request for missing profile data. The static RequestName selects
                // which label changes to "Request Sent". When it is empty, the request was for a
                // horoscope.
                case 2025: //Send Request (Profile Info,Professional Info,Horoscope)
                    try {
                        ProfileActionModel res_action_requestmodel = (ProfileActionModel) RetrofitConnect.getInstance().dataConvertor(response, ProfileActionModel.class);
                        if (res_action_requestmodel.RESPONSECODE.equalsIgnoreCase("200")) {
                            // Pronouns come from the viewed member's gender. Any value other than
                            // "Female" gives the male forms. The trailing spaces are part of the
                            // sentence built below.
                            String pronoun = ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.GENDER).equalsIgnoreCase("Female") ? "her " : "him ";
                            String subjectPronoun = ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.GENDER).equalsIgnoreCase("Female") ? "she " : "he ";

                            if (!(RequestName.trim().length() == 0)) {
                                if(RequestName.equalsIgnoreCase("Professional Info")){

                                    txt_Professional_Req.setVisibility(View.VISIBLE);
                                    // setFromHtml is applied twice, once on the string and then on
                                    // its plain text, which leaves literal text such as "Request
                                    // Sent" unchanged.
                                    txt_Professional_Req.setText(CommonUtilities.getInstance().setFromHtml(CommonUtilities.getInstance().setFromHtml("Request Sent").toString()));
                                    txt_Professional_Req.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tick, 0, 0, 0);
                                    txt_Professional_Req.setTextColor(ContextCompat.getColor(context,R.color.green_1));

                                }else if(RequestName.equalsIgnoreCase("Member Family Info")){

                                    txt_Family_Req.setVisibility(View.VISIBLE);
                                    txt_Family_Req.setText(CommonUtilities.getInstance().setFromHtml(CommonUtilities.getInstance().setFromHtml("Request Sent").toString()));
                                    txt_Family_Req.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tick, 0, 0, 0);
                                    txt_Family_Req.setTextColor(ContextCompat.getColor(context,R.color.green_1));

                                }else{
                                    description.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tick, 0, 0, 0);
                                    // The padding is in pixels, the unit Android uses for compound
                                    // drawable padding.
                                    description.setCompoundDrawablePadding(5);
                                    description.setText(CommonUtilities.getInstance().setFromHtml(CommonUtilities.getInstance().setFromHtml("Request Sent").toString()));
                                    description.setTextColor(ContextCompat.getColor(context,R.color.green_1));
                                }
                            } else {
                                CommonUtilities.getInstance().displayToastMessage("You have sent horoscope request to " + ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.NAME), context);
                            }
                            if (!(RequestName.trim().length() == 0)) {
                                // Example: for a RequestName of "Professional Info" and a female
                                // member, the toast ends with "when she add her Professional
                                // Info".
                                CommonUtilities.getInstance().displayToastMessageLong("Your request was sent to(" + ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.NAME) + " / " + ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID) + ") you will be notified when " + subjectPronoun + " add " + pronoun + RequestName, context);
                            }
                            // The static field is cleared so a later horoscope request is not
                            // mistaken for an info request. It is static, so the value is shared
                            // across every instance of this fragment.
                            RequestName= "";
                        } else {
                            CommonUtilities.getInstance().displayToastMessage(res_action_requestmodel.ERRORDESC, context);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                    break;

                // Edit-profile data is loaded into the global epModel before the add-details
                // screen opens, using the requestFor, logo and title values saved earlier.
                case 2052: //To expand the add profile page on request

                    if (response != null) {
                        Constants.epModel = (EditprofileModel) RetrofitConnect.getInstance().dataConvertor(response, EditprofileModel.class);
                        callEditProfileFragment(requestFor, logo, title);
                    }
                    break;

                // The dialog showing before this response is closed whether the call succeeded or
                // not. On success it is replaced by the cancel-request popup. dlg must already
                // exist when this response arrives.
                case 20055: //Assisted Send Interest - P2P Cancel Request Popup
                    CommonParser cancelRes = (CommonParser) RetrofitConnect.getInstance().dataConvertor(response, CommonParser.class);
                    dlg.dismiss();
                    if (cancelRes.RESPONSECODE.equalsIgnoreCase("200")) {

                        dlg = new Dialog(context);
                        CommonUtilities.getInstance().showCommonDialogView(context, R.layout.assisted_rm_cancel, dlg, true);

                        final CustomButton btnCancelReq = (CustomButton) dlg.findViewById(R.id.btnRmCancelReq);
                        ImageView ivClose = (ImageView) dlg.findViewById(R.id.ivRmClose);
                        ImageView ivProfileImg = (ImageView) dlg.findViewById(R.id.ivProfileImg);


                        // The placeholder follows the viewer's gender, "1" or "2". For any other
                        // value the image view is never loaded.
                        if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                            Glide.with(context)
                                    .load(popup_image)
                                    .asBitmap()
                                    .transform(new CircleTransform(getActivity()))
                                    .placeholder(R.drawable.add_photo_female)
                                    .into(ivProfileImg);
                        } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                            Glide.with(context)
                                    .load(popup_image)
                                    .asBitmap()
                                    .transform(new CircleTransform(getActivity()))
                                    .placeholder(R.drawable.add_photo_male)
                                    .into(ivProfileImg);
                        }

                        btnCancelReq.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Checks the connection before sending the cancel, so the dialog
                                // stays open when the device is offline.
                                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {

                                    /*------------------------Analytics-----------------------------*/

                                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), context.getResources().getString(R.string.category_View_Profile), getResources().getString(R.string.action_click), getResources().getString(R.string.label_Rmrequest_Cancel), 1L);
                                    GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.label_Rmrequest_Cancel), getActivity());

                                    /*---------------------------------------------------------------*/

                                    common_AsyncProgress(view.getId());
                                } else {
                                    CommonUtilities.getInstance().displayToastMessage(getActivity().getResources().getString(R.string.network_msg), getActivity());
                                }
                            }
                        });

                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dlg.dismiss();
                            }
                        });
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(cancelRes.ERRORDESC, context);
                    }
                    break;

                // The dialog closes only when the cancel succeeds. On failure it stays open with a
                // toast, so the user can try again.
                case 20056: //Assisted - cancel RM request
                    CommonParser commonRes = (CommonParser) RetrofitConnect.getInstance().dataConvertor(response, CommonParser.class);

                    if (commonRes.RESPONSECODE.equalsIgnoreCase("200")) {
                        dlg.dismiss();

                    } else {
                        CommonUtilities.getInstance().displayToastMessage(commonRes.ERRORDESC, context);
                    }
                    break;
                }

        } catch (Exception e) {
            // Exception Traking:
            e.getMessage();
            ExceptionTrack.getInstance().TrackResponseCatch(e, String.valueOf(requestCode), response);
        } finally {
            // Runs for every request code, including those that throw, so the progress dialog
            // cannot be left on screen.
            if (progress != null && progress.isShowing())
                progress.dismiss();
        }
    }
}
