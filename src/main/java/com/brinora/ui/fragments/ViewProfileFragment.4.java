package com.brinora.ui.fragments;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.model.SearchResultsModel;
import com.brinora.data.model.ViewProfileModelNew;
import com.brinora.helpers.CircleTransform;
import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomTextView;
import com.brinora.ui.activities.ChatScreen;
import com.brinora.ui.activities.HoroscopeGeneration;
import com.brinora.ui.activities.ManagePhotosActivity;
import com.brinora.ui.activities.PaymentOffersActivity;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.ui.interfaces.photoActionClick;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.TimeElapseUtils;
import java.util.concurrent.TimeUnit;

import unnamed.cs;
import unnamed.nj;
import unnamed.rk;

/**
 * Detail page for one profile, shown as a page of a ViewPager (see newInstance). It is its own
 * listener for the shortlist/send-interest dialog, API callbacks, photo actions and view clicks.
 */
public class ViewProfileFragment extends cs implements View.OnClickListener, ShortlistSendinterestDialog.Listener, ApiRequestListener,photoActionClick {

    private ViewProfileModelNew vpModelNew;
    private Context context = null;
    private Dialog dlg;
    private String vp_reminderstatus = "";

    /**
     * Static, so one flag is shared by every instance of this fragment. gotoSendmail sets it and
     * returns early while it is true; nothing shown here clears it, so whatever clears it must run
     * before a second send-mail can open.
     */
    public static boolean vpBtnDblCliFlag = false;

    private String popup_image = "";

    private ImageButton send_no_interest_btn_send;
    private ImageButton send_yes_interest_btn_send;
    private TextView vp_phone = null;

    private CustomButton layVpSticky_send_btnActivateNow;
    private CustomTextView vp_no_comm_button_intermediate = null;
    private CustomTextView interestedin_sticky_send;

    private NestedScrollView viewProfileScrollView = null;
    private Rect scrollBounds = null;

    private ShortlistSendinterestDialog.Listener listener = null;
    private LinearLayout vp_send_interest_intermediate = null;
    private LinearLayout vp_intermediate_commu_tab = null;
    private LinearLayout layVpSticky_send = null;
    private View vp_communication_bottomsection = null;
    private LinearLayout partnerhabits_dynamic = null;
    private LinearLayout similarmatcheslayout = null;
    private boolean showstickybanner = true;

    private View view = null;


    private void getRmAssistedInfo() {
        try {
            dlg = new Dialog(context);
            CommonUtilities.getInstance().showCommonDialogView(context, R.layout.assisted_rm_callback, dlg, true);
            TextView tvRmName = (TextView) dlg.findViewById(R.id.tvRmName);
            TextView tvasstrmPhone = (TextView) dlg.findViewById(R.id.tvRmContactNo);
            Button btnReqCallback = (Button) dlg.findViewById(R.id.btnRequestCallback);
            Button btnKnowmore = (Button) dlg.findViewById(R.id.btnKnowMore);
            Button btnCallNow = (Button) dlg.findViewById(R.id.btnRmCallNow);
            ImageView iv_profile = (ImageView) dlg.findViewById(R.id.ivProfileImg);

            // Paid users ("1") don't see Know More, since it leads to payment offers.
            if(Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")){
                btnKnowmore.setVisibility(View.GONE);
            } else {
                btnKnowmore.setVisibility(View.VISIBLE);
            }

            // The placeholder matches the logged-in user's gender code. No image is loaded for
            // codes other than "1" and "2".
            if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                nj.a_3(context).a(popup_image).a_6().
                        a(new rk[]{new CircleTransform(getActivity())}).b(R.drawable.
                        add_photo_female).a(iv_profile);
            } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                nj.a_3(context).a(popup_image).a_6().
                        a(new rk[]{new CircleTransform(getActivity())}).b(R.drawable.
                        add_photo_male).a(iv_profile);
            }

            // Assumes MEMBERINFO.STATUS is filled in. A null here is caught below, and the dialog
            // then shows without names or click handlers.
            tvRmName.setText(context.getResources().getString(R.string.assisted_rmcallback_title)+" - "+ vpModelNew.MEMBERINFO.STATUS.RMNAME);
            tvasstrmPhone.setText(context.getResources().getString(R.string.assisted_rmcallback_contactno) + "\n<"+vpModelNew.MEMBERINFO.STATUS.RMCODECOUNTRY+" "+
                    vpModelNew.MEMBERINFO.STATUS.RMDIDNUMBER+">");

            btnCallNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonUtilities.getInstance().callPhoneIntent(getActivity(),vpModelNew.MEMBERINFO.STATUS.RMDIDNUMBER);
                }
            });

            btnReqCallback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), context.getResources().getString(R.string.category_View_Profile),
                                getResources().getString(R.string.action_click),
                                getResources().getString(R.string.label_Rmrequest_Callback),1);
                        GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.label_Rmrequest_Callback), getActivity());
                        // Passes the clicked button's id, so the progress handler can tell this
                        // request apart from others.
                        common_AsyncProgress(view.getId());
                    } else
                        CommonUtilities.getInstance().displayToastMessage(getActivity().getResources().getString(R.string.network_msg), getActivity());
                }
            });

            btnKnowmore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), context.getResources().getString(R.string.category_View_Profile),
                            getResources().getString(R.string.action_click),
                            getResources().getString(R.string.label_Rm_Knowmore),1);
                    startActivity(new Intent(context, PaymentOffersActivity.class).putExtra("activity", "RmAssistedPopup"));
                    // Dismisses after starting the offers screen so the popup is not still showing
                    // when the user comes back.
                    dlg.dismiss();
                }
            });

        } catch (Exception e) {
            // Any failure while building the dialog is ignored. The dialog may already be showing,
            // only partly filled in.
            e.getMessage();
        }
    }

    /**
     * Opens the screen for adding the detail identified by the given code
     *
     * @param code code for the scenario
     */
    private void gotoAddDetails(String code) {
        try {
            // Code "1" goes to photo management. Code "3" reuses the phone view's own click
            // handling, so vp_phone must be bound. Code "5" opens horoscope generation with
            // CallFrom "2". Any other code is resolved by CommonLanding for the opposite member's
            // id.
            if (code.equalsIgnoreCase("1")) {
                startActivity(new Intent(context, ManagePhotosActivity.class));
            } else if (code.equalsIgnoreCase("3")) {
                // code must not be null. A null code gives a NullPointerException, which the catch
                // below only logs.
                vp_phone.performClick();
            } else if (code.equalsIgnoreCase("5")) {
                startActivity(new Intent(context, HoroscopeGeneration.class).putExtra("CallFrom", "2"));
            } else
                startActivity(CommonServiceCodes.getInstance().CommonLanding(context, code, ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redirects user to ChatScreen when the profile is online, otherwise shows a message
     * (paid user) or the contextual payment promo
     *
     * @param categ  GA category of event
     * @param action GA action of event
     * @param label  GA label of event
     */
    private void gotoChatScreen(String categ, String action, String label, boolean isComingfrom) {
        if (CommonUtilities.getInstance().isNetAvailable(context)) {
            String strContext = context.getResources().getString(R.string.category_View_Profile);
            // isComingfrom replaces the promo context with "chatnow", which also ends up in the GA
            // label.
            if(isComingfrom){
                strContext = "chatnow";
            }
            // ChatStatus 1 is maintenance and 2 is off. Only 0 goes on to chat. Any other value
            // does nothing.
            if (Constants.ChatStatus == 1)
                Toast.makeText(context, context.getResources().getString(R.string.chat_under_maintainance), Toast.LENGTH_LONG).show();
            else if (Constants.ChatStatus == 2)
                Toast.makeText(context, context.getResources().getString(R.string.chat_off), Toast.LENGTH_LONG).show();
            else if (Constants.ChatStatus == 0) {
                // Only one chat screen is kept. An existing one is finished before the new one
                // starts, and the socket's online task is re-enabled when a_3() reports false.
                // FLAG_ACTIVITY_NEW_TASK is set because context may not be an Activity.
                if (vpModelNew.MEMBERINFO.STATUS.ONLINEFLAG.equalsIgnoreCase("1")) {
                    if (Constants.ChatScreenActivity != null) {
                        Constants.ChatScreenActivity.finish();
                    }
                    if (Constants.mSocket != null) {
                        if (!Constants.mSocket.a_3()) {
                            ChatScreen.getInstance().enableOnlineActivityTask();
                        }
                    }
                    context.startActivity(new Intent(context, ChatScreen.class).
                            putExtra("OppMatriid", ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID)).
                            putExtra("UserName", ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.NAME)).
                            putExtra("UserImage", popup_image).
                            putExtra("PaidStatus", vpModelNew.MEMBERINFO.STATUS.PAID_STATUS).
                            setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.category_View_Profile_Chat), context);
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, categ, action, label,1);
                } else {
                    // Offline profile: paid users ("1") get a plain notice, and everyone else gets
                    // the payment promo. If USER_GENDER is neither "1" nor "2", _msg stays empty.
                    if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1"))
                        CommonUtilities.getInstance().displayToastMessageCenter(context.getResources().getString(R.string.member_logout), context);
                    else {
                        String _msg = "";
                        if (Constants.USER_GENDER.equalsIgnoreCase("1"))
                            _msg = ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.NAME) + " is currently offline. Become a premium member & contact her directly";
                        else if (Constants.USER_GENDER.equalsIgnoreCase("2"))
                            _msg = ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.NAME) + " is currently offline. Become a premium member & contact him directly";
                        CommonServiceCodes.getInstance().showContexualPaymentPromo(context, _msg, popup_image, null, strContext,
                                context.getResources().getString(R.string.category_List_View),
                                context.getResources().getString(R.string.label_contexual_promo) + " - "+strContext);
                    }
                }
            }
        } else
            CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
    }

    private void gotoSendmail(boolean ischatversioncode) {
        try{
            // Guards against a double tap opening the mail flow twice. The flag is set before any
            // work, so an exception later in this method leaves it set.
            if (vpBtnDblCliFlag)
                return;
            vpBtnDblCliFlag = true;

            listener = this;

            // Set before the network and paid checks, so it reads "yes" even when only the promo
            // was shown.
            vp_reminderstatus = "yes";

            // Starts a load timer for the personal message screen. It is keyed by the load event
            // name, so a second start under the same key may replace this one.
            TimeElapseUtils.getInstance(context).trackStart(getString(R.string.name_event_load),
                    new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_View_Profile),
                            getString(R.string.name_event_load), getString(R.string.personal_msg)));

            String strContext = context.getResources().getString(R.string.category_View_Profile);
            if(ischatversioncode){
                strContext = "sendmail";
            }
            // The source screen overrides the chat-version context, so "sendmail" is replaced when
            // the profile was opened from either extended matches list.
            if(ViewProfileActivity.isfrom != null && ViewProfileActivity.isfrom.equalsIgnoreCase("ExtendedLatestMatches")) {
                strContext = "ExtendedLatestMatches_vp";
            } else if(ViewProfileActivity.isfrom != null && ViewProfileActivity.isfrom.equalsIgnoreCase("ExtendedMatches")) {
                strContext = "ExtendedMatches_vp";
            }

            // Unpaid users get the payment promo and paid status "2" goes to the payment page.
            // Only the remaining users reach the mail composer.
            if (CommonUtilities.getInstance().isUserUnpaid()) {
                CommonServiceCodes.getInstance().showContexualPaymentPromo(context, "Become a premium member & contact " +
                                ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.NAME) +

                                " directly",
                        popup_image, dlg, strContext, context.getResources().getString(R.string.category_List_View),
                        context.getResources().getString(R.string.label_contexual_promo) + " - " + context.getResources().getString(R.string.label_Send_Mail));
            } else if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("2")) {
                paymentPage();
            } else {

                CommonServiceCodes.getInstance().sendMailAutoFill(context, listener,
                        ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID),
                        "communi_happened_once_mailscreen", "sendmail",
                        strContext,
                        "",
                        ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.NAME),
                        popup_image);

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Starts the profile service call before the fragment is attached, so the call cannot depend
     * on getActivity(). searchResultsInfo must not be null, because its MATRIID and MASKEDMATRIID
     * are read here.
     */
    public static ViewProfileFragment newInstance(SearchResultsModel.PROFILE searchResultsInfo,
                                                  int pageNumber, ViewPager profileViewPager, Context context) {
        ViewProfileFragment myFragment = new ViewProfileFragment();
        myFragment.callViewProfileService(searchResultsInfo,
                searchResultsInfo.MATRIID, searchResultsInfo.MASKEDMATRIID,
                pageNumber, profileViewPager, context);
        return myFragment;
    }

    /**
     * Effect to change the behavior of Communication bar.
     */
    private void onViewprfoileScroll() {
        try {
            // Toggles the communication bars while the page scrolls. similarmatcheslayout,
            // partnerhabits_dynamic, scrollBounds and the bar views must all be set before the
            // first scroll event, or this throws. A throw inside the callback is not caught by the
            // try around it.
            viewProfileScrollView.setOnScrollChangeListener(new NestedScrollView.b() {
                @Override
                public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (showstickybanner) {
                        // getLocalVisibleRect is true when any part of the view is on screen. So
                        // when the user reaches the similar-matches or partner-habits sections,
                        // the bottom bar gives way to the intermediate tab. Otherwise
                        // showBottomEIBanner restores the bottom banner.
                        if (((similarmatcheslayout.getLocalVisibleRect(scrollBounds)) || (partnerhabits_dynamic.getLocalVisibleRect(scrollBounds)))) {

                            vp_communication_bottomsection.setVisibility(View.GONE);
                            vp_intermediate_commu_tab.setVisibility(View.VISIBLE);

                            // Users who are not paid ("1") get the sticky send bar only when there
                            // is no communication history. Paid users always get the intermediate
                            // send-mail button instead.
                            if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")){
                                vp_send_interest_intermediate.setVisibility(View.GONE);
                                //Sticky send bar only when there is no communication history (621)
                                if (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION== null || vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.NOCOMMNHISTORY == null
                                        || vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.NOCOMMNHISTORY.equalsIgnoreCase("621")){
                                    layVpSticky_send.setVisibility(View.VISIBLE);
                                    // Any ISMASK value other than "0" swaps the yes/no buttons for
                                    // the activate-now button, and the prompt text changes to
                                    // match.
                                    if(!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")){
                                        send_no_interest_btn_send.setVisibility(View.GONE);
                                        send_yes_interest_btn_send.setVisibility(View.GONE);
                                        layVpSticky_send_btnActivateNow.setVisibility(View.VISIBLE);
                                    } else {
                                        send_no_interest_btn_send.setVisibility(View.VISIBLE);
                                        send_yes_interest_btn_send.setVisibility(View.VISIBLE);
                                        layVpSticky_send_btnActivateNow.setVisibility(View.GONE);
                                    }

                                    // Any gender code other than "1" falls into the "him" branch.
                                    if(Constants.USER_GENDER.equalsIgnoreCase("1")){
                                        interestedin_sticky_send.setText(!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")?getText(R.string.ei_interest_her):"Do you like her ?");
                                    } else {
                                        interestedin_sticky_send.setText(!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")?getText(R.string.ei_interest_him):"Do you like him ?");
                                    }

                                } else {
                                    layVpSticky_send.setVisibility(View.GONE);
                                }


                            }
                            else {
                                vp_send_interest_intermediate.setVisibility(View.VISIBLE);//show send interest
                                //button text changes
                                vp_no_comm_button_intermediate.setText("Send Mail");
                                vp_no_comm_button_intermediate.setCompoundDrawablesWithIntrinsicBounds(R.drawable.send_mail_btn, 0, 0, 0);
                                layVpSticky_send.setVisibility(View.GONE);
                            }

                        } else {
                            showBottomEIBanner();
                        }
                    }

                }
            });
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
