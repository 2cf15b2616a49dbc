/*
 * Builds the app's left navigation menu: onCreateView inflates left_nav_view, binds its views and
 * routes every tappable item to one onClick switch keyed by view id. The header, membership and
 * upgrade sections are drawn from the static profile held on HomeScreenActivity, which is shared
 * with other screens. On each resume, displayLeftMenuData either renders that profile or, when it
 * is null, enqueues a Retrofit request; onReceiveResult stores the parsed reply and calls
 * displayLeftMenuData again to render. After a photo change, a flag makes the next profile reply
 * redraw only the avatar. The host activity must implement MenuFragmentListener because onAttach
 * casts it.
 */
package com.brinora.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.CommunicationModel;
import com.brinora.data.model.ProfileInfoModel;
import com.brinora.database.SharedPreferenceData;
import com.brinora.helpers.CircleTransform;
import com.brinora.helpers.CustomTextView;
import com.brinora.ui.activities.ActivityBoard;
import com.brinora.ui.activities.DailymatchesMainActivity;
import com.brinora.ui.activities.FeedbackMainActivity;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.ui.activities.MailBox;
import com.brinora.ui.activities.ManagePhotosActivity;
import com.brinora.ui.activities.MembershipDetails;
import com.brinora.ui.activities.OurBranches;
import com.brinora.ui.activities.PaymentOffersActivity;
import com.brinora.ui.activities.QuickTourDemoActivity;
import com.brinora.ui.activities.RatebarActivity;
import com.brinora.ui.activities.ServiceActivity;
import com.brinora.ui.activities.Settings;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.ui.activities.WeddingServices;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.PermissionsHelper;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as the click listener for every menu item and as the ApiRequestListener for its own network
 * calls, so their results come back to onReceiveResult and onReceiveError here.
 */
public class MenuFragment extends Fragment implements View.OnClickListener, ApiRequestListener {
    private LinearLayout ln_ActivityBoard_submenu,moreoption_submenu;
    private CustomTextView ln_inbox, ln_matches, ln_QuickResponse, ln_photo_requests, ln_daily7, ln_chat, ln_editProfile, layUpgradeNow, ln_Services,
        ln_help, ln_rateus, ln_quicktour, ln_feedback, ln_settings, ln_share,ln_editProfile_partner,moreoptionarrow;
    private CustomTextView ln_ActivityBoard, tvContactViewed, tvViewedMyContact;
    private TextView txtNameView, txtMatriidView;
    private TextView tvNewUpdate;
    private CustomTextView tvOurBranches, tvMmPhotography, tvMmBazaar, tvMmDirectory, tvPlanDaysLeft, tvMembershipDetail, tvSpecialOffer;
    private CustomTextView tvMembershiplabel;
    /**
     * Set only by onActivityResult after a photo change. It tells the next profile reply (code 5)
     * to redraw just the avatar and skip the full menu redraw, and is reset to false once that is
     * done.
     */
    private boolean photoUpdate = false;
    /**
     * Fetched lazily from the host activity on the first rate-us tap and reused for later taps.
     */
    private FragmentManager mFragmentManager = null;
    private ProgressBar loadingLeftPanel;
    private ImageView selfImageView = null;
    private CustomTextView txtupgradenow;
    private NestedScrollView scrollview = null;
    /**
     * Host activity, cast in onAttach; taps on ln_matches go to it instead of opening a screen
     * here.
     */
    private MenuFragmentListener menuListener = null;
    /**
     * Rebuilt on every loadProfileInfo call: the member id first, then the stored country code.
     * WebServiceUrlParameters receives them in that order for request type 5.
     */
    private ArrayList<String> paramValues = null;
    /**
     * Retrofit service created by the field initializer, once for each fragment instance.
     */
    private ApiServices RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1000));
    /**
     * Points at this fragment, so replies to calls enqueued with it arrive in onReceiveResult and
     * onReceiveError.
     */
    private ApiRequestListener mListener = this;
    /**
     * Collects each profile call that loadProfileInfo enqueues.
     */
    private List<Call> mCallList = new ArrayList<>();
    private View upgradeDivider;
    /**
     * Set in onAttach to the host activity; used for intents, toasts, preferences, permissions and
     * Glide.
     */
    private Context context;

    /**
     * Callback the host activity must implement. onAttach casts the activity to this type, so a
     * host without it throws ClassCastException there.
     */
    public interface MenuFragmentListener {
        public void onMatchesTapped();
    }

    /**
     * Inflates the menu layout, binds the views and wires the listeners. The whole body sits in
     * one try block: any exception is printed, and whatever was inflated so far is returned, or
     * null if inflation itself failed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
             Bundle savedInstanceState) {

        View v=null;
        try {
            v = inflater.inflate(R.layout.left_nav_view, container, false);
            scrollview = (NestedScrollView) v.findViewById(R.id.scrollview);
            tvMembershipDetail = (CustomTextView) v.findViewById(R.id.tvMembershipDetail);
            txtupgradenow = (CustomTextView) v.findViewById(R.id.txtupgradenow);
            txtNameView = (TextView) v.findViewById(R.id.txtNameView);
            txtMatriidView = (TextView) v.findViewById(R.id.txtMatriidView);
            tvNewUpdate = (TextView) v.findViewById(R.id.tvNewUpdate);
            ln_matches = (CustomTextView) v.findViewById(R.id.ln_matches);
            ln_inbox = (CustomTextView) v.findViewById(R.id.ln_inbox);
            ln_QuickResponse = (CustomTextView) v.findViewById(R.id.ln_QuickResponse);
            ln_photo_requests = (CustomTextView) v.findViewById(R.id.ln_photo_requests);
            ln_daily7 = (CustomTextView)v.findViewById(R.id.ln_daily7);
            ln_chat =  (CustomTextView)v.findViewById(R.id.ln_chat);
            ln_editProfile =  (CustomTextView)v.findViewById(R.id.ln_editProfile);
            ln_editProfile_partner =  (CustomTextView)v.findViewById(R.id.ln_editProfile_partner);
            layUpgradeNow =  (CustomTextView)v.findViewById(R.id.layUpgradeNow);
            ln_settings =  (CustomTextView)v.findViewById(R.id.ln_settings);
            ln_feedback =  (CustomTextView)v.findViewById(R.id.ln_feedback);
            ln_help =  (CustomTextView)v.findViewById(R.id.ln_help);
            ln_rateus =  (CustomTextView)v.findViewById(R.id.ln_rateus);
            moreoption_submenu = (LinearLayout) v.findViewById(R.id.moreoption_submenu);
            ln_quicktour =  (CustomTextView)v.findViewById(R.id.ln_quicktour);
            ln_share =  (CustomTextView)v.findViewById(R.id.ln_share);
            ln_Services =  (CustomTextView)v.findViewById(R.id.ln_Services);
            tvOurBranches =  (CustomTextView)v.findViewById(R.id.tvOurBranches);
            tvMmPhotography =  (CustomTextView)v.findViewById(R.id.tvMmPhotography);
            tvMmBazaar =  (CustomTextView)v.findViewById(R.id.tvMmBazaar);
            tvMmDirectory =  (CustomTextView)v.findViewById(R.id.tvMmDirectory);
            tvPlanDaysLeft =  (CustomTextView)v.findViewById(R.id.tvPlanDaysLeft);
            tvSpecialOffer =  (CustomTextView)v.findViewById(R.id.tvSpecialOffer);
            upgradeDivider = v.findViewById(R.id.upgradeDivider);
            ln_ActivityBoard = (CustomTextView) v.findViewById(R.id.ln_ActivityBoard);
            tvContactViewed = (CustomTextView) v.findViewById(R.id.tvContactViewed);
            tvViewedMyContact = (CustomTextView) v.findViewById(R.id.tvViewedMyContact);
            ln_ActivityBoard_submenu = (LinearLayout) v.findViewById(R.id.ln_ActivityBoard_submenu);
            moreoptionarrow=(CustomTextView)v.findViewById(R.id.moreoptionarrow);
            loadingLeftPanel = (ProgressBar) v.findViewById(R.id.loadingLeftPanel);
            selfImageView = (ImageView) v.findViewById(R.id.selfImageView);
            tvMembershiplabel = (CustomTextView) v.findViewById(R.id.tvMembershiplabel);
            // Raises the progress bar above its siblings in the parent, so views drawn later do
            // not cover it.
            loadingLeftPanel.bringToFront();

            // Checked once when the view is created. The rate-us item is hidden only when the
            // stored RATEUSPOPUPSCREEN value equals "0", ignoring case; any other stored value
            // leaves it visible.
            if(SharedPreferenceData.getInstance().getDataInSharedPreferences(getActivity(),Constants.RATEUSPOPUPSCREEN).equalsIgnoreCase("0"))
                ln_rateus.setVisibility(View.GONE);

            // Every view below shares this fragment as its listener, and onClick tells them apart
            // by view id. A newly added item needs both a line here and a case in onClick.
            tvSpecialOffer.setOnClickListener(this);
            txtupgradenow.setOnClickListener(this);
            txtNameView.setOnClickListener(this);
            txtMatriidView.setOnClickListener(this);
            ln_matches.setOnClickListener(this);
            ln_inbox.setOnClickListener(this);
            ln_QuickResponse.setOnClickListener(this);
            ln_photo_requests.setOnClickListener(this);
            ln_daily7.setOnClickListener(this);
            ln_chat.setOnClickListener(this);
            ln_editProfile.setOnClickListener(this);
            ln_editProfile_partner.setOnClickListener(this);
            layUpgradeNow.setOnClickListener(this);
            ln_settings.setOnClickListener(this);
            ln_feedback.setOnClickListener(this);
            ln_help.setOnClickListener(this);
            ln_rateus.setOnClickListener(this);
            moreoptionarrow.setOnClickListener(this);
            ln_quicktour.setOnClickListener(this);
            ln_share.setOnClickListener(this);
            ln_Services.setOnClickListener(this);
            tvOurBranches.setOnClickListener(this);
            tvMmPhotography.setOnClickListener(this);
            tvMmBazaar.setOnClickListener(this);
            tvMmDirectory.setOnClickListener(this);
            ln_ActivityBoard.setOnClickListener(this);
            tvContactViewed.setOnClickListener(this);
            tvViewedMyContact.setOnClickListener(this);
            selfImageView.setOnClickListener(this);
            tvMembershipDetail.setOnClickListener(this);
        }catch(Exception e){  e.printStackTrace();  }


        return v;
    }

    /**
     * Redraws the menu each time the fragment resumes, so profile changes made on other screens
     * show up, then logs a Menu screen view.
     */
    @Override
    public void onResume() {
        super.onResume();
        displayLeftMenuData();

        GAAnalyticsOperations.getInstance().sendScreenData(getResources().getString(R.string.category_Menu),context);
    }

    /**
     * Either starts the profile fetch or renders from the cached profile. After a fetch,
     * onReceiveResult calls back into this method, so a successful load renders on the second
     * pass. Any exception is printed and the remaining rendering steps are skipped.
     */
    private void displayLeftMenuData() {
        try{
            if(HomeScreenActivity.profileInfo==null) loadProfileInfo();
            else{

                // The quick response item needs at least three pending communications.
                // onReceiveResult sets COMM_PENDING_COUNT to read plus unread received messages:
                // for example 1 read and 2 unread gives 3, which shows the item, while a total of
                // 2 hides it.
                if(Constants.COMM_PENDING_COUNT>=3)
                    ln_QuickResponse.setVisibility(View.VISIBLE);
                else
                    ln_QuickResponse.setVisibility(View.GONE);

                // The update banner appears whenever the server's build version string differs
                // from Constants.AppVersion, ignoring case, not only when it is newer: "2.1"
                // against "2.0" and "1.9" against "2.0" both show it. This method only ever makes
                // it visible.
                if(HomeScreenActivity.profileInfo.ANDROIDBUILDVERSION!=null && HomeScreenActivity.profileInfo.ANDROIDBUILDVERSION.compareToIgnoreCase(Constants.AppVersion)!=0){
                    tvNewUpdate.setVisibility(View.VISIBLE);
                    tvNewUpdate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendLeftPanelGA(getResources().getString(R.string.label_App_Upgrade));
                            CommonUtilities.getInstance().gotoPlaystore(getActivity());
                        }
                    });
                }

                placeProfileImage();
                // The "" + prefix turns a null name into the text "null" instead of throwing.
                txtNameView.setText(""+ HomeScreenActivity.profileInfo.COOKIEINFO.NAME);
                txtMatriidView.setText(""+ HomeScreenActivity.profileInfo.COOKIEINFO.MATRIID);
                // Caches the display name under the key "User_Name". The profile intents in
                // onClick pass that key string, not the name itself.
                SharedPreferenceData.getInstance().updateDataInSharedPreferences(context,"User_Name", HomeScreenActivity.profileInfo.COOKIEINFO.NAME);
                ProfileInfoModel.COOKIEINFO self = HomeScreenActivity.profileInfo.COOKIEINFO;
                // Saves eight profile fields in pairs: each key in the first array is stored with
                // the value at the same index in the second. Both arrays must keep the same length
                // and order.
                SharedPreferenceData.getInstance().SaveDataInSharedPreferences(context,
                        new String[]{"USER_AGE", "USER_HEIGHT", "USER_EDUCATION", "USER_OCCUPATION", "USER_CITY", "USER_STATE", "USER_COUNTRY", "USER_IMAGE_URL"},
                        new String[]{self.AGE, self.HEIGHT, self.EDUCATION, self.OCCUPATION, self.CITY, self.STATE, self.COUNTRY, self.PHOTOTHUMBURL});

                // showUpgrade reads the same cached profile, so it has to stay inside this
                // non-null branch.
                showUpgrade();
                CommonServiceCodes.getInstance().getPhoneCount(context);
            }
        }catch (Exception e){   e.printStackTrace(); }

    }

    /**
     * Enqueues an asynchronous profile request tagged with request code 5; the parsed reply
     * arrives in onReceiveResult and failures in onReceiveError. If building the call throws, the
     * exception is swallowed, no request is sent and the menu keeps its current contents.
     */
    private void loadProfileInfo(){
        try {
            paramValues = new ArrayList<String>();
            paramValues.add(Constants.MATRIID);
            paramValues.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(getActivity(),"Country_Code"));

            // The number 5 selects both the POST URL and the parameter layout. It must match the
            // code passed to AddToEnqueue and the case handled in onReceiveResult.
            Call<ProfileInfoModel> apicall = RetroApiCall.getProfileInfo(UrlGenerator.getRetrofitRequestUrlForPost(5), WebServiceUrlParameters.getInstance().getRetroFitParameters(paramValues,5));
            // Every enqueued call is kept in mCallList.
            mCallList.add(apicall);
            RetrofitConnect.getInstance().AddToEnqueue(apicall,mListener,5);
        }catch (Exception e){e.getMessage();}
}

    /**
     * Every tap first checks connectivity. With no network a toast is shown and nothing else
     * happens, including for items that only expand a submenu or open a local screen.
     */
    @Override
    public void onClick(View v) {
        if (!CommonUtilities.getInstance().isNetAvailable(context)) {
            CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
            return;
        }
        switch(v.getId()){
            case R.id.ln_matches:
                // The host handles matches through the listener. If no listener is set, the tap
                // only records analytics.
                if (menuListener != null) { menuListener.onMatchesTapped(); }
                sendLeftPanelGA(getResources().getString(R.string.category_matches));
                break;
            case R.id.ln_inbox:
                sendLeftPanelGA(getResources().getString(R.string.mailbox));
                startActivity(new Intent(context, MailBox.class));
                break;
            case R.id.ln_QuickResponse:
                // A paid status of "2" blocks quick response and shows a long toast. A null status
                // or any other value opens it through CommonServiceCodes. Analytics is sent in
                // both cases.
                if(Constants.SESSPAIDSTATUS!=null && Constants.SESSPAIDSTATUS.equalsIgnoreCase("2")){
                    CommonUtilities.getInstance().displayToastMessageLong(context.getResources().getString(R.string.toast_payment_quick_response), getActivity());
                }else {
                    CommonServiceCodes.getInstance().callQuickResponse(getActivity(), getActivity().getSupportFragmentManager(), false);
                }
                sendLeftPanelGA(getResources().getString(R.string.quick_response));
                break;
            case R.id.ln_photo_requests:
                sendLeftPanelGA(getResources().getString(R.string.requests));
                // Photo requests open the same MailBox screen as the inbox, with no extra added.
                startActivity(new Intent(context, MailBox.class));
                break;
            case R.id.ln_daily7:
                sendLeftPanelGA(getResources().getString(R.string.label_Daily_Matches));
                startActivity(new Intent(context, DailymatchesMainActivity.class));
                break;
            case R.id.ln_chat:
                sendLeftPanelGA(getResources().getString(R.string.chat));
                // Chat selects tab index 2 on the home screen's static tab layout instead of
                // starting an activity.
                HomeScreenActivity.homeTabs.getTabAt(2).select();
                break;
            case R.id.ln_editProfile:
                try {
                    // Opens the member's own profile with actionFor set to edit. It uses the same
                    // extras and analytics label as the name and id header taps further down.
                    Intent intent = new Intent(context, ViewProfileActivity.class);
                    intent.putExtra("matriId", "" + Constants.MATRIID);
                    intent.putExtra("UserName", "User_Name");
                    intent.putExtra("from", "searchbyid");
                    intent.putExtra("actionFor", "edit");
                    startActivity(intent);
                    sendLeftPanelGA(getResources().getString(R.string.label_Self_Profile));
                }catch(Exception e){ e.printStackTrace(); }
                break;
            case R.id.ln_editProfile_partner:
                try {
                    Intent intent = new Intent(context, ViewProfileActivity.class);
                    intent.putExtra("matriId", "" + Constants.MATRIID);
                    intent.putExtra("UserName", "User_Name");
                    intent.putExtra("from", "searchbyid");
                    intent.putExtra("actionFor", "edit");
                    // Differs from ln_editProfile only in the fabAction extra, set to
                    // partner_pref, and in its analytics label.
                    intent.putExtra("fabAction", "partner_pref");
                    startActivity(intent);
                    sendLeftPanelGA(getResources().getString(R.string.label_partner_pref));
                }catch(Exception e){ e.printStackTrace(); }
                break;
            // Three upgrade entry points share this path, and ADDON_SEPERATE is reset first.
            // PAYMENTREDIRECTION "1" selects paymentPack 5 with isFromMenu; any other value
            // selects pack 1. A null profile or field throws, the exception is printed, and no
            // screen opens.
            case R.id.layUpgradeNow:
            case R.id.tvSpecialOffer:
            case R.id.txtupgradenow:
                try {
                    Constants.ADDON_SEPERATE=false;
                    Intent intent = HomeScreenActivity.profileInfo.COOKIEINFO.PAYMENTREDIRECTION.equalsIgnoreCase("1") ? new Intent(context, PaymentOffersActivity.class).putExtra("activity", "Left_Panel").putExtra("paymentPack", 5).putExtra("isFromMenu", true)
                            : new Intent(context, PaymentOffersActivity.class).putExtra("activity", "Left_Panel").putExtra("paymentPack", 1);
                    startActivity(intent);
                    // When the stored community id equals "2001", a promotion event carrying the
                    // banner's upgrade text is sent; for any other id, the normal menu event is
                    // sent. This runs after startActivity.
                    if(SharedPreferenceData.getInstance().getDataInSharedPreferences(context,"Community_Id").equals("2001"))
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context ,getResources().getString(R.string.category_Dvm_promotion), getResources().getString(R.string.label_menu_membership), HomeScreenActivity.profileInfo.PAYMENTBANNERRESULT.UPGRADECONTENT,1l);
                    else
                        sendLeftPanelGA(getResources().getString(R.string.label_Upgrade_to_premium_membersh));
                }catch(Exception e){  e.printStackTrace();  }
                break;
            case R.id.ln_settings:
                sendLeftPanelGA(getResources().getString(R.string.ln_settings));
                startActivity(new Intent(context, Settings.class));
                break;
            case R.id.ln_feedback:
                sendLeftPanelGA(getResources().getString(R.string.label_Feed_Back));
                startActivity(new Intent(context, FeedbackMainActivity.class));
                break;
            case R.id.ln_help:
                try {
                    // Help reuses the Settings screen, started with from set to helpSection.
                    startActivity(new Intent(context, Settings.class).putExtra("from", "helpSection"));
                    sendLeftPanelGA(getResources().getString(R.string.label_help_section));
                }catch (Exception e){e.printStackTrace();}
                break;
            case R.id.ln_rateus:
                sendLeftPanelGA(getResources().getString(R.string.label_Rate_Us));
                RatebarActivity dialogFragment = new RatebarActivity();
                // The fragment manager is looked up once and kept for later taps.
                if (mFragmentManager == null)  mFragmentManager = getActivity().getSupportFragmentManager();
                // Rating is shown as a dialog fragment tagged "Rating" on top of the host, not as
                // a new activity.
                dialogFragment.show(mFragmentManager, "Rating");
                break;
            case R.id.ln_quicktour:
                sendLeftPanelGA(getResources().getString(R.string.label_Quick_Tour));
                startActivity(new Intent(context, QuickTourDemoActivity.class));
                break;
            case R.id.ln_share:
                sendLeftPanelGA(getResources().getString(R.string.label_Share));
                inviteIntent(getActivity());
                break;
            case R.id.ln_Services:
                sendLeftPanelGA(getResources().getString(R.string.category_Services));
                startActivity(new Intent(context, ServiceActivity.class));
                break;
            case R.id.tvOurBranches:
                // Branches open only after the location permission check in enablePermission, so
                // this case sends no analytics itself.
                enablePermission();
                break;
            case R.id.tvMmPhotography:
                // The three service items below open the same WeddingServices screen. They differ
                // only in the URL and title string resources passed as extras.
                startActivity(new Intent(context, WeddingServices.class)
                        .putExtra("WeddingUrls", getResources().getString(R.string.url_mm_photography))
                        .putExtra("title", getResources().getString(R.string.mm_photography)));
                sendLeftPanelGA(getResources().getString(R.string.mm_photography));
                break;
            case R.id.tvMmBazaar:
                startActivity(new Intent(context, WeddingServices.class)
                        .putExtra("WeddingUrls", getResources().getString(R.string.url_mm_bazzar))
                        .putExtra("title", getResources().getString(R.string.mm_bazar)));
                sendLeftPanelGA(getResources().getString(R.string.mm_bazar));
                break;
            case R.id.tvMmDirectory:
                startActivity(new Intent(context, WeddingServices.class)
                        .putExtra("WeddingUrls", getResources().getString(R.string.url_mm_directory))
                        .putExtra("title", getResources().getString(R.string.mm_directory)));
                sendLeftPanelGA(getResources().getString(R.string.mm_directory));
                break;
            case R.id.txtNameView:
            case R.id.txtMatriidView:
                try {
                    Intent intent = new Intent(context, ViewProfileActivity.class);
                    intent.putExtra("matriId",""+ Constants.MATRIID);
                    intent.putExtra("UserName","User_Name" );
                    intent.putExtra("from", "searchbyid");
                    intent.putExtra("actionFor", "edit");
                    startActivity(intent);
                    sendLeftPanelGA(getResources().getString(R.string.label_Self_Profile));
                }catch(Exception e){ e.printStackTrace(); }
                break;
            case R.id.ln_ActivityBoard:
                // Toggles the activity-board submenu and swaps the trailing arrow drawable: right
                // arrow when closed, down arrow when open. The leading icon stays the same.
                if(ln_ActivityBoard_submenu.getVisibility()==View.VISIBLE)
                {
                    ln_ActivityBoard_submenu.setVisibility(View.GONE);
                    ln_ActivityBoard.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icn_activityboard, 0, R.drawable.refine_right_arrow_gray, 0);
                }else{
                    ln_ActivityBoard_submenu.setVisibility(View.VISIBLE);

                    // Scrolls by the bottom of the last submenu row to bring the rows into view.
                    // This scroll runs at once, so it uses positions from the last layout; the
                    // More toggle below posts its scroll so that it runs after the new layout.
                    scrollview.scrollTo(0, scrollview.getScrollY()+tvViewedMyContact.getBottom());
                    ln_ActivityBoard.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icn_activityboard, 0, R.drawable.refine_down_arrow_gray, 0);
                }
                break;
            case R.id.tvContactViewed:
                sendLeftPanelGA(getResources().getString(R.string.ln_contactviewed));
                // Clears the shared alllistdata list around opening ActivityBoard. The two items
                // differ only in TabPosition, "0" or "1", and in their analytics label.
                if(Constants.alllistdata!= null){ Constants.alllistdata.clear(); }
                startActivity(new Intent(context, ActivityBoard.class).putExtra("TabPosition","0"));
                break;
            case R.id.tvViewedMyContact:
                sendLeftPanelGA(getResources().getString(R.string.ln_viewedmycontact));
                startActivity(new Intent(context, ActivityBoard.class).putExtra("TabPosition","1"));
                if(Constants.alllistdata!= null){ Constants.alllistdata.clear(); }
                break;
            case R.id.moreoptionarrow:

                // More/less toggle: the label switches between the ln_more and ln_less strings as
                // the submenu is hidden or shown.
                if(moreoption_submenu.getVisibility()==View.VISIBLE)
                {
                    moreoption_submenu.setVisibility(View.GONE);
                    moreoptionarrow.setText(getResources().getString(R.string.ln_more));
                }
                else{
                    moreoption_submenu.setVisibility(View.VISIBLE);
                    moreoptionarrow.setText(getResources().getString(R.string.ln_less));
                    // Posting delays the scroll until after the submenu has been laid out, so
                    // ln_Services.getBottom() reflects the expanded layout.
                    scrollview.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollview.scrollTo(0, scrollview.getScrollY()+ln_Services.getBottom());
                        }
                    });
                }
                break;

            case R.id.selfImageView:
                sendLeftPanelGA(getResources().getString(R.string.label_Add_Photo));
                // Photo management is started for a result with request code 201. onActivityResult
                // reloads the profile only when the result code is also 201.
                startActivityForResult(new Intent(context, ManagePhotosActivity.class), 201);
                break;

            case R.id.tvMembershipDetail:
                // Membership details open only for paid status "1". A payment-tracking call is
                // sent first, carrying the view's current text; taps under any other status do
                // nothing.
                if(Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                    sendLeftPanelGA(getResources().getString(R.string.label_MembershipDetails));
                    Constants.trkReferrer = context.getResources().getString(R.string.Home);
                    CommonServiceCodes.getInstance().callPaymentTrackAPI(Constants.trkReferrer, context.getResources().getString(R.string.Menu), context.getResources().getString(R.string.MembershipDetails), tvMembershipDetail.getText().toString(), "", "", "", "");
                    startActivity(new Intent(context, MembershipDetails.class));
                }
                break;

        }
    }

    /**
     * photoUpdate is set before the reload, so the reply to this request redraws only the avatar.
     * Any other request or result code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==201 && resultCode==201) {
            photoUpdate=true;
            loadProfileInfo();
        }
    }

    /**
     * Every menu analytics event uses the Menu category and the click action, and only the label
     * varies. A missing string resource is printed and the event is dropped.
     */
    private void sendLeftPanelGA(String label){
        try { GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context ,getResources().getString(R.string.category_Menu), getResources().getString(R.string.action_click), label,1l); }
        catch (Resources.NotFoundException e) { e.printStackTrace(); }
    }

    /**
     * Requests fine location through PermissionsHelper. The callback checks the grant again
     * instead of reading the result map: if granted, it opens OurBranches and logs the branch
     * label; if not, it passes the result map to showPermissionSettings. Exceptions are swallowed.
     */
    private void enablePermission() {
        try {
            String[] permissions = new String[]{"android.permission.ACCESS_FINE_LOCATION"};
            PermissionsHelper.getInstance().requestPermissions(context, permissions, new PermissionsHelper.PermissionCallback() {
                @Override
                public void onResponseReceived(HashMap<String, PermissionsHelper.PermissionGrant> permissionResult) {
                    if (PermissionsHelper.getInstance().isPermissionGranted(context, "android.permission.ACCESS_FINE_LOCATION")) {
                        startActivity(new Intent(context, OurBranches.class));
                        sendLeftPanelGA(getResources().getString(R.string.branch));
                    } else {
                        PermissionsHelper.getInstance().showPermissionSettings(context, permissionResult);
                    }
                }
            });
        } catch (Exception eException) {
            eException.getMessage();
        }
    }

    /**
     * A package counts as installed when PackageManager can return its info; NameNotFoundException
     * means false. Other exceptions are not caught here.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getActivity().getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Fills the membership and upgrade views from the cached profile and payment banner. A missing
     * field throws; the exception is swallowed, and every later view keeps its previous text and
     * visibility.
     */
    private void showUpgrade(){
        try{
            LinearLayout.LayoutParams scrollParams  = (LinearLayout.LayoutParams)scrollview.getLayoutParams();
            // Tints the upgrade item's left drawable with menuUpgradeGreen in SRC_IN mode, which
            // keeps the icon's shape and replaces its colours.
            layUpgradeNow.getCompoundDrawables()[0].setColorFilter(ContextCompat.getColor(getActivity(), R.color.menuUpgradeGreen), PorterDuff.Mode.SRC_IN);

            // An offer description that is only whitespace counts as empty. In that case the offer
            // view is hidden and the scroll view's margins are set to zero.
            if(HomeScreenActivity.profileInfo.PAYMENTBANNERRESULT.PAYMENTBANNER.OFFERDESCRIPTION.trim().length()!=0) tvSpecialOffer.setText(HomeScreenActivity.profileInfo.PAYMENTBANNERRESULT.PAYMENTBANNER.OFFERDESCRIPTION);
            else {
                tvSpecialOffer.setVisibility(View.GONE);
                scrollParams.setMargins(0, 0, 0, 0);
                scrollview.setLayoutParams(scrollParams);
            }

            // Paid status "1" shows the plan name, coloured through an HTML font tag, and the days
            // left; any other status sets the text to free.
            if(Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                tvMembershipDetail.setText(CommonUtilities.getInstance().setFromHtml("Membership - <font color='#00549b'>" + HomeScreenActivity.profileInfo.COOKIEINFO.MEMBERSHIPNAME + "</font>"));
                tvPlanDaysLeft.setText("Membership expires in " + HomeScreenActivity.profileInfo.COOKIEINFO.VALIDDAYSLEFT +" day(s)");
            }   else{ tvMembershipDetail.setText("Membership - free"); }

            // With PAYMENTREDIRECTION "1", the free-days count overrides the text set above: 1
            // gives "(1 day)" and 5 gives "(5 days)". Zero, a negative number or blank hides the
            // detail and the divider and shows the plain label instead. A non-numeric value makes
            // Integer.valueOf throw, which ends the method.
            if(HomeScreenActivity.profileInfo.COOKIEINFO.PAYMENTREDIRECTION.equalsIgnoreCase("1"))  {
                if (HomeScreenActivity.profileInfo.COOKIEINFO.FREEDAYSLEFT.trim().length() > 0 && Integer.valueOf(HomeScreenActivity.profileInfo.COOKIEINFO.FREEDAYSLEFT).intValue() > 0){
                    if (HomeScreenActivity.profileInfo.COOKIEINFO.FREEDAYSLEFT.trim().length() > 0 && Integer.valueOf(HomeScreenActivity.profileInfo.COOKIEINFO.FREEDAYSLEFT).intValue() == 1)
                        tvMembershipDetail.setText("Membership - free (" + HomeScreenActivity.profileInfo.COOKIEINFO.FREEDAYSLEFT + " day)");
                    else  tvMembershipDetail.setText("Membership - free (" + HomeScreenActivity.profileInfo.COOKIEINFO.FREEDAYSLEFT + " days)");
                }
                else {
                    tvMembershiplabel.setVisibility(View.VISIBLE);
                    tvMembershipDetail.setVisibility(View.GONE);
                    upgradeDivider.setVisibility(View.GONE);
                }
            }

            // Only "0" hides both upgrade entries. Their text is still set from UPGRADECONTENT in
            // every case.
            if(HomeScreenActivity.profileInfo.PAYMENTBANNERRESULT.SHOWUPGRADENOW.equalsIgnoreCase("0"))  {
                layUpgradeNow.setVisibility(View.GONE);
                txtupgradenow.setVisibility(View.GONE);
            }
            layUpgradeNow.setText(HomeScreenActivity.profileInfo.PAYMENTBANNERRESULT.UPGRADECONTENT);
            txtupgradenow.setText(HomeScreenActivity.profileInfo.PAYMENTBANNERRESULT.UPGRADECONTENT);

        }catch(Exception e){ e.getMessage(); }
    }

    /**
     * Builds a share chooser with one targeted ACTION_SEND text intent for each installed app in a
     * fixed package list, each with its own share event, plus an SMS view intent that is always
     * added last. Only a missing string resource is caught.
     */
    private void  inviteIntent(Activity activity) {
        try{
            Intent openIntent = null;
            String SUBJECT="";
            List<Intent> targetedShareIntents = new ArrayList<Intent>();
            String msg =activity.getResources().getString(R.string.share_desc);
            SUBJECT = activity.getResources().getString(R.string.refer_a_friend);

            String[] appPackName = {"com.facebook.katana", "com.twitter.android", "com.whatsapp","jp.naver.line.android","com.facebook.orca","org.telegram.messenger","com.google.android.gm","com.google.android.talk"};
            // Share events are sent while the list is being built, once for each installed app,
            // before the user picks anything.
            for (String app_pack : appPackName) {
                if (appInstalledOrNot(app_pack)) {
                    openIntent = new Intent(Intent.ACTION_SEND);
                    openIntent.setPackage(app_pack);
                    openIntent.setType("text/plain");
                    // Every case attaches the same message text and differs only in its analytics
                    // label. Packages without a case of their own fall to the default label.
                    switch (app_pack){
                        case "com.facebook.katana":    // FB
                            {
                                openIntent.putExtra(Intent.EXTRA_TEXT, msg);
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(activity ,activity.getResources().getString(R.string.category_Share), activity.getResources().getString(R.string.action_click), activity.getResources().getString(R.string.label_FB_Share), 1l);
                                GAAnalyticsOperations.getInstance().sendScreenData(activity.getResources().getString(R.string.label_FB_Share), activity);
                            }
                            break;
                        case "com.google.android.gm":     // Gmail
                        {
                            openIntent.putExtra(Intent.EXTRA_TEXT, msg);
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(activity ,activity.getResources().getString(R.string.category_Share), activity.getResources().getString(R.string.action_click), activity.getResources().getString(R.string.label_GP_Share), 1l);
                            GAAnalyticsOperations.getInstance().sendScreenData(activity.getResources().getString(R.string.label_GP_Share), activity);
                        }
                        break;
                        case "com.twitter.android":    // Twitter
                        {
                            openIntent.putExtra(Intent.EXTRA_TEXT, msg);
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(activity ,activity.getResources().getString(R.string.category_Share), activity.getResources().getString(R.string.action_click), activity.getResources().getString(R.string.label_TW_Share), 1l);
                            GAAnalyticsOperations.getInstance().sendScreenData(activity.getResources().getString(R.string.label_TW_Share), activity);
                        }
                        break;
                        default:
                        {

                            openIntent.putExtra(Intent.EXTRA_TEXT, msg);
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(activity ,activity.getResources().getString(R.string.category_Share), activity.getResources().getString(R.string.action_click), activity.getResources().getString(R.string.label_COMMON_Share), 1l);
                            GAAnalyticsOperations.getInstance().sendScreenData(activity.getResources().getString(R.string.label_COMMON_Share), activity);
                        }

                    }
                    // Add extra to display subject when sending message
                    openIntent.putExtra(Intent.EXTRA_SUBJECT,SUBJECT);
                    targetedShareIntents.add(openIntent);
                }
            }

            // Because the SMS intent is always added, the list is never empty and remove(0) below
            // always has an element to take.
            openIntent = new Intent(Intent.ACTION_VIEW);
            openIntent.putExtra("sms_body",msg);
            openIntent.setType("vnd.android-dir/mms-sms");
            targetedShareIntents.add(openIntent);

            // The first intent becomes the chooser's main target and the rest are offered as extra
            // initial intents. If none of the listed apps is installed, SMS is the main target and
            // the extras array is empty.
            Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), activity.getResources().getString(R.string.refer_a_friend));
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
            activity.startActivity(chooserIntent);
        }catch (Resources.NotFoundException e){  e.printStackTrace();  }
    }

    /**
     * Stores the host activity as the context and casts it to MenuFragmentListener. A host that
     * does not implement the interface throws here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=getActivity();
        menuListener = (MenuFragmentListener) getActivity();
    }

    /**
     * Handles replies to requests enqueued with this fragment as the listener, selected by the
     * code given at enqueue time. Unknown codes are ignored.
     */
    @Override
    public void onReceiveResult(int requestCode, Response response) {
        switch (requestCode) {
            case 5:
                try {
                    // The parsed profile replaces the static copy on HomeScreenActivity, so other
                    // screens that read it see the new data. The dashboard counts are refreshed
                    // from it before anything else.
                    HomeScreenActivity.profileInfo = (ProfileInfoModel) RetrofitConnect.getInstance().dataConvertor(response, ProfileInfoModel.class);
                    HomeScreenActivity.updateDashCounts();
                    // After a photo change only the avatar is redrawn and the rest of this case is
                    // skipped, so the pending count and the menu text keep their earlier values.
                    if(photoUpdate) {
                        placeProfileImage();
                        photoUpdate=false;
                        return;
                    }
                    // The pending count is read plus unread received messages; for example "2" and
                    // "1" give 3. It must be set before displayLeftMenuData, which reads it to
                    // show or hide quick response. A non-numeric count throws and skips the
                    // redraw.
                    Constants.COMM_PENDING_COUNT = Integer.parseInt(HomeScreenActivity.profileInfo.COOKIEINFO.MESSAGEREADREC)+ Integer.parseInt(HomeScreenActivity.profileInfo.COOKIEINFO.MESSAGEUNREADREC);
                    displayLeftMenuData();
                }catch (Exception e){  e.getMessage(); }
                break;
            // Code 20025 carries a communication list. The dialog opens only when the response
            // code is "200" and at least one profile is present, with TOTALRESULTS as its count.
            // The finally block cancels the progress dialog whether or not parsing succeeds.
            case 20025:
                try {
                    ArrayList<CommunicationModel.PROFILEDETAIL> profileList = new ArrayList<CommunicationModel.PROFILEDETAIL>();
                    CommunicationModel communicationModel = (CommunicationModel) RetrofitConnect.getInstance().dataConvertor(response, CommunicationModel.class);
                    profileList.clear();
                    for (CommunicationModel.PROFILEDETAIL info : communicationModel.PROFILEDETAILS)
                    { profileList.add(info); }

                    if (communicationModel != null && communicationModel.RESPONSECODE.equalsIgnoreCase("200")) {
                        if (profileList.size() > 0) {
                            int count =  Integer.parseInt(communicationModel.TOTALRESULTS);
                            new QuickResponseDialog(count,profileList,false).show(getActivity().getSupportFragmentManager(),"quick_response");
                        }
                    }
                } catch (Exception e) {  e.getMessage(); }finally{  CommonUtilities.getInstance().cancelProgressDialog(getActivity());   }
                break;
        }
    }

    /**
     * An error on any request only cancels the progress dialog, and the menu keeps what it showed
     * before.
     */
    @Override
    public void onReceiveError(int requestCode, String error) {
        CommonUtilities.getInstance().cancelProgressDialog(getActivity());
    }

    /**
     * Loads the avatar into selfImageView as a circle. When PHOTOCOUNT is 0 it shows a
     * gender-specific add-photo drawable; otherwise it loads the thumbnail URL with
     * gender-specific placeholder and error images. USER_GENDER "1" picks the male drawables, and
     * any other value picks the female ones.
     */
    private void placeProfileImage(){
        try{
            if(HomeScreenActivity.profileInfo!=null && Integer.parseInt(HomeScreenActivity.profileInfo.COOKIEINFO.PHOTOCOUNT)==0){   // No photo yet: show the add-photo placeholder
                Glide.with(context).load(Constants.USER_GENDER.equalsIgnoreCase("1")?R.drawable.add_photo_male:R.drawable.add_photo_female).centerCrop().transform(new CircleTransform(context)).placeholder(Constants.USER_GENDER.equalsIgnoreCase("1")?R.drawable.add_photo_male:R.drawable.add_photo_female).error(R.drawable.add_photo_female).into(selfImageView);

            }else {
                // The second placeholder call replaces the no_image placeholder set just before
                // it. Both listener methods return false, so Glide still shows the loaded image or
                // the error drawable itself.
                Glide.with(context).load(CommonUtilities.getInstance().getimageUrl(HomeScreenActivity.profileInfo.COOKIEINFO.PHOTOTHUMBURL.trim())).centerCrop().placeholder(R.drawable.no_image).transform(new CircleTransform(context)).placeholder(Constants.USER_GENDER.equalsIgnoreCase("1")?R.drawable.add_photo_male:R.drawable.add_photo_female).error(Constants.USER_GENDER.equalsIgnoreCase("1")?R.drawable.add_photo_male:R.drawable.add_photo_female).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(selfImageView);
            }
        }catch (Exception e){ e.getMessage(); }
    }
}
