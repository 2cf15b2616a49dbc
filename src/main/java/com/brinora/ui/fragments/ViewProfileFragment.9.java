package com.brinora.ui.fragments;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.model.ViewProfileModelNew;
import com.brinora.helpers.CustomTextView;
import com.brinora.ui.activities.CommunicationHistory;
import com.brinora.ui.activities.DailymatchesMainActivity;
import com.brinora.ui.activities.EditEmail;
import com.brinora.ui.activities.EditMobileno;
import com.brinora.ui.activities.GalleryActivity;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.ui.activities.HoroscopeGeneration;
import com.brinora.ui.activities.ManagePhotosActivity;
import com.brinora.ui.activities.PaymentOffersActivity;
import com.brinora.ui.activities.SelfProfileGallery;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.ui.interfaces.photoActionClick;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.TimeElapseUtils;
import com.brinora.utils.UrlGenerator;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Profile detail screen. It routes every tap to one shared handler and also listens for results
 * from the shortlist/interest dialog, from API requests and from photo actions.
 */
public class ViewProfileFragment extends Fragment implements View.OnClickListener, ShortlistSendinterestDialog.Listener,
        ApiRequestListener, photoActionClick {
    /**
     * Static, so the last request name is shared by every instance of this fragment. The request
     * buttons set it just before they send a request.
     */
    private static String RequestName = "";
    private Context context = null;

    private Bundle bundle;
    private AppBarLayout appbarLayout;
    private Toolbar toolbar;
    /**
     * Static guard against repeated taps on the communication buttons. While it is true, those
     * buttons return at once, and it stays true until some branch clears it.
     */
    public static boolean vpBtnDblCliFlag = false;
    private ArrayList<String> listOfImages = null;
    private int selectedPosition = 0;
    private ArrayList<String> underValidationlistOfImages = null;

    private ShortlistSendinterestDialog.Listener listener = null;
    private CoordinatorLayout layViewProf;
    private NestedScrollView viewProfileScrollView = null;
    private CustomTextView moreabtme_title = null;
    private LinearLayout viewprofileblocked = null, vp_intermediate_commu_tab = null, layVpSticky_send = null;
    private RelativeLayout connection_timeout_id = null;

    private Dialog dlg;
    private CustomTextView communicationtext = null;
    private TextView tvReqAdd = null;
    private TextView shortlist = null;
    private CustomTextView oppProfileName = null, oppProfileMatriId = null;
    private ViewProfileModelNew vpModelNew;
    private String vp_reminderstatus = "";
    private String popup_image = "";
    private FragmentManager fm = null;
    private String msgids = "";
    private String oppositeMatriId = "";
    private String maskedOppMatriId = "";
    private TextView vp_comm_text = null, vp_comm_text_right = null;

    private View vp_comm_happened = null, vp_communication_bottomsection = null;
    private ViewPager viewPager;
    private boolean showstickybanner = true;
    private Bundle bundleArgs = null;
    private String images_vp = null, ProfileFrom = "", fabAction = "", oppsitemebername = "";
    private String mPhotoRequest = "";
    private String flagFrom = "";

    /**
     * Single click handler for every button on the profile. Most actions first check the profile's
     * mask flag and the session paid status, and send the user to the payment page when that check
     * fails.
     */
    @Override
    public void onClick(final View viewId) {
        new UndoDialog();
        Intent paymentIntent = null;
        int btnId = viewId.getId();
        ShortlistSendinterestDialog shortlistSendinterestDialog = null;

        switch (btnId) {
            case R.id.send_no_interest_btn:
            case R.id.send_no_interest_btn_send:

                // When ISMASK is "0", the second part reduces to SESSPAIDSTATUS not being "2". For
                // example, ISMASK "0" with paid status "2" goes to the payment page, and ISMASK
                // "0" with status "1" proceeds.
                if (vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")
                        && (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("2") || !vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0"))) {

                    // Both skip buttons run the same flow and differ only in the analytics label
                    // they report.
                    if (viewId.getId() == R.id.send_no_interest_btn) {
                        GAAnalyticsOperations.getInstance().
                                sendAnalyticsEvent(context, context.getResources().getString(R.string.label_Send_Express_Interest), context.
                                getResources().getString(R.string.category_View_Profile), context.getResources().getString(R.string.label_SkipEI_BOT), 1);
                    } else if (viewId.getId() == R.id.send_no_interest_btn_send) {
                        GAAnalyticsOperations.getInstance().
                                sendAnalyticsEvent(context, context.getResources().getString(R.string.label_Send_Express_Interest), context.
                                getResources().getString(R.string.category_View_Profile), context.getResources().getString(R.string.skip), 1);
                    }

                    // isfrom is static and may be null, so it is null-checked before comparing.
                    if (ViewProfileActivity.isfrom != null && ViewProfileActivity.isfrom.equalsIgnoreCase("ExtendedLatestMatches")) {
                        GAAnalyticsOperations.getInstance().
                                sendAnalyticsEvent(context, context.getResources().getString(R.string.category_EI),
                                        context.getResources().getString(R.string.Extendedmatches_Latest_Matches_ScreenData),
                                        context.getResources().getString(R.string.label_Extended_Skip), 1);

                    } else if (ViewProfileActivity.isfrom != null && ViewProfileActivity.isfrom.equalsIgnoreCase("ExtendedMatches")) {
                        GAAnalyticsOperations.getInstance().
                                sendAnalyticsEvent(context, context.getResources().getString(R.string.category_EI),
                                        context.getResources().getString(R.string.Extendedmatches_Matches_ScreenData),
                                        context.getResources().getString(R.string.label_Extended_Skip), 1);
                    }


                    // Hides every communication panel and shows the "communication happened"
                    // state. The sticky banner is suppressed after this.
                    vp_comm_happened.setVisibility(View.VISIBLE);
                    vp_communication_bottomsection.setVisibility(View.GONE);
                    vp_intermediate_commu_tab.setVisibility(View.GONE);
                    layVpSticky_send.setVisibility(View.GONE);
                    showstickybanner = false;
                    viewProfileScrollView.scrollTo(0, 0);
                    appbarLayout.b();
                    // The message wording depends on USER_GENDER. A value other than "1" or "2"
                    // sets no text and does not move on to the next profile.
                    if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                        communicationtext.setText(context.getResources().
                                getString(R.string.vp_no_interest_btn_text_female));
                        vpGotoNextProfile(context.getResources().getString(R.string.vp_no_interest_btn_text_female), 2000, context);
                    } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                        communicationtext.setText(context.getResources().
                                getString(R.string.vp_no_interest_btn_text_male1));
                        vpGotoNextProfile(context.getResources().getString(R.string.vp_no_interest_btn_text_male1), 2000, context);
                    }
                    // Marks the profile as skipped for the daily matches screen, through a static
                    // flag on that activity.
                    DailymatchesMainActivity.flag_daily_skip = true;
                    // Relabels the button so that the next tap on it runs the "View other
                    // profiles" branch of the text switch below.
                    vp_comm_text.setText("View other profiles");
                    vp_comm_text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    paymentPage();
                }
                break;
            case R.id.vp_goback_ignore_block_text:
                // The back action always clears the deep-link flag before navigating.
                Constants.DeepLinkAvailable = false;
                if (!Constants.isSingleProfile) {
                    // For these fab actions, and when the activity was started with action == 1,
                    // the activity is finished. Only the action == 1 case returns early. The
                    // fab-action case goes on to the list cleanup below.
                    if (null != fabAction && (fabAction.equalsIgnoreCase("partner_pref") || fabAction.equalsIgnoreCase("parent_contact"))) {
                        getActivity().finish();
                    } else if (getActivity().getIntent().getIntExtra("action", 0) == 1) {
                        getActivity().finish();
                        return;
                    }
                    // Block/unblock changes made on this screen are removed from the shared list.
                    // This only happens when both lists are non-empty and the selected tab is the
                    // blocked or ignored tab.
                    if (Constants.blockedIgnoredProfilesFromViewProfile != null
                            && Constants.blockedIgnoredProfilesFromViewProfile.size() > 0
                            && Constants.alllistdata != null
                            && Constants.alllistdata.size() > 0
                            && (Constants.selectedTabName.equalsIgnoreCase(getActivity().getResources()
                            .getString(R.string.blockedProfiles))
                            || Constants.selectedTabName.equalsIgnoreCase(getActivity().getResources()
                            .getString(R.string.ignoredProfiles)))) {

                        if (Constants.selectedTabName.equalsIgnoreCase(getActivity().getResources()
                                .getString(R.string.blockedProfiles))) {
                            ProfileFrom = "block";
                        } else if (Constants.selectedTabName.equalsIgnoreCase(getActivity().getResources()
                                .getString(R.string.ignoredProfiles))) {
                            ProfileFrom = "ignore";
                        }
                        // The profiles are removed before the adapter is notified, so the list
                        // never shows entries that were just unblocked or unignored.
                        Constants.alllistdata.removeAll(Constants.blockedIgnoredProfilesFromViewProfile);
                        Constants.searchProfileAdapter.notifyDataSetChanged();
                    }
                    // Clamps the saved scroll position to the list size. A stale index past the
                    // end, for example 12 in a list of 10, is replaced by the position for size
                    // 10.
                    if (Constants.searchProfileAdapter != null) {
                        if (Constants.lastVisiItmPosListOrGrid >= Constants.alllistdata.size())
                            Constants.lastVisiItmPosListOrGrid = Constants.searchProfileAdapter.getscrollPosition(Constants.alllistdata.size());
                        else
                            Constants.lastVisiItmPosListOrGrid = Constants.searchProfileAdapter.getscrollPosition(Constants.lastVisiItmPosListOrGrid);
                    }
                } else {
                    Constants.isSingleProfile = false;
                }
                // A deep-linked profile has no list to return to. The shared list is dropped and
                // the push path is forced, so the user lands on the home screen.
                if (Constants.isFromDeepLinking) {
                    Constants.alllistdata = null;
                    ViewProfileActivity.push = "frompush";
                }
                // push null means a normal back navigation. "frompush" replaces this activity with
                // the home screen.
                if (ViewProfileActivity.push == null) {
                    getActivity().onBackPressed();
                } else if (ViewProfileActivity.push.equalsIgnoreCase("frompush")) {
                    Intent splashActivityIntent = new Intent(context, HomeScreenActivity.class);
                    ((Activity) context).finish();
                    startActivity(splashActivityIntent);

                } else if (ViewProfileActivity.push.equalsIgnoreCase("frompush") && Constants.home != null) {
                    ((Activity) context).finish();
                }
                break;
            case R.id.vp_phone:
                // Same access gate as the skip buttons: unmasked and a paid status other than "2".
                if (vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")
                        && (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("2") || !vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0"))) {
                    showPhoneNo(viewId.getId(), false);
                } else {
                    paymentPage();
                }
                break;
            case R.id.horoscope:
                // The horoscope is shown only when the profile is unmasked and either the user is
                // paid ("1") or the profile is the user's own.
                if (vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                    if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1") || (Constants.MATRIID.equalsIgnoreCase(vpModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID)))) {
                        if (CommonUtilities.getInstance().isNetAvailable(context)) {
                            TimeElapseUtils.getInstance(context).trackStart(getString(R.string.name_event_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_View_Profile), getString(R.string.name_event_load),
                                    getString(R.string.vp_horoscope)));
                            common_AsyncProgress(viewId.getId());
                        } else {
                            CommonUtilities.getInstance().displayToastMessage(context.getResources()
                                    .getString(R.string.network_msg), context);
                        }
                    } else {
                        String title = "";
                        // The promo title follows the viewer's gender. Any other value leaves the
                        // title empty.
                        if (Constants.USER_GENDER.equalsIgnoreCase("1")
                                ) {
                            title = "Become a premium member & view her horoscope";
                        } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                            title = "Become a premium member & view his horoscope";
                        }
                        CommonServiceCodes.getInstance().showContexualPaymentPromo(context, title, popup_image, dlg, context.getResources().getString(R.string.category_View_Profile), context.getResources().getString(R.string.category_List_View), context.getResources().getString(R.string.label_contexual_promo) + " - " + context.getResources().getString(R.string.vp_horoscope));
                    }
                } else {
                    paymentPage();
                }
                break;

            case R.id.send_interest_text:
            case R.id.vp_comm_btn:
                // The action is chosen from the button's visible text. Each case label must match
                // the label text exactly, including letter case and trailing spaces.
                String vp_comm_text1 = vp_comm_text.getText().toString();
                // Ignores repeat taps while an earlier communication action has not cleared the
                // flag.
                if (vpBtnDblCliFlag) {
                    return;
                }
                // Set before the switch, so every branch below runs with the guard on. Only some
                // branches clear it again.
                vpBtnDblCliFlag = true;
                switch (vp_comm_text1) {
                    case "Send new mail":
                        if (CommonUtilities.getInstance().isNetAvailable(context)) {
                            // A masked profile goes to payment instead. The break leaves only the
                            // inner switch.
                            if (!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                                paymentPage();
                                break;
                            }
                            GAAnalyticsOperations.getInstance().
                                    sendAnalyticsEvent(context, context.getResources().getString(R.string.category_View_Profile),
                                            context.getResources().getString(R.string.action_click),
                                            context.getResources().getString(R.string.label_Send_another_message)
                                            , 1);
                            GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.category_View_Profile), context);

                            // The fragment receives the dialog's result through the Listener
                            // interface.
                            listener = this;
                            shortlistSendinterestDialog = new ShortlistSendinterestDialog();
                            shortlistSendinterestDialog.setListener(listener);
                            bundleArgs = new Bundle();
                            bundleArgs.putString("shortlistmatriid", vpModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                            bundleArgs.putString("shortlistmatriidname", vpModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.NAME));
                            bundleArgs.putString("msgids", vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSGID);
                            bundleArgs.putString("operationdate", vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.DATE_REPLIED);
                            bundleArgs.putString("mailmessage", vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MAIL_MESSAGE);
                            // Only the part of the replied message before the first "&lt" is
                            // passed on.
                            String[] splitArray = CommonUtilities.getInstance().splitdata(vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.REPLIED_MESSAGE, "&lt");
                            bundleArgs.putString("repliedmessage", splitArray[0]);

                            bundleArgs.putString("shortlistoperation", "sendanothermsg");
                            bundleArgs.putString("fromGA", "View_Profile");
                            shortlistSendinterestDialog.setArguments(bundleArgs);
                            shortlistSendinterestDialog.show(fm, "sendanothermsg");
                        } else {
                            CommonUtilities.getInstance().displayToastMessage(context.getResources()
                                    .getString(R.string.network_msg), context);
                        }
                        break;
                    case "View similar matches":
                        // Extra braces only scope the block and do not change the logic.
                        if (CommonUtilities.getInstance().isNetAvailable(context)) {
                            {
                                GAAnalyticsOperations.getInstance().
                                        sendAnalyticsEvent(context, context.getResources().getString(R.string.category_View_Profile),
                                                context.getResources().getString(R.string.action_click),
                                                context.getResources().getString(R.string.label_Want_To_Contact)
                                                , 1);

                                GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.category_View_Profile), context);

                                paymentIntent = new Intent(context, HomeScreenActivity.class);

                                // When started with action == 1, the task is cleared so the home
                                // screen becomes the only screen in it.
                                if (getActivity().getIntent().getIntExtra("action", 0) == 1) {
                                    paymentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                }
                                context.startActivity(paymentIntent);
                                // The guard is released here because the user is leaving this
                                // screen.
                                vpBtnDblCliFlag = false;
                                if (getActivity().getIntent().getIntExtra("action", 0) == 1) {
                                    Constants.alllistdata = null;
                                    ((Activity) context).finish();
                                }
                            }
                        } else {
                            CommonUtilities.getInstance().displayToastMessage(context.getResources()
                                    .getString(R.string.network_msg), context);
                        }
                        break;
                    case "View other profiles":
                        // As with the back action, a deep-linked profile has no list to return to.
                        if (Constants.isFromDeepLinking) {
                            Constants.alllistdata = null;
                        }
                        // The guard is cleared before navigating, so the button works again if
                        // this screen is shown again.
                        if (vpBtnDblCliFlag) {
                            vpBtnDblCliFlag = false;
                        }
                        // Daily matches and searched-profile entries just finish this screen. A
                        // search by ID restarts home on a fresh task.
                        if (null != ViewProfileActivity.from && ViewProfileActivity.from.equalsIgnoreCase("DailyMatches")) {
                            ((Activity) context).finish();
                        } else if (null != ViewProfileActivity.from && ViewProfileActivity.from.equalsIgnoreCase("searchbyid")) {
                            Constants.alllistdata = null;
                            context.startActivity(new Intent(context, HomeScreenActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            ((Activity) context).finish();
                        } else if (Constants.selectedTabName.equalsIgnoreCase(getResources().getString(R.string.searchedProfiles))) {
                            ((Activity) context).finish();
                        } else {
                            paymentIntent = new Intent(context, HomeScreenActivity.class);
                            // Entries that cannot safely return to an existing list drop it and
                            // restart home on a cleared task: action == 1, daily matches, or the
                            // blocked or ignored tab.
                            if (getActivity().getIntent().getIntExtra("action", 0) == 1 || (null != ViewProfileActivity.from && ViewProfileActivity.from.equalsIgnoreCase("DailyMatches")) || Constants.selectedTabName.equalsIgnoreCase(getResources().getString(R.string.blockedProfiles)) ||
                                    Constants.selectedTabName.equalsIgnoreCase(getResources().getString(R.string.ignoredProfiles))) {
                                paymentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                Constants.alllistdata = null;
                            }
                            context.startActivity(paymentIntent);
                            ((Activity) context).finish();
                        }
                        break;
                    // Paid and free members get different dialogs. MSG_TYPE "1" or "2" is accepted
                    // only while INT_READ_STATUS is "0" or "1". Any other combination shows the
                    // generic error toast.
                    case "View & Reply":
                        // Any exception here, for example missing conversation fields in the
                        // model, is printed and otherwise ignored.
                        try {
                            if (CommonUtilities.getInstance().isNetAvailable(context)) {
                                if (!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                                    paymentPage();
                                    break;
                                }
                                GAAnalyticsOperations.getInstance().
                                        sendAnalyticsEvent(context, context.getResources().getString(R.string.category_View_Profile),
                                                context.getResources().getString(R.string.action_click),
                                                context.getResources().getString(R.string.label_View_Respond_Now)
                                                , 1);
                                GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.category_View_Profile), context);
                                    /*For Paid members*/
                                if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                    if (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("1")
                                            && (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("0") || vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("1"))) {

                                        listener = this;
                                        shortlistSendinterestDialog = new ShortlistSendinterestDialog();
                                        shortlistSendinterestDialog.setListener(listener);
                                        bundleArgs = new Bundle();
                                        bundleArgs.putString("shortlistmatriid", vpModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                                        bundleArgs.putString("shortlistmatriidname", vpModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.NAME));
                                        bundleArgs.putString("memberphoto", popup_image);
                                        bundleArgs.putString("operationdate", vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.DATE_REPLIED);
                                        bundleArgs.putString("shortlistoperation", "view_respond_paid");
                                        bundleArgs.putString("msgids", vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSGID);
                                        bundleArgs.putString("mailmessage", vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MAIL_MESSAGE);
                                        bundleArgs.putString("fromGA", "View_Profile");
                                        bundleArgs.putString("vp_msgtype", vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE);
                                        shortlistSendinterestDialog.setArguments(bundleArgs);
                                        shortlistSendinterestDialog.show(fm, "view&respond");
                                    } else if (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("2")
                                            && (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("0") || vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("1"))) {

                                        listener = this;
                                        shortlistSendinterestDialog = new ShortlistSendinterestDialog();
                                        shortlistSendinterestDialog.setListener(listener);
                                        bundleArgs = new Bundle();
                                        bundleArgs.putString("shortlistmatriid", vpModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                                        bundleArgs.putString("shortlistmatriidname", vpModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.NAME));
                                        bundleArgs.putString("operationdate", vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.DATE_RECEIVED);
                                        bundleArgs.putString("shortlistoperation", "view_respond_free");
                                        bundleArgs.putString("memberphoto", popup_image);
                                        bundleArgs.putString("fromGA", "View_Profile");
                                        bundleArgs.putString("vp_msgtype", vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE);
                                        bundleArgs.putString("msgids", vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSGID);
                                        shortlistSendinterestDialog.setArguments(bundleArgs);
                                        shortlistSendinterestDialog.show(fm, "view&respond");
                                    } else {
                                        CommonUtilities.getInstance().displayToastMessage(context.getResources().
                                                getString(R.string.vp_commom_error_600), context);
                                    }
                                } else
                                    /*For Free members*/ {
                                    // For free members, MSG_TYPE "2" is checked first and uses
                                    // DATE_RECEIVED as the operation date.
                                    if (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("2")
                                            && (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("0") || vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("1"))) {

                                        listener = this;
                                        shortlistSendinterestDialog = new ShortlistSendinterestDialog();
                                        shortlistSendinterestDialog.setListener(listener);
                                        bundleArgs = new Bundle();
                                        bundleArgs.putString("shortlistmatriid", vpModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                                        bundleArgs.putString("shortlistmatriidname", vpModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.NAME));
                                        bundleArgs.putString("operationdate", vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.DATE_RECEIVED);
                                        bundleArgs.putString("shortlistoperation", "view_respond_free");
                                        bundleArgs.putString("memberphoto", popup_image);
                                        bundleArgs.putString("fromGA", "View_Profile");
                                        bundleArgs.putString("vp_msgtype", vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE);
                                        bundleArgs.putString("msgids", vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSGID);
                                        shortlistSendinterestDialog.setArguments(bundleArgs);
                                        shortlistSendinterestDialog.show(fm, "view&respond");
                                    } else {
                                        // For free members with MSG_TYPE "1", the
                                        // "view_respond_paid" operation is sent with the received
                                        // date.
                                        if (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("1")
                                                && (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("0") || vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("1"))) {

                                            listener = this;
                                            shortlistSendinterestDialog = new ShortlistSendinterestDialog();
                                            shortlistSendinterestDialog.setListener(listener);
                                            bundleArgs = new Bundle();
                                            bundleArgs.putString("shortlistmatriid", vpModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                                            bundleArgs.putString("shortlistmatriidname", vpModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.NAME));
                                            bundleArgs.putString("operationdate", vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.DATE_RECEIVED);
                                            bundleArgs.putString("shortlistoperation", "view_respond_paid");
                                            bundleArgs.putString("mailmessage", vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MAIL_MESSAGE);
                                            bundleArgs.putString("memberphoto", popup_image);
                                            bundleArgs.putString("fromGA", "View_Profile");
                                            bundleArgs.putString("vp_msgtype", vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE);
                                            bundleArgs.putString("msgids", vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSGID);
                                            shortlistSendinterestDialog.setArguments(bundleArgs);
                                            shortlistSendinterestDialog.show(fm, "view&respond");
                                        } else {
                                            CommonUtilities.getInstance().displayToastMessage(context.getResources().
                                                    getString(R.string.vp_commom_error_600), context);
                                        }
                                    }

                                }
                            } else {
                                CommonUtilities.getInstance().displayToastMessage(context.getResources().
                                        getString(R.string.network_msg), context);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // The trailing space separates this label from "View & Reply". This branch
                    // opens the change-of-mind dialog with the declined date.
                    case "View & Reply ":
                        if (CommonUtilities.getInstance().isNetAvailable(context)) {
                            if (!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                                paymentPage();
                                break;
                            }
                            GAAnalyticsOperations.getInstance().
                                    sendAnalyticsEvent(context, context.getResources().getString(R.string.category_View_Profile),
                                            context.getResources().getString(R.string.action_click),
                                            context.getResources().getString(R.string.label_Changed_your_mind)
                                            , 1);
                            GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.category_View_Profile), context);
                            listener = this;
                            shortlistSendinterestDialog = new ShortlistSendinterestDialog();
                            shortlistSendinterestDialog.setListener(listener);
                            bundleArgs = new Bundle();
                            bundleArgs.putString("shortlistmatriid", vpModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                            bundleArgs.putString("shortlistmatriidname", vpModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.NAME));
                            bundleArgs.putString("mailmessage", vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MAIL_MESSAGE);
                            bundleArgs.putString("msgids", vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSGID);
                            bundleArgs.putString("operationdate", vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.DATE_DECLINED);
                            bundleArgs.putString("memberphoto", popup_image);
                            bundleArgs.putString("shortlistoperation", "changemind");
                            bundleArgs.putString("vp_msgtype", vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE);
                            bundleArgs.putString("fromGA", "View_Profile");

                            shortlistSendinterestDialog.setArguments(bundleArgs);
                            shortlistSendinterestDialog.show(fm, "changemind");
                        } else {
                            CommonUtilities.getInstance().displayToastMessage(context.getResources()
                                    .getString(R.string.network_msg), context);
                        }
                        break;
                    case "Send Mail":
                        // The mask check comes before the network check here, unlike the other
                        // cases.
                        if (!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                            paymentPage();
                            break;
                        }
                        if (CommonUtilities.getInstance().isNetAvailable(context)) {

                            GAAnalyticsOperations.getInstance().
                                    sendAnalyticsEvent(context, context.getResources().getString(R.string.category_View_Profile),
                                            context.getResources().getString(R.string.action_click),
                                            context.getResources().getString(R.string.label_Send_Mail)
                                            , 1);
                            GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.category_View_Profile), context);
                            // Only paid members ("1") can send mail directly. Any other status
                            // sees the contextual payment promo.
                            if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                listener = this;
                                TimeElapseUtils.getInstance(context).trackStart(getString(R.string.name_event_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_View_Profile), getString(R.string.name_event_load),
                                        getString(R.string.personal_msg)));
                                // The last message id is attached only when no reminder is pending
                                // and the conversation response was "200". Otherwise msgids keeps
                                // its earlier value.
                                if (!vp_reminderstatus.equalsIgnoreCase("yes") && vpModelNew.LASTCONVERSATION.RESPONSECODE.equalsIgnoreCase("200"))
                                    msgids = vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSGID;
                                CommonServiceCodes.getInstance().sendMailAutoFill(context, listener, vpModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID),
                                        "communi_happened_once_mailscreen", "sendmail", "View_Profile", msgids,
                                        vpModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.NAME), popup_image);
                            } else if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                String title = "Become a premium member & contact "
                                        + vpModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.NAME)
                                        + " directly";
                                CommonServiceCodes.getInstance().showContexualPaymentPromo(context, title, popup_image, dlg, context.getResources().getString(R.string.category_View_Profile), context.getResources().getString(R.string.category_List_View), context.getResources().getString(R.string.label_contexual_promo) + " - " + context.getResources().getString(R.string.label_Send_Mail));
                            }

                        } else {
                            CommonUtilities.getInstance().displayToastMessage(context.getResources()
                                    .getString(R.string.network_msg), context);
                        }
                        break;
                    case "Upgrade now":
                        if (CommonUtilities.getInstance().isNetAvailable(context)) {
                            // Cleared before opening the offers screen.
                            Constants.ADDON_SEPERATE = false;
                            GAAnalyticsOperations.getInstance().
                                    sendAnalyticsEvent(context, context.getResources().getString(R.string.category_View_Profile),
                                            context.getResources().getString(R.string.action_click),
                                            context.getResources().getString(R.string.label_Upgrade_Now)
                                            , 1);
                            GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.category_View_Profile), context);

                            paymentIntent = new Intent(context, PaymentOffersActivity.class);
                            paymentIntent.putExtra("activity", "ViewProfile_Upgrade_Button");
                            startActivity(paymentIntent);
                        } else {
                            CommonUtilities.getInstance().displayToastMessage(context.getResources()
                                    .getString(R.string.network_msg), context);
                        }
                        break;

                    case "Accept":
                        if (CommonUtilities.getInstance().isNetAvailable(context)) {
                            if (vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                                common_AsyncProgress(viewId.getId());
                                // After an accept is sent, a rating popup may appear. Its key,
                                // threshold and delay are passed through as given.
                                CommonUtilities.getInstance().showRatePopup(context, "RATE_EI_ACCPET_COUNT", "5", 3000L);
                            } else {
                                paymentPage();
                            }
                        } else {
                            CommonUtilities.getInstance().displayToastMessage(getResources()
                                    .getString(R.string.network_msg), context);
                        }
                        break;
                    case "Grant":
                        if (vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                            // Loads oppositeMatriId, mPhotoRequest and flagFrom for the selected
                            // position. Those values must be set before the photo request details
                            // are built.
                            getRequiredDetails(selectedPosition);
                            CommonServiceCodes.getInstance().
                                    getRequiredDetailsForSendPhotoRequest(context, 0, oppositeMatriId, mPhotoRequest, oppsitemebername);
                            // Action 1 on the photo request. The matching decline below uses
                            // action 3.
                            CommonServiceCodes.getInstance().sendPhotoActionRequest(context, 1, flagFrom, this, selectedPosition);
                        } else {
                            paymentPage();
                        }
                        break;
                }
                break;
            case R.id.send_yes_interest_btn:
            case R.id.send_yes_interest_btn_send:
                if (vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")
                        && (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("2") || !vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0"))) {
                    if (CommonUtilities.getInstance().isNetAvailable(context)) {
                        if (vpBtnDblCliFlag) {
                            return;
                        }
                        vpBtnDblCliFlag = true;
                        TimeElapseUtils.getInstance(context).trackStart(getString(R.string.name_event_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_View_Profile), getString(R.string.name_event_load),
                                getString(R.string.sendinterest_text)));
                        common_AsyncProgress(viewId.getId());
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(context.getResources()
                                .getString(R.string.network_msg), context);
                    }
                } else {
                    paymentPage();
                }
                break;
            case R.id.sendpersonalmessage:
                if (vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")
                        && (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("2") || !vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0"))) {

                    gotoSendmail(false);
                } else {
                    paymentPage();
                }
                break;

            case R.id.vp_send_interest_intermediate:
                // This check differs from the others: any ISMASK value other than "1" passes the
                // first part.
                if (!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("1")
                        && (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("2") || !vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0"))) {
                    listener = this;
                    // When offline, this button shows the generic error rather than the network
                    // message.
                    if (CommonUtilities.getInstance().isNetAvailable(context)) {
                        if (vpBtnDblCliFlag) {
                            return;
                        }
                        vpBtnDblCliFlag = true;
                        TimeElapseUtils.getInstance(context).trackStart(getString(R.string.name_event_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_View_Profile), getString(R.string.name_event_load),
                                getString(R.string.sendinterest_text)));
                        common_AsyncProgress(viewId.getId());
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(context.getResources()
                                .getString(R.string.vp_commom_error_600), context);
                    }
                } else {
                    paymentPage();
                }
                break;
            // Retry after a connection timeout. It restores the normal views and then refreshes
            // the pager, or recreates the activity if there is no adapter to refresh.
            case R.id.connection_timeout_id:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    connection_timeout_id.setVisibility(View.GONE);
                    viewprofileblocked.setVisibility(View.VISIBLE);
                    toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    layViewProf.setVisibility(View.VISIBLE);
                    // Activity.recreate() needs Honeycomb or later. Older versions restart the
                    // same intent without animation.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        if (viewPager != null && viewPager.getAdapter() != null) {
                            viewPager.getAdapter().notifyDataSetChanged();
                        } else {
                            getActivity().recreate();
                        }
                    } else {
                        Intent intent = getActivity().getIntent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        ((Activity) context).finish();
                        context.startActivity(intent);
                    }
                } else {
                    CommonUtilities.getInstance().displayToastMessage(context.getResources()
                            .getString(R.string.network_msg), context);
                }
                break;
            case R.id.vp_continue_ignore_block_text:
                TimeElapseUtils.getInstance(context).trackStart(getString(R.string.name_event_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_View_Profile),
                        getString(R.string.name_event_load), getString(R.string.vp_ignore_block_continue)));
                // BLOCKIGNORE "1" means the profile is blocked, so continuing unblocks it. Any
                // other value is treated as ignored and removes it from the ignored list.
                if (vpModelNew.MEMBERINFO.STATUS.BLOCKIGNORE.equalsIgnoreCase("1")) {
                    CommonServiceCodes.getInstance().common_Ignore_Block_MarkasViewed("block", UrlGenerator.getRetrofitRequestUrlForPost(35),
                            context, oppositeMatriId, selectedPosition, 2, getString(R.string.Toast_UnBlock)
                                    + " " + maskedOppMatriId, true, "", "View Profile - ");

                } else {
                    CommonServiceCodes.getInstance().common_Ignore_Block_MarkasViewed("ignore", UrlGenerator.getRetrofitRequestUrlForPost(34), context, oppositeMatriId,
                            selectedPosition, 2,
                            getString(R.string.Toast_Remove_Ignore) + " " + maskedOppMatriId
                                    + " from Ignored list", true, "", "View Profile - ");
                }
                break;
            // The right-hand button uses the same static tap guard as the main communication
            // button.
            case R.id.vp_comm_btn_right:
                if (vpBtnDblCliFlag) {
                    return;
                }
                vpBtnDblCliFlag = true;
                String vp_comm_text_right1 = vp_comm_text_right.getText().toString();
                switch (vp_comm_text_right1) {
                    case "Send Reminder":
                        if (!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                            paymentPage();
                            break;
                        }
                        // A pending reminder ("yes") shows an informational dialog instead of
                        // sending another reminder.
                        if (vp_reminderstatus.equalsIgnoreCase("yes")) {
                            final UndoDialog vp_sendreminder = new UndoDialog();
                            bundleArgs = new Bundle();
                            bundleArgs.putString("msgval", "sendreminderlessthan24hrs");
                            bundleArgs.putString("memberphoto", popup_image);
                            bundleArgs.putString("fromGA", "View_Profile");
                            bundleArgs.putString("membername", vpModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.NAME));
                            vp_sendreminder.setArguments(bundleArgs);
                            vp_sendreminder.show(fm, "sendreminder");
                        } else {
                            if (CommonUtilities.getInstance().isNetAvailable(context)) {
                                TimeElapseUtils.getInstance(context).trackStart(getString(R.string.name_event_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_View_Profile), getString(R.string.name_event_load),
                                        getString(R.string.personal_msg)));
                                common_AsyncProgress(viewId.getId());
                            } else {
                                CommonUtilities.getInstance().displayToastMessage(context.getResources()
                                        .getString(R.string.vp_commom_error_600), context);
                            }
                        }
                        break;
                    case "Decline":
                        if (CommonUtilities.getInstance().isNetAvailable(context)) {
                            listener = this;
                            shortlistSendinterestDialog = new ShortlistSendinterestDialog();
                            shortlistSendinterestDialog.setListener(listener);
                            bundleArgs = new Bundle();
                            bundleArgs.putString("shortlistmatriid", vpModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                            bundleArgs.putString("shortlistmatriidname", vpModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.NAME));
                            bundleArgs.putString("shortlistoperation", "paid_decline_message");
                            bundleArgs.putString("memberphoto", popup_image);
                            bundleArgs.putString("vp_msgtype", vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE);
                            bundleArgs.putString("msgids", vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSGID);
                            if (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("1")) {
                                bundleArgs.putString("callFrom", context.getResources().getString(R.string.category_contact_pm));
                            } else {
                                bundleArgs.putString("callFrom", context.getResources().getString(R.string.category_EI));
                            }
                            bundleArgs.putString("fromGA", context.getResources().getString(R.string.category_View_Profile));
                            shortlistSendinterestDialog.setArguments(bundleArgs);
                            shortlistSendinterestDialog.show(fm, "vp_declineinterest_ye_no_popup");
                            // Released at once, because the decline dialog handles the follow-up
                            // itself.
                            vpBtnDblCliFlag = false;

                        }
                        break;
                    // The trailing space separates the photo-request decline from the interest
                    // decline above.
                    case "Decline ":
                        getRequiredDetails(selectedPosition);
                        CommonServiceCodes.getInstance().
                                getRequiredDetailsForSendPhotoRequest(context, 0, oppositeMatriId, mPhotoRequest, oppsitemebername);
                        CommonServiceCodes.getInstance().sendPhotoActionRequest(context, 3, flagFrom, this, selectedPosition);
                        break;
                }
                break;
            case R.id.btnActivateNow:
            case R.id.layVpSticky_send_btnActivateNow:
            case R.id.vp_vomm_btnActivateResponse:
            case R.id.vp_Add_btnActivateResponse:
                // All four buttons lead to payment. They differ only in the analytics label.
                if (viewId.getId() == R.id.btnActivateNow || viewId.getId() == R.id.layVpSticky_send_btnActivateNow) {
                    GAAnalyticsOperations.getInstance().
                            sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Dvm_promotion),
                                    context.getResources().getString(R.string.viewprofile),
                                    context.getResources().getString(R.string.dvm_lebel_vp_activateNow_Bot)
                                    , 1);
                } else if (viewId.getId() == R.id.vp_vomm_btnActivateResponse || viewId.getId() == R.id.vp_Add_btnActivateResponse) {
                    GAAnalyticsOperations.getInstance().
                            sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Dvm_promotion),
                                    context.getResources().getString(R.string.viewprofile),
                                    context.getResources().getString(R.string.dvm_lebel_vp_activate_response)
                                    , 1);
                }
                paymentPage();
                break;
            case R.id.btnReqAdd:
                // The button's tag must be set before it is tapped, or getTag() returns null.
                gotoAddDetails(tvReqAdd.getTag().toString());
                break;
            case R.id.profileimage:
            case R.id.ivNoPhoto:
            case R.id.imgActive:
                try {
                    // For someone else's profile that is blocked or ignored ("1" or "2") and
                    // unmasked, the photo tap does nothing.
                    if ((!ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID).equals(Constants.MATRIID)) &&
                            (vpModelNew.MEMBERINFO.STATUS.BLOCKIGNORE.equalsIgnoreCase("1") ||
                                    vpModelNew.MEMBERINFO.STATUS.BLOCKIGNORE.equalsIgnoreCase("2"))) {
                        if (vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                            return;
                        }
                    }
                    if (CommonUtilities.getInstance().isNetAvailable(context)) {
                        try {

                            // For another member's profile, a photo count other than "0" opens the
                            // gallery. A count of "0" offers a photo request instead.
                            if (!Constants.MATRIID.equalsIgnoreCase(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID))) {
                                if (!vpModelNew.MEMBERPHOTOINFO.TOTALCOUNT.equalsIgnoreCase("0")) {
                                    if (vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")
                                            && (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("2") || !vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0"))) {
                                        GAAnalyticsOperations.getInstance().
                                                sendAnalyticsEvent(context, context.getResources().getString(R.string.category_View_Profile),
                                                        context.getResources().getString(R.string.action_click),
                                                        context.getResources().getString(R.string.label_Gallery)
                                                        , 1);
                                        GAAnalyticsOperations.getInstance().sendScreenData(context.getString(R.string.label_Gallery), context);
                                        paymentIntent = new Intent(context, GalleryActivity.class);
                                        paymentIntent.putExtra("oppMatriId", oppProfileMatriId.getText().toString());
                                        paymentIntent.putExtra("oppPersonName", oppProfileName.getText().toString());
                                        paymentIntent.putExtra("shortliststatus", vpModelNew.MEMBERINFO.STATUS.SHORTLISTED_STATUS);
                                        paymentIntent.putExtra("interest_mail_status", vpModelNew.MEMBERINFO.STATUS.INTERESTFLAGS);
                                        paymentIntent.putExtra("memberPhoto", popup_image);
                                        paymentIntent.putExtra("selectedPosition", selectedPosition);
                                        paymentIntent.putExtra("navigatefrom", "viewprofile");
                                        context.startActivity(paymentIntent);
                                    } else {
                                        GAAnalyticsOperations.getInstance().
                                                sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Dvm_promotion),
                                                        context.getResources().getString(R.string.viewprofile),
                                                        context.getResources().getString(R.string.dvm_lebel_activate_view_lock), 1);
                                        paymentPage();
                                    }
                                } else {
                                    // Photo requests are not offered from the blocked or ignored
                                    // tabs.
                                    if (Constants.selectedTabName.equalsIgnoreCase(getActivity().getResources()
                                            .getString(R.string.blockedProfiles)) || Constants.selectedTabName.equalsIgnoreCase(getActivity().getResources()
                                            .getString(R.string.ignoredProfiles))) {
                                        //don't do anything
                                    } else if (vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")
                                            && (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("2") || !vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0"))) {
                                        GAAnalyticsOperations.getInstance().
                                                sendAnalyticsEvent(context, context.getResources().getString(R.string.Req_View_Profile),
                                                        context.getResources().getString(R.string.action_click),
                                                        context.getResources().getString(R.string.Request_Photo_View_Profile), 1);
                                        String matriId = vpModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID);
                                        String photoRequest = vpModelNew.MEMBERPHOTOINFO.PHOTOREQUEST;
                                        String personName = vpModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.NAME);
                                        // Only PHOTOREQUEST values "3", "4" and "5" send a
                                        // request. Any other value sends nothing.
                                        if (vpModelNew.MEMBERPHOTOINFO.PHOTOREQUEST.equalsIgnoreCase("3")) {
                                            CommonServiceCodes.getInstance().
                                                    getRequiredDetailsForSendPhotoRequest(context, 0, matriId, photoRequest, personName);
                                            CommonServiceCodes.getInstance().sendPhotoRequest(context);
                                        } else if (vpModelNew.MEMBERPHOTOINFO.PHOTOREQUEST.equalsIgnoreCase("4")) {
                                            CommonServiceCodes.getInstance().
                                                    getRequiredDetailsForSendPhotoRequest(context, 0, matriId, photoRequest, personName);
                                            CommonServiceCodes.getInstance().sendPhotoRequest(context);
                                        } else if (vpModelNew.MEMBERPHOTOINFO.PHOTOREQUEST.equalsIgnoreCase("5")) {
                                            CommonServiceCodes.getInstance().
                                                    getRequiredDetailsForSendPhotoRequest(context, 0, matriId, photoRequest, personName);
                                            CommonServiceCodes.getInstance().sendPhotoRequest(context);
                                        }
                                    } else {
                                        GAAnalyticsOperations.getInstance().
                                                sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Dvm_promotion),
                                                        context.getResources().getString(R.string.viewprofile),
                                                        context.getResources().getString(R.string.dvm_lebel_activate_view_lock), 1);
                                        paymentPage();
                                    }

                                    // This check runs after the branch above, so a masked blocked
                                    // or ignored profile can reach paymentPage a second time.
                                    if ((vpModelNew.MEMBERINFO.STATUS.BLOCKIGNORE.equalsIgnoreCase("1") || vpModelNew.MEMBERINFO.STATUS.BLOCKIGNORE.equalsIgnoreCase("2"))
                                            && !vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                                        GAAnalyticsOperations.getInstance().
                                                sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Dvm_promotion),
                                                        context.getResources().getString(R.string.viewprofile),
                                                        context.getResources().getString(R.string.dvm_lebel_activate_view_lock), 1);
                                        paymentPage();
                                    }
                                }
                            } else {
                                // On the user's own profile, no photos opens Manage Photos.
                                // Otherwise it opens the self gallery at the first image.
                                if (vpModelNew.MEMBERPHOTOINFO.TOTALCOUNT.equalsIgnoreCase("0")) {
                                    GAAnalyticsOperations.getInstance().
                                            sendAnalyticsEvent(context, context.getResources().getString(R.string.category_View_Profile),
                                                    context.getResources().getString(R.string.action_click),
                                                    context.getResources().getString(R.string.label_Manage_Photo)
                                                    , 1);
                                    startActivity(new Intent(context, ManagePhotosActivity.class));
                                } else {
                                    paymentIntent = new Intent(context, SelfProfileGallery.class);
                                    paymentIntent.putExtra("allSelfImages", listOfImages);
                                    paymentIntent.putExtra("underValidationImages", underValidationlistOfImages);
                                    paymentIntent.putExtra("selecteditem", 0);
                                    context.startActivity(paymentIntent);
                                }
                            }
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(context.getResources()
                                .getString(R.string.network_msg), context);
                    }
                    // The progress dialog is cancelled on every path, including offline.
                    CommonUtilities.getInstance().cancelProgressDialog(context);
                } catch (Exception e) {
                    e.getMessage();
                }
                break;

            case R.id.shortlist:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    TimeElapseUtils.getInstance(context).trackStart(getString(R.string.name_event_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_View_Profile), getString(R.string.name_event_load),
                            getString(R.string.vp_shortlist)));
                    common_AsyncProgress(viewId.getId());
                } else {
                    // When offline, the shortlist button is re-enabled so the user can tap it
                    // again.
                    shortlist.setEnabled(true);
                    CommonUtilities.getInstance().displayToastMessage(getActivity().getResources()
                            .getString(R.string.network_msg), getActivity());
                }
                break;
            case R.id.moreabtme_title:
            case R.id.aboutmypartner_title:
            case R.id.aboutmyfamily_title:
                // The inverse of the common gate: locked when the profile is masked, or when the
                // paid status is "2" on an unmasked profile.
                if (vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("1") ||
                        (Constants.SESSPAIDSTATUS.equalsIgnoreCase("2") && vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0"))) {
                    GAAnalyticsOperations.getInstance().
                            sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Dvm_promotion),
                                    context.getResources().getString(R.string.viewprofile),
                                    context.getResources().getString(R.string.dvm_lebel_vp_personalInfo_lock), 1);
                    paymentPage();
                }
                break;
            case R.id.moreabtme_edit:
                // Each edit button passes its own section code, icon and title to the shared
                // profile-details editor.
                GetProfileDetails(2053, R.drawable.vp_about, moreabtme_title.getText().toString());
                break;
            case R.id.aboutmypartner_edit:
                GetProfileDetails(2062, R.drawable.vp_about, context.getResources().getString(R.string.vp_aboutmypartner_title));
                break;
            case R.id.aboutmyfamily_edit:
                GetProfileDetails(2059, R.drawable.vp_about, context.getResources().getString(R.string.vp_aboutmyfamily_title));
                break;
            case R.id.basicdetails_edit:
                GetProfileDetails(2054, R.drawable.vp_basic, context.getResources().getString(R.string.vp_basic_title));
                break;
            case R.id.religiousdetails_edit:
                GetProfileDetails(2055, R.drawable.religious, context.getResources().getString(R.string.vp_religious_title));
                break;
            case R.id.professionalinfo_edit:
                GetProfileDetails(2056, R.drawable.address_book, context.getResources().getString(R.string.vp_professional_title));
                break;
            case R.id.location_edit:
                GetProfileDetails(2057, R.drawable.location, context.getResources().getString(R.string.vp_location_title));
                break;
            case R.id.memberfamilyinfo_edit:
                GetProfileDetails(2058, R.drawable.abt_fam, context.getResources().getString(R.string.vp_family_title));
                break;
            case R.id.habits_edit:
                GetProfileDetails(2060, R.drawable.hob, context.getResources().getString(R.string.vp_habits_title));
                break;
            case R.id.memberlifestyle_edit:
                GetProfileDetails(2061, R.drawable.hob, context.getResources().getString(R.string.vp_lifestyle_title));
                break;
            case R.id.partnerbasicdetail_edit:
                GetProfileDetails(2063, R.drawable.vp_basic, context.getResources().getString(R.string.vp_basic_title));
                break;
            case R.id.partnerreligious_edit:
                GetProfileDetails(2064, R.drawable.religious, context.getResources().getString(R.string.vp_religious_pref_title));
                break;
            case R.id.partnerprofessional_edit:
                GetProfileDetails(2065, R.drawable.address_book, context.getResources().getString(R.string.vp_professional_pref_title));
                break;
            case R.id.partnerlocation_edit:

                GetProfileDetails(2066, R.drawable.location, context.getResources().getString(R.string.vp_location_pref_title));
                break;
            case R.id.partnerhabits_edit:
                GetProfileDetails(2067, R.drawable.hob, context.getResources().getString(R.string.vp_habit_pref_title));
                break;
            case R.id.nextprofile:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    // The pager is moved before the analytics event is sent. The shown code does
                    // not check whether the index is at either end of the pager.
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    GAAnalyticsOperations.getInstance().
                            sendAnalyticsEvent(context, context.getResources().getString(R.string.category_View_Profile),
                                    context.getResources().getString(R.string.action_click),
                                    context.getResources().getString(R.string.label_Next_Profile)
                                    , 1);
                    GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.category_View_Profile), context);

                } else {
                    CommonUtilities.getInstance().displayToastMessage(context.getResources()
                            .getString(R.string.network_msg), context);
                }
                break;
            case R.id.prevprofile:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                    GAAnalyticsOperations.getInstance().
                            sendAnalyticsEvent(context, context.getResources().getString(R.string.category_View_Profile),
                                    context.getResources().getString(R.string.action_click),
                                    context.getResources().getString(R.string.label_Previous_Profile)
                                    , 1);
                    GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.category_View_Profile), context);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(context.getResources()
                            .getString(R.string.network_msg), context);
                }
                break;
            case R.id.btnAssistedCall:
                if (vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("1") ||
                        (Constants.SESSPAIDSTATUS.equalsIgnoreCase("2") && vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0"))) {
                    paymentPage();
                } else {
                    if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                        GAAnalyticsOperations.getInstance().
                                sendAnalyticsEvent(getActivity(), context.getResources().getString(R.string.category_View_Profile),
                                        getResources().getString(R.string.action_click),
                                        getResources().getString(R.string.label_Assisted_Contact_Free), 1);
                        GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.label_Assisted_Contact_Free), getActivity());
                        getRmAssistedInfo();

                    } else {
                        CommonUtilities.getInstance().displayToastMessage(getActivity().getResources()
                                .getString(R.string.network_msg), getActivity());
                    }
                }
                break;
            case R.id.txt_Family_Req:
            case R.id.txt_Professional_Req:
                if (vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("1") ||
                        (Constants.SESSPAIDSTATUS.equalsIgnoreCase("2") && vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0"))) {
                    GAAnalyticsOperations.getInstance().
                            sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Dvm_promotion),
                                    context.getResources().getString(R.string.viewprofile),
                                    context.getResources().getString(R.string.dvm_lebel_vp_personalInfo_lock), 1);
                    paymentPage();
                } else {
                    TextView view = (TextView) viewId;
                    if (view.getText().toString().equalsIgnoreCase("Request")) {
                        // tag holds "<request type>,<request name>"
                        String[] typeDetailsSplit = viewId.getTag().toString().split(",");
                        // The tag must contain at least two comma-separated parts, or this index
                        // throws.
                        RequestName = typeDetailsSplit[1];
                        SendViewProfileRequests(typeDetailsSplit[0], vpModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                    }
                }
                break;
            case R.id.btnContactDetUpgrade:

            case R.id.upgradetopaidmember:
                if (CommonUtilities.getInstance().checkIsNetAvailable(context)) {
                    Constants.ADDON_SEPERATE = false;
                    GAAnalyticsOperations.getInstance().
                            sendAnalyticsEvent(context, context.getResources().getString(R.string.category_View_Profile),
                                    context.getResources().getString(R.string.action_click),
                                    context.getResources().getString(R.string.label_Upgrade_to_premium_membersh)
                                    , 1);
                    paymentIntent = new Intent(context, PaymentOffersActivity.class);
                    paymentIntent.putExtra("activity", "ViewProfile_Bottom_Upgrade_Strip");
                    startActivity(paymentIntent);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(context.getResources()
                            .getString(R.string.network_msg), context);
                }
                break;
            case R.id.tvViewHoroscope:
                if (vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("1") ||
                        (Constants.SESSPAIDSTATUS.equalsIgnoreCase("2") && vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0"))) {
                    paymentPage();
                } else {
                    if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                        GAAnalyticsOperations.getInstance().
                                sendAnalyticsEvent(getActivity(), context.getResources().getString(R.string.category_View_Profile),
                                        getResources().getString(R.string.action_click),
                                        getResources().getString(R.string.label_Horo_View), 1);
                        GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.label_Horo_View), getActivity());
                        viewHoroscope();

                    } else {
                        CommonUtilities.getInstance().displayToastMessage(getActivity().getResources()
                                .getString(R.string.network_msg), getActivity());
                    }
                }
                break;
            case R.id.tvReqHoroscope:
                if (vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("1") ||
                        (Constants.SESSPAIDSTATUS.equalsIgnoreCase("2") && vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0"))) {
                    paymentPage();
                } else {
                    // Horoscope requests use request type "5".
                    SendViewProfileRequests("5", vpModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                    RequestName = "Horoscope";
                }
                break;
            case R.id.tvAddHoroscope:
                if (vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("1") ||
                        (Constants.SESSPAIDSTATUS.equalsIgnoreCase("2") && vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0"))) {
                    paymentPage();
                } else {
                    if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                        GAAnalyticsOperations.getInstance().
                                sendAnalyticsEvent(getActivity(), context.getResources().getString(R.string.category_View_Profile),
                                        getResources().getString(R.string.action_click),
                                        getResources().getString(R.string.label_Horo_Add), 1);
                        GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.label_Horo_Add), getActivity());
                        // Request code 1 is used for the horoscope generation result.
                        startActivityForResult(new Intent(getActivity(), HoroscopeGeneration.class).putExtra("CallFrom", "2"), 1);
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(getActivity().getResources()
                                .getString(R.string.network_msg), getActivity());
                    }
                }
                break;
            case R.id.tvEditEmail:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    GAAnalyticsOperations.getInstance().
                            sendAnalyticsEvent(getActivity(), context.getResources().getString(R.string.category_View_Profile),
                                    getResources().getString(R.string.action_click),
                                    getResources().getString(R.string.label_Edit_Email), 1);
                    GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.label_Edit_Email), getActivity());
                    startActivity(new Intent(getActivity(), EditEmail.class));
                } else {
                    CommonUtilities.getInstance().displayToastMessage(getActivity().getResources()
                            .getString(R.string.network_msg), getActivity());
                }
                break;
            case R.id.tvEditNumber:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    GAAnalyticsOperations.getInstance().
                            sendAnalyticsEvent(getActivity(), context.getResources().getString(R.string.category_View_Profile),
                                    getResources().getString(R.string.action_click),
                                    getResources().getString(R.string.label_Edit_MobileNo), 1);
                    GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.label_Edit_MobileNo), getActivity());
                    startActivity(new Intent(getActivity(), EditMobileno.class).putExtra("CallFrom", "1"));
                } else {
                    CommonUtilities.getInstance().displayToastMessage(getActivity().getResources()
                            .getString(R.string.network_msg), getActivity());
                }
                break;
            case R.id.tvManagePhotoAdd:
            case R.id.vp_managephoto:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    GAAnalyticsOperations.getInstance().
                            sendAnalyticsEvent(context, context.getResources().getString(R.string.category_View_Profile),
                                    context.getResources().getString(R.string.action_click),
                                    context.getResources().getString(R.string.label_Manage_Photo), 1);
                    startActivity(new Intent(context, ManagePhotosActivity.class));
                } else {
                    CommonUtilities.getInstance().displayToastMessage(context.getResources()
                            .getString(R.string.network_msg), context);
                }
                break;
            case R.id.txtAddCommHistory:
            case R.id.txt_more_conversation:
                if (vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                    // images_vp must be non-null here. Only the first comma-separated image name
                    // is used, joined to the photo path.
                    String[] imageLst = images_vp.split(",");
                    String imagePath = vpModelNew.MEMBERPHOTOINFO.PHOTOPATH + "/" + imageLst[0];
                    GAAnalyticsOperations.getInstance().
                            sendAnalyticsEvent(context, context.getResources().getString(R.string.category_moreconversation),
                                    context.getResources().getString(R.string.category_View_Profile),
                                    context.getResources().getString(R.string.lable_moreconversation)
                                    , 1);
                    bundle = new Bundle();
                    bundle.putString("oppMatriID", vpModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                    bundle.putString("oppName", vpModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.NAME));
                    bundle.putString("oppImage", imagePath);
                    bundle.putString("oppPublish", vpModelNew.MEMBERINFO.STATUS.PUBLISH);
                    bundle.putString("oppPhoneProtected", vpModelNew.MEMBERINFO.STATUS.PHONE_PROTECTED);
                    Intent i = new Intent(context, CommunicationHistory.class);
                    i.putExtras(bundle);
                    // Request code 100 is used for the communication history result.
                    startActivityForResult(i, 100);
                } else {
                    paymentPage();
                }
                break;
        }
    }
}
