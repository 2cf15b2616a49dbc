package com.brinora.ui.fragments;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.EI_PM_OperationModel;
import com.brinora.data.model.HoroscopeModel;
import com.brinora.data.model.SearchResultsModel;
import com.brinora.data.model.ViewProfileModelNew;
import com.brinora.database.SharedPreferenceData;
import com.brinora.helpers.CircleTransform;
import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomTextView;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.ui.interfaces.photoActionClick;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.TimeElapseUtils;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

import unnamed.BaseFragment;
import unnamed.FragmentManager;
import unnamed.Glide;

/*
 * Landing Page for View Profile
 */
public class ViewProfileFragment extends BaseFragment implements View.OnClickListener, ShortlistSendinterestDialog.Listener, ApiRequestListener, photoActionClick {
    public static boolean vpBtnDblCliFlag = false;
    private CustomButton btnPromoPay = null;
    private Bundle bundleArgs = null;
    private CustomButton btnActivateNow;
    private ViewProfileModelNew vpModelNew;

    private View vp_payment_promo = null;

    //EIPM Operation
    private SearchResultsModel.PROFILE oppPersonInfo;

    private ImageButton send_no_interest_btn;
    private ImageButton send_yes_interest_btn;


    private void showBottomEIBanner() {
        try {

            // When MSGINT is "1" and the session is paid, the send sticky is hidden; nothing here
            // makes it visible again.
            if (Constants.alllistdata.get(selectedPosition).MSGINT.equalsIgnoreCase("1") && Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                layVpSticky_send.setVisibility(View.GONE);
            }

            // The bottom communication section is hidden only when a last communication exists
            // with a NOCOMMNHISTORY value other than "621"; a null LASTCOMMUNICATION, a null
            // NOCOMMNHISTORY or "621" all show it.
            if (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION != null && (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.NOCOMMNHISTORY != null
                    && !vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.NOCOMMNHISTORY.equalsIgnoreCase("621"))) {
                vp_communication_bottomsection.setVisibility(View.GONE);
            } else {
                this.vp_communication_bottomsection.setVisibility(View.VISIBLE);
                // Within the shown section, the "communication happened" strip appears only for
                // MSG_DET values "2", "4" or "6"; MSG_DET is read without a null check, so a null
                // value ends in the catch below.
                if (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION != null && (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET.equalsIgnoreCase("2")
                        || vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET.equalsIgnoreCase("4") || vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET.equalsIgnoreCase("6"))) {
                    vp_comm_happened.setVisibility(View.VISIBLE);
                } else {
                    vp_comm_happened.setVisibility(View.GONE);
                }
            }

            // The sticky bar is made visible before the branches so that only the
            // masked-with-history case needs to hide it.
            layVpSticky.setVisibility(View.VISIBLE);
            // Three cases: masked id with zero communications offers Activate Now, masked id with
            // any communication hides the sticky bar, and an unmasked id shows the yes/no interest
            // buttons.
            if (!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0") && vpModelNew.LASTCONVERSATION.COMMUNICATIONCOUNT.equalsIgnoreCase("0")) {
                send_yes_interest_btn.setVisibility(View.GONE);
                send_no_interest_btn.setVisibility(View.GONE);
                btnActivateNow.setVisibility(View.VISIBLE);
                if (Constants.USER_GENDER.equalsIgnoreCase("1"))
                    interestedin_sticky.setText(getText(R.string.ei_interest_her));
                else
                    interestedin_sticky.setText(getText(R.string.ei_interest_him));
            } else if (!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0") && !vpModelNew.LASTCONVERSATION.COMMUNICATIONCOUNT.equalsIgnoreCase("0")) {
                layVpSticky.setVisibility(View.GONE);
            } else {
                send_yes_interest_btn.setVisibility(View.VISIBLE);
                send_no_interest_btn.setVisibility(View.VISIBLE);
                btnActivateNow.setVisibility(View.GONE);
                if (Constants.USER_GENDER.equalsIgnoreCase("1"))
                    interestedin_sticky.setText("Do you like her ?");
                else
                    interestedin_sticky.setText("Do you like him ?");
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /*
     * Show Payment Promo
     */
    private void showPayPromoEI(final int eIStatusFlag) {
        try {
            vp_payment_promo.setVisibility(View.VISIBLE);
            vp_bottom_uppaid_offer.setVisibility(View.GONE);

            // Flag 1 is the "interest sent, waiting" promo; any other value is treated as
            // "interest accepted".
            if (eIStatusFlag == 1) {
                btnPromoPay.setText("UPGRADE NOW");
                this.tvPromoVpTitle.setText(CommonUtilities.getInstance().setFromHtml("Waiting to hear from " + CommonUtilities.getInstance().toCamelCase(oppPersonInfo.NAME).trim() + "?"));
            } else {
                btnPromoPay.setText("PAY NOW");
                this.tvPromoVpTitle.setText(CommonUtilities.getInstance().setFromHtml(CommonUtilities.getInstance().toCamelCase(oppPersonInfo.NAME).trim() + " accepted your interest"));
            }

            if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                // Avatar placeholder URLs are swapped for the local add-photo drawable, so the
                // placeholder image is never fetched; this check runs only for gender "1", and
                // gender "2" checks the male placeholder.
                if (fullimagepath1.contains("avatarfoto_requestmob_f"))
                    Glide.with(context).load(R.drawable.add_photo_female).centerCrop().transform(new CircleTransform(context)).error(R.drawable.add_photo_female).into(this.ivPromoUserImg);
                else
                    Glide.with(context).load(fullimagepath1).centerCrop().transform(new CircleTransform(context)).error(R.drawable.add_photo_female).into(this.ivPromoUserImg);

                if (eIStatusFlag == 1) {

                    this.tvPromoVpContent.setText(context.getResources().getString(R.string.payPromo_vp_premium));
                } else {

                    this.tvPromoVpContent.setText(context.getResources().getString(R.string.payPromo_vp_contact));
                }
            } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                if (fullimagepath1.contains("avatarfoto_requestmob_m"))
                    Glide.with(context).load(R.drawable.add_photo_male).centerCrop().transform(new CircleTransform(context)).error(R.drawable.add_photo_male).into(this.ivPromoUserImg);
                else
                    Glide.with(context).load(fullimagepath1).centerCrop().transform(new CircleTransform(context)).error(R.drawable.add_photo_male).into(this.ivPromoUserImg);
                if (eIStatusFlag == 1) {
                    // The male-viewer branch reuses the same strings with every "her" replaced by
                    // "him"; as a regex on the whole text it also changes "her" inside longer
                    // words.
                    this.tvPromoVpContent.setText(context.getResources().getString(R.string.payPromo_vp_premium).replaceAll("her", "him"));
                } else {

                    this.tvPromoVpContent.setText(context.getResources().getString(R.string.payPromo_vp_contact).replaceAll("her", "him"));
                }
            }

            // The listener is set again on each call; it captures eIStatusFlag, so the last call
            // decides which promo label is sent.
            this.btnPromoPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommonUtilities.getInstance().checkIsNetAvailable(context)) {
                        Constants.ADDON_SEPERATE = false;
                        String desc = " Become a premium member & contact " + ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.NAME) + " directly";
                        if (eIStatusFlag == 1) {
                            CommonServiceCodes.getInstance().showContexualPaymentPromo(context, desc, popup_image, dlg, context.getResources().getString(R.string.category_View_Profile), context.getResources().getString(R.string.category_List_View), context.getResources().getString(R.string.label_contexual_promo) + " - " + context.getResources().getString(R.string.label_Upgrade_After_EI));
                        } else {

                            CommonServiceCodes.getInstance().showContexualPaymentPromo(context, desc, popup_image, dlg, context.getResources().getString(R.string.category_View_Profile), context.getResources().getString(R.string.category_List_View), context.getResources().getString(R.string.label_contexual_promo) + " - " + context.getResources().getString(R.string.label_Upgrade_After_Accepted));
                        }

                    } else {
                        CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
                    }
                }
            });


        } catch (Exception e) {
            e.getMessage();
        }
    }

    private void showPhoneNo(int position, boolean isPhoneView) {

        try {
            //Ignore repeated clicks while the flag is set
            if (vpBtnDblCliFlag)
                return;
            // The flag is static, so it blocks repeated clicks across every instance of this
            // fragment until other code clears it; this method only ever sets it to true.
            vpBtnDblCliFlag = true;
            String phoneNo = context.getResources().getString(R.string.category_View_Profile);
            // By default the promo label is the View Profile category; a phone-view tap swaps it
            // for "phoneno", which then travels both as the popup's "phoneno" argument and as the
            // promo label suffix.
            if (isPhoneView)
                phoneNo = "phoneno";
            // Comparing the logged-in id with the opposite profile's id splits two paths: on the
            // own profile the phone number is fetched directly, otherwise paid members get the
            // popup and unpaid members get the payment promo.
            if (Constants.MATRIID.equalsIgnoreCase(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID))) {
                // Own profile
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    if (Constants.isSelfProfile) {
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_View_Profile) + " - Self", context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.label_Phone_View), 1L);
                        GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.category_View_Profile) + " - Self", context);
                    } else {
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_View_Profile), context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.label_Phone_View), 1L);
                        GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.category_View_Profile), context);
                    }

                    common_AsyncProgress(position);  // WebService for Phone Number

                } else {
                    CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
                }
            } else {
                // Only a paid session with SESSPAIDSTATUS "1" opens the phone popup; it passes the
                // viewed and remaining counts read from shared preferences as strings.
                if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {

                 /* Load Phone Popup */
                    bundleArgs = new Bundle();
                    bundleArgs.putString("photopath", popup_image);
                    bundleArgs.putString("phoneno", phoneNo);
                    bundleArgs.putString("Name", ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.NAME));
                    bundleArgs.putString("oppositematriid", ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                    bundleArgs.putString("PHONE_PROTECTED", vpModelNew.MEMBERINFO.STATUS.PHONE_PROTECTED);
                    bundleArgs.putString("phonenoviewed", SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "total_phone_viewed"));
                    bundleArgs.putString("phonenoleft", SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "phone_count_left"));

                    Phonecallpopup phoneCallpopup = new Phonecallpopup();
                    phoneCallpopup.setArguments(bundleArgs);

                    phoneCallpopup.show(fm, "phonecallpopup");

                } else {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Dvm_promotion),
                            context.getResources().getString(R.string.viewprofile), context.getResources().getString(R.string.dvm_lebel_vp_reqpaid_contactNo), 1L);

                    // The payment page-load timer starts here, before the promo opens, so the time
                    // measured covers showing the promo and the payment page.
                    TimeElapseUtils.getInstance(context).trackStart(context.getString(R.string.name_page_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, context.getString(R.string.category_Payment), context.getString(R.string.name_page_load), context.getString(R.string.label_payment_page)));

                    String desc = "Become a premium member & contact " + ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.NAME) + " directly";
                    CommonServiceCodes.getInstance().showContexualPaymentPromo(context, desc, popup_image, dlg, phoneNo,
                            context.getResources().getString(R.string.category_List_View), context.getResources().getString(R.string.label_contexual_promo) + " - " + phoneNo);


                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*
     * Change from Unread to Read
     */
    private void unreadToReaddata() {
        // Without a network this does nothing and gives no message.
        if (CommonUtilities.getInstance().isNetAvailable(context)) {
            try {
                nameValuePairs = new ArrayList<>();
                nameValuePairs.add(Constants.MATRIID);
                nameValuePairs.add(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                nameValuePairs.add(vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSGID);
                // The message type is forwarded only when it is "1" or "2"; for other values the
                // request is sent with one fewer parameter.
                if (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("2")) {
                    nameValuePairs.add("2");
                } else if (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("1")) {
                    nameValuePairs.add("1");
                }

                // Service code 308 is used both to build the URL and parameters and to route the
                // response in mListener, so all three must match.
                Call<EI_PM_OperationModel> doSendInterest = RetroApiCall.doSendInterest
                        (UrlGenerator.getRetrofitRequestUrlForPost(308),
                                WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValuePairs, 308));
                // Calls are tracked in mCallList so they can be handled together with the
                // fragment's other requests.
                mCallList.add(doSendInterest);
                RetrofitConnect.getInstance().AddToEnqueue(doSendInterest, mListener, 308);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*
         * View Horoscope for Particular MatriID
         */
    private void viewHoroscope() {
        try {
            //Ignore repeated clicks while the flag is set
            if (vpBtnDblCliFlag)
                return;
            // Same static guard as the phone view: once set, later horoscope taps return at once
            // until the flag is reset elsewhere.
            vpBtnDblCliFlag = true;

            // A progress dialog left from an earlier request is dismissed and dropped before a new
            // one may be created.
            if (progress != null && progress.isShowing()) {
                progress.dismiss();
                progress = null;
            }

            // A protected horoscope on someone else's profile asks for access through the dialog
            // instead of loading data.
            if (!Constants.isSelfProfile && vpModelNew.MEMBERINFO.STATUS.HOROSCOPE_PROTECTED.equalsIgnoreCase("1")) {
                ShortlistSendinterestDialog shorlistSIdialog = new ShortlistSendinterestDialog();
                bundleArgs = new Bundle();
                bundleArgs.putString("shortlistmatriid", ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                bundleArgs.putString("shortlistoperation", "ReqProtectedHoro");
                bundleArgs.putString("fromGA", "View_Profile");       //  Tells the dialog which screen to report analytics for
                shorlistSIdialog.setArguments(bundleArgs);
                // The dialog tag matches the operation name.
                shorlistSIdialog.show(fm, "ReqProtectedHoro");
            } else {
                progress = new ProgressDialog(getActivity());
                progress.setCancelable(false);
                progress.setIndeterminate(true);
                progress.setMessage("Processing...");
                progress.show();

                if (Constants.isSelfProfile) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_View_Profile) + " - Self", context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.label_View_Horo), 1L);
                    GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.category_View_Profile) + " - Self", context);

                } else {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_View_Profile), context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.label_View_Horo), 1L);
                    GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.category_View_Profile), context);
                }

                nameValuePairs = new ArrayList<>();
                nameValuePairs.add(Constants.MATRIID);
                // The requester id goes first; the second id is the requester again on the own
                // profile, or the opposite profile's id.
                if (Constants.isSelfProfile)
                    nameValuePairs.add(Constants.MATRIID);
                else
                    nameValuePairs.add(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID));

                // Service code 301 must be the same for URL, parameters and the enqueue callback
                // so the horoscope response is routed correctly.
                Call<HoroscopeModel> horoscopeData = RetroApiCall.getHoroscopeData
                        (UrlGenerator.getRetrofitRequestUrlForPost(301),
                                WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValuePairs, 301));

                mCallList.add(horoscopeData);
                RetrofitConnect.getInstance().AddToEnqueue(horoscopeData, mListener, 301);
            }

        } catch (Exception e) {
            e.getMessage();
        }
    }


    private Context context = null;
    private int selectedPosition = 0;
    private String fullimagepath1 = "";

    @Override
    public boolean getUserVisibleHint() {


        return super.getUserVisibleHint();
    }

    private LinearLayout layVpSticky_send = null;
    private CustomTextView interestedin_sticky = null;


    private String popup_image = "";

    private FragmentManager fm = null;


    /* Layouts Declaration in Sticky View */
    private ImageView ivPromoUserImg = null;
    private TextView tvPromoVpTitle = null;
    private TextView tvPromoVpContent = null;
    private View vp_comm_happened = null,
            vp_communication_bottomsection = null,
            vp_bottom_uppaid_offer = null;

    private LinearLayout layVpSticky = null;


    /*
* Progress Dialog
*/
    private ProgressDialog progress = null;

    //Retrofit
    private ApiServices RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1000));
    private ArrayList<String> nameValuePairs = null;
    /**
     * Responses from every request in this fragment come back to this instance through
     * ApiRequestListener.
     */
    private ApiRequestListener mListener = this;
    private List<Call> mCallList = new ArrayList<>();
    private Dialog dlg = null;



}
