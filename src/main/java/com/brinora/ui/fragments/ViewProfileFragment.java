package com.brinora.ui.fragments;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.EI_PM_OperationModel;
import com.brinora.data.model.EditprofileModel;
import com.brinora.data.model.ProfileActionModel;
import com.brinora.data.model.SearchResultsModel;
import com.brinora.data.model.ViewProfileModelNew;
import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomTextView;
import com.brinora.ui.activities.EditProfileActivity;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.ui.interfaces.photoActionClick;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ViewProfileFragment extends Fragment implements View.OnClickListener, ShortlistSendinterestDialog.Listener, ApiRequestListener, photoActionClick {

    private NestedScrollView viewProfileScrollView = null;
    private View similarprofileview = null, view = null;
    private LayoutInflater minflate = null;
    private Bundle bundle;
    private String from, title;
    private String ProfileFrom = "";
    private int requestFor, logo;
    private Rect scrollBounds = null;
    private int intPreActiveDesTag = 1;
    private Bitmap bitmap = null;
    private Context context = null;
    private ActionBar actionBar;
    private List<String> profileImages = null;
    private List<String> underValidImages = null;
    private ArrayList<String> listOfImages = null;
    private int selectedPosition = 0;
    private ViewPager viewPager;
    private ArrayList<String> underValidationlistOfImages = null;
    private ShortlistSendinterestDialog.Listener listener = null;
    private SearchResultsModel.PROFILE oppPersonInfo;
    private ProgressBar progressTotal = null;
    private boolean isBackPressed = false;
    private Typeface robotoLight;
    private Dialog dlg;
    private Toolbar toolbar;
    private ImageView ivContentPopup;
    private TextView label;
    private CustomTextView moreabtme_title = null, moreabtme_edit = null, basicdetails_edit = null,
            religiousdetails_edit = null, professionalinfo_edit = null, location_edit = null, memberfamilyinfo_edit = null,
            aboutmyfamily_edit = null, habits_edit = null, memberlifestyle_edit = null, aboutmypartner_edit = null,
            partnerbasicdetail_edit = null, partnerreligious_edit = null, partnerprofessional_edit = null,
            partnerlocation_edit = null, partnerhabits_edit = null, aboutmyfamily = null, similarprofilename = null,
            similarageandstate = null, aboutmypartnerdescription = null, tvManagePhotoAdd = null, txt_Professional_Req = null, txt_Family_Req = null,
            memberfamilyinfo_title = null, professionalinfo_title = null, contactdetails_edit = null;
    private CustomTextView prevprofile = null, nextprofile = null, aboutmyfamily_title = null, aboutmypartner_title = null;
    private TextView shortlist = null, vp_phone = null, horoscope = null, error_desc_vp = null, sendpersonalmessage = null,
            tvEditNumber = null, tvEditEmail = null, tvAddHoroscope = null, tvViewHoroscope = null;
    private ImageButton send_no_interest_btn, send_yes_interest_btn, send_no_interest_btn_send, send_yes_interest_btn_send;
    private ImageView premiumtag_photoadded = null;
    private CustomTextView oppProfileName = null, oppProfileMatriId = null, photocount = null, communicationtext = null;
    private CustomTextView vp_no_comm_button_intermediate = null, interestedin_sticky = null, lastOnLine = null,
            interestedin_sticky_send, moreAboutMe, description, tvViewParentContact = null, partnerpref_title,
            tvProfileDesc = null, txt_more_conversation = null, contact_details, txtAddCommHistory;
    private String vp_reminderstatus = "", errorCode = null, fullimagepath1 = "", popup_image = "",
            vp_interest_send = null, msgids = "", oppositeMatriId = "", maskedOppMatriId = "";
    private LinearLayout similarProfilePager = null, vp_send_interest_intermediate = null, viewprofileblocked = null,
            vp_communication = null, vp_entire_profile_info = null, vp_intermediate_commu_tab = null,
            vp_self_comm = null, layVpSticky_send = null, vp_comm_btn = null, vp_comm_btn_right = null;
    private RelativeLayout connection_timeout_id = null, rlAssistedTag = null;
    private ImageView profileimage = null, ivPromoUserImg = null, ivNoPhoto = null, imgActive = null;
    private TextView vp_comm_text = null, vp_comm_text_right = null, ignore_block_desc = null, tvPromoVpTitle = null, tvPromoVpContent = null, tvReqAdd = null;
    private CustomButton layVpSticky_send_btnActivateNow, vp_continue_ignore_block_text, vp_goback_ignore_block_text = null, vp_vomm_btnActivateResponse, vp_Add_btnActivateResponse,
            upgradetopaidmember = null, btnContactDetUpgrade, btnAssistedCall, btnActivateNow, btnPromoPay = null, btnReqAdd, tvReqHoroscope;
    private TableLayout basicdeatils_layout = null, religiousinfo_layout = null, professionalinfo_layout = null,
            locationinfo_layout = null, habits_layout = null, memberfamilyinfo_layout = null, memberlifestyle_layout = null,
            partnerbasicdetail_layout = null, partnerreligious_layout = null, partnerprofessional_layout = null, partnerlocation_layout = null,
            partnerhabits_layout = null, tlContactDynamicinfo = null;
    private View photoaddedlayout = null, vp_comm_happened = null, vp_communication_bottomsection = null, vp_bottom_uppaid_offer = null, ignore_block = null,
            profileCompleteInfo = null, vp_payment_promo = null, viewprofile_add_details = null, vp_comm_sender = null;
    private LinearLayout moreaboutme_dynamic = null, basicdetails_dynamic = null, religiousinfo_dynamic = null, professionalinfo_dynamic = null,
            locationinfo_dynamic = null, memberfamilyinfo_dynamic = null, aboutmyfamilylayout_dynamic = null, habits_dynamic = null,
            memberlifestyle_dynamic = null, aboutmypartner_dynamic = null, partnerbasicdetail_dynamic = null, partnerreligious_dynamic = null,
            partnerprofessional_dynamic = null, partnerlocation_dynamic = null, partnerhabits_dynamic = null, similarmatcheslayout = null, layVpSticky = null,
            llcontactinfo = null;
    private FrameLayout vp_bottom_view = null, flNoPhoto = null;
    private boolean showstickybanner = true;
    private Bundle bundleArgs = null;
    private ArrayList<String> nameValuePairs = null;
    private photoActionClick mPhotoActionClick;
    private AppBarLayout appbarLayout;
    private String vp_imageurl = null, images_vp = null, images_popup = null, finalimage = null,
            fullimagepath = null, vp_matrid = null, is24hrs = null;
    private String viewprofile_key = "", viewprofile_value = "";
    private String[] profileimage_popup = null, profileimage_vp = null;
    private String fabAction = "";
    private ProgressDialog progress = null;
    private CoordinatorLayout layViewProf;

    /**
     * The service is built once per fragment instance, while its fields initialise, from the base
     * URL for code 1000. Every request below goes through this same instance.
     */
    private ApiServices RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1000));
    /**
     * Responses are delivered asynchronously to this fragment through the ApiRequestListener
     * callbacks. The request code passed to AddToEnqueue tells the callback which request
     * finished.
     */
    private ApiRequestListener mListener = this;
    /**
     * Every enqueued call is recorded here, so the fragment keeps a handle on all of its
     * outstanding requests.
     */
    private List<Call> mCallList = new ArrayList<>();

    private String sApiResult;

    private Call<ViewProfileModelNew> vpApiCallNew;
    private ViewProfileModelNew vpModelNew;

    /**
     * These static fields are shared by every instance of this fragment. A value written while
     * viewing one profile is still there when the next instance reads it.
     */
    private static String CURRENTMSGID = "";
    private static String RequestName = "";

    /**
     * This static flag is public and shared across all instances and callers. It is not tied to a
     * single screen.
     */
    public static boolean vpBtnDblCliFlag;

    /**
     * The given fragment replaces whatever is in R.id.loginfragment. Adding to the back stack
     * first lets Back return to the previous fragment. The activity must host that container, and
     * getActivity() must not be null.
     */
    private void callFragment(Fragment fragmentClass) {
        FragmentTransaction fragmentTransaction = getActivity()
                .getSupportFragmentManager().beginTransaction();
        fragmentTransaction.addToBackStack(null);

        fragmentTransaction.replace(R.id.loginfragment, fragmentClass);
        fragmentTransaction.commit();

    }

    private FragmentManager fm = null;

    /**
     * The extras passed to EditProfileActivity are read by key. "push" is always "viewprofile",
     * and fabAction is the value held by this fragment. Any exception, for example a null context,
     * is only printed, and no screen opens.
     */
    private void callEditProfileFragment(int requestFor, int logo, String title) {
        try {
            bundle = new Bundle();
            bundle.putInt("requestFor", requestFor);
            bundle.putInt("logo", logo);
            bundle.putString("title", title);
            bundle.putString("push", "viewprofile");
            bundle.putString("fabAction", fabAction);
            Intent intent = new Intent(context, EditProfileActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            // The null check comes before equals. Only these four fabAction values finish the
            // hosting activity after EditProfileActivity is started. Any other value keeps it on
            // the back stack.
            if (fabAction != null && (fabAction.equals("parent_contact") || (fabAction.equals("horoscope") || (fabAction.equals("star")) || (fabAction.equals("pp"))))) {
                getActivity().finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method only stores its arguments. The later requests read the opposite member ids, the
     * selected position and the context from these fields, so it must run before them.
     */
    private void callViewProfileService(SearchResultsModel.PROFILE oppPersonInfo, String oppositeMatriId, String maskedOppMatriId, int selectedPosition, ViewPager viewPager, Context context) {
        this.oppPersonInfo = oppPersonInfo;
        this.oppositeMatriId = oppositeMatriId;
        this.maskedOppMatriId = maskedOppMatriId;
        this.context = context;
        this.selectedPosition = selectedPosition;
        this.viewPager = viewPager;
    }

    private String mPhotoRequest = "";

    private String flagFrom = "";


    private String oppsitemebername = "";

    private String reqSent_content = "";

    /**
     * The dialog cannot be cancelled and appears before any request starts. The selected position
     * is copied to Constants first, so other screens can read it. Two ids lead to
     * doYesSendInterest, which receives the id. Two other ids lead to acceptInterest.
     */
    private void common_AsyncProgress(int viewProfileButtons) {
        progress = new ProgressDialog(getActivity());
        progress.setCancelable(false);
        progress.setIndeterminate(true);
        progress.setMessage("Processing...");
        progress.show();
        Constants.selected_list_item_position = selectedPosition;
        if (viewProfileButtons == R.id.shortlist) {
            doShortlist();
        } else if (viewProfileButtons == R.id.send_yes_interest_btn
                || viewProfileButtons == R.id.send_yes_interest_btn_send) {
            doYesSendInterest(viewProfileButtons);
        } else if (viewProfileButtons == R.id.vp_send_interest_intermediate) {
            doSendStickyInterest();
        } else if (viewProfileButtons == R.id.vp_phone) {
            doShowPhoneNo();
        } else if (viewProfileButtons == R.id.vp_comm_btn_right) {
            sendReminder();
        } else if (viewProfileButtons == R.id.send_interest_text
                || viewProfileButtons == R.id.vp_comm_btn) {
            acceptInterest();
        } else if (viewProfileButtons == R.id.horoscope) {
            viewHoroscope();
        } else if (viewProfileButtons == R.id.btnRequestCallback) {
            // The RM request and its cancellation share one method. Each passes its own action
            // name and request code, 20055 or 20056, so the two responses can be told apart.
            rmAssistedRequestCancel("sendRMleadInfo", 20055);
        } else if (viewProfileButtons == R.id.btnRmCancelReq) {
            rmAssistedRequestCancel("cancelRMleadInfo", 20056);
        }

    }


    /**
     * requestFor, logo and title are kept in fields because the response for code 2052 arrives
     * later, after this method has returned.
     */
    private void GetProfileDetails(int requestFor, int logo, String title) {
        try {
            this.requestFor = requestFor;
            this.logo = logo;
            this.title = title;

            progress = new ProgressDialog(context);
            progress.setCancelable(false);
            progress.setIndeterminate(true);
            progress.setMessage("Loading...");
            progress.show();

            // Code 2052 selects the URL, builds the parameters and tags the callback. All three
            // uses must stay the same value. Passing null means only requestFor goes into the
            // parameters.
            Call<EditprofileModel> call = RetroApiCall.getEditProfileData(UrlGenerator.getRetrofitRequestUrlForPost(2052), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, requestFor));
            mCallList.add(call);
            RetrofitConnect.getInstance().AddToEnqueue(call, mListener, 2052);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Unlike common_AsyncProgress, this method builds its dialog from the context field. That
     * field must already be set by callViewProfileService.
     */
    private void SendViewProfileRequests(String profileURL, String message) {

        try {


            progress = new ProgressDialog(context);
            progress.setCancelable(false);
            progress.setIndeterminate(true);
            progress.setMessage("processing...");
            progress.show();

            // The parameters are positional, so their order must stay: own id, message, community
            // id, profile URL, then the fixed "Request", "1" and "6" values.
            ArrayList<String> nameValuePairs;
            nameValuePairs = new ArrayList<String>();
            nameValuePairs.add(Constants.MATRIID);
            nameValuePairs.add(message);
            nameValuePairs.add(Constants.COMMUNITYID);
            nameValuePairs.add(profileURL);
            nameValuePairs.add("Request");
            nameValuePairs.add("1");
            nameValuePairs.add("6");

            // The request is sent through the doShortlist endpoint under code 2025. The response
            // is matched in the callback by that code.
            Call<ProfileActionModel> call = RetroApiCall.doShortlist(UrlGenerator.getRetrofitRequestUrlForPost(2025), WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValuePairs, 2025));
            mCallList.add(call);
            RetrofitConnect.getInstance().AddToEnqueue(call, mListener, 2025);

        } catch (Exception e) {
            e.printStackTrace();
            // The dialog is dismissed only if it is showing, which avoids dismissing a dialog that
            // never appeared.
            if (progress.isShowing()) {
                progress.dismiss();
            }
        }
    }

    /**
     * Accepts the interest received from the viewed profile.
     */
    private String acceptInterest() {
        // The request is only enqueued here, and its outcome arrives later through the listener
        // under code 306. The returned sApiResult is whatever the field already held, or "" after
        // an exception. It is never the response to this call.
        try {


            // The analytics event and screen data are sent before the request is built. They are
            // recorded even if building the request then throws.
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_View_Profile), context.getResources().getString(R.string.action_click),
                    context.getResources().getString(R.string.label_Inbox_Accepted), 1L);

            GAAnalyticsOperations.getInstance().sendScreenData(getResources().getString(
                    R.string.category_View_Profile), context);

            // The values are positional: own id, opposite id, "2", the last message id, then the
            // publish status. This overwrites the nameValuePairs field and does not use a local
            // list.
            nameValuePairs = new ArrayList<String>();
            nameValuePairs.add(Constants.MATRIID);
            // vpModelNew, with MEMBERINFO and LASTCONVERSATION.LASTCOMMUNICATION, must already be
            // loaded. If any of them is null, the exception is caught, nothing is enqueued and ""
            // is returned.
            nameValuePairs.add(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
            nameValuePairs.add("2");
            nameValuePairs.add(vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSGID);
            nameValuePairs.add(Constants.PUBLISHSTATUS);

            // Code 306 picks the URL, the parameter set and the callback tag, in the same way that
            // 2052 and 2025 do above.
            Call<EI_PM_OperationModel> call = RetroApiCall.doSendInterest(UrlGenerator.getRetrofitRequestUrlForPost(306),
                    WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValuePairs, 306));
            mCallList.add(call);
            RetrofitConnect.getInstance().AddToEnqueue(call, mListener, 306);


        } catch (Exception e) {
            e.getMessage();
            sApiResult = "";
        }

        return sApiResult;
    }

    private static Handler handler;

}
