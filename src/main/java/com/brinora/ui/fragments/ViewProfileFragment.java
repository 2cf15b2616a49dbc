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
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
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
import app.viewprofile.UndoPopupFragment;
import app.phonecall.PhoneCallPopupFragment;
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
import android.text.SpannableString;
import android.text.style.ImageSpan;
import com.brinora.ui.activities.PaymentOffersActivity;
import com.brinora.utils.CommonUtilities;
import java.util.Iterator;
import java.util.LinkedHashMap;
import android.content.res.TypedArray;
import com.brinora.data.model.PhoneDetailModel;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.utils.CommonServiceCodes;
import android.widget.Button;
import android.widget.Toast;
import com.brinora.helpers.CircleTransform;
import com.brinora.ui.activities.ChatScreen;
import com.brinora.view.editprofile.HoroscopeGenerationNew;
import com.brinora.ui.activities.ManagePhotosActivity;
import com.brinora.utils.TimeElapseUtils;
import java.util.concurrent.TimeUnit;
import android.app.Activity;
import androidx.core.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.utils.ExceptionTrack;
import java.util.Arrays;
import retrofit2.Response;
import android.graphics.Point;
import com.brinora.data.model.CommonParser;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brinora.data.model.HoroscopeModel;
import com.brinora.database.SharedPreferenceData;
import androidx.appcompat.app.AppCompatActivity;
import android.view.KeyEvent;
import com.brinora.ui.activities.DailymatchesMainActivity;
import android.os.Build;
import com.brinora.ui.activities.CommunicationHistory;
import com.brinora.ui.activities.EditEmail;
import com.brinora.ui.activities.EditMobileno;
import com.brinora.ui.activities.GalleryActivity;
import com.brinora.ui.activities.SelfProfileGallery;
import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;
import android.graphics.PorterDuff;
import android.view.ViewGroup;
import android.content.res.Resources;
import com.brinora.ui.activities.HoroscopeActivity;
import java.io.IOException;
import java.util.UUID;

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


    private void constructviewprofilelayout(LinkedHashMap PhotoInfoList, TableLayout lytPhotoInfo, LinearLayout lytMalePhotomain) {
        // The font is loaded from assets on each call and shared by every row built in this pass.
        robotoLight = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-Light.otf");
        Iterator it = PhotoInfoList.keySet().iterator();
        while (it.hasNext()) {
            // The try covers a single entry, so a bad cast or missing field drops only that row
            // and the loop continues.
            try {
                String key = (String) it.next();
                // Each entry is itself a map. "1" holds the label, "2" holds the value, and "4"
                // holds the request id used in tags. A null entry yields empty strings, and the
                // row is skipped at line 120.
                viewprofile_key = PhotoInfoList.get(key) == null ? "" : (String) ((LinkedHashMap) PhotoInfoList.get(key)).get("1");
                viewprofile_value = PhotoInfoList.get(key) == null ? "" : (String) ((LinkedHashMap) PhotoInfoList.get(key)).get("2");

                // Net worth is shown only for community ids "74" and "76"; for any other id the
                // row is blanked.
                if (key.equalsIgnoreCase("NETWORTH") && !Constants.COMMUNITYID.equalsIgnoreCase("74") && !Constants.COMMUNITYID.equalsIgnoreCase("76")) {
                    viewprofile_key = "";
                    viewprofile_value = "";
                }
                // The "About Family" entry under ABOUT_FAMILY is dropped rather than shown as a
                // row.
                if (key.equalsIgnoreCase("ABOUT_FAMILY")) {
                    if (viewprofile_key.equalsIgnoreCase("About Family")) {
                        viewprofile_key = "";
                        viewprofile_value = "";
                    }
                }

                /**
                 * Family section request button
                 *
                 */
                if (vpModelNew.REQUESTFLAG.equalsIgnoreCase("1") && viewprofile_value.equalsIgnoreCase("0") && viewprofile_key.equalsIgnoreCase("Member Family Info") && !Constants.isSelfProfile) {
                    txt_Family_Req.setVisibility(View.VISIBLE);
                    // This test reduces to ISMASK == "0" and SESSPAIDSTATUS != "2"; only then is
                    // the button shown without a lock. Every other combination adds the close_lock
                    // icon on the right. The same rule recurs in the professional, row and click
                    // branches, so keep all copies in step.
                    if (vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0") && (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("2") || !vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0"))) {
                        txt_Family_Req.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    } else {
                        txt_Family_Req.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close_lock, 0);
                    }
                    txt_Family_Req.setTag(((LinkedHashMap) PhotoInfoList.get(key)).get("4") + "," + viewprofile_key);
                    // The narrow weight of 0.1 leaves room beside the title for the request
                    // button.
                    memberfamilyinfo_title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.1f));
                    // Blanking key and value stops the row builder at line 120 from also adding
                    // this entry as a text row.
                    viewprofile_key = "";
                    viewprofile_value = "";
                } else if (viewprofile_value.equalsIgnoreCase("1") && viewprofile_key.equalsIgnoreCase("Member Family Info") && !Constants.isSelfProfile) {
                    txt_Family_Req.setVisibility(View.VISIBLE);
                    txt_Family_Req.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    txt_Family_Req.setTag(((LinkedHashMap) PhotoInfoList.get(key)).get("4"));
                    txt_Family_Req.setText(CommonUtilities.getInstance().setFromHtml(CommonUtilities.getInstance().setFromHtml("Request Sent").toString()));
                    txt_Family_Req.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tick, 0, 0, 0);
                    txt_Family_Req.setTextColor(ContextCompat.getColor(context, R.color.green_1));
                    memberfamilyinfo_title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.1f));
                    viewprofile_key = "";
                    viewprofile_value = "";
                }
                /**
                 * Professional Info Sections Displays
                 *
                 */
                if (vpModelNew.REQUESTFLAG.equalsIgnoreCase("1") && viewprofile_value.equalsIgnoreCase("0") && viewprofile_key.equalsIgnoreCase("Professional Info") && !Constants.isSelfProfile) {
                    if (vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0") && (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("2") || !vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0"))) {
                        txt_Professional_Req.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    } else {
                        txt_Professional_Req.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close_lock, 0);
                    }
                    txt_Professional_Req.setVisibility(View.VISIBLE);
                    txt_Professional_Req.setTag(((LinkedHashMap) PhotoInfoList.get(key)).get("4") + "," + viewprofile_key);
                    professionalinfo_title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.1f));
                    viewprofile_key = "";
                    viewprofile_value = "";

                } else if (viewprofile_value.equalsIgnoreCase("1") && viewprofile_key.equalsIgnoreCase("Professional Info") && !Constants.isSelfProfile) {
                    txt_Professional_Req.setVisibility(View.VISIBLE);
                    txt_Professional_Req.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    txt_Professional_Req.setTag(((LinkedHashMap) PhotoInfoList.get(key)).get("4"));
                    txt_Professional_Req.setText(CommonUtilities.getInstance().setFromHtml(CommonUtilities.getInstance().setFromHtml("Request Sent").toString()));
                    txt_Professional_Req.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tick, 0, 0, 0);
                    txt_Professional_Req.setTextColor(ContextCompat.getColor(context, R.color.green_1));
                    professionalinfo_title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.1f));
                    viewprofile_key = "";
                    viewprofile_value = "";
                }
                /**
                 * Without the request flag, unrequested fields are hidden
                 *
                 */
                if (vpModelNew.REQUESTFLAG.equalsIgnoreCase("0") && viewprofile_value.equalsIgnoreCase("0")) {
                    viewprofile_key = "";
                    viewprofile_value = "";
                }

                // The value can be null here because the finally block sets it to null. A label of
                // "0" is also treated as empty.
                if (viewprofile_value != null && !viewprofile_value.isEmpty() && viewprofile_key != null && !viewprofile_key.isEmpty() && !viewprofile_key.equalsIgnoreCase("0")) {
                    label = new TextView(context);

                    description = new CustomTextView(context);
                    TextView comma = new TextView(context);
                    LinearLayout row = new LinearLayout(context);
                    row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    row.setPadding(3, 3, 3, 3);
                    label.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                    description.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                    lytMalePhotomain.setVisibility(View.VISIBLE);
                    label.setText(viewprofile_key);
                    comma.setText(" : ");
                    description.setTag(key);
                    description.setText(CommonUtilities.getInstance().setFromHtml(CommonUtilities.getInstance().setFromHtml(viewprofile_value).toString()));

                    label.setTextColor(ContextCompat.getColor(context, R.color.black));
                    comma.setTextColor(ContextCompat.getColor(context, R.color.black));
                    description.setTextColor(ContextCompat.getColor(context, R.color.black));

                    // size() > 2 ensures the entry carries more than label and value before the
                    // "4" id is read for the tag.
                    if (viewprofile_value.equalsIgnoreCase("0") && ((LinkedHashMap) PhotoInfoList.get(key)).size() > 2 && !Constants.isSelfProfile) {
                        description.setText(CommonUtilities.getInstance().setFromHtml(CommonUtilities.getInstance().setFromHtml("Request").toString()));

                        if (vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0") && (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("2") || !vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0"))) {
                            description.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        } else {
                            // Append a lock icon after the text
                            ImageSpan image = new ImageSpan(context, R.drawable.ic_gray_lock_small, ImageSpan.ALIGN_BASELINE);
                            // A space and U+2008 are appended so the last character can be swapped
                            // for the lock image. For "Request" that gives 9 chars, and the span
                            // covers index 8 to 9.
                            SpannableString span = new SpannableString(description.getText().toString().concat(" \u2008"));
                            span.setSpan(image, span.length() - 1, span.length(), 0);
                            description.setText(span);
                            // The id marks this row as locked so the click handler can send the
                            // user to payment.
                            description.setId(intPreActiveDesTag);
                        }
                        description.setTag(((LinkedHashMap) PhotoInfoList.get(key)).get("4") + "," + viewprofile_key);
                        description.setTextColor(ContextCompat.getColor(context, R.color.bluecolor));
                    } else if (viewprofile_value.equalsIgnoreCase("1") && ((LinkedHashMap) PhotoInfoList.get(key)).size() > 2 && !Constants.isSelfProfile) {
                        description.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tick, 0, 0, 0);
                        description.setCompoundDrawablePadding(5);
                        description.setText(CommonUtilities.getInstance().setFromHtml(CommonUtilities.getInstance().setFromHtml("Request Sent").toString()));
                        description.setTag(((LinkedHashMap) PhotoInfoList.get(key)).get("4"));
                        description.setTextColor(ContextCompat.getColor(context, R.color.green_1));
                    }
                    label.setPadding(5, 0, 0, 0);
                    description.setPadding(15, 5, 0, 0);
                    label.setTypeface(robotoLight);
                    description.setTypeface(robotoLight);
                    comma.setTypeface(robotoLight);
                    row.addView(label);
                    row.addView(comma);

                    row.addView(description);
                    lytPhotoInfo.addView(row);
                    // This runs once per added row, not once after the loop.
                    setContactDetails();
                    description.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View mvdescriptionID) {
                            // The field is reassigned to the clicked view. Until now it held the
                            // last row built in the loop, not the row that was tapped.
                            description = (CustomTextView) mvdescriptionID;
                            if (description.getText().toString().trim().equalsIgnoreCase("Request")) {
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.dvm_lebel_vp_send_req), context.getResources().getString(R.string.viewprofile), context.getResources().getString(R.string.dvm_action_vp_ReqNPrivilege), 1L);
                                // Tags set at lines 154, 69 and 95 have the form "<value of entry
                                // "4">,<label>". Index 0 is the request id and index 1 becomes
                                // RequestName. A tag without a comma would throw here.
                                String[] RequestTag = mvdescriptionID.getTag().toString().split(",");
                                RequestName = RequestTag[1];
                                SendViewProfileRequests(RequestTag[0], ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                            } else {
                                // This is the exact complement of the unlock rule at line 64. Rows
                                // given id intPreActiveDesTag at line 152 therefore route to the
                                // payment page here instead of sending a request.
                                if (description.getId() == intPreActiveDesTag && (!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0") || (Constants.SESSPAIDSTATUS.equalsIgnoreCase("2") && vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")))) {
                                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.dvm_lebel_vp_send_req), context.getResources().getString(R.string.viewprofile), context.getResources().getString(R.string.dvm_action_vp_ReqNPrivilege), 1L);
                                    paymentPage();
                                } else if (description.getTag().toString().equalsIgnoreCase("CHAT_STATUS")) {
                                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.dvm_lebel_vp_send_req), context.getResources().getString(R.string.viewprofile), context.getResources().getString(R.string.dvm_lebel_vp_reqpaid_chatstatus), 1L);
                                    if (vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0") && (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("2") || !vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0"))) {
                                        gotoChatScreen(getResources().getString(R.string.category_contact_details), getResources().getString(R.string.action_chatnow), getResources().getString(R.string.action_click), true);
                                    } else {
                                        // paymentPack 1 is passed to the offers screen whenever
                                        // the unlock rule at line 64 fails.
                                        context.startActivity(new Intent(context, PaymentOffersActivity.class).putExtra("paymentPack", 1));
                                    }

                                } else if (description.getTag().toString().equalsIgnoreCase("SEND_MAIL")) {
                                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.dvm_lebel_vp_send_req), context.getResources().getString(R.string.viewprofile), context.getResources().getString(R.string.dvm_lebel_vp_reqpaid_sendmail), 1L);
                                    if (vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0") && (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("2") || !vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0"))) {
                                        gotoSendmail(true);
                                    } else {
                                        context.startActivity(new Intent(context, PaymentOffersActivity.class).putExtra("paymentPack", 1));
                                    }
                                } else if (description.getTag().toString().equalsIgnoreCase("CONTACT_NUMBER")) {
                                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.dvm_lebel_vp_send_req), context.getResources().getString(R.string.viewprofile), context.getResources().getString(R.string.dvm_lebel_vp_reqpaid_contactNo), 1L);
                                    if (vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0") && (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("2") || !vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0"))) {
                                        // The row's view id is passed along; it is the default id
                                        // unless line 152 set it.
                                        showPhoneNo(mvdescriptionID.getId(), true);
                                    } else {
                                        context.startActivity(new Intent(context, PaymentOffersActivity.class).putExtra("paymentPack", 1));
                                    }
                                }
                            }
                        }
                    });
                }
            } catch (Exception e) {

                e.printStackTrace();
            } finally {
                // The fields are reset after every entry so no label or value leaks into the next
                // iteration, even after an exception.
                viewprofile_key = "";
                viewprofile_value = null;
            }
        }
    }


	private void doMailerOperation() {
		try {
			// With push null, nothing here runs, including the mark-as-viewed call.
			if (ViewProfileActivity.push != null) {
				// Each push value triggers one button click, and only when the profile being shown
				// matches ViewProfileActivity.selectedMatrimonyId (the push's member). Push is then set to "frompush" so the action
				// is not replayed.
				if (ViewProfileActivity.push
						.equalsIgnoreCase("300")
						&& ViewProfileActivity.selectedMatrimonyId
								.equalsIgnoreCase(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID))) {
					if (vp_comm_btn != null) {
						vp_comm_btn.performClick();
					}
					ViewProfileActivity.push = "frompush";
				} else if (ViewProfileActivity.push
						.equalsIgnoreCase("400")
						&& ViewProfileActivity.selectedMatrimonyId
								.equalsIgnoreCase(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID))) {
					if (vp_comm_btn_right != null) {
						vp_comm_btn_right.performClick();
					}
					ViewProfileActivity.push = "frompush";
				} else if (ViewProfileActivity.push
						.equalsIgnoreCase("800")
						&& ViewProfileActivity.selectedMatrimonyId
								.equalsIgnoreCase(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID))) {
					if (vp_comm_btn != null) {
						vp_comm_btn.performClick();
					}
					ViewProfileActivity.push = "frompush";
				}

				else if ((ViewProfileActivity.push
						.equalsIgnoreCase("interest") || ViewProfileActivity.push
						.equalsIgnoreCase("message"))
						&& ViewProfileActivity.selectedMatrimonyId
								.equalsIgnoreCase(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID))) {
					// The interest or message push only clicks the yes button when the last
					// response code is "621". Otherwise push keeps its value and no click happens.
					if (vpModelNew.LASTCONVERSATION.RESPONSECODE.equalsIgnoreCase("621")) {
						send_yes_interest_btn.performClick();
						ViewProfileActivity.push = "frompush";
					}
				}

				else if ((ViewProfileActivity.push
						.equalsIgnoreCase("photo") || ViewProfileActivity.push
						.equalsIgnoreCase("grandphoto"))
						&& ViewProfileActivity.selectedMatrimonyId
								.equalsIgnoreCase(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID))) {
					if (profileimage != null) {
						profileimage.performClick();
					}
					ViewProfileActivity.push = "frompush";
				} else if (ViewProfileActivity.push
						.equalsIgnoreCase("Shortlist")
						&& ViewProfileActivity.selectedMatrimonyId
								.equalsIgnoreCase(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID))) {
					if (shortlist != null) {
						shortlist.performClick();
					}
					ViewProfileActivity.push = "frompush";

				}

				// A rich action of "yes" forces the mark-as-viewed step below, whatever push value
				// came in.
				if (ViewProfileActivity.RichAction != null && ViewProfileActivity.RichAction.equalsIgnoreCase("yes"))
					ViewProfileActivity.push = "frompush";
				// This runs even when none of the branches above matched, so a push value already
				// equal to "frompush", or a rich action of "yes", still marks the profile as
				// viewed, provided the opened profile matches the selected id.
				if (ViewProfileActivity.push.equalsIgnoreCase("frompush")
						&& ViewProfileActivity.selectedMatrimonyId
								.equalsIgnoreCase(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID))) {
					CommonServiceCodes.getInstance()
							.common_Ignore_Block_MarkasViewed(
									"markasviewed",
									UrlGenerator.getRetrofitRequestUrlForPost(36),
									context, oppositeMatriId, selectedPosition,
                                    2, "", false, "",
									"View Profile - ");
				}
			}
		} catch (Exception e) {
			e.getMessage();
		}
	}

	/**
	 * Method to send Sticky Interest
	 */
	private String doSendStickyInterest() {
		try {
			String intStr = vp_no_comm_button_intermediate.getText().toString();
			// Sticky interest is only sent when the button label reads "Send Interest" exactly,
			// ignoring case. Any other label leads to the payment page or the mail dialog.
			if ((intStr).equalsIgnoreCase("Send Interest")) {
				GAAnalyticsOperations
						.getInstance()
						.sendAnalyticsEvent(
								context,
								context.getResources().getString(
										R.string.category_View_Profile),
								context.getResources().getString(
										R.string.action_click),
								context.getResources().getString(
										R.string.label_Send_Express_Interest),
								1);

                GAAnalyticsOperations
                        .getInstance()
                        .sendScreenData(
                                context.getResources().getString(R.string.category_View_Profile),
                                context);


				// The parameter order here is positional and is paired with parameter set 302.
				// Reordering the entries changes the request.
				nameValuePairs = new ArrayList<String>();
				nameValuePairs.add(Constants.MATRIID);
				nameValuePairs.add(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
				nameValuePairs.add("single");
				nameValuePairs.add("2");
				nameValuePairs.add("1");

                Call<EI_PM_OperationModel> call_SI = RetroApiCall.doSendInterest(UrlGenerator.getRetrofitRequestUrlForPost(13),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValuePairs, 302));
                // Every call is kept in mCallList so it can be tracked together with the
                // fragment's other requests.
                mCallList.add(call_SI);
                // The request code 13 must match the value the response listener checks for send
                // interest.
                RetrofitConnect.getInstance().AddToEnqueue(call_SI, mListener, 13);
			}
			else {
                if(progress!=null && progress.isShowing())
                    progress.dismiss();
                // A masked profile viewed by a member whose paid status is "2" goes to payment
                // instead of the mail dialog.
                if ((vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("1"))
						&& (Constants.SESSPAIDSTATUS.equalsIgnoreCase("2"))) {

					paymentPage();
				}
				else {
					CommonServiceCodes.getInstance().sendMailAutoFill(context,
							listener, ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID),
							"paidmember", "sendmail",
							"View_Profile",
                            "", ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.NAME),
                            popup_image);
				}
			}

		} catch (Exception e) {
			// On failure the method returns an empty string. On success it returns sApiResult,
			// which this method never assigns.
			e.getMessage();
			sApiResult = "";
			return "";
		}
		return sApiResult;
	}

	/**
	 * Method to Shortlist, or show the already shortlisted dialog
	 */
	private String doShortlist() {
		try {
			// Static guard shared by every instance of this fragment. Once set here, further
			// shortlist taps return at once until other code clears it. Nothing in this method
			// resets it.
			if (vpBtnDblCliFlag) {
				return "";
			} else {
				vpBtnDblCliFlag = true;
				// Any status other than "0" counts as already shortlisted. The dialog is shown
				// instead of a new request.
				if (!(vpModelNew.MEMBERINFO.STATUS.SHORTLISTED_STATUS).equalsIgnoreCase("0")) {
                    if(progress!=null && progress.isShowing()) {
                        progress.dismiss();
                    }

					ShortlistSendinterestDialog shortListAlreadyMakeShortListeddialog = new ShortlistSendinterestDialog();
					shortListAlreadyMakeShortListeddialog
							.setListener(listener);
					bundleArgs = new Bundle();
					bundleArgs.putString("shortlistmatriid",ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
					bundleArgs.putString("shortlistoperation","alreadymakeshortlisted");
					bundleArgs.putString("memberphoto", popup_image);
					bundleArgs.putString("fromGA","View_Profile");
					bundleArgs.putInt("itemAdapterPos", selectedPosition);
					shortListAlreadyMakeShortListeddialog
							.setArguments(bundleArgs);
					// The dialog is shown through fm, so fm must be set before this runs.
					shortListAlreadyMakeShortListeddialog.show(fm, "shortlist_or_delete");
					return "";
				} else {
					if (ViewProfileActivity.isfrom != null
							&& ViewProfileActivity.isfrom
							.equalsIgnoreCase("Extendedmatches")) {

						GAAnalyticsOperations
								.getInstance()
								.sendAnalyticsEvent(
										context,
										context.getResources()
												.getString(
														R.string.category_Extended_Shorlistlist),
										context.getResources()
												.getString(
														R.string.Extendedmatches_Matches_ScreenData),
										context.getResources()
												.getString(
														R.string.label_Extended_Shorlistlist),
										1);

						GAAnalyticsOperations
								.getInstance()
								.sendAnalyticsEvent(
										context,
										context.getResources()
												.getString(
														R.string.category_EI),
										context.getResources()
												.getString(
														R.string.category_PostShortlist)
												+ context
														.getResources()
														.getString(
																R.string.Extendedmatches_Matches_ScreenData),
										context.getResources()
												.getString(
														R.string.category_Popupopened),
										1);
					} else if (ViewProfileActivity.isfrom != null
							&& ViewProfileActivity.isfrom
							.equalsIgnoreCase("ExtendedLatestMatches")) {
						GAAnalyticsOperations
								.getInstance()
								.sendAnalyticsEvent(
										context,
										context.getResources()
												.getString(
														R.string.category_Extended_Shorlistlist),
										context.getResources()
												.getString(
														R.string.Extendedmatches_Latest_Matches_ScreenData),
										context.getResources()
												.getString(
														R.string.label_Extended_Shorlistlist),
										1);

						GAAnalyticsOperations
								.getInstance()
								.sendAnalyticsEvent(
										context,
										context.getResources()
												.getString(
														R.string.category_EI),
										context.getResources()
												.getString(
														R.string.category_PostShortlist)
												+ context
														.getResources()
														.getString(
																R.string.Extendedmatches_Latest_Matches_ScreenData),
										context.getResources()
												.getString(
														R.string.category_Popupopened),
										1);
					} else {
						GAAnalyticsOperations
								.getInstance()
								.sendAnalyticsEvent(
										context,
										context.getResources()
												.getString(
														R.string.category_EI),
										context.getResources()
												.getString(
														R.string.category_PostShortlist)
												+ context
														.getResources()
														.getString(
																R.string.category_View_Profile),
										context.getResources()
												.getString(
														R.string.category_Popupopened),
										1);
					}

					GAAnalyticsOperations
							.getInstance()
							.sendScreenData(
									context.getResources().getString(R.string.category_View_Profile),
                                    context);

					nameValuePairs = new ArrayList<String>();
					nameValuePairs.add(Constants.MATRIID);
					nameValuePairs.add(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
					nameValuePairs.add("favourite");

                    Call<ProfileActionModel> call_SL = RetroApiCall.doShortlist(UrlGenerator.getRetrofitRequestUrlForPost(11),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValuePairs, 303));
                    mCallList.add(call_SL);
                    // The request code passed is 11, the same number as the post URL index.
                    RetrofitConnect.getInstance().AddToEnqueue(call_SL, mListener, 11);
				}
			}
		} catch (Exception e) {
			e.getMessage();
			sApiResult = "";
			return "";
		}
		return sApiResult;
	}

    private void doShowPhoneNo()
    {
        try {
            // Parameters are positional for set 300: the opposite id, then the viewer's gender and
            // publish status.
            nameValuePairs = new ArrayList<String>();
            nameValuePairs.add(Constants.MATRIID);
            nameValuePairs
                    .add(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
            nameValuePairs.add(Constants.USER_GENDER);
            nameValuePairs
                    .add(Constants.PUBLISHSTATUS);

            Call<PhoneDetailModel> call_getPhoneno = RetroApiCall.getPhoneno(UrlGenerator.getRetrofitRequestUrlForPost(300),
                    WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValuePairs, 300));
            mCallList.add(call_getPhoneno);
            RetrofitConnect.getInstance().AddToEnqueue(call_getPhoneno, mListener, 300);
        }
        catch(Exception e){ e.getMessage();}
    }

	/**
	 * Method to send Yes Interest
	 */
	private void doYesSendInterest(int id) {

		try {
			// Only the analytics label differs between the two yes buttons. The request sent
			// afterwards is the same.
			if (id == R.id.send_yes_interest_btn) {
					GAAnalyticsOperations
							.getInstance()
							.sendAnalyticsEvent(
									context,
									context.getResources()
											.getString(
													R.string.label_Send_Express_Interest),
									context.getResources().getString(
											R.string.category_View_Profile),
									context.getResources().getString(
											R.string.label_SendEI_BOT), 1);
			} else if (id == R.id.send_yes_interest_btn_send) {
					GAAnalyticsOperations
							.getInstance()
							.sendAnalyticsEvent(
									context,
									context.getResources()
											.getString(
													R.string.label_Send_Express_Interest),
									context.getResources().getString(
											R.string.category_View_Profile),
									context.getResources().getString(
											R.string.label_Send_Express_Interest), 1);
			}
			// The match uses "ExtendedLatestMatches" here and "ExtendedMatches" below, while
			// doShortlist compares against "Extendedmatches". Since equalsIgnoreCase is used, that
			// case difference does not matter.
			if((ViewProfileActivity.isfrom != null) && (ViewProfileActivity.isfrom
					.equalsIgnoreCase("ExtendedLatestMatches"))){
				GAAnalyticsOperations
						.getInstance()
						.sendAnalyticsEvent(
								context,
								context.getResources().getString(
										R.string.category_EI),
								context.getResources()
										.getString(
												R.string.Extendedmatches_Latest_Matches_ScreenData),
								context.getResources().getString(
										R.string.label_Extended_Send_Intrest), 1);
			}

			else {
					if ((ViewProfileActivity.isfrom != null)
							&& (ViewProfileActivity.isfrom
							.equalsIgnoreCase("ExtendedMatches"))) {
						GAAnalyticsOperations
								.getInstance()
								.sendAnalyticsEvent(
										context,
										context.getResources()
												.getString(
														R.string.label_Send_Express_Interest),
										context.getResources()
												.getString(
														R.string.Extendedmatches_Matches_ScreenData),
										context.getResources()
												.getString(
														R.string.label_Extended_Send_Intrest),
										1);
					}
			}
			GAAnalyticsOperations
					.getInstance()
					.sendScreenData(
							context.getResources().getString(R.string.category_View_Profile),
                            context);

			// This list has two more entries than the sticky interest list but uses the same
			// parameter set, 302.
			nameValuePairs = new ArrayList<String>();
			nameValuePairs.add(Constants.MATRIID);
			nameValuePairs
					.add(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
			nameValuePairs.add("single");
			nameValuePairs.add("2");
			nameValuePairs.add("1");
			nameValuePairs.add("2");
			nameValuePairs.add(Constants.APP_TYPE);
			Call<EI_PM_OperationModel> call_SI = RetroApiCall.doSendInterest(UrlGenerator.getRetrofitRequestUrlForPost(13),
                    WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValuePairs, 302));
			mCallList.add(call_SI);
			// The request code passed is 302, while the sticky interest path passes 13 for the
			// same endpoint. The listener therefore handles the two by different codes.
			RetrofitConnect.getInstance().AddToEnqueue(call_SI, mListener, 302);
		} catch (Exception e) {
			e.getMessage();
		}
	}

	private int getActionBarHeight(){
		int actionBarHeight = 0;
		try {

			// The TypedArray is never recycled here.
			TypedArray tv = getContext().getTheme().obtainStyledAttributes(
					new int[]{android.R.attr.actionBarSize});
			// If the theme defines no actionBarSize, the height falls back to 0. It is also 0 if
			// an exception is thrown.
			actionBarHeight = (int) tv.getDimension(0, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return actionBarHeight;
	}

	private void getRequiredDetails(int pos) {

		// The pos argument is always overwritten here, so the pager's current item decides which
		// list entry is read, not the caller's value.
		pos = viewPager.getCurrentItem();
		oppositeMatriId = Constants.alllistdata.get(pos).OPPOSITEMATRIID;
		oppsitemebername = CommonUtilities.getInstance().toCamelCase(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.NAME));
		mPhotoRequest = vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET;
		// flagFrom becomes "0" when the last message detail is empty, otherwise it carries the
		// detail text itself.
		flagFrom = (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET.length() == 0) ? "0" : vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET;
	}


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
                Glide.with(context).asBitmap().load(popup_image)
                        .transform(new CircleTransform(getActivity())).placeholder(R.drawable.add_photo_female).into(iv_profile);
            } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                Glide.with(context).asBitmap().load(popup_image)
                        .transform(new CircleTransform(getActivity())).placeholder(R.drawable.add_photo_male).into(iv_profile);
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
                startActivity(new Intent(context, HoroscopeGenerationNew.class).putExtra("CallFrom", "2"));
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
                // starts, and the socket's online task is re-enabled when it is not connected.
                // FLAG_ACTIVITY_NEW_TASK is set because context may not be an Activity.
                if (vpModelNew.MEMBERINFO.STATUS.ONLINEFLAG.equalsIgnoreCase("1")) {
                    if (Constants.ChatScreenActivity != null) {
                        Constants.ChatScreenActivity.finish();
                    }
                    if (Constants.mSocket != null) {
                        if (!Constants.mSocket.isConnected()) {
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
            viewProfileScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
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

    private void parseViewProfile(Response response) {
        try {
            photocount.setVisibility(View.VISIBLE);
            if (vpModelNew.RESPONSECODE.equalsIgnoreCase("200")) {
                setActionBarTittle();
                // The content popup icon is only decided for other members' profiles. For the
                // member's own id its visibility is left untouched here.
                if (!Constants.MATRIID.equalsIgnoreCase(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID))) {
                    String activityfrom = ((Activity) context).getIntent().getStringExtra("communicationFrom");
                    // The popup is hidden in any of these cases: the screen was opened from the
                    // inbox or sentbox, the current tab is blocked, ignored or shortlisted, the
                    // profile is already shortlisted, a search by id returned a blocked or ignored
                    // profile, or the source is DailyMatches. In every other case it is shown.
                    if (activityfrom != null && (activityfrom.equalsIgnoreCase("INBOX")||activityfrom.equalsIgnoreCase("SENTBOX")) || Constants.selectedTabName.equalsIgnoreCase(getActivity().getResources().getString(R.string.blockedProfiles)) || Constants.selectedTabName.equalsIgnoreCase(getActivity().getResources().getString(R.string.ignoredProfiles)) ||
                            Constants.selectedTabName.equalsIgnoreCase(getResources().getString(R.string.shortlisted)) || vpModelNew.MEMBERINFO.STATUS.SHORTLISTED_STATUS.equalsIgnoreCase("1") || (ViewProfileActivity.from.equalsIgnoreCase("searchbyid") && (vpModelNew.MEMBERINFO.STATUS.BLOCKIGNORE.equalsIgnoreCase("1") || vpModelNew.MEMBERINFO.STATUS.BLOCKIGNORE.equalsIgnoreCase("2"))) || from.equalsIgnoreCase("DailyMatches")) {
                        ivContentPopup.setVisibility(View.GONE);
                    }else {
                        ivContentPopup.setVisibility(View.VISIBLE);
                    }

                }

                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The tag and assisted badge are only updated for paid profiles
                        // (PAID_STATUS "1"). For unpaid profiles they keep whatever state the
                        // layout gave them.
                        if (vpModelNew.MEMBERINFO.STATUS.PAID_STATUS.equalsIgnoreCase("1")) {
                            int tag_ImageRes;
                            // SPECIAL_PRIV picks the paid tag: "0" gold, "2" platinum, "5"
                            // diamond, "9" premium. Any other value gets the blank tag.
                            tag_ImageRes = (vpModelNew.MEMBERINFO.STATUS.SPECIAL_PRIV.equalsIgnoreCase("0")) ? R.drawable.vp_gold_tag : (vpModelNew.MEMBERINFO.STATUS.SPECIAL_PRIV.equalsIgnoreCase("2")) ? R.drawable.vp_platinum_tag : (vpModelNew.MEMBERINFO.STATUS.SPECIAL_PRIV.equalsIgnoreCase("5")) ? R.drawable.vp_diamond_tag : (vpModelNew.MEMBERINFO.STATUS.SPECIAL_PRIV.equalsIgnoreCase("9")) ? R.drawable.vp_premium_tag : R.drawable.tag_blank;
                            premiumtag_photoadded.setImageResource(tag_ImageRes);

                            // SPECIAL_PRIV "3", "4" or "10" shows the assisted tag. These codes
                            // are separate from the ones that choose a tag image above.
                            if (vpModelNew.MEMBERINFO.STATUS.SPECIAL_PRIV.equalsIgnoreCase("4") || vpModelNew.MEMBERINFO.STATUS.SPECIAL_PRIV.equalsIgnoreCase("3") || vpModelNew.MEMBERINFO.STATUS.SPECIAL_PRIV.equalsIgnoreCase("10")) {
                                rlAssistedTag.setVisibility(View.VISIBLE);
                            } else {
                                rlAssistedTag.setVisibility(View.GONE);
                            }
                        }
                        // This branch handles the member's own profile and the else branch handles
                        // someone else's. The visibility of the communication bars is set again to
                        // match at the end of the Runnable.
                        if (Constants.MATRIID.equalsIgnoreCase(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID))) {
                            vp_imageurl = vpModelNew.MEMBERPHOTOINFO.PHOTOPATH;
                            images_vp = vpModelNew.MEMBERPHOTOINFO.THUMBMEDIUM;
                            // HOROSCOPE_AVAILABLE "0" offers to add a horoscope, while "1" or "3"
                            // offers to view it. Any other value leaves both views as they were.
                            if (vpModelNew.MEMBERINFO.STATUS.HOROSCOPE_AVAILABLE.equalsIgnoreCase("0")) {
                                tvAddHoroscope.setVisibility(View.VISIBLE);
                                tvViewHoroscope.setVisibility(View.GONE);
                            } else if (vpModelNew.MEMBERINFO.STATUS.HOROSCOPE_AVAILABLE.equalsIgnoreCase("1") || vpModelNew.MEMBERINFO.STATUS.HOROSCOPE_AVAILABLE.equalsIgnoreCase("3")) {
                                tvAddHoroscope.setVisibility(View.GONE);
                                tvViewHoroscope.setVisibility(View.VISIBLE);
                            }
                            // A HOROSCOPE_FEATURE of "0" hides both horoscope actions, whatever
                            // the availability. That is why this check comes after the
                            // availability check.
                            if (vpModelNew.MEMBERINFO.STATUS.HOROSCOPE_FEATURE.equalsIgnoreCase("0")) {
                                tvAddHoroscope.setVisibility(View.GONE);
                                tvViewHoroscope.setVisibility(View.GONE);
                            }

                            shortlist.setVisibility(View.GONE);
                            vp_self_comm.setVisibility(View.VISIBLE);
                            vp_communication.setVisibility(View.GONE);
                            oppProfileName.setVisibility(View.GONE);
                            if (!CommonUtilities.getInstance().toCamelCase(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.NAME)).trim().isEmpty() || CommonUtilities.getInstance().toCamelCase(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.NAME)) != null) {
                                oppProfileName.setText(CommonUtilities.getInstance().toCamelCase(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.NAME)).trim());
                            }
                            if (!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                                oppProfileMatriId.setText(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MASKEDMATRIID));
                            } else {
                                oppProfileMatriId.setText(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                            }
                            // A total count of "0" hides the badge, but the text is still set on
                            // the next line.
                            if (vpModelNew.MEMBERPHOTOINFO.TOTALCOUNT.equalsIgnoreCase("0")) {
                                photocount.setVisibility(View.GONE);
                            }
                            photocount.setText(vpModelNew.MEMBERPHOTOINFO.TOTALCOUNT);
                            // Photo URLs are built as PHOTOPATH + "/" + file name. For example,
                            // PHOTOPATH "p" and THUMBBIG "a.jpg, b.jpg" give "p/a.jpg" and
                            // "p/b.jpg". The split regex drops the spaces around the commas.
                            if (!images_vp.isEmpty() || !vpModelNew.MEMBERPHOTOINFO.PHOTOPATH.isEmpty()) {
                                try {
                                    images_popup = vpModelNew.MEMBERPHOTOINFO.THUMBSMALL;
                                    profileimage_popup = images_popup.split(",");
                                    popup_image = vp_imageurl + "/" + profileimage_popup[0].trim();
                                    profileImages = Arrays.asList(vpModelNew.MEMBERPHOTOINFO.THUMBBIG.split("\\s*,\\s*"));
                                    for (String items : profileImages) {
                                        listOfImages.add(vpModelNew.MEMBERPHOTOINFO.PHOTOPATH + "/" + items);

                                    }
                                } catch (NullPointerException e) {
                                    e.getMessage();
                                }
                            }
                            // Photos under validation are added to both listOfImages and
                            // underValidationlistOfImages. That lets the gallery show them, and
                            // lets the code below tell whether any are pending.
                            if (!vpModelNew.MEMBERPHOTOINFO.UNDERVALIDATION.PHOTOPATH_450.isEmpty() || !vpModelNew.MEMBERPHOTOINFO.UNDERVALIDATION.CROP450.isEmpty()) {
                                try {
                                    underValidImages = Arrays.asList(vpModelNew.MEMBERPHOTOINFO.UNDERVALIDATION.CROP450.split("\\s*,\\s*"));
                                    for (String items : underValidImages) {
                                        listOfImages.add(vpModelNew.MEMBERPHOTOINFO.UNDERVALIDATION.PHOTOPATH_450 + "/" + items);
                                        underValidationlistOfImages.add(vpModelNew.MEMBERPHOTOINFO.UNDERVALIDATION.PHOTOPATH_450 + "/" + items);
                                    }
                                } catch (NullPointerException e) {
                                    e.getMessage();
                                }
                            }
                            // With no photos at all, the add-photo prompt replaces the profile
                            // image. Its artwork follows the viewer's gender code ("1" gets the
                            // male image).
                            if (vpModelNew.MEMBERPHOTOINFO.TOTALCOUNT.equalsIgnoreCase("0")) {
                                flNoPhoto.setVisibility(View.VISIBLE);
                                profileimage.setVisibility(View.GONE);
                                if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                                    Glide.with(context).load(R.drawable.vp_add_photo_male).placeholder(R.drawable.vp_add_photo_male).error(R.drawable.vp_add_photo_male).into(ivNoPhoto);
                                } else {
                                    Glide.with(context).load(R.drawable.vp_add_photo_female).placeholder(R.drawable.vp_add_photo_female).error(R.drawable.vp_add_photo_female).into(ivNoPhoto);
                                }
                            }
                            // The approved medium thumbnail is only used when no photos are
                            // pending validation. Otherwise the first pending photo is shown, with
                            // no_image as its placeholder.
                            if (listOfImages.size() > 0 && underValidationlistOfImages.size() == 0) {
                                final String path = vpModelNew.MEMBERPHOTOINFO.PHOTOPATH + "/" + images_vp.split(",")[0];
                                Glide.with(context).load(path).into(profileimage);

                            } else if (underValidationlistOfImages.size() > 0) {
                                Glide.with(context).load(underValidationlistOfImages.get(0)).placeholder(R.drawable.no_image).into(profileimage);
                            }
                        } else {
                            // Another member's header is only filled when the photo block itself
                            // returned "200". If it did not, the name, id, description and photos
                            // stay at their layout defaults.
                            if (vpModelNew.MEMBERPHOTOINFO.RESPONSECODE.equalsIgnoreCase("200")) {

                                tvProfileDesc = (CustomTextView) photoaddedlayout.findViewById(R.id.tvProfileDesc);
                                // ISMASK other than "0" shows the active marker and swaps the real
                                // id for the masked id. The same flag is used throughout to gate
                                // actions behind an activate-response button.
                                if (!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                                    imgActive.setVisibility(View.VISIBLE);
                                } else {
                                    imgActive.setVisibility(View.GONE);
                                }
                                if (!CommonUtilities.getInstance().toCamelCase(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.NAME)).isEmpty() || CommonUtilities.getInstance().toCamelCase(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.NAME)) != null) {
                                    oppProfileName.setText(CommonUtilities.getInstance().toCamelCase(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.NAME)).trim());
                                }
                                if (!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                                    oppProfileMatriId.setText(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MASKEDMATRIID));
                                } else {
                                    oppProfileMatriId.setText(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                                }
                                // The description is built as "age, height, city, state". For
                                // example, "25, 5ft 4in, Chennai, Tamil Nadu". Any empty field
                                // still leaves its comma in place.
                                tvProfileDesc.setText(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.AGE) + ", " + ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.HEIGHT) + ", " + ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.RESIDENCE.RESIDING_CITY) + ", " + ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.RESIDENCE.RESIDING_STATE));
                                vp_imageurl = vpModelNew.MEMBERPHOTOINFO.PHOTOPATH;
                                images_vp = vpModelNew.MEMBERPHOTOINFO.THUMBMEDIUM;
                                images_popup = vpModelNew.MEMBERPHOTOINFO.THUMBSMALL;
                                // A thumbnail string without an image extension shows the
                                // gender-based add-photo drawable instead of loading a URL. For
                                // gender codes other than "1" and "2" the view is left unchanged.
                                if (images_vp.isEmpty() && images_vp == null || !CommonUtilities.getInstance().hasImageExtension(images_vp)) {
                                    if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                                        profileimage.setImageResource(R.drawable.add_photo_female);
                                    } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                                        profileimage.setImageResource(R.drawable.add_photo_male);
                                    }
                                } else {
                                    // Only the first comma-separated entry of THUMBMEDIUM and
                                    // THUMBSMALL is used. For example, "x.jpg,y.jpg" gives
                                    // vp_imageurl + "/x.jpg".
                                    profileimage_vp = images_vp.split(",");
                                    finalimage = profileimage_vp[0].trim();
                                    fullimagepath = vp_imageurl + "/" + finalimage;
                                    profileimage_popup = images_popup.split(",");
                                    popup_image = vp_imageurl + "/" + profileimage_popup[0].trim();
                                    fullimagepath1 = fullimagepath;
                                    // The photo is only loaded when PHOTO_SET_STATUS is "1". The
                                    // listener only logs failures and returns false, so Glide
                                    // still shows the error avatar.
                                    if (vpModelNew.MEMBERINFO.STATUS.PHOTO_SET_STATUS.equalsIgnoreCase("1")) {
                                        if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                                            Glide.with(context).load(fullimagepath1).listener(new RequestListener<Drawable>() {
                                                @Override
                                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                    try {
                                                        ExceptionTrack.getInstance().TrackImageFailure(e, "ViewProfile", fullimagepath1);
                                                    } catch (Exception e1) {
                                                        e1.printStackTrace();
                                                    }
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                    return false;
                                                }
                                            }).placeholder(R.drawable.vp_female_avatar).error(R.drawable.vp_female_avatar).into(profileimage);
                                        } else {
                                            Glide.with(context).load(fullimagepath1).listener(new RequestListener<Drawable>() {
                                                @Override
                                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                    try {
                                                        ExceptionTrack.getInstance().TrackImageFailure(e, "ViewProfile", fullimagepath1);
                                                    } catch (Exception e1) {
                                                        e1.printStackTrace();
                                                    }
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                    return false;
                                                }
                                            }).placeholder(R.drawable.vp_male_avatar).error(R.drawable.vp_male_avatar).into(profileimage);
                                        }
                                    }
                                    // A protected photo, or PHOTO_SET_STATUS "0", covers the image
                                    // with the no-photo frame. This can replace a load that was
                                    // just started above.
                                    if (vpModelNew.MEMBERINFO.STATUS.PROTECT_PHOTO_SET_STATUS.equalsIgnoreCase("1") || vpModelNew.MEMBERINFO.STATUS.PHOTO_SET_STATUS.equalsIgnoreCase("0")) {
                                        flNoPhoto.setVisibility(View.VISIBLE);
                                        profileimage.setVisibility(View.GONE);
                                        int noPhotoRes = R.drawable.vp_female_avatar;
                                        // The female request-photo image is used when the viewer's
                                        // gender is "1" and the profile is not masked. A masked
                                        // profile keeps the female avatar. For other genders,
                                        // masked gives the male avatar and unmasked gives the male
                                        // request-photo image.
                                        if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                                            if (vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                                                noPhotoRes = R.drawable.vp_request_photo_female;
                                            }
                                        } else if (!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                                            noPhotoRes = R.drawable.vp_male_avatar;
                                        } else {
                                            noPhotoRes = R.drawable.vp_request_photo_male;
                                        }
                                        Glide.with(context).load(noPhotoRes).placeholder(noPhotoRes).error(noPhotoRes).into(ivNoPhoto);
                                    }
                                }
                                if (vpModelNew.MEMBERINFO.STATUS.HOROSCOPE_FEATURE.equalsIgnoreCase("1") && vpModelNew.MEMBERINFO.STATUS.HOROSCOPE_AVAILABLE.equalsIgnoreCase("0")) {
                                    tvReqHoroscope.setVisibility(View.VISIBLE);
                                }
                                // The contact upgrade button depends on the session's paid status,
                                // not on the viewed profile's.
                                if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                    btnContactDetUpgrade.setVisibility(View.VISIBLE);
                                } else {
                                    btnContactDetUpgrade.setVisibility(View.GONE);
                                }
                                if (vpModelNew.MEMBERPHOTOINFO.TOTALCOUNT.equalsIgnoreCase("0")) {
                                    photocount.setVisibility(View.GONE);
                                }
                                photocount.setText(vpModelNew.MEMBERPHOTOINFO.TOTALCOUNT);
                                lastOnLine = (CustomTextView) photoaddedlayout.findViewById(R.id.lastonline);
                                tvViewParentContact = (CustomTextView) photoaddedlayout.findViewById(R.id.tvViewParentContact);

                                if (vpModelNew.MEMBERINFO.STATUS.PARENTCONTACT != null) {
                                    if (vpModelNew.MEMBERINFO.STATUS.PARENTCONTACT.equalsIgnoreCase("1")) {
                                        tvViewParentContact.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Tapping the parent-contact link reuses the phone action's click
                                // handling, so both paths behave the same.
                                tvViewParentContact.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        vp_phone.performClick();
                                    }
                                });
                                lastOnLine.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Masked profiles send the chat tap to the payment page,
                                        // and unmasked ones open chat.
                                        if (vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("1")) {
                                            paymentPage();
                                        } else {
                                            gotoChatScreen(getResources().getString(R.string.category_View_Profile), getResources().getString(R.string.action_click),
                                                    getResources().getString(R.string.Chat_Now), false);
                                        }
                                    }
                                });
                                // While online, the label ends as " Chat Now" with a chat icon,
                                // because the second setText overwrites the first. Offline it
                                // reads "Last Online : <LAST_LOGIN> ago".
                                if (vpModelNew.MEMBERINFO.STATUS.ONLINEFLAG.contains("1")) {
                                    lastOnLine.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chat, 0, 0, 0);
                                    lastOnLine.setText("" + vpModelNew.MEMBERINFO.STATUS.LAST_LOGIN);
                                    lastOnLine.setText(" Chat Now");
                                } else {
                                    lastOnLine.setText("Last Online : " + vpModelNew.MEMBERINFO.STATUS.LAST_LOGIN + " ago");
                                }
                            }
                        }
                        // This check is skipped when viewing one's own profile, so a block or
                        // ignore flag never hides one's own details.
                        if (!Constants.MATRIID.equalsIgnoreCase(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID))
                                && (vpModelNew.MEMBERINFO.STATUS.BLOCKIGNORE.equalsIgnoreCase("1") || vpModelNew.MEMBERINFO.STATUS.BLOCKIGNORE.equalsIgnoreCase("2"))) {
                            if (vpModelNew.MEMBERINFO.STATUS.BLOCKIGNORE.equalsIgnoreCase("1") || vpModelNew.MEMBERINFO.STATUS.BLOCKIGNORE.equalsIgnoreCase("2")) {
                                ignore_block.setVisibility(View.VISIBLE);
                                ivContentPopup.setVisibility(View.GONE);
                                if (vpModelNew.MEMBERINFO.STATUS.BLOCKIGNORE.equalsIgnoreCase("1")) {
                                    ignore_block_desc.setText("Remove from block list");
                                } else if (vpModelNew.MEMBERINFO.STATUS.BLOCKIGNORE.equalsIgnoreCase("2")) {
                                    ignore_block_desc.setText("Remove from ignore list");
                                }
                                vp_comm_happened.setVisibility(View.GONE);
                                vp_communication.setVisibility(View.GONE);
                                viewprofileblocked.setVisibility(View.GONE);
                                profileCompleteInfo.setVisibility(View.GONE);
                            }
                            // A blocked or ignored profile (BLOCKIGNORE "1" or "2") that is not
                            // the member's own profile stops here. None of the communication,
                            // detail sections, similar matches or the final visibility switch at
                            // the end of the Runnable are applied in that case.
                            return;
                        }
                        if (vpModelNew.MEMBERINFO.STATUS.HOROSCOPE_FEATURE.equalsIgnoreCase("1") && (vpModelNew.MEMBERINFO.STATUS.HOROSCOPE_AVAILABLE.equalsIgnoreCase("1") ||
                                vpModelNew.MEMBERINFO.STATUS.HOROSCOPE_AVAILABLE.equalsIgnoreCase("3"))) {
                            horoscope.setVisibility(View.VISIBLE);
                        } else {
                            horoscope.setVisibility(View.GONE);
                        }
                        if (vpModelNew.MEMBERINFO.STATUS.SHORTLISTED_STATUS.equalsIgnoreCase("1")) {
                            shortlist.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.vp_shortlisted, 0, 0);
                            shortlist.setText("Shortlisted");
                        } else if (vpModelNew.MEMBERINFO.STATUS.SHORTLISTED_STATUS.equalsIgnoreCase("0")) {
                            shortlist.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.vp_shortlist, 0, 0);
                        }
                        if (!Constants.isSelfProfile) {
                            // The unpaid offer banner is hidden for paid viewers, and for masked
                            // profiles that have no communication yet. Because && binds tighter
                            // than ||, the paid check stands alone.
                            if (!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0") && vpModelNew.LASTCONVERSATION.COMMUNICATIONCOUNT.equalsIgnoreCase("0") || !CommonUtilities.getInstance().isUserUnpaid()) {
                                vp_bottom_uppaid_offer.setVisibility(View.GONE);
                            } else {
                                vp_bottom_uppaid_offer.setVisibility(View.VISIBLE);
                            }
                        }
                        // LASTCONVERSATION code "621" means no conversation block to render, "200"
                        // renders the last communication, and "711" is treated as the self-profile
                        // photo state.
                        if (vpModelNew.LASTCONVERSATION.RESPONSECODE.equalsIgnoreCase("621")) {
                            if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                sendpersonalmessage.setVisibility(View.VISIBLE);
                            } else {
                                sendpersonalmessage.setVisibility(View.GONE);
                            }
                            showBottomEIBanner();
                            onViewprfoileScroll();
                        } else if (vpModelNew.LASTCONVERSATION.RESPONSECODE.equalsIgnoreCase("200")) {
                            showBottomEIBanner();
                            onViewprfoileScroll();
                            vp_comm_happened.setVisibility(View.VISIBLE);
                            txt_more_conversation.setVisibility(View.VISIBLE);
                            txt_more_conversation.setText("+ More Conversations");
                            // MSGSENTREC separates received from sent items, MSG_TYPE "2" is an
                            // interest and "1" a message. STATUS "0" is pending, "1" accepted, "2"
                            // replied or more-info, and "3" declined, as the branch texts show.
                            if (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSGSENTREC != null && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSGSENTREC.equalsIgnoreCase("MsgRec")) {
                                if (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("2")
                                        && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("0")
                                        && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("0")) {
                                    communicationtext.setText(context.getResources().getString(R.string.rm_interest));
                                    vp_comm_text.setText("Accept");
                                    vp_comm_text_right.setText("Decline");
                                    // For masked profiles the accept and decline pair is replaced
                                    // by the activate-response button, so a response has to go
                                    // through activation first.
                                    if (!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                                        vp_comm_btn_right.setVisibility(View.GONE);
                                        vp_comm_btn.setVisibility(View.GONE);
                                        vp_vomm_btnActivateResponse.setVisibility(View.VISIBLE);
                                    } else {
                                        vp_comm_btn.setVisibility(View.VISIBLE);
                                        vp_comm_btn_right.setVisibility(View.VISIBLE);
                                        vp_vomm_btnActivateResponse.setVisibility(View.GONE);
                                    }
                                    // Mark the shown message as read only once per message on the current page
                                    if (viewPager.getCurrentItem() == selectedPosition && !TextUtils.equals(CURRENTMSGID, vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSGID)) {
                                        CURRENTMSGID = vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSGID;
                                        unreadToReaddata();
                                    }
                                } else if (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("2")
                                        && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("1")
                                        && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("0")) {
                                    communicationtext.setText(context.getResources().getString(R.string.rm_interest));
                                    vp_comm_text.setText("Accept");
                                    vp_comm_text_right.setText("Decline");
                                    if (!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                                        vp_comm_btn_right.setVisibility(View.GONE);
                                        vp_comm_btn.setVisibility(View.GONE);
                                        vp_vomm_btnActivateResponse.setVisibility(View.VISIBLE);
                                    } else {
                                        vp_comm_btn_right.setVisibility(View.VISIBLE);
                                        vp_vomm_btnActivateResponse.setVisibility(View.GONE);
                                    }
                                } else if ((vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("2")
                                        && (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("1") || vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("0"))
                                        && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("1"))) {
                                    if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                        communicationtext.setText(context.getResources().getString(R.string.rm_accepted_paid));
                                    } else {
                                        // The inner paid test can only fail here because the outer
                                        // one already failed. The accepted text is therefore
                                        // always the unpaid variant.
                                        if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                        } else {
                                            vp_interest_send = context.getResources().getString(R.string.rm_accepted);

                                            if (Constants.USER_GENDER.equalsIgnoreCase("2"))
                                                vp_interest_send = context.getResources().getString(R.string.rm_accepted).replace("her", "him");
                                            communicationtext.setText(Html.fromHtml(vp_interest_send));
                                            communicationtext.setMovementMethod(LinkMovementMethod.getInstance());
                                        }
                                    }
                                    vp_comm_text.setText("Send Mail");
                                    vp_vomm_btnActivateResponse.setVisibility(View.GONE);
                                } else if (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("2")
                                        && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("1")
                                        && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("2")) {
                                    vp_vomm_btnActivateResponse.setVisibility(View.GONE);
                                    communicationtext.setText(context.getResources().getString(R.string.rm_moreinfo));
                                    vp_comm_text.setText("View & Reply ");
                                } else if ((vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("2") && (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("1") || vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("0")) && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("3"))) {
                                    if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                                        communicationtext.setText(context.getResources().getString(R.string.rm_declined_interest));
                                    } else {
                                        // Here "her" becomes "his" for viewers whose gender is not
                                        // "1". The decline strings use a possessive form.
                                        communicationtext.setText(context.getResources().getString(R.string.rm_declined_interest).replace("her", "his"));
                                    }
                                    vp_comm_text.setText("Accept");
                                    vp_vomm_btnActivateResponse.setVisibility(View.GONE);
                                } else if ((vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("1") && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("0"))) {
                                    communicationtext.setText(context.getResources().getString(R.string.rm_receive_msg));
                                    vp_comm_text.setText("View & Reply");
                                    vp_comm_text_right.setText("Decline");
                                    if (!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                                        vp_comm_btn_right.setVisibility(View.GONE);
                                        vp_vomm_btnActivateResponse.setVisibility(View.VISIBLE);
                                    } else {
                                        vp_comm_btn_right.setVisibility(View.VISIBLE);
                                        vp_vomm_btnActivateResponse.setVisibility(View.GONE);
                                    }
                                    // The same once-per-message read guard as the interest branch
                                    // applies here for a received personal message. Without it,
                                    // every re-parse of the visible page would repeat the
                                    // unread-to-read request.
                                    if (viewPager.getCurrentItem() == selectedPosition && !TextUtils.equals(CURRENTMSGID, vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSGID)) {
                                        CURRENTMSGID = vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSGID;
                                        unreadToReaddata();
                                    }
                                } else if ((vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("1")
                                        && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("1"))) {
                                    communicationtext.setText(context.getResources().getString(R.string.rm_response_pending));
                                    vp_comm_text.setText("View & Reply");
                                    vp_comm_text_right.setText("Decline");
                                    if (!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                                        vp_comm_btn_right.setVisibility(View.GONE);
                                        vp_comm_btn.setVisibility(View.VISIBLE);
                                    } else {
                                        vp_comm_btn.setVisibility(View.VISIBLE);
                                        vp_comm_btn_right.setVisibility(View.VISIBLE);
                                    }
                                    txt_more_conversation.setVisibility(View.VISIBLE);
                                    vp_vomm_btnActivateResponse.setVisibility(View.GONE);
                                } else if ((vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("1") && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("2"))) {
                                    if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                        vp_interest_send = context.getResources().getString(R.string.rm_replied_paid);
                                        if (Constants.USER_GENDER.equalsIgnoreCase("2"))
                                            vp_interest_send = context.getResources().getString(R.string.rm_replied_paid).replace("her", "him");
                                        communicationtext.setText(CommonUtilities.getInstance().setFromHtml(vp_interest_send));
                                        vp_comm_text.setText("Send new mail");
                                    } else {
                                        if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                        } else {
                                            vp_interest_send = context.getResources().getString(R.string.rm_replied);
                                            if (Constants.USER_GENDER.equalsIgnoreCase("2"))
                                                vp_interest_send = context.getResources().getString(R.string.rm_replied).replace("her", "him");
                                            communicationtext.setText(CommonUtilities.getInstance().setFromHtml(vp_interest_send));
                                            communicationtext.setMovementMethod(LinkMovementMethod.getInstance());
                                            vp_comm_text.setText("View similar matches");
                                        }
                                    }
                                } else if ((vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("1") && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("3"))) {
                                    vp_vomm_btnActivateResponse.setVisibility(View.GONE);
                                    if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                        vp_comm_text.setText("View & Reply ");
                                    } else if (CommonUtilities.getInstance().isUserUnpaid() && vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0") || Constants.SESSPAIDSTATUS.equalsIgnoreCase("2") && vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                                        vp_comm_text.setText("View & Reply");
                                    } else if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("2") && !vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                                        vp_vomm_btnActivateResponse.setVisibility(View.VISIBLE);
                                        vp_comm_btn_right.setVisibility(View.GONE);
                                    }
                                    if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                                        communicationtext.setText(context.getResources().getString(R.string.rm_declined_message));
                                    } else {
                                        communicationtext.setText(context.getResources().getString(R.string.rm_declined_message).replace("her", "his"));
                                    }
                                }
                            }
                            else if (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSGSENTREC != null && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSGSENTREC.equalsIgnoreCase("MsgSent")) {
                                if (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("2") && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("0") && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("0")) {
                                    vp_vomm_btnActivateResponse.setVisibility(View.GONE);
                                    // twoDatesBetweenTime yields "lessthan24" or "greaterthan24".
                                    // Any other result changes neither the text nor the buttons in
                                    // the branches below.
                                    is24hrs = CommonUtilities.getInstance().twoDatesBetweenTime(vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.DATE_SENT);
                                    if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                        showPayPromoEI(1);
                                        if (is24hrs.equalsIgnoreCase("lessthan24")) {
                                            vp_interest_send = context.getResources().getString(R.string.sm_yetto_respond);
                                            if (Constants.USER_GENDER.equalsIgnoreCase("2"))
                                                vp_interest_send = context.getResources().getString(R.string.sm_yetto_respond).replace("her", "him");
                                            communicationtext.setText(CommonUtilities.getInstance().setFromHtml(vp_interest_send));
                                            vp_comm_text.setText("Send Mail");
                                            communicationtext.setMovementMethod(LinkMovementMethod.getInstance());
                                            vp_comm_btn_right.setVisibility(View.GONE);
                                        } else if (is24hrs.equalsIgnoreCase("greaterthan24")) {
                                            vp_interest_send = context.getResources().getString(R.string.sm_yetto_respond_after_24hrs);
                                            if (Constants.USER_GENDER.equalsIgnoreCase("2"))
                                                vp_interest_send = context.getResources().getString(R.string.sm_yetto_respond_after_24hrs).replace("her", "him");
                                            communicationtext.setText(CommonUtilities.getInstance().setFromHtml(vp_interest_send));
                                            vp_comm_text.setText("Send Mail");
                                            communicationtext.setMovementMethod(LinkMovementMethod.getInstance());
                                            vp_comm_btn_right.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_btn_services));
                                            vp_comm_text_right.setText("Send Reminder");
                                            vp_comm_text_right.setPadding(20, 20, 20, 20);
                                            vp_comm_text_right.setTextColor(ContextCompat.getColor(context, R.color.white));
                                            if (!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                                                vp_comm_btn_right.setVisibility(View.GONE);
                                            } else {
                                                vp_comm_btn_right.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    } else {
                                        if (is24hrs.equalsIgnoreCase("lessthan24")) {
                                            communicationtext.setText(CommonUtilities.getInstance().setFromHtml(context.getResources().getString(R.string.sm_yetto_respond_paid)));
                                            vp_comm_text.setText("Send Mail");
                                        } else if (is24hrs.equalsIgnoreCase("greaterthan24")) {
                                            vp_comm_btn_right.setVisibility(View.GONE);
                                            communicationtext.setText(CommonUtilities.getInstance().setFromHtml(context.getResources().getString(R.string.sm_yetto_respond_after_24hrs_paid)));
                                            vp_comm_text.setText("Send Mail");
                                            if (!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                                                vp_vomm_btnActivateResponse.setVisibility(View.VISIBLE);
                                            } else {
                                                vp_vomm_btnActivateResponse.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                } else if ((vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("2") && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("1") && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("0"))) {
                                    is24hrs = CommonUtilities.getInstance().twoDatesBetweenTime(vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.DATE_SENT);
                                    vp_vomm_btnActivateResponse.setVisibility(View.GONE);
                                    if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                        showPayPromoEI(1);
                                        if (is24hrs.equalsIgnoreCase("lessthan24")) {
                                            vp_interest_send = context.getResources().getString(R.string.sm_yetto_respond);
                                            if (Constants.USER_GENDER.equalsIgnoreCase("2"))
                                                vp_interest_send = context.getResources().getString(R.string.sm_yetto_respond).replace("her", "him");
                                            communicationtext.setText(CommonUtilities.getInstance().setFromHtml(vp_interest_send));
                                            communicationtext.setMovementMethod(LinkMovementMethod.getInstance());
                                            vp_comm_text.setText("Send Mail");
                                            vp_comm_btn_right.setVisibility(View.GONE);
                                        } else if (is24hrs.equalsIgnoreCase("greaterthan24")) {
                                            vp_interest_send = context.getResources().getString(R.string.sm_yetto_respond_after_24hrs);
                                            if (Constants.USER_GENDER.equalsIgnoreCase("2"))
                                                vp_interest_send = context.getResources().getString(R.string.sm_yetto_respond_after_24hrs).replace("her", "him");
                                            communicationtext.setText(CommonUtilities.getInstance().setFromHtml(vp_interest_send));
                                            communicationtext.setMovementMethod(LinkMovementMethod.getInstance());
                                            vp_comm_text.setText("Send Mail");
                                            vp_comm_btn_right.setVisibility(View.VISIBLE);
                                            vp_comm_btn_right.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_btn_services));
                                            vp_comm_text_right.setText("Send Reminder");
                                            vp_comm_text_right.setPadding(20, 20, 20, 20);
                                            vp_comm_text_right.setTextColor(ContextCompat.getColor(context, R.color.white));
                                            if (!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                                                vp_comm_btn_right.setVisibility(View.GONE);
                                            } else {
                                                vp_comm_btn_right.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    } else {
                                        if (is24hrs.equalsIgnoreCase("lessthan24")) {
                                            communicationtext.setText(CommonUtilities.getInstance().setFromHtml(context.getResources().getString(R.string.sm_yetto_respond_paid)));
                                            vp_comm_text.setText("Send Mail");
                                        } else if (is24hrs.equalsIgnoreCase("greaterthan24")) {
                                            communicationtext.setText(CommonUtilities.getInstance().setFromHtml(context.getResources().getString(R.string.sm_yetto_respond_after_24hrs_paid)));
                                            vp_comm_text.setText("Send Mail");
                                        }
                                    }
                                } else if ((vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("2") && (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("1") || vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("0")) && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("1"))) {
                                    if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                        communicationtext.setText(context.getResources().getString(R.string.sm_accepted_interest));
                                    } else {
                                        if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                        } else {
                                            showPayPromoEI(2);
                                            vp_interest_send = context.getResources().getString(R.string.rm_accepted);
                                            if (Constants.USER_GENDER.equalsIgnoreCase("2"))
                                                vp_interest_send = context.getResources().getString(R.string.rm_accepted).replace("her", "him");
                                            communicationtext.setText(CommonUtilities.getInstance().setFromHtml(vp_interest_send));
                                            communicationtext.setMovementMethod(LinkMovementMethod.getInstance());
                                        }
                                    }
                                    vp_comm_text.setText("Send Mail");
                                } else if (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("2") && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("1") && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("2")) {
                                    if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                        communicationtext.setText(context.getResources().getString(R.string.sm_moreinfo));
                                        vp_comm_text.setText("Send Mail");
                                    } else {
                                        communicationtext.setText(CommonUtilities.getInstance().setFromHtml(context.getResources().getString(R.string.sm_moreinfo)));
                                        vp_comm_text.setText("Upgrade now");
                                        vp_comm_text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.payment_arrow_w, 0);
                                    }
                                } else if ((vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("2") && (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("1") || vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("0")) && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("3"))) {
                                    vp_comm_text.setText("Send Mail");
                                    if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {

                                    } else if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                        vp_comm_text.setText("View similar matches");
                                    }
                                    // The decline wording, including the reason code, is written
                                    // straight into communicationtext by the shared helper.
                                    CommonUtilities.getInstance().setDeclineReason(context, 1, vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.DECLINE_REASON, "interest", communicationtext);
                                } else if ((vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("1") && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("0"))) {
                                    if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                        is24hrs = CommonUtilities.getInstance().twoDatesBetweenTime(vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.DATE_SENT);
                                        if (is24hrs.equalsIgnoreCase("lessthan24")) {
                                            communicationtext.setText(CommonUtilities.getInstance().setFromHtml(context.getResources().getString(R.string.sm_read_message)));
                                            vp_comm_text.setText("Send Mail");
                                        } else if (is24hrs.equalsIgnoreCase("greaterthan24")) {
                                            communicationtext.setText(CommonUtilities.getInstance().setFromHtml(context.getResources().getString(R.string.sm_yetto_respond_after_24hrs_paid)));
                                            vp_comm_text.setText("Send Mail");
                                            vp_comm_btn_right.setVisibility(View.VISIBLE);
                                            vp_comm_btn_right.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_btn_services));
                                            vp_comm_text_right.setText("Send Reminder");
                                            vp_comm_text_right.setPadding(20, 20, 20, 20);
                                            vp_comm_text_right.setTextColor(ContextCompat.getColor(context, R.color.white));
                                            if (!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                                                vp_comm_btn_right.setVisibility(View.GONE);
                                            } else {
                                                vp_comm_btn_right.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    } else if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                    } else {
                                        communicationtext.setText(context.getResources().getString(R.string.sm_read_message));
                                        vp_comm_text.setText("View similar matches");
                                    }
                                } else if ((vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("1") && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("1"))) {
                                    if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                        is24hrs = CommonUtilities.getInstance().twoDatesBetweenTime(vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.DATE_SENT);
                                        if (is24hrs.equalsIgnoreCase("lessthan24")) {
                                            communicationtext.setText(Html.fromHtml(context.getResources().getString(R.string.sm_read_message)));
                                            vp_comm_text.setText("Send Mail");
                                        } else if (is24hrs.equalsIgnoreCase("greaterthan24")) {
                                            communicationtext.setText(CommonUtilities.getInstance().setFromHtml(context.getResources().getString(R.string.sm_yetto_respond_after_24hrs_paid)));
                                            vp_comm_text.setText("Send Mail");
                                            vp_comm_btn_right.setVisibility(View.VISIBLE);
                                            vp_comm_btn_right.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_btn_services));
                                            vp_comm_text_right.setText("Send Reminder");
                                            vp_comm_text_right.setPadding(20, 20, 20, 20);
                                            vp_comm_text_right.setTextColor(ContextCompat.getColor(context, R.color.white));
                                            if (!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                                                vp_comm_btn_right.setVisibility(View.GONE);
                                            } else {
                                                vp_comm_btn_right.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    } else if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                    } else {
                                        vp_interest_send = context.getResources().getString(R.string.sm_yetto_reply);
                                        if (Constants.USER_GENDER.equalsIgnoreCase("2"))
                                            vp_interest_send = context.getResources().getString(R.string.sm_yetto_reply).replace("her", "him");
                                        communicationtext.setText(CommonUtilities.getInstance().setFromHtml(vp_interest_send));
                                        vp_comm_text.setText("View similar matches");
                                    }
                                } else if ((vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("1") && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("2"))) {
                                    if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                        communicationtext.setText(context.getResources().getString(R.string.sm_replied));
                                        vp_comm_text.setText("Send new mail");
                                    } else if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                    } else {
                                        communicationtext.setText(context.getResources().getString(R.string.sm_replied));
                                        vp_comm_text.setText("View similar matches");
                                    }
                                } else if ((vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("1") && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("3"))) {
                                    if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                        CommonUtilities.getInstance().setDeclineReason(context, 1, vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.DECLINE_REASON, "message", communicationtext);
                                        vp_comm_text.setText("Send Mail");
                                    } else if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                    } else {
                                        CommonUtilities.getInstance().setDeclineReason(context, 1, vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.DECLINE_REASON, "message", communicationtext);
                                        vp_comm_text.setText("View similar matches");
                                    }
                                }
                            } else if (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.REQUESTID != null && !vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.REQUESTID.equalsIgnoreCase("")) {
                                vp_comm_happened.setVisibility(View.GONE);
                                vp_communication.setVisibility(View.GONE);
                                viewprofileblocked.setVisibility(View.GONE);
                                viewprofile_add_details.setVisibility(View.VISIBLE);
                                txtAddCommHistory.setVisibility(View.VISIBLE);
                                txtAddCommHistory.setText("+ More Conversations");
                                if (!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                                    vp_Add_btnActivateResponse.setVisibility(View.VISIBLE);
                                } else {
                                    vp_Add_btnActivateResponse.setVisibility(View.GONE);
                                }
                                // Pronouns follow the viewer's gender: "1" refers to the other
                                // member as She/her, and anything else as He/his.
                                String subjectHe = Constants.USER_GENDER.equalsIgnoreCase("1") ? "She" : "He";
                                String possessive = Constants.USER_GENDER.equalsIgnoreCase("1") ? "her" : "his";
                                if (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.REQSENTREC.equalsIgnoreCase("ReqSent")) {
                                    // MSG_DET "2", "4" or "6" are view-type requests, shown as
                                    // communication text. Other codes are add-details requests,
                                    // shown in tvReqAdd.
                                    if (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET.equalsIgnoreCase("2") || vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET.equalsIgnoreCase("4") || vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET.equalsIgnoreCase("6")) {
                                        vp_comm_btn_right.setVisibility(View.GONE);
                                        vp_comm_btn.setVisibility(View.GONE);
                                        viewprofile_add_details.setVisibility(View.GONE);
                                        reqSent_content = "You have requested to view " + possessive + " " + CommonServiceCodes.getInstance().getRequestName(context, vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET) + ".";
                                        communicationtext.setText(reqSent_content);
                                    } else {
                                        reqSent_content = "You have requested to add " + possessive + " " + (CommonServiceCodes.getInstance().getRequestName(context, vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET)) + ".";
                                        tvReqAdd.setText(reqSent_content);
                                    }
                                    // The request code is stored as the tag so later click
                                    // handling can tell which detail was requested.
                                    tvReqAdd.setTag(vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET);
                                    btnReqAdd.setVisibility(View.GONE);
                                } else if (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.REQSENTREC.equalsIgnoreCase("ReqRec")) {
                                    if (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET.equalsIgnoreCase("2") || vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET.equalsIgnoreCase("4") || vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET.equalsIgnoreCase("6")) {
                                        vp_comm_happened.setVisibility(View.VISIBLE);
                                        viewprofile_add_details.setVisibility(View.GONE);
                                        vp_comm_text.setText("Grant");
                                        vp_comm_text_right.setText("Decline ");
                                        String requestText = subjectHe + " has requested you to view your " + (CommonServiceCodes.getInstance().getRequestName(context, vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET)) + ".";
                                        communicationtext.setText(requestText);
                                        txt_more_conversation.setTag(vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET);
                                        btnReqAdd.setVisibility(View.GONE);
                                        if (!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                                            vp_comm_btn.setVisibility(View.GONE);
                                            vp_comm_btn_right.setVisibility(View.GONE);
                                            vp_vomm_btnActivateResponse.setVisibility(View.VISIBLE);
                                        } else {
                                            vp_comm_btn.setVisibility(View.VISIBLE);
                                            vp_comm_btn_right.setVisibility(View.VISIBLE);
                                            vp_vomm_btnActivateResponse.setVisibility(View.GONE);
                                        }
                                    } else {
                                        txtAddCommHistory.setVisibility(View.VISIBLE);
                                        vp_Add_btnActivateResponse.setVisibility(View.GONE);
                                        reqSent_content = subjectHe + " requested you to add " + (CommonServiceCodes.getInstance().getRequestName(context, vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET)) + " details";
                                        tvReqAdd.setText(reqSent_content);
                                        tvReqAdd.setTag(vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET);
                                        vp_comm_btn.setVisibility(View.GONE);
                                        vp_comm_btn_right.setVisibility(View.GONE);
                                        // Only received add-details requests show btnReqAdd. Sent
                                        // requests hide it.
                                        btnReqAdd.setVisibility(View.VISIBLE);
                                        vp_comm_happened.setVisibility(View.GONE);
                                        viewprofile_add_details.setVisibility(View.VISIBLE);
                                        tvReqAdd.setTag(vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET);
                                    }
                                }
                            } else {
                                vp_comm_happened.setVisibility(View.GONE);
                                vp_communication.setVisibility(View.GONE);
                                viewprofileblocked.setVisibility(View.GONE);
                            }
                        } else if (vpModelNew.LASTCONVERSATION.RESPONSECODE.equalsIgnoreCase("711")) {
                            if (vpModelNew.MEMBERPHOTOINFO.TOTALCOUNT.equalsIgnoreCase("0")) {
                                tvManagePhotoAdd.setVisibility(View.VISIBLE);
                                photocount.setVisibility(View.GONE);
                            } else {
                                // Ten photos hides the add-photo action, while fewer shows it
                                // along with the count.
                                if (vpModelNew.MEMBERPHOTOINFO.TOTALCOUNT.equalsIgnoreCase("10"))
                                    tvManagePhotoAdd.setVisibility(View.GONE);
                                else
                                    tvManagePhotoAdd.setVisibility(View.VISIBLE);
                                photocount.setVisibility(View.VISIBLE);
                            }
                        }
                        if (((ViewProfileModelNew.fetchValue((vpModelNew.MEMBERINFO.BASICINFORMATION.ABOUT_MYSELF)) != null) && (ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICINFORMATION.ABOUT_MYSELF) == null)) || (Constants.isSelfProfile)) {
                            moreaboutme_dynamic.setVisibility(View.VISIBLE);
                            moreabtme_edit.setVisibility(View.VISIBLE);
                            if (ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICINFORMATION.ABOUT_MYSELF) == null) {
                                moreabtme_title.setText("A few lines about myself");
                                moreAboutMe.setText("");
                            }else {
                                setAboutMySelf();
                            }

                        } else if ((vpModelNew.MEMBERINFO.BASICINFORMATION.ABOUT_MYSELF != null) && (ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICINFORMATION.ABOUT_MYSELF) != null) & !ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICINFORMATION.ABOUT_MYSELF).isEmpty()) {
                            moreaboutme_dynamic.setVisibility(View.VISIBLE);
                            moreabtme_edit.setVisibility(View.GONE);
                            setAboutMySelf();
                        }

                        if (((vpModelNew.MEMBERINFO.BASICDETAILS != null) && (vpModelNew.MEMBERINFO.BASICDETAILS == null)) || (Constants.isSelfProfile)) {
                            basicdetails_dynamic.setVisibility(View.VISIBLE);
                            basicdetails_edit.setVisibility(View.VISIBLE);
                            if (vpModelNew.MEMBERINFO.BASICDETAILS != null)
                                setBasicDetails();
                        } else {
                            if (vpModelNew.MEMBERINFO.BASICDETAILS != null) {
                                basicdetails_edit.setVisibility(View.GONE);
                                setBasicDetails();
                            }
                        }

                        if (((vpModelNew.MEMBERINFO.CONTACTDETAILS != null) && (vpModelNew.MEMBERINFO.CONTACTDETAILS == null) ||
                                (Constants.isSelfProfile))) {
                            llcontactinfo.setVisibility(View.GONE);
                        } else {
                            if (vpModelNew.MEMBERINFO.CONTACTDETAILS != null) {
                                contactdetails_edit.setVisibility(View.GONE);
                                setContactInfo();
                            }
                        }

                        if (((vpModelNew.MEMBERINFO.RELIGIOUSINFO != null) && (vpModelNew.MEMBERINFO.RELIGIOUSINFO == null)) || (Constants.isSelfProfile)) {
                            religiousdetails_edit.setVisibility(View.VISIBLE);
                            religiousinfo_dynamic.setVisibility(View.VISIBLE);
                            if (vpModelNew.MEMBERINFO.RELIGIOUSINFO != null)
                                setReligiousInfo();
                        } else {
                            if (vpModelNew.MEMBERINFO.RELIGIOUSINFO != null) {
                                religiousdetails_edit.setVisibility(View.GONE);
                                setReligiousInfo();
                            }
                        }

                        if (((vpModelNew.MEMBERINFO.PROFESSIONALINFO != null) && (vpModelNew.MEMBERINFO.PROFESSIONALINFO == null)) || (Constants.isSelfProfile)) {
                            professionalinfo_edit.setVisibility(View.VISIBLE);
                            professionalinfo_dynamic.setVisibility(View.VISIBLE);
                            if (vpModelNew.MEMBERINFO.PROFESSIONALINFO != null) {
                                setProfessionalInfo();
                                // The country key is saved globally only when viewing one's own
                                // profile, for later editing screens.
                                Constants.regCountryKey = ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.RESIDENCE.COUNTRYID);
                            }
                        } else {
                            if (vpModelNew.MEMBERINFO.PROFESSIONALINFO != null)
                                setProfessionalInfo();
                        }

                        if (((vpModelNew.MEMBERINFO.RESIDENCE != null) && (vpModelNew.MEMBERINFO.RESIDENCE == null)) || (Constants.isSelfProfile)) {
                            location_edit.setVisibility(View.VISIBLE);
                            locationinfo_dynamic.setVisibility(View.VISIBLE);
                            if (vpModelNew.MEMBERINFO.RESIDENCE != null)
                                setLocation();
                        } else {
                            if (vpModelNew.MEMBERINFO.RESIDENCE != null)
                                setLocation();
                        }
                        // An absent family block still shows an empty editable section on one's
                        // own profile. For other members it stays hidden.
                        if (vpModelNew.MEMBERFAMILYINFO == null && Constants.isSelfProfile) {
                            memberfamilyinfo_edit.setVisibility(View.VISIBLE);
                            memberfamilyinfo_dynamic.setVisibility(View.VISIBLE);
                        } else if (vpModelNew.MEMBERFAMILYINFO != null) {
                            if (((vpModelNew.MEMBERFAMILYINFO != null) && (vpModelNew.MEMBERFAMILYINFO == null)) || (Constants.isSelfProfile)) {
                                memberfamilyinfo_edit.setVisibility(View.VISIBLE);
                                memberfamilyinfo_dynamic.setVisibility(View.VISIBLE);
                                if (vpModelNew.MEMBERFAMILYINFO != null)
                                    setMemberFamilyInfo();
                            } else {
                                if (vpModelNew.MEMBERFAMILYINFO != null)
                                    setMemberFamilyInfo();
                            }
                        }

                        // This reads MEMBERFAMILYINFO.ABOUT_FAMILY directly, so an absent family
                        // block throws here. The outer catch then skips the rest of this Runnable.
                        if (((vpModelNew.MEMBERFAMILYINFO.ABOUT_FAMILY != null) && (vpModelNew.MEMBERFAMILYINFO.ABOUT_FAMILY == null)) || (Constants.isSelfProfile)) {
                            aboutmyfamily_edit.setVisibility(View.VISIBLE);
                            aboutmyfamilylayout_dynamic.setVisibility(View.VISIBLE);
                            if (vpModelNew.MEMBERFAMILYINFO.ABOUT_FAMILY != null)
                                aboutmyfamily.setText(CommonUtilities.getInstance().setFromHtml(CommonUtilities.getInstance().setFromHtml(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERFAMILYINFO.ABOUT_FAMILY)).toString()) + "");


                        } else {
                            if (vpModelNew.MEMBERFAMILYINFO.ABOUT_FAMILY != null && !vpModelNew.MEMBERFAMILYINFO.ABOUT_FAMILY.isEmpty() && vpModelNew.MEMBERFAMILYINFO.ABOUT_FAMILY != null) {
                                aboutmyfamily_edit.setVisibility(View.GONE);
                                aboutmyfamilylayout_dynamic.setVisibility(View.VISIBLE);
                                // The lock icon appears for masked profiles, and for paid-status
                                // "2" viewers of unmasked ones. A weight of 0 keeps the title only
                                // as wide as its text, so the lock sits beside it.
                                if (!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0") || Constants.SESSPAIDSTATUS.equalsIgnoreCase("2") && vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                    params.weight = 0;
                                    aboutmyfamily_title.setLayoutParams(params);
                                    aboutmyfamily_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close_lock, 0);
                                    // ISMASKIMAGE "1" clips the family text to two lines and blurs
                                    // it, so the content stays unreadable until unlocked.
                                    if (vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASKIMAGE.equalsIgnoreCase("1")) {
                                        aboutmyfamily.setEllipsize(TextUtils.TruncateAt.END);
                                        aboutmyfamily.setMaxLines(2);
                                        aboutmyfamily.setText(Html.fromHtml(Html.fromHtml(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERFAMILYINFO.ABOUT_FAMILY)).toString()) + "");
                                        CommonUtilities.getInstance().blurEffect(4f, aboutmyfamily);
                                    } else {
                                        aboutmyfamily.setText(Html.fromHtml(Html.fromHtml(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERFAMILYINFO.ABOUT_FAMILY)).toString()) + "");
                                    }
                                } else {
                                    aboutmyfamily_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                    aboutmyfamily.setText(Html.fromHtml(Html.fromHtml(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERFAMILYINFO.ABOUT_FAMILY)).toString()) + "");
                                }

                            }
                        }
                        if (((vpModelNew.MEMBERINFO.HABITS != null) && (vpModelNew.MEMBERINFO.HABITS == null)) || (Constants.isSelfProfile)) {
                            habits_edit.setVisibility(View.VISIBLE);
                            habits_dynamic.setVisibility(View.VISIBLE);
                            if (vpModelNew.MEMBERINFO.HABITS != null)
                                setHabits();
                        } else {
                            if (vpModelNew.MEMBERINFO.HABITS != null) {
                                habits_edit.setVisibility(View.GONE);
                                setHabits();
                            }
                        }

                        if (((vpModelNew.MEMBERLIFESTYLEINFO != null) && (vpModelNew.MEMBERLIFESTYLEINFO == null)) || (Constants.isSelfProfile)) {
                            memberlifestyle_edit.setVisibility(View.VISIBLE);
                            memberlifestyle_dynamic.setVisibility(View.VISIBLE);
                            if (vpModelNew.MEMBERLIFESTYLEINFO != null)
                                setLifeStyle();
                        } else {
                            if (vpModelNew.MEMBERLIFESTYLEINFO != null) {
                                memberlifestyle_edit.setVisibility(View.GONE);
                                setLifeStyle();
                            }
                        }

                        if (vpModelNew.MEMBERINFO.BASICINFORMATION.ABOUT_MYSELF != null && Constants.isSelfProfile) {
                            aboutmypartner_edit.setVisibility(View.VISIBLE);
                            aboutmypartner_dynamic.setVisibility(View.VISIBLE);
                            if (ViewProfileModelNew.fetchValue(vpModelNew.MEMBERPARTNERINFO.BASICINFOMATION.PARTNER_DESCRIPTION) != null) {
                                aboutmypartnerdescription.setText(Html.fromHtml(Html.fromHtml(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERPARTNERINFO.BASICINFOMATION.PARTNER_DESCRIPTION)).toString()));
                            }
                        } else if (ViewProfileModelNew.fetchValue(vpModelNew.MEMBERPARTNERINFO.BASICINFOMATION.PARTNER_DESCRIPTION) != null && !ViewProfileModelNew.fetchValue(vpModelNew.MEMBERPARTNERINFO.BASICINFOMATION.PARTNER_DESCRIPTION).isEmpty()) {
                            aboutmypartner_dynamic.setVisibility(View.VISIBLE);
                            aboutmypartner_edit.setVisibility(View.GONE);
                            // The partner description is shown in full for unmasked profiles.
                            // Otherwise it gets the lock, and unless ISMASKIMAGE is "0", the same
                            // two-line blur.
                            if (vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0") || Constants.isSelfProfile) {
                                aboutmypartnerdescription.setText(Html.fromHtml(Html.fromHtml(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERPARTNERINFO.BASICINFOMATION.PARTNER_DESCRIPTION)).toString()));
                            } else {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                params.weight = 0;
                                aboutmypartner_title.setLayoutParams(params);
                                aboutmypartner_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close_lock, 0);
                                if (!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASKIMAGE.equalsIgnoreCase("0")) {
                                    aboutmypartnerdescription.setEllipsize(TextUtils.TruncateAt.END);
                                    aboutmypartnerdescription.setMaxLines(2);
                                    aboutmypartnerdescription.setText(Html.fromHtml(Html.fromHtml(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERPARTNERINFO.BASICINFOMATION.PARTNER_DESCRIPTION)).toString()));
                                    CommonUtilities.getInstance().blurEffect(4f, aboutmypartnerdescription);
                                } else {
                                    aboutmypartnerdescription.setText(Html.fromHtml(Html.fromHtml(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERPARTNERINFO.BASICINFOMATION.PARTNER_DESCRIPTION)).toString()));
                                }
                            }
                        }

                        if (Constants.isSelfProfile) {
                            partnerbasicdetail_edit.setVisibility(View.VISIBLE);
                            partnerbasicdetail_dynamic.setVisibility(View.VISIBLE);
                            if (vpModelNew.MEMBERPARTNERINFO.BASICDETAILS != null)
                                setPartnerBasicDetails();
                        } else {
                            if (vpModelNew.MEMBERPARTNERINFO.BASICDETAILS != null) {
                                partnerbasicdetail_edit.setVisibility(View.GONE);
                                setPartnerBasicDetails();
                            }
                        }

                        if (Constants.isSelfProfile) {
                            partnerreligious_edit.setVisibility(View.VISIBLE);
                            partnerreligious_dynamic.setVisibility(View.VISIBLE);
                            if (vpModelNew.MEMBERPARTNERINFO.RELIGIOUSINFO != null)
                                setPartnerReligiousInfo();
                        } else {
                            if (vpModelNew.MEMBERPARTNERINFO.RELIGIOUSINFO != null) {
                                partnerreligious_edit.setVisibility(View.GONE);
                                setPartnerReligiousInfo();
                            }
                        }

                        if (Constants.isSelfProfile) {
                            partnerprofessional_edit.setVisibility(View.VISIBLE);
                            partnerprofessional_dynamic.setVisibility(View.VISIBLE);
                            if (vpModelNew.MEMBERPARTNERINFO.PROFESSIONALINFO != null)
                                setPartnerProfessionalInfo();
                        } else {
                            if (vpModelNew.MEMBERPARTNERINFO.PROFESSIONALINFO != null) {
                                partnerprofessional_edit.setVisibility(View.GONE);
                                setPartnerProfessionalInfo();
                            }
                        }

                        if (Constants.isSelfProfile) {
                            partnerlocation_edit.setVisibility(View.VISIBLE);
                            partnerlocation_dynamic.setVisibility(View.VISIBLE);
                            if (vpModelNew.MEMBERPARTNERINFO.RESIDENCE != null)
                                setPartnerLocationInfo();
                        } else {
                            if (vpModelNew.MEMBERPARTNERINFO.RESIDENCE != null) {
                                partnerlocation_edit.setVisibility(View.GONE);
                                setPartnerLocationInfo();
                            }
                        }

                        if (Constants.isSelfProfile) {
                            partnerhabits_edit.setVisibility(View.VISIBLE);
                            partnerhabits_dynamic.setVisibility(View.VISIBLE);
                            if (vpModelNew.MEMBERPARTNERINFO.HABITS != null)
                                setPartnerHabits();
                        } else {
                            if (vpModelNew.MEMBERPARTNERINFO.HABITS != null) {
                                partnerhabits_edit.setVisibility(View.GONE);
                                setPartnerHabits();
                            }
                        }


                        try {
                            if (vpModelNew.SIMILARMATCHES.SIMILARPROFILES != null && vpModelNew.SIMILARMATCHES.SIMILARPROFILES.size() > 0) {
                                for (int index = 0; index < vpModelNew.SIMILARMATCHES.SIMILARPROFILES.size(); index++) {
                                    try {
                                        // The inflater is created once and reused for every
                                        // similar-match card.
                                        if (minflate == null) {
                                            minflate = LayoutInflater.from(context);
                                        }
                                        similarprofileview = minflate.inflate(R.layout.similarmatches, similarProfilePager, false);
                                        // Each card's view id is its list index, which keeps cards
                                        // distinct within the pager layout.
                                        similarprofileview.setId(index);
                                        similarProfilePager.addView(similarprofileview);
                                        similarprofilename = (CustomTextView) similarprofileview.findViewById(R.id.similarprofilename);
                                        ImageView similarmatchphoto = (ImageView) similarprofileview.findViewById(R.id.similarmatchesphoto);
                                        ImageView imgSimilarMatchActivateLock = (ImageView) similarprofileview.findViewById(R.id.imgSimilarMatchActivateLock);
                                        imgSimilarMatchActivateLock.setVisibility(vpModelNew.SIMILARMATCHES.SIMILARPROFILES.get(index).ISMASK.equalsIgnoreCase("0") ? View.GONE : View.VISIBLE);
                                        // A photo without an image extension shows the gender
                                        // placeholder. Glide is only asked to load names that pass
                                        // the check.
                                        if (vpModelNew.SIMILARMATCHES.SIMILARPROFILES.get(index).NORMAL_PHOTO.isEmpty() && vpModelNew.SIMILARMATCHES.SIMILARPROFILES.get(index).NORMAL_PHOTO == null || !CommonUtilities.getInstance().hasImageExtension(vpModelNew.SIMILARMATCHES.SIMILARPROFILES.get(index).NORMAL_PHOTO)) {
                                            if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                                                similarmatchphoto.setImageResource(R.drawable.add_photo_female);
                                            } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                                                similarmatchphoto.setImageResource(R.drawable.add_photo_male);
                                            }
                                        } else {
                                            Glide.with(context).load(vpModelNew.SIMILARMATCHES.SIMILARPROFILES.get(index).NORMAL_PHOTO).centerCrop().placeholder(Constants.USER_GENDER.equalsIgnoreCase("1") ? R.drawable.add_photo_female : R.drawable.add_photo_male).into(similarmatchphoto);

                                        }
                                        // The first letter of the name is capitalised. Names
                                        // longer than 10 characters are cut to 11 and given "...",
                                        // so "Christopherson" becomes "Christophers...". An empty
                                        // name throws, and that card is skipped by the inner
                                        // catch.
                                        String similarProfileName = Character.toUpperCase(vpModelNew.SIMILARMATCHES.SIMILARPROFILES.get(index).NAME.charAt(0)) + vpModelNew.SIMILARMATCHES.SIMILARPROFILES.get(index).NAME.substring(1);
                                        if (similarProfileName.length() > 10) {
                                            similarProfileName = similarProfileName.substring(0, 11) + "...";
                                        }
                                        similarprofilename.setText(similarProfileName);
                                        similarageandstate = (CustomTextView) similarprofileview.findViewById(R.id.ageandstate);
                                        String ageState = vpModelNew.SIMILARMATCHES.SIMILARPROFILES.get(index).AGE + ", " + vpModelNew.SIMILARMATCHES.SIMILARPROFILES.get(index).STATE;
                                        // Age and state longer than 12 characters is cut to 12
                                        // plus "...". For example, "28, Maharashtra" becomes "28,
                                        // Maharash...".
                                        if (ageState.length() > 12) {
                                            ageState = ageState.substring(0, 12) + "...";
                                        }
                                        similarageandstate.setText(ageState);
                                        final String similarprofilematriid = vpModelNew.SIMILARMATCHES.SIMILARPROFILES.get(index).MATRIID;
                                        final String similarprofilename = vpModelNew.SIMILARMATCHES.SIMILARPROFILES.get(index).NAME;
                                        final String similarphoto = vpModelNew.SIMILARMATCHES.SIMILARPROFILES.get(index).NORMAL_PHOTO;
                                        selectedSimilarProfile(similarprofilematriid, similarprofilename, similarphoto, similarprofileview);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (vpModelNew.SIMILARMATCHES.SIMILARPROFILES != null && vpModelNew.SIMILARMATCHES.SIMILARPROFILES.size() > 0) {
                                similarmatcheslayout.setVisibility(View.VISIBLE);
                            }
                            if (ViewProfileActivity.from.equalsIgnoreCase("DailyMatches")) {
                                similarmatcheslayout.setVisibility(View.GONE);
                            }
                        }
                        layViewProf.setVisibility(View.VISIBLE);
                        // The final switch between the self and other communication bars overrides
                        // the visibility set earlier in this Runnable.
                        if (Constants.MATRIID.equalsIgnoreCase(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID))) {
                            vp_communication.setVisibility(View.GONE);
                            vp_self_comm.setVisibility(View.VISIBLE);
                        } else {
                            vp_communication.setVisibility(View.VISIBLE);
                            vp_self_comm.setVisibility(View.GONE);
                        }
                        viewprofileblocked.setVisibility(View.GONE);
                        vp_entire_profile_info.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                // Server error codes map to specific messages. Unknown codes show the common error
                // with the code in brackets, for example "... [603]".
                if (vpModelNew.RESPONSECODE.equalsIgnoreCase("651")) {
                    error_desc_vp.setText(context.getResources().getString(R.string.vp_blocked_profile_651));
                } else if (vpModelNew.RESPONSECODE.equalsIgnoreCase("652")) {
                    error_desc_vp.setText(context.getResources().getString(R.string.vp_ignored_profile_652));
                } else if (vpModelNew.RESPONSECODE.equalsIgnoreCase("500")) {
                    error_desc_vp.setText(context.getResources().getString(R.string.vp_not_authorized_profile_500));
                } else if (vpModelNew.RESPONSECODE.equalsIgnoreCase("618")) {
                    error_desc_vp.setText(context.getResources().getString(R.string.vp_incorrect_id_618));
                } else if (vpModelNew.RESPONSECODE.equalsIgnoreCase("616")) {
                    error_desc_vp.setText(context.getResources().getString(R.string.vp_hidden_profile_616));
                } else if (vpModelNew.RESPONSECODE.equalsIgnoreCase("619")) {
                    error_desc_vp.setText(context.getResources().getString(R.string.vp_suspended_profile_619));
                } else if (vpModelNew.RESPONSECODE.equalsIgnoreCase("615")) {
                    // Code 615 builds its message from the masked id held by the fragment, not
                    // from a string resource.
                    error_desc_vp.setText("The profile " + maskedOppMatriId + " is deleted or currently unavailable.");
                } else if (vpModelNew.RESPONSECODE.equalsIgnoreCase("620")) {
                    error_desc_vp.setText(context.getResources().getString(R.string.vp_divorcee_unmarried_620));
                } else if (vpModelNew.RESPONSECODE.equalsIgnoreCase("617")) {
                    error_desc_vp.setText(context.getResources().getString(R.string.vp_hidden_profile_617));
                } else if (vpModelNew.RESPONSECODE.equalsIgnoreCase("614")) {
                    error_desc_vp.setText(context.getResources().getString(R.string.vp_mobile_not_verified_614));
                } else if (vpModelNew.RESPONSECODE.equalsIgnoreCase("626")) {
                    // Code 626 re-validates the stored login. If it is valid, this screen closes
                    // and the home screen opens.
                    error_desc_vp.setText(context.getResources().getString(R.string.common_error_msg));
                    String profileId = CommonUtilities.getInstance().loginIntoApp(getActivity());
                    if (profileId != null) {
                        boolean flag = CommonUtilities.getInstance().checkLoginIsValidOrNot(profileId, getActivity());
                        if (flag) {
                            getActivity().finish();
                            startActivity(new Intent(context, HomeScreenActivity.class));
                        }
                    }
                } else {
                    error_desc_vp.setText(context.getResources().getString(R.string.vp_commom_error_600) + " [" + vpModelNew.RESPONSECODE + "]");
                }
                // On any error only the blocked panel stays visible, and the toolbar gets the
                // primary colour because the header image area is hidden.
                viewprofileblocked.setVisibility(View.VISIBLE);
                photoaddedlayout.setVisibility(View.GONE);
                viewProfileScrollView.setVisibility(View.GONE);
                toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
                ExceptionTrack.getInstance().TrackFailureStatus("6", response);
            }
            // These steps run right after the UI Runnable is posted, not after it has finished.
            progressTotal.setVisibility(View.GONE);
            profileimage.setClickable(true);
            if (fabAction != null) {
                if (fabAction.equalsIgnoreCase("partner_pref") || fabAction.equalsIgnoreCase("pp")) {
                    // The 500 ms delay gives the posted layout work time to finish before
                    // scrolling to the partner preference section.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pointPPSection();
                        }
                    }, 500);
                }
            }
            // The rate popup is handled by the shared helper, using the view-profile counter key
            // with threshold "10" and a 3000 ms delay.
            CommonUtilities.getInstance().showRatePopup(context, "RATE_VIEWPROFILE_COUNT", "10", 3000L);
            doMailerOperation();
            Handler h1 = new Handler();
            h1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Scrolling by one pixel after 100 ms triggers the scroll view's listener once
                    // the content is laid out.
                    viewProfileScrollView.scrollTo(0, 1);
                }
            }, 100);
        } catch (Exception e) {
            e.printStackTrace();
            ExceptionTrack.getInstance().TrackLog(e);
        } finally {
            // The progress bar is hidden again here because an exception may have skipped the
            // earlier hide. The page-load timer only stops while the fragment is attached, since
            // getString needs it.
            progressTotal.setVisibility(View.GONE);
            if (isAdded())
                TimeElapseUtils.getInstance(context).trackStop(getString(R.string.name_page_load));
        }

        // The previous and next controls are re-enabled after every parse, whether it succeeded or
        // failed.
        prevprofile.setClickable(true);
        if (nextprofile != null)
            nextprofile.setClickable(true);
    }

    //About my self section
    private void setAboutMySelf() {

        //Set Title
        String title = "A few lines about my ";
        // A creator value other than "self" or "me" is appended to the title as given, so the
        // title reads "A few lines about my " followed by that value.
        if (!ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.PROFILE_CREATED_BY).equalsIgnoreCase("self") && !ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.PROFILE_CREATED_BY)
                .equalsIgnoreCase("me"))
            moreabtme_title.setText(title + ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.PROFILE_CREATED_BY));
        else
            moreabtme_title.setText("A few lines about myself");

        //Set value
        if (vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0") || Constants.isSelfProfile) {

            // Clearing the compound drawables removes any lock icon left from an earlier masked
            // render of the same view.
            moreabtme_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // The about-me text is parsed as HTML twice: the first pass turns escaped entities
            // back into markup, the second renders that markup, and the trailing "" makes the
            // resulting Spanned a plain String.
            moreAboutMe.setText(Html.fromHtml(Html.fromHtml(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICINFORMATION.ABOUT_MYSELF)).toString()) + "");

        } else {

            // On a masked profile the title's layout weight drops to 0 so it only takes its own
            // width and the lock drawable sits right after the text rather than at the far edge.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) moreabtme_title.getLayoutParams();
            layoutParams.weight = 0;
            moreabtme_title.setLayoutParams(layoutParams);
            moreabtme_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close_lock, 0);
            // When ISMASKIMAGE is "1" the text is cut to two lines and blurred, so only a hint of
            // it shows; any other value shows the full text even though the title carries the
            // lock.
            if (vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASKIMAGE.equalsIgnoreCase("1")) {
                moreAboutMe.setEllipsize(TextUtils.TruncateAt.END);
                moreAboutMe.setMaxLines(2);
                moreAboutMe.setText(Html.fromHtml(Html.fromHtml(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICINFORMATION.ABOUT_MYSELF)).toString()) + "");
                // The blur is applied after the text is set, so it acts on the truncated content.
                CommonUtilities.getInstance().blurEffect(4.0F, moreAboutMe);
            } else {
                moreAboutMe.setText(Html.fromHtml(Html.fromHtml(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICINFORMATION.ABOUT_MYSELF)).toString()) + "");
            }
        }
    }

    /**
     * Own profile based on populate Tittel
     */

    private void setActionBarTittle() {
        if (Constants.isSelfProfile) {
            actionBar.setTitle(getActivity().getResources().getString(R.string.ln_editprofile));
        } else
            actionBar.setTitle(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MASKEDMATRIID != null ? vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MASKEDMATRIID : "");

    }

    /**
     * Section - 1 BasicDetails Section
     */

    private void setBasicDetails() {
        ObjectMapper oMapper = new ObjectMapper();
        // Jackson converts the model into an insertion-ordered map, so rows are built in the
        // model's field order; the same pattern is repeated for every section below.
        LinkedHashMap<String, Object> map = oMapper.convertValue(vpModelNew.MEMBERINFO.BASICDETAILS, LinkedHashMap.class);
        constructviewprofilelayout(map, basicdeatils_layout, basicdetails_dynamic);
    }

    /**
     * Show or hide send a message! or call section based on purchase a plan
     */

    private void setContactDetails() {
        try {
            // The branch depends on viewprofile_key and viewprofile_value being set before this
            // runs; with their default empty values no branch matches and description stays
            // unchanged.
            if (viewprofile_key.equalsIgnoreCase("Chat Status")) {
                // Only an "Online" status gets the coloured "Chat Now" markup; the padding below
                // is applied whatever the status.
                if (viewprofile_value.equalsIgnoreCase("Online"))
                    description.setText(CommonUtilities.getInstance().setFromHtml("<font color='#6FC36E'>" + viewprofile_value + "</font><font color='#3DBFD9'> | Chat Now</font>"));
                description.setPadding(13, 0, 0, 0);
            } else if (viewprofile_key.equalsIgnoreCase("Send Mail")) {
                // Any paid status other than "1" is treated as unpaid, so the lock is appended;
                // "1" instead colours the text as a link.
                if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                    ImageSpan span = new ImageSpan(context,R.drawable.vp_lock, ImageSpan.ALIGN_BASELINE);
                    // A space and U+2008 are appended, and the last character becomes the anchor
                    // for the lock image, so the icon follows the existing text. For "Send Mail"
                    // (9 chars) the span covers index 10 to 11.
                    SpannableString spannable = new SpannableString(description.getText().toString().concat(" \u2008"));
                    spannable.setSpan(span, spannable.length()-1, spannable.length(), 0);
                    description.setText(spannable);
                    description.setPadding(5,15,0,15);

                }else
                    description.setTextColor(ContextCompat.getColor(context, R.color.bluecolor));

            } else if (viewprofile_key.equalsIgnoreCase("Contact Number")) {
                if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                    // The number is cleared first, so for unpaid members only the blurred-contact
                    // drawable and the lock remain; the span then sits on the single placeholder
                    // character at index 1.
                    description.setText("");
                    description.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vp_blur_contact, 0, 0, 0);
                    description.setCompoundDrawablePadding(0);
                    SpannableString spannable = new SpannableString(description.getText().toString().concat(" \u2008"));
                    ImageSpan span = new ImageSpan(context,R.drawable.vp_lock, ImageSpan.ALIGN_BASELINE);
                    spannable.setSpan(span, spannable.length()-1, spannable.length(), 0);
                    description.setText(spannable);
                    description.setPadding(0,15,10,0);
                }else
                    description.setTextColor(ContextCompat.getColor(context, R.color.bluecolor));
            }
        } catch (Exception e) {
            // Any failure leaves the section partly styled; the exception is swallowed and nothing
            // is shown to the user.
            e.getMessage();
        }
    }

    /**
     * Contact info detail section
     */

    private void setContactInfo() {
        ObjectMapper oMapper = new ObjectMapper();
        LinkedHashMap<String, Object> map = oMapper.convertValue(vpModelNew.MEMBERINFO.CONTACTDETAILS, LinkedHashMap.class);
        constructviewprofilelayout(map, tlContactDynamicinfo, llcontactinfo);

    }

    /* Partner preferences Section */

    /**
     * About Partner basic details
     */

    private void setPartnerBasicDetails() {

        ObjectMapper oMapper = new ObjectMapper();
        LinkedHashMap<String, Object> map = oMapper.convertValue(vpModelNew.MEMBERPARTNERINFO.BASICDETAILS, LinkedHashMap.class);

        constructviewprofilelayout(map, partnerbasicdetail_layout, partnerbasicdetail_dynamic);
    }

    /**
     * About Professional info details
     */

    private void setProfessionalInfo() {
        ObjectMapper oMapper = new ObjectMapper();
        LinkedHashMap<String, Object> map = oMapper.convertValue(vpModelNew.MEMBERINFO.PROFESSIONALINFO, LinkedHashMap.class);

        constructviewprofilelayout(map, professionalinfo_layout, professionalinfo_dynamic);
    }

    /**
     * About Religious Information details
     */

    private void setReligiousInfo() {
        ObjectMapper oMapper = new ObjectMapper();
        LinkedHashMap<String, Object> map = oMapper.convertValue(vpModelNew.MEMBERINFO.RELIGIOUSINFO, LinkedHashMap.class);

        constructviewprofilelayout(map, religiousinfo_layout, religiousinfo_dynamic);
    }

    /**
     * Location Information details
     */

    private void setLocation() {
        ObjectMapper oMapper = new ObjectMapper();
        LinkedHashMap<String, Object> map = oMapper.convertValue(vpModelNew.MEMBERINFO.RESIDENCE, LinkedHashMap.class);

        constructviewprofilelayout(map, locationinfo_layout, locationinfo_dynamic);
    }

    /**
     * About Family Information details
     */

    private void setMemberFamilyInfo() {

        ObjectMapper oMapper = new ObjectMapper();
        LinkedHashMap<String, Object> map = oMapper.convertValue(vpModelNew.MEMBERFAMILYINFO, LinkedHashMap.class);

        constructviewprofilelayout(map, memberfamilyinfo_layout, memberfamilyinfo_dynamic);
    }
    /**
     * About Habits Information details
     */

    private void setHabits() {

        ObjectMapper oMapper = new ObjectMapper();
        LinkedHashMap<String, Object> map = oMapper.convertValue(vpModelNew.MEMBERINFO.HABITS, LinkedHashMap.class);

        constructviewprofilelayout(map, habits_layout, habits_dynamic);
    }

    /**
     * About LifeStyle Information details
     */

    private void setLifeStyle() {

        ObjectMapper oMapper = new ObjectMapper();
        LinkedHashMap<String, Object> map = oMapper.convertValue(vpModelNew.MEMBERLIFESTYLEINFO, LinkedHashMap.class);

        constructviewprofilelayout(map, memberlifestyle_layout, memberlifestyle_dynamic);
    }

    /**
     * Partnerpreferences Section
     */

    private void setPartnerReligiousInfo() {
        //For partner religious information
        ObjectMapper oMapper = new ObjectMapper();
        LinkedHashMap<String, Object> map = oMapper.convertValue(vpModelNew.MEMBERPARTNERINFO.RELIGIOUSINFO, LinkedHashMap.class);
        constructviewprofilelayout(map, partnerreligious_layout, partnerreligious_dynamic);
    }

    private void setPartnerProfessionalInfo() {
        //For partner professional information
        ObjectMapper oMapper = new ObjectMapper();
        LinkedHashMap<String, Object> map = oMapper.convertValue(vpModelNew.MEMBERPARTNERINFO.PROFESSIONALINFO, LinkedHashMap.class);
        constructviewprofilelayout(map, partnerprofessional_layout, partnerprofessional_dynamic);
    }

    private void setPartnerLocationInfo() {
        //For partner location information
        ObjectMapper oMapper = new ObjectMapper();
        LinkedHashMap<String, Object> map = oMapper.convertValue(vpModelNew.MEMBERPARTNERINFO.RESIDENCE, LinkedHashMap.class);
        constructviewprofilelayout(map, partnerlocation_layout, partnerlocation_dynamic);
    }

    private void setPartnerHabits() {

        //For partner habits information
        ObjectMapper oMapper = new ObjectMapper();
        LinkedHashMap<String, Object> map = oMapper.convertValue(vpModelNew.MEMBERPARTNERINFO.HABITS, LinkedHashMap.class);
        constructviewprofilelayout(map, partnerhabits_layout, partnerhabits_dynamic);
    }

    /**
     * The gender argument is captured but not used by the click handler.
     */
    private void selectedSimilarProfile(final String matriId, final String name, final String gender, View mainlayout_similarprofile) {

        mainlayout_similarprofile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if (CommonUtilities.getInstance().isNetAvailable(context)) {
                        // Masked profiles, or unmasked ones for members with paid status "2", lead to the payment page
                        if (!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0") || (Constants.SESSPAIDSTATUS.equalsIgnoreCase("2") && vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0"))) {
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Dvm_promotion), context.getResources().getString(R.string.viewprofile), context.getResources().getString(R.string.dvm_lebel_activate_view_lock), 1);
                            paymentPage();
                        } else {
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_View_Profile), context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.label_Similar_Profile), 1);
                            GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.category_View_Profile), context);
                            Intent profileintent = new Intent(context, ViewProfileActivity.class);
                            profileintent.putExtra("matriId", matriId);
                            profileintent.putExtra("UserName", name);
                            // "searchbyid" tells the new ViewProfileActivity how it was opened;
                            // matriId and UserName are read there under these exact keys.
                            profileintent.putExtra("from", "searchbyid");
                            startActivity(profileintent);
                        }
                    } else
                        CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
                } catch (Exception ex) {
                    ex.getMessage();
                }

            }
        });


    }

    private void pointPPSection() {
        try {
            // Goto PartnerPreference values
            Point size = new Point();
            ((Activity) context).getWindowManager().getDefaultDisplay().getSize(size);
            // The app bar is collapsed first so the scroll target is not hidden under the expanded
            // header.
            appbarLayout.setExpanded(false, true);
            // Scrolls so the partner preference title's bottom edge reaches the top; this needs
            // the layout to be measured, otherwise getBottom() is 0 and nothing moves.
            viewProfileScrollView.smoothScrollTo(0, partnerpref_title.getBottom());
        } catch (Exception e) {
            e.getMessage();
        }
    }

    private void showAssistedInterestPopup() {
        try {
            Dialog dialog = new Dialog(context);
            CommonUtilities.getInstance().showCommonDialogView(context, R.layout.assisted_rm_interest, dialog, true);

            TextView tvRmNumber = (TextView) dialog.findViewById(R.id.tvRmNumber);
            TextView tvRmName = (TextView) dialog.findViewById(R.id.tvRmName);
            Button btnRmCall = (Button) dialog.findViewById(R.id.btnRmCall);
            ImageView ivRmClose = (ImageView) dialog.findViewById(R.id.ivRmClose);
            ImageView ivAsstProfImg = (ImageView) dialog.findViewById(R.id.ivAsstProfImg);

            // A gender of "1" gets the female placeholder and "2" the male one; any other value
            // loads the image with no placeholder.
            if(Constants.USER_GENDER.equalsIgnoreCase("1")){
                Glide.with(context).load(popup_image).centerCrop().transform(new CircleTransform(getActivity())).placeholder(R.drawable.add_photo_female).into(ivAsstProfImg);
            }else if(Constants.USER_GENDER.equalsIgnoreCase("2")){
                Glide.with(context).load(popup_image).centerCrop().transform(new CircleTransform(getActivity())).placeholder(R.drawable.add_photo_male).into(ivAsstProfImg);
            }

            // A viewer gender of "2" produces the "him/his" wording; every other value, including
            // empty, produces "her".
            String gender = (Constants.USER_GENDER.equalsIgnoreCase("2")) ?  "Contact him right away through his relationship manager - " + vpModelNew.MEMBERINFO.STATUS.RMNAME : "Contact her right away through her relationship manager - " + vpModelNew.MEMBERINFO.STATUS.RMNAME;
            tvRmName.setText(gender);

            String countryCode = vpModelNew.MEMBERINFO.STATUS.RMCODECOUNTRY;

            // The country code is shown with a leading "+" in brackets, e.g. code 91 and number
            // 12345 give "at (+91) 12345"; the call button dials only the number without the code.
            String callClick = "at (+" + countryCode + ") " + vpModelNew.MEMBERINFO.STATUS.RMDIDNUMBER;
            tvRmNumber.setText(callClick);

            btnRmCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtilities.getInstance().callPhoneIntent(getActivity(), vpModelNew.MEMBERINFO.STATUS.RMDIDNUMBER);
                }
            });

            ivRmClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

        } catch (Exception e) {
            e.getMessage();

        }
    }

    //Payment redirection
    private void paymentPage(){
        // The double-click flag is reset before redirecting, so the view-profile buttons respond
        // again after returning.
        vpBtnDblCliFlag = false;
        if (CommonUtilities.getInstance().isNetAvailable(context)){

                // Pack 5 is requested for masked profiles or for paid status "2" on unmasked ones;
                // every other case asks for pack 1. This mirrors the similar-profile check, but
                // ISMASK must be exactly "1" here.
                if (vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("1") || (vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0") && Constants.SESSPAIDSTATUS.equalsIgnoreCase("2"))) {
                    context.startActivity(new Intent(context, PaymentOffersActivity.class).putExtra("paymentPack", 5));
                } else {
                    context.startActivity(new Intent(context, PaymentOffersActivity.class).putExtra("paymentPack", 1));
                }


        }
        else
            CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);

    }

    //Cancels the RM assisted request
    private void rmAssistedRequestCancel(String subType,int id) {
        try {
            // The parameter order (own id, opposite id, name, subtype) is positional and must
            // match what request 20021 expects.
            nameValuePairs = new ArrayList<>();
            nameValuePairs.add(Constants.MATRIID);
            nameValuePairs.add(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
            nameValuePairs.add(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.NAME));
            nameValuePairs.add(subType);
            Call<CommonParser> call = RetroApiCall.getCommonAPI(UrlGenerator.getRetrofitRequestUrlForPost(20021),WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValuePairs, 20021));
            // Each call is kept in mCallList, so pending requests can be found later, for example
            // to cancel them.
            mCallList.add(call);
            // The caller's id is passed to the listener, which lets the response handler tell
            // which cancel action finished.
            RetrofitConnect.getInstance().AddToEnqueue(call, mListener,id);

        } catch (Exception e) {
            e.getMessage();
        }
    }

    private void sendReminder(){
        try {
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_View_Profile), context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.label_View_Sendreminder), 1);
            GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.label_Gallery), context);
            nameValuePairs = new ArrayList<String>();
            nameValuePairs.add(Constants.MATRIID);
            nameValuePairs.add(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
            // The reminder refers to the last message id in the conversation; the "2" and the
            // publish status follow it in the fixed order that request 305 expects.
            nameValuePairs.add(vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSGID);
            nameValuePairs.add("2");
            nameValuePairs.add(vpModelNew.MEMBERINFO.STATUS.PUBLISH);
            Call<EI_PM_OperationModel> remind = RetroApiCall.doSendInterest(UrlGenerator.getRetrofitRequestUrlForPost(305),WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValuePairs, 305));
            mCallList.add(remind);
            // The response comes back to this fragment under id 305, the same value used for the
            // URL and parameters.
            RetrofitConnect.getInstance().AddToEnqueue(remind,mListener,305);
        } catch (Exception e) {
            e.getMessage();
        }
    }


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

                    PhoneCallPopupFragment phoneCallpopup = new PhoneCallPopupFragment();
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

    @Override
    public boolean getUserVisibleHint() {


        return super.getUserVisibleHint();
    }

    /**
     * onActivityCreated()
     * ------
     * binds the views and starts loading the profile
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {

            scrollBounds = new Rect();
            listOfImages = new ArrayList<>();
            underValidationlistOfImages = new ArrayList<String>();

            /**Initializing Handler object*/
            handler = new Handler();


            // The fragment manager is fetched only once and reused on later calls.
            if(fm == null)
                fm = this.getActivity().getSupportFragmentManager();

            /** Initialize Toolbar */
            toolbar = (Toolbar) view.findViewById(R.id.toolbar);

            /** Initialize AppBarLayout */
            appbarLayout = (AppBarLayout) view.findViewById(R.id.appbar);

            /** Setting ID as Heading **/
            ((AppCompatActivity) this.getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) this.getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) this.getActivity()).getSupportActionBar().setTitle(oppPersonInfo.MASKEDMATRIID != null ? oppPersonInfo.MASKEDMATRIID : "");

            /** Setting Navigation image as back **/
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewProfileFragment.this.getActivity().onBackPressed();
                }
            });

            connection_timeout_id = (RelativeLayout) view.findViewById(R.id.connection_timeout_id);
            // The retry panel starts hidden and is shown only when the network check fails.
            connection_timeout_id.setVisibility(View.GONE);
            connection_timeout_id.setOnClickListener(this);
            error_desc_vp=(TextView)view.findViewById(R.id.error_desc_vp);
            progressTotal = (ProgressBar) view.findViewById(R.id.progress_total);
            viewprofileblocked = (LinearLayout) view.findViewById(R.id.viewprofileblocked);
            vp_communication_bottomsection = view.findViewById(R.id.vp_communication_bottom_section);

            vp_bottom_view = (FrameLayout)view.findViewById(R.id.vp_bottom_view);
            vp_bottom_view.setOnClickListener(this);

            viewProfileScrollView = (NestedScrollView) view.findViewById(R.id.viewProfileScrollView);
            // Asks parent views not to intercept touch events for this scroll view.
            viewProfileScrollView.requestDisallowInterceptTouchEvent(true);
            moreabtme_title = (CustomTextView) view.findViewById(R.id.moreabtme_title);
            moreabtme_edit = (CustomTextView) view.findViewById(R.id.moreabtme_edit);
            basicdetails_edit = (CustomTextView) view.findViewById(R.id.basicdetails_edit);
            religiousdetails_edit = (CustomTextView) view.findViewById(R.id.religiousdetails_edit);
						contactdetails_edit = (CustomTextView) view.findViewById(R.id.tvContactDetailsEdit);
            professionalinfo_edit = (CustomTextView) view.findViewById(R.id.professionalinfo_edit);
            location_edit = (CustomTextView) view.findViewById(R.id.location_edit);
            memberfamilyinfo_edit = (CustomTextView) view.findViewById(R.id.memberfamilyinfo_edit);
            aboutmyfamily_edit = (CustomTextView) view.findViewById(R.id.aboutmyfamily_edit);
            aboutmyfamily_title = (CustomTextView) view.findViewById(R.id.aboutmyfamily_title);
            habits_edit = (CustomTextView) view.findViewById(R.id.habits_edit);
            memberlifestyle_edit = (CustomTextView) view.findViewById(R.id.memberlifestyle_edit);
            aboutmypartner_edit = (CustomTextView) view.findViewById(R.id.aboutmypartner_edit);
            partnerbasicdetail_edit = (CustomTextView) view.findViewById(R.id.partnerbasicdetail_edit);
            partnerreligious_edit = (CustomTextView) view.findViewById(R.id.partnerreligious_edit);
            partnerprofessional_edit = (CustomTextView) view.findViewById(R.id.partnerprofessional_edit);
            partnerlocation_edit = (CustomTextView) view.findViewById(R.id.partnerlocation_edit);
            partnerhabits_edit = (CustomTextView) view.findViewById(R.id.partnerhabits_edit);
            moreAboutMe = (CustomTextView) view.findViewById(R.id.moreabtme_description);
            aboutmypartnerdescription = (CustomTextView) view.findViewById(R.id.aboutmypartnerdescription);
            /** Initializing Views */
            basicdeatils_layout = (TableLayout) view.findViewById(R.id.basicdetail_dynamicinfo);
            religiousinfo_layout = (TableLayout) view.findViewById(R.id.religious_dynamicinfo);
						tlContactDynamicinfo = (TableLayout) view.findViewById(R.id.tlContactDynamicinfo);
            professionalinfo_layout = (TableLayout) view.findViewById(R.id.professionalinfo_dynamicinfo);
            locationinfo_layout = (TableLayout) view.findViewById(R.id.location_dynamicinfo);
            habits_layout = (TableLayout) view.findViewById(R.id.habits_dynamicinfo);
            memberfamilyinfo_layout = (TableLayout) view.findViewById(R.id.memberfamilyinfo_dynamicinfo);
            memberlifestyle_layout = (TableLayout) view.findViewById(R.id.memberlifestyle_dynamicinfo);
            aboutmyfamily = (CustomTextView) view.findViewById(R.id.aboutmyfamilydescription);
            partnerbasicdetail_layout = (TableLayout) view.findViewById(R.id.partnerbasicdetail_dynamicinfo);
            partnerreligious_layout = (TableLayout) view.findViewById(R.id.partnerreligious_dynamicinfo);
            partnerprofessional_layout = (TableLayout) view.findViewById(R.id.partnerprofessional_dynamicinfo);
            partnerlocation_layout = (TableLayout) view.findViewById(R.id.partnerlocation_dynamicinfo);
            partnerhabits_layout = (TableLayout) view.findViewById(R.id.partnerhabits_dynamicinfo);
            vp_entire_profile_info = (LinearLayout) view.findViewById(R.id.vp_entire_profile_info);
            moreaboutme_dynamic = (LinearLayout) view.findViewById(R.id.moreaboutme);
            basicdetails_dynamic = (LinearLayout) view.findViewById(R.id.basicdetails);
            religiousinfo_dynamic = (LinearLayout) view.findViewById(R.id.religiousinfo);
						llcontactinfo = (LinearLayout) view.findViewById(R.id.llcontactinfo);
            professionalinfo_dynamic = (LinearLayout) view.findViewById(R.id.professionalinfo);
            locationinfo_dynamic = (LinearLayout) view.findViewById(R.id.locationinfo);
            memberfamilyinfo_dynamic = (LinearLayout) view.findViewById(R.id.memberfamilyinfo);
            aboutmyfamilylayout_dynamic = (LinearLayout) view.findViewById(R.id.aboutmyfamilylayout);
            habits_dynamic = (LinearLayout) view.findViewById(R.id.habits);
            memberlifestyle_dynamic = (LinearLayout) view.findViewById(R.id.memberlifestyle);
            aboutmypartner_dynamic = (LinearLayout) view.findViewById(R.id.aboutmypartner);
            partnerbasicdetail_dynamic = (LinearLayout) view.findViewById(R.id.partnerbasicdetail);
            partnerreligious_dynamic = (LinearLayout) view.findViewById(R.id.partnerreligious);
            partnerprofessional_dynamic = (LinearLayout) view.findViewById(R.id.partnerprofessional);
            partnerlocation_dynamic = (LinearLayout) view.findViewById(R.id.partnerlocation);
            partnerhabits_dynamic = (LinearLayout) view.findViewById(R.id.partnerhabits);
            similarProfilePager = (LinearLayout) view.findViewById(R.id.similarmatches);
            similarmatcheslayout = (LinearLayout) view.findViewById(R.id.similarmatcheslayout);
            vp_intermediate_commu_tab = (LinearLayout) view.findViewById(R.id.vp_intermediate_commu_tab);
            vp_bottom_uppaid_offer=view.findViewById(R.id.vp_bottom_uppaid_offer);
            layViewProf = (CoordinatorLayout) view.findViewById(R.id.layViewProf);

            //vp prom messages
            vp_payment_promo = view.findViewById(R.id.vp_payment_promo);
            ivPromoUserImg = (ImageView)vp_payment_promo.findViewById(R.id.ivPromoUserImg);
            tvPromoVpTitle = (TextView) vp_payment_promo.findViewById(R.id.tvPromoVpTitle);
            tvPromoVpContent = (TextView)vp_payment_promo.findViewById(R.id.tvPromoVpContent);
            btnPromoPay = (CustomButton)vp_payment_promo.findViewById(R.id.btnPromoPay);


            vp_bottom_uppaid_offer=view.findViewById(R.id.vp_bottom_uppaid_offer);
            upgradetopaidmember=(CustomButton)vp_bottom_uppaid_offer.findViewById(R.id.upgradetopaidmember);
            upgradetopaidmember.setOnClickListener(this);
            vp_bottom_uppaid_offer.setOnClickListener(this);


            shortlist = (TextView) view.findViewById(R.id.shortlist);
            vp_phone = (TextView) view.findViewById(R.id.vp_phone);
            horoscope = (TextView) view.findViewById(R.id.horoscope);
            sendpersonalmessage = (TextView) view.findViewById(R.id.sendpersonalmessage);
            aboutmypartner_title = (CustomTextView) view.findViewById(R.id.aboutmypartner_title);
            aboutmypartner_title.setOnClickListener(this);
            vp_send_interest_intermediate = (LinearLayout) view.findViewById(R.id.vp_send_interest_intermediate);
            layVpSticky_send = (LinearLayout) view.findViewById(R.id.layVpSticky_send);
						vp_comm_happened = view.findViewById(R.id.vp_comm_happened);
						viewprofile_add_details = view.findViewById(R.id.viewprofile_add_details);
						tvReqAdd = (TextView)viewprofile_add_details.findViewById(R.id.tvReqAdd);
						txtAddCommHistory = (CustomTextView)viewprofile_add_details.findViewById(R.id.txtAddCommHistory);
						btnReqAdd = (CustomButton)viewprofile_add_details.findViewById(R.id.btnReqAdd);
						vp_Add_btnActivateResponse = (CustomButton)viewprofile_add_details.findViewById(R.id.vp_Add_btnActivateResponse);
            // The communication-history block starts hidden. It is hidden again at the end of
            // binding.
            vp_comm_happened.setVisibility(View.GONE);

            communicationtext = (CustomTextView) vp_comm_happened.findViewById(R.id.communicationtext);
						txt_more_conversation = (CustomTextView) vp_comm_happened.findViewById(R.id.txt_more_conversation);
            vp_vomm_btnActivateResponse = (CustomButton) vp_comm_happened.findViewById(R.id.vp_vomm_btnActivateResponse);
            vp_comm_text = (CustomTextView) vp_comm_happened.findViewById(R.id.vp_comm_text);
            vp_comm_text_right = (CustomTextView) vp_comm_happened.findViewById(R.id.vp_comm_text_right);
            vp_no_comm_button_intermediate = (CustomTextView) vp_send_interest_intermediate.findViewById(R.id.send_interest_text_intermediate);
            send_no_interest_btn = (ImageButton) vp_communication_bottomsection.findViewById(R.id.send_no_interest_btn);
            send_yes_interest_btn = (ImageButton) vp_communication_bottomsection.findViewById(R.id.send_yes_interest_btn);
            send_no_interest_btn_send = (ImageButton) layVpSticky_send.findViewById(R.id.send_no_interest_btn_send);
            send_yes_interest_btn_send = (ImageButton) layVpSticky_send.findViewById(R.id.send_yes_interest_btn_send);
            layVpSticky_send_btnActivateNow = (CustomButton) layVpSticky_send.findViewById(R.id.layVpSticky_send_btnActivateNow);
            btnActivateNow = (CustomButton) vp_communication_bottomsection.findViewById(R.id.btnActivateNow);
            interestedin_sticky = (CustomTextView) vp_communication_bottomsection.findViewById(R.id.interestedin_sticky);
            interestedin_sticky_send = (CustomTextView) layVpSticky_send.findViewById(R.id.interestedin_sticky_send);
            vp_comm_btn = (LinearLayout) vp_comm_happened.findViewById(R.id.vp_comm_btn);
						vp_comm_btn_right = (LinearLayout) vp_comm_happened.findViewById(R.id.vp_comm_btn_right);
            vp_communication = (LinearLayout) view.findViewById(R.id.vp_communication);
            vp_self_comm = (LinearLayout) view.findViewById(R.id.vp_self_comm);
            tvEditEmail = (TextView) view.findViewById(R.id.tvEditEmail);
            tvEditNumber = (TextView) view.findViewById(R.id.tvEditNumber);
            tvAddHoroscope = (TextView) view.findViewById(R.id.tvAddHoroscope);
            tvViewHoroscope = (TextView) view.findViewById(R.id.tvViewHoroscope);
            tvReqHoroscope = (CustomButton) view.findViewById(R.id.tvReqHoroscope);
            btnContactDetUpgrade = (CustomButton) view.findViewById(R.id.btnContactDetUpgrade);
            profileCompleteInfo = view.findViewById(R.id.profileCompleteInfo);

            vp_send_interest_intermediate.setOnClickListener(this);
            vp_comm_btn.setOnClickListener(this);
            vp_comm_btn_right.setOnClickListener(this);

            photocount = (CustomTextView) view.findViewById(R.id.photocount);
            tvManagePhotoAdd = (CustomTextView) view.findViewById(R.id.tvManagePhotoAdd);
            txt_Professional_Req = (CustomTextView) view.findViewById(R.id.txt_Professional_Req);
            txt_Family_Req = (CustomTextView) view.findViewById(R.id.txt_Family_Req);
            memberfamilyinfo_title = (CustomTextView) view.findViewById(R.id.memberfamilyinfo_title);
            professionalinfo_title = (CustomTextView) view.findViewById(R.id.professionalinfo_title);
            photoaddedlayout = view.findViewById(R.id.photoadded);
            imgActive = (ImageView)photoaddedlayout.findViewById(R.id.imgActive);
            profileimage = (ImageView) photoaddedlayout.findViewById(R.id.profileimage);
            ivNoPhoto = (ImageView)photoaddedlayout.findViewById(R.id.ivNoPhoto);
            flNoPhoto = (FrameLayout)photoaddedlayout.findViewById(R.id.flNoPhoto);
            /*---------assisted---------*/
            rlAssistedTag = (RelativeLayout)view.findViewById(R.id.rlAssistedTag);
            btnAssistedCall = (CustomButton)view.findViewById(R.id.btnAssistedCall);
            prevprofile = (CustomTextView) view.findViewById(R.id.prevprofile);
            nextprofile = (CustomTextView) view.findViewById(R.id.nextprofile);
            partnerpref_title = (CustomTextView) view.findViewById(R.id.partnerpref_title);
            layVpSticky = (LinearLayout) vp_communication_bottomsection.findViewById(R.id.layVpSticky);

            // The scroll view's hit rectangle is captured once, into scrollBounds, before any
            // layout changes.
            viewProfileScrollView.getHitRect(scrollBounds);

            prevprofile.setOnClickListener(this);
            nextprofile.setOnClickListener(this);
            // The arrows get listeners but start non-clickable, so taps do nothing until they are
            // enabled again.
            prevprofile.setClickable(false);
            nextprofile.setClickable(false);
            premiumtag_photoadded = (ImageView) photoaddedlayout.findViewById(R.id.premiumtag);
            horoscope.setOnClickListener(this);
            sendpersonalmessage.setOnClickListener(this);
            shortlist.setOnClickListener(this);
            vp_phone.setOnClickListener(this);
            layViewProf.setOnClickListener(this);
            tvManagePhotoAdd.setOnClickListener(this);
            txt_Professional_Req.setOnClickListener(this);
            txt_Family_Req.setOnClickListener(this);
            profileimage.setOnClickListener(this);
            ivNoPhoto.setOnClickListener(this);
            imgActive.setOnClickListener(this);
            profileimage.setOnClickListener(this);
            // The profile image has a listener attached but is made non-clickable, so taps on it
            // are ignored until it is enabled again.
            profileimage.setClickable(false);
            vp_comm_happened.setVisibility(View.GONE);
						btnReqAdd.setOnClickListener(this);
						txtAddCommHistory.setOnClickListener(this);
						txt_more_conversation.setOnClickListener(this);
            moreabtme_title.setOnClickListener(this);
            aboutmyfamily_title.setOnClickListener(this);
            vp_Add_btnActivateResponse.setOnClickListener(this);
            // An fabAction of "parent_contact" (compared case-insensitively) hides the main
            // profile layout. Any other value, or null, shows it.
            if(fabAction != null && fabAction.equalsIgnoreCase("parent_contact"))
                view.findViewById(R.id.layViewProf).setVisibility(View.GONE);
            else
                view.findViewById(R.id.layViewProf).setVisibility(View.VISIBLE);

            // Communication, self-communication and full profile sections start hidden. They stay
            // hidden until loaded data decides which ones apply.
            vp_communication.setVisibility(View.GONE);
            vp_self_comm.setVisibility(View.GONE);
            vp_entire_profile_info.setVisibility(View.GONE);


					/*Assign Block view with ID*/
            ignore_block = view.findViewById(R.id.ignore_block1);
            ignore_block_desc = (TextView) ignore_block.findViewById(R.id.ignore_block_desc);
            vp_goback_ignore_block_text = (CustomButton) ignore_block.findViewById(R.id.vp_goback_ignore_block_text);
            vp_continue_ignore_block_text = (CustomButton) ignore_block.findViewById(R.id.vp_continue_ignore_block_text);
            vp_goback_ignore_block_text.setOnClickListener(this);
            vp_continue_ignore_block_text.setOnClickListener(this);

            moreabtme_edit.setOnClickListener(this);
            basicdetails_edit.setOnClickListener(this);
            religiousdetails_edit.setOnClickListener(this);
            professionalinfo_edit.setOnClickListener(this);
            location_edit.setOnClickListener(this);
            memberfamilyinfo_edit.setOnClickListener(this);
            aboutmyfamily_edit.setOnClickListener(this);
            habits_edit.setOnClickListener(this);
            memberlifestyle_edit.setOnClickListener(this);
            aboutmypartner_edit.setOnClickListener(this);
            partnerbasicdetail_edit.setOnClickListener(this);
            partnerreligious_edit.setOnClickListener(this);
            partnerprofessional_edit.setOnClickListener(this);
            partnerlocation_edit.setOnClickListener(this);
            partnerhabits_edit.setOnClickListener(this);

            tvEditEmail.setOnClickListener(this);
            tvEditNumber.setOnClickListener(this);
            tvAddHoroscope.setOnClickListener(this);
            tvViewHoroscope.setOnClickListener(this);
            tvReqHoroscope.setOnClickListener(this);
            btnContactDetUpgrade.setOnClickListener(this);

            btnAssistedCall.setOnClickListener(this);
            send_no_interest_btn.setOnClickListener(this);
            send_yes_interest_btn.setOnClickListener(this);
            send_no_interest_btn_send.setOnClickListener(this);
            send_yes_interest_btn_send.setOnClickListener(this);
            layVpSticky_send_btnActivateNow.setOnClickListener(this);
            btnActivateNow.setOnClickListener(this);
            vp_vomm_btnActivateResponse.setOnClickListener(this);
            oppProfileName = (CustomTextView) photoaddedlayout.findViewById(R.id.profilename);
            oppProfileMatriId = (CustomTextView) photoaddedlayout.findViewById(R.id.profilematriid);
            // The name is set only when present and non-empty. Otherwise the layout's own text
            // stays.
            if (oppPersonInfo.NAME != null && !oppPersonInfo.NAME.isEmpty()) {
                String name = oppPersonInfo.NAME;
                oppProfileName.setText(CommonUtilities.getInstance().toCamelCase(name).trim());
            }

            // The masked id is shown unless ISMASK is exactly "0" (case-insensitive) or null; in
            // those two cases the real MATRIID is shown. The "" + prefix turns a null id into the
            // text "null" rather than throwing.
            if (oppPersonInfo.ISMASK != null && !oppPersonInfo.ISMASK.equalsIgnoreCase("0")) {
                oppProfileMatriId.setText("" + oppPersonInfo.MASKEDMATRIID);
            }else {
                oppProfileMatriId.setText("" + oppPersonInfo.MATRIID);
            }

            ivContentPopup.setScaleType(ImageView.ScaleType.FIT_END);


            // Profiles opened by search-by-id or daily matches with a non-empty matriId extra are
            // shown alone, so the previous and next arrows are hidden.
            if ( (ViewProfileActivity.from.equalsIgnoreCase("searchbyid") || ViewProfileActivity.from.equalsIgnoreCase("DailyMatches")  ) && this.getActivity().getIntent().getStringExtra("matriId") != null && this.getActivity().getIntent().getStringExtra("matriId").length() != 0){
                prevprofile.setVisibility(ViewPager.INVISIBLE);
                nextprofile.setVisibility(ViewPager.INVISIBLE);
            }
            // Arrow visibility follows the position in the shared list. With size 1 both are
            // hidden. At position 0 only "next" shows, and at the last index only "previous"
            // shows. For example, size 5 at position 4 shows only "previous". An empty or null
            // list leaves the arrows as they were.
            if (!ViewProfileActivity.from.equalsIgnoreCase("searchbyid") && ! ViewProfileActivity.from.equalsIgnoreCase("DailyMatches") ||
                    (ViewProfileActivity.from.equalsIgnoreCase("searchbyid")&&this.getActivity().getIntent().getStringExtra("pushMsgType")!=null&& this.getActivity().getIntent().getStringExtra("pushMsgType").equalsIgnoreCase("58")) ||
                    ViewProfileActivity.from.equalsIgnoreCase("communication")){
                if(Constants.alllistdata != null && Constants.alllistdata.size() > 0){
                    if(Constants.alllistdata.size() == 1){
                        prevprofile.setVisibility(ViewPager.INVISIBLE);
                        nextprofile.setVisibility(ViewPager.INVISIBLE);
                    }else if(Constants.alllistdata.size() > 1){
                        // selectedPosition starts at 0, so unless it is set elsewhere the first
                        // branch applies.
                        if(selectedPosition == 0){
                            prevprofile.setVisibility(ViewPager.INVISIBLE);
                            nextprofile.setVisibility(ViewPager.VISIBLE);
                        }else if(selectedPosition == Constants.alllistdata.size() - 1){
                            prevprofile.setVisibility(ViewPager.VISIBLE);
                            nextprofile.setVisibility(ViewPager.INVISIBLE);
                        }else{
                            prevprofile.setVisibility(ViewPager.VISIBLE);
                            nextprofile.setVisibility(ViewPager.VISIBLE);
                        }
                    }
                }
            }

            /**
             * Flags back key presses on the profile view
             */
            view.setFocusableInTouchMode(true);
            view.setOnKeyListener(new View.OnKeyListener(){
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    // Back presses are only recorded, never consumed. Returning false lets the
                    // activity still handle the back key.
                    if( keyCode == KeyEvent.KEYCODE_BACK ){
                        isBackPressed = true;
                    }
                    return false;
                }
            });

            // With a delay of 0 this still runs on a later pass of the main loop, after the
            // current one finishes and the views above are bound and laid out.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try{
                        // An empty or null opposite id skips the request entirely. In that case
                        // the progress bar and the timeout view both stay hidden.
                        if (oppositeMatriId != null && !oppositeMatriId.isEmpty()) {
                            if (CommonUtilities.getInstance().isNetAvailable(context)) {
                                progressTotal.setVisibility(View.VISIBLE);
                                progressTotal.bringToFront();

                                // Parameters are a flat key, value sequence in a fixed order that
                                // getRetroFitParameters reads for request 6. The literal "0" is
                                // sent as it stands after the paid-status entry.
                                nameValuePairs = new ArrayList<String>();
                                nameValuePairs.add(Constants.MATRIID);
                                nameValuePairs.add(oppositeMatriId);
                                nameValuePairs.add(Constants.USER_GENDER);
                                nameValuePairs.add(Constants.SESSPAIDSTATUS);
                                nameValuePairs.add("0");
                                nameValuePairs.add(Constants.COMMUNITYID);
                                vpApiCallNew = RetroApiCall.getViewProfileNew(UrlGenerator.getRetrofitRequestUrlForPost(6), WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValuePairs, 6));
                                // The call is kept in mCallList so it can be reached later. The
                                // response arrives through mListener tagged with request code 6.
                                mCallList.add(vpApiCallNew);
                                RetrofitConnect.getInstance().AddToEnqueue(vpApiCallNew, mListener, 6);
                            } else {
                                // When offline, the retry panel replaces both the blocked view and
                                // the main profile layout, so only the panel and a toast remain
                                // visible.
                                connection_timeout_id.setVisibility(View.VISIBLE);
                                viewprofileblocked.setVisibility(View.GONE);
                                layViewProf.setVisibility(View.GONE);
                                CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }, 0);

            /**ViewPager On Page Change Listener*/
            if(viewPager != null){
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(final int position) {
                        // The size check keeps position inside the shared list before any item
                        // field is read. MSGSENTREC, STATUS and MSGID are still dereferenced
                        // directly, so they must be non-null for listed items.
                        if(Constants.alllistdata != null && Constants.alllistdata.size() > position &&
                                Constants.alllistdata.get(position).MSGSENTREC.equalsIgnoreCase("MsgRec") &&
                                Constants.alllistdata.get(position).STATUS.equalsIgnoreCase("0")){
                            // A received, unread message (MsgRec with STATUS "0") triggers the 308
                            // call only once per message id. Because CURRENTMSGID is static,
                            // paging back to the same item, or reopening the screen while the
                            // class stays loaded, will not send it again.
                            if(!CURRENTMSGID.trim().equalsIgnoreCase(Constants.alllistdata.get(position).MSGID.trim())){
                                CURRENTMSGID = Constants.alllistdata.get(position).MSGID;
                                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                                    try{
                                        nameValuePairs = new ArrayList<String>();
                                        nameValuePairs.add(Constants.MATRIID);
                                        nameValuePairs.add(Constants.alllistdata.get(position).OPPOSITEMATRIID);
                                        nameValuePairs.add(Constants.alllistdata.get(position).MSGID);
                                        // Only MSG_TYPE "2" or "1" adds a fourth parameter. Any
                                        // other type sends just three values to request 308.
                                        if(Constants.alllistdata.get(position).MSG_TYPE.equalsIgnoreCase("2")){
                                            nameValuePairs.add("2");
                                        }else
                                        if(Constants.alllistdata.get(position).MSG_TYPE.equalsIgnoreCase("1")){
                                            nameValuePairs.add("1");
                                        }
                                        Call<EI_PM_OperationModel> apiCall = RetroApiCall.doSendInterest(UrlGenerator.getRetrofitRequestUrlForPost(308), WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValuePairs, 308));
                                        mCallList.add(apiCall);
                                        RetrofitConnect.getInstance().AddToEnqueue(apiCall, mListener, 308);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }

                                }
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onActivityResult() to receive the Data from the Fragments
     *
     * @param requestCode Request Code For Receiving Fragment
     * @param resultCode  Result Code For Receiving Fragment
     * @param data        Intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try{
            if (requestCode == 1) {
                // Request 1 is handled only for RESULT_OK (-1) and when the shown profile is the
                // user's own. The horoscope flag then picks either the add or the view control,
                // never both. Here vpModelNew must already be loaded, and data must be non-null.
                if ((resultCode == -1)  && Constants.MATRIID.equalsIgnoreCase(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID))) {
                    boolean horoGeneratedFlag = data.getBooleanExtra("horoGeneratedFlag",false);
                    if (horoGeneratedFlag){
                        tvAddHoroscope.setVisibility(View.GONE);
                        tvViewHoroscope.setVisibility(View.VISIBLE);
                        return;
                    }
                    tvAddHoroscope.setVisibility(View.VISIBLE);
                    tvViewHoroscope.setVisibility(View.GONE);
                    return;
                }
            }
            else if(requestCode == 100){
                try{
                    // Request 100 refreshes the pager only when both the pager and its adapter
                    // exist. The progress bar is shown first, and something else is left to hide
                    // it.
                    if (resultCode == Activity.RESULT_OK) {
                        if(viewPager != null && viewPager.getAdapter() != null){
                            // The refresh is posted to the UI thread, which is where the adapter
                            // change has to happen.
                            getActivity().runOnUiThread(new Runnable() {
                                @SuppressWarnings("deprecation")
                                @Override
                                public void run() {
                                    progressTotal.setVisibility(View.VISIBLE);
                                    viewPager.getAdapter().notifyDataSetChanged();
                                }
                            });

                        }
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
		// Page-load timing starts here, as soon as the fragment attaches, so the measured interval
		// covers view binding and the profile request that follow.
		TimeElapseUtils.getInstance(this.context).trackStart(getString(R.string.name_page_load),
		new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_View_Profile),
		getString(R.string.name_page_load),
		getString(R.string.category_View_Profile)));
        // The context is stored here because later steps, such as the network check and the toast
        // text in the delayed load, read this field rather than calling getActivity().
        this.context = context;
        // The fragment registers itself on whichever of the two host activities holds it. Any
        // other host gets no back-reference, and the registration is kept only as long as that
        // activity instance lives.
        if (context instanceof ViewProfileActivity) {
            ((ViewProfileActivity) this.context).viewProfileFragment = this;
        } else if (context instanceof DailymatchesMainActivity) {
            ((DailymatchesMainActivity) this.context).viewProfileFragment = this;
        }
    }

    /**
     * Single click handler for every button on the profile. Most actions first check the profile's
     * mask flag and the session paid status, and send the user to the payment page when that check
     * fails.
     */
    @Override
    public void onClick(final View viewId) {
        new UndoPopupFragment();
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
                    appbarLayout.setExpanded(true);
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
                            final UndoPopupFragment vp_sendreminder = new UndoPopupFragment();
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
                        startActivityForResult(new Intent(getActivity(), HoroscopeGenerationNew.class).putExtra("CallFrom", "2"), 1);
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


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        from = getActivity().getIntent().getStringExtra("from");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated view is kept in a field, so a later onCreateView on the same instance
        // returns the same view instead of inflating again.
        if (view == null) {
            view = inflater.inflate(R.layout.viewprofiledesign, container, false);
        }
        // Requires context to already hold the host Activity; the cast fails otherwise.
        fabAction = ((Activity) context).getIntent().getStringExtra("fabAction");

        // Open the section requested by the floating action button, if any
        if(fabAction != null) {
            // The null check above is needed because a switch on a null String throws
            // NullPointerException; other values open nothing.
            switch (fabAction) {
                case "star":
                    GetProfileDetails(2055, R.drawable.religious,
                            context.getResources().getString(R.string.vp_religious_title));
                    break;
                case "parent_contact":
                    GetProfileDetails(2058, R.drawable.abt_fam,
                            context.getResources().getString(R.string.vp_family_title));
                    break;
            }
        }

        ivContentPopup = (ImageView) view.findViewById(R.id.ivContentPopup);
        ivContentPopup.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_ATOP);
        ivContentPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position and ids are read on each click, so the popup uses the values current at
                // that moment.
                CommonServiceCodes.getInstance().showContentPopUp(listener, ivContentPopup, context,
                        oppositeMatriId, maskedOppMatriId, selectedPosition, 2,
                        "VP", "View Profile");
            }
        });

        return view;
    }

    @SuppressLint("NewApi")
    @Override
    public void onDestroy() {
        // Every cleanup step sits in one try, so an exception at any step skips the steps after it
        // but never escapes onDestroy.
        try {
            super.onDestroy();
            ((Activity) context).onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
            // The handler is static and shared by all instances; a null token removes every
            // pending callback and message on it.
            handler.removeCallbacksAndMessages(null);
            vpModelNew = null;
            // Drawables are unbound before the caches are dropped so the bitmaps can be collected
            // with the layout.
            CommonUtilities.getInstance().unbindDrawables(layViewProf);
            layViewProf.destroyDrawingCache();
            photoaddedlayout.destroyDrawingCache();
            vp_comm_happened.destroyDrawingCache();
            ignore_block.destroyDrawingCache();
            vp_communication_bottomsection.destroyDrawingCache();
            profileimage.destroyDrawingCache();
            ivNoPhoto.destroyDrawingCache();
            premiumtag_photoadded.destroyDrawingCache();
            premiumtag_photoadded.setImageDrawable(null);
            profileimage.setImageDrawable(null);
            System.gc();
            Runtime.getRuntime().gc();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @SuppressLint("NewApi")
    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
            // Only image data and the next-profile label are cleared here; the view itself stays
            // cached for reuse.
            profileimage_vp = null;
            finalimage = null;
            fullimagepath = null;
            nextprofile = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // view is null if onCreateView never ran for this instance.
        if (view != null) {
            view.findViewById(R.id.layViewProf).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceiveError(int errorCode, String errormessage) {
        // Cleared first so buttons guarded by this flag accept taps again after a failed request.
        vpBtnDblCliFlag = false;
        // The progress dialog may never have been created or may already be closed.
        if ((progress != null) && progress.isShowing()) {
            progress.dismiss();
        }
        // 6: connection timeout
        if (errorCode == 6) {
            connection_timeout_id.setVisibility(View.VISIBLE);
            viewprofileblocked.setVisibility(View.GONE);
            layViewProf.setVisibility(View.GONE);
        }
        // Runs for every error code, not only timeouts.
        CommonUtilities.getInstance().cancelProgressDialog(getActivity());

    }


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
                            appbarLayout.setExpanded(true, true);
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
                                appbarLayout.setExpanded(true, true);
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
                                    appbarLayout.setExpanded(true, true);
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
                            UndoPopupFragment dialog = new UndoPopupFragment();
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
                            UndoPopupFragment dialogLess = new UndoPopupFragment();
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
                                    .asBitmap()
                                    .load(popup_image)
                                    .transform(new CircleTransform(getActivity()))
                                    .placeholder(R.drawable.add_photo_female)
                                    .into(ivProfileImg);
                        } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                            Glide.with(context)
                                    .asBitmap()
                                    .load(popup_image)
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

    public void onRefresh() {
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (Constants.isSelfProfile) {
                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getActivity().getResources().getString(R.string.ln_editprofile));
            } else if (vpModelNew != null && vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MASKEDMATRIID != null) {
                setActionBarTittle();
            }

            // Flags such as isShortlistHapp are set on the shared Constants by another screen and
            // consumed here; only the page whose position matches selected_list_item_position
            // clears the flag, so neighbouring pages in the pager leave it alone.
            if (Constants.isShortlistHapp && (selectedPosition == Constants.selected_list_item_position)) {
                Constants.isShortlistHapp = false;
                shortlist.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.vp_shortlisted, 0, 0);
                shortlist.setText("Shortlisted");
                ivContentPopup.setVisibility(View.GONE);
                if (vpModelNew != null)
                    vpModelNew.MEMBERINFO.STATUS.SHORTLISTED_STATUS = "1";
            }
            if (Constants.isSendintHapp && (selectedPosition == Constants.selected_list_item_position)) {
                Constants.isSendintHapp = false;
                if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                    vp_comm_btn_right.setVisibility(View.GONE);
                    vp_comm_happened.setVisibility(View.VISIBLE);
                    vp_communication_bottomsection.setVisibility(View.GONE);
                    vp_intermediate_commu_tab.setVisibility(View.GONE);
                    showstickybanner = true;
                    // The string resource is worded for one gender and is flipped with a plain
                    // substring replace, which also hits any other word containing "her" or "him".
                    vp_interest_send = (Constants.USER_GENDER.equalsIgnoreCase("2")) ? context.getResources().getString(R.string.sm_yetto_respond).replace("her", "him") : context.getResources().getString(R.string.sm_yetto_respond).replace("him", "her");
                    communicationtext.setText(CommonUtilities.getInstance().setFromHtml(vp_interest_send));
                    communicationtext.setMovementMethod(LinkMovementMethod.getInstance());
                    vp_comm_text.setText("Send Mail");
                    if (vpModelNew != null)
                        vpModelNew.MEMBERINFO.STATUS.INTERESTFLAGS = "1";
                } else if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                    vp_comm_happened.setVisibility(View.VISIBLE);
                    vp_communication_bottomsection.setVisibility(View.GONE);
                    vp_intermediate_commu_tab.setVisibility(View.GONE);
                    showstickybanner = true;
                    // This first assignment is kept only when USER_GENDER is not "2"; for "2" it
                    // is replaced by the sm_yetto_respond_paid text rather than a gender-swapped
                    // copy of the same string.
                    vp_interest_send = context.getResources().getString(R.string.sm_yetto_respond_after_24hrs_paid);
                    if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                        vp_interest_send = context.getResources().getString(R.string.sm_yetto_respond_paid).replace("her", "him");

                    }

                    communicationtext.setText(CommonUtilities.getInstance().setFromHtml(vp_interest_send));
                    communicationtext.setMovementMethod(LinkMovementMethod.getInstance());
                    vp_comm_text.setText("Send Mail");
                }
            }

            // Unlike the shortlist and interest flags, isSendmessageHapp is not reset here, so
            // this block runs again on every resume while the position still matches.
            if (Constants.isSendmessageHapp && (selectedPosition == Constants.selected_list_item_position)) {
                vp_interest_send = context.getResources().getString(R.string.sm_yetto_reply);
                if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                    vp_interest_send = context.getResources().getString(R.string.sm_yetto_reply).replace("her", "him");

                }
                communicationtext.setText(CommonUtilities.getInstance().setFromHtml(vp_interest_send));
                vp_comm_text.setText("Send Mail");
                sendpersonalmessage.setVisibility(View.GONE);
                if (!Constants.isSelfProfile)
                    vp_comm_happened.setVisibility(View.VISIBLE);
                vp_communication_bottomsection.setVisibility(View.GONE);
                vp_intermediate_commu_tab.setVisibility(View.GONE);
                showstickybanner = false;
                // Scrolling to the top and expanding the app bar brings the updated communication
                // banner into view after the bottom section is hidden.
                viewProfileScrollView.scrollTo(0, 0);
                appbarLayout.setExpanded(true, true);
            }


            // A new 10-character tracking id is taken from a UUID with its dashes removed on every
            // resume; 32 hex characters minus the dashes always leaves enough for substring(0,
            // 10).
            Constants.trkUniqId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
            // The referrer is only overwritten when arriving from a different module, so resuming
            // within view profile keeps the original referrer instead of recording itself.
            if (!Constants.trkModule.equalsIgnoreCase(getResources().getString(R.string.trkViewprofile))) {
                Constants.trkReferrer = Constants.trkModule;
                Constants.trkModule = getResources().getString(R.string.trkViewprofile);
            }
            if (Constants.trkUniqId.isEmpty())
                Constants.trkUniqId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
            if (minflate == null)
                minflate = LayoutInflater.from(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback for the shortlist and send-interest dialog and for API results; requestCode selects
     * the action that just finished: 3000 removes a shortlist, and 900 to 906 are communication
     * results handled below.
     */
    @Override
    public void returnData(int requestCode, int resultCode) {
        try {
            if (requestCode == 3000) {
                if (oppositeMatriId != null && Constants.alllistdata != null && Constants.alllistdata.size() > 0) {
                    // The shared list entry is only updated when its MATRIID still matches this
                    // profile, which guards against the list having shifted since the pager was
                    // built.
                    if (oppositeMatriId.equalsIgnoreCase(Constants.alllistdata.get(selectedPosition).MATRIID)) {
                        Constants.alllistdata.get(selectedPosition).PROFILESHORTLISTED = "N";
                    }
                }
                vpModelNew.MEMBERINFO.STATUS.SHORTLISTED_STATUS = "0";
                Constants.selected_list_item_position = selectedPosition;
                Constants.isCommunicationHappen = true;
                shortlist.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.vp_shortlist, 0, 0);
                shortlist.setText("Shortlist");

                // from must be set before this runs, otherwise equalsIgnoreCase throws and the
                // catch below swallows the rest of the update.
                if (from.equalsIgnoreCase("DailyMatches")) {
                    ivContentPopup.setVisibility(View.GONE);
                } else {
                    ivContentPopup.setVisibility(View.VISIBLE);
                }
            } else if (requestCode == 900) {
                // Only response code "621" rolls the interest state back to not sent; for any
                // other code only the banner and adapter refresh below take effect.
                if (vpModelNew.LASTCONVERSATION.RESPONSECODE.equalsIgnoreCase("621")) {
                    if (oppositeMatriId != null && Constants.alllistdata != null && Constants.alllistdata.size() > 0) {
                        if (oppositeMatriId.equalsIgnoreCase(Constants.alllistdata.get(selectedPosition).MATRIID)) {
                            Constants.alllistdata.get(selectedPosition).MSGINT = "0";
                        }
                    }
                    vpModelNew.MEMBERINFO.STATUS.INTERESTFLAGS = "0";
                    Constants.selected_list_item_position = selectedPosition;
                    Constants.isCommunicationHappen = true;
                    vp_intermediate_commu_tab.setVisibility(View.VISIBLE);
                    showstickybanner = true;

                }

                // The bottom banner is shown only when the communication-happened strip is hidden,
                // so the two never appear together.
                if (vp_comm_happened.getVisibility() != View.VISIBLE) {
                    showBottomEIBanner();
                }
                // Notifying the adapter makes the other pages rebuild against the changed shared
                // list state.
                viewPager.getAdapter().notifyDataSetChanged();
            } else if (requestCode == 901) {
                vp_comm_happened.setVisibility(View.VISIBLE);
                communicationtext.setText(CommonUtilities.getInstance().setFromHtml(context.getResources().getString(R.string.sm_yetto_respond_after_24hrs_paid)));
                vp_comm_text.setText("Send Mail");
                vp_communication_bottomsection.setVisibility(View.GONE);
                vp_intermediate_commu_tab.setVisibility(View.GONE);
                vp_vomm_btnActivateResponse.setVisibility(View.GONE);
                showstickybanner = false;
                viewProfileScrollView.scrollTo(0, 0);
                appbarLayout.setExpanded(true, true);

            } else if (requestCode == 902) {
                Constants.isInboxActionDone = true;
                ViewProfileActivity.QuickCheckProcess = true;
                vp_vomm_btnActivateResponse.setVisibility(View.GONE);
                if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                    communicationtext.setText(CommonUtilities.getInstance().setFromHtml(context.getResources().getString(R.string.rm_accepted)));
                    vp_comm_text.setText("Send Mail");

                } else {
                    communicationtext.setText(CommonUtilities.getInstance().setFromHtml(context.getResources().getString(R.string.rm_accepted)));
                    vp_comm_text.setText("Upgrade now");
                    vp_comm_text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.payment_arrow_w, 0);
                }

            } else if (requestCode == 903) {
                Constants.isInboxActionDone = true;
                ViewProfileActivity.QuickCheckProcess = true;
                vp_vomm_btnActivateResponse.setVisibility(View.GONE);
                // MSG_TYPE "2" leads to the declined-interest wording with an Accept action; any
                // other type is treated as a declined message with View & Reply.
                if (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("2")) {
                    vp_comm_btn_right.setVisibility(View.GONE);
                    // The gender test is the reverse of the ones above: the unchanged text is used
                    // for "1", and every other value swaps "her" for "his".
                    communicationtext.setText((Constants.USER_GENDER.equalsIgnoreCase("1")) ? context.getResources().getString(R.string.rm_declined_interest) : context.getResources().getString(R.string.rm_declined_interest).replace("her", "his"));
                    vp_comm_text.setText("Accept");
                } else {
                    vp_comm_btn.setVisibility(View.VISIBLE);
                    vp_comm_btn_right.setVisibility(View.GONE);
                    vp_comm_text.setText("View & Reply ");
                    communicationtext.setText((Constants.USER_GENDER.equalsIgnoreCase("1")) ? context.getResources().getString(R.string.rm_declined_message) : context.getResources().getString(R.string.rm_declined_message).replace("her", "his"));

                }
            } else if (requestCode == 905) {
                ViewProfileActivity.QuickCheckProcess = true;
                vp_interest_send = context.getResources().getString(R.string.sm_yetto_reply);
                if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                    vp_interest_send = context.getResources().getString(R.string.sm_yetto_reply).replace("her", "him");

                }
                communicationtext.setText(CommonUtilities.getInstance().setFromHtml(vp_interest_send));
                vp_comm_text.setText("Send Mail");
                sendpersonalmessage.setVisibility(View.GONE);
                vp_comm_happened.setVisibility(View.VISIBLE);
                vp_vomm_btnActivateResponse.setVisibility(View.GONE);
                vp_communication_bottomsection.setVisibility(View.GONE);
                vp_intermediate_commu_tab.setVisibility(View.GONE);
                showstickybanner = false;
                viewProfileScrollView.scrollTo(0, 0);
                appbarLayout.setExpanded(true, true);
            } else if (requestCode == 906) {
                Constants.isInboxActionDone = true;
                vp_vomm_btnActivateResponse.setVisibility(View.GONE);
                if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                    vp_comm_btn_right.setVisibility(View.GONE);
                    vp_interest_send = context.getResources().getString(R.string.rm_replied_paid);
                    if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                        // For paid users of gender "2" this uses the rm_replied text, not
                        // rm_replied_paid, so the paid wording applies only to other genders.
                        vp_interest_send = context.getResources().getString(R.string.rm_replied).replace("her", "him");

                    }
                    communicationtext.setText(CommonUtilities.getInstance().setFromHtml(vp_interest_send));
                    communicationtext.setMovementMethod(LinkMovementMethod.getInstance());
                    vp_comm_text.setText("Send Mail");
                } else {
                    vp_comm_btn_right.setVisibility(View.GONE);
                    vp_interest_send = context.getResources().getString(R.string.rm_replied);
                    if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                        vp_interest_send = context.getResources().getString(R.string.rm_replied).replace("her", "him");

                    }
                    communicationtext.setText(CommonUtilities.getInstance().setFromHtml(vp_interest_send));
                    communicationtext.setMovementMethod(LinkMovementMethod.getInstance());
                    vp_comm_text.setText("Send Mail");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the page currently shown in the pager reacts; the last-communication fields are blanked
     * so that later checks treat this profile as having no recent exchange.
     */
    @Override
    public void returnPhotoAction(String s, int i, int i1) {
        if (viewPager.getCurrentItem() == selectedPosition) {
            vp_comm_happened.setVisibility(View.GONE);
            vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.REQSENTREC = "";
            vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET = "";
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            // setUserVisibleHint can fire before the fragment is attached, so context being null
            // skips the call; own profile is never marked as viewed.
            if (isVisibleToUser && context != null && !Constants.isSelfProfile) {
                CommonServiceCodes.getInstance().common_Ignore_Block_MarkasViewed("markasviewed", UrlGenerator.getRetrofitRequestUrlForPost(36), context, oppositeMatriId, selectedPosition, 2, "", false, "","View Profile - ");
                // The local list entry is flagged right away instead of waiting for the service
                // reply, and an empty alllistdata throws here into the catch.
                Constants.alllistdata.get(selectedPosition).MARKASVIEWED = "1";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Advances the pager by one page after NextProfileDelay milliseconds, unless this page is the
     * last entry of the list the pager is built from. An empty msg skips the toast, and with no
     * network nothing moves; only the network message is shown.
     */
    public void vpGotoNextProfile(String msg, int NextProfileDelay, Context context) {
        try {
            if (CommonUtilities.getInstance().isNetAvailable(context)) {
                // Pages opened from the communication screen are bounded by communicationList; all
                // other sources are bounded by alllistdata.
                if (ViewProfileActivity.from.equalsIgnoreCase("communication")
                        && Constants.communicationList != null && Constants.communicationList.size() > 0) {
                    if (selectedPosition != (Constants.communicationList.size() - 1)) {
                        if (!msg.trim().isEmpty())
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        // handler is static and must already be created before this is called,
                        // otherwise the post fails and the exception is swallowed below.
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                // The delayed run may fire after the view is torn down, so the
                                // pager is re-checked, and it moves from the current item rather
                                // than selectedPosition in case the user has already swiped.
                                if (viewPager != null)
                                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                            }
                        }, NextProfileDelay);
                    }
                } else if (Constants.alllistdata != null && Constants.alllistdata.size() > 0
                        && selectedPosition != (Constants.alllistdata.size() - 1)) {
                    if (!msg.trim().isEmpty())
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            if (viewPager != null)
                                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                        }
                    }, NextProfileDelay);
                }
            } else {
                CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
            }
        } catch (Resources.NotFoundException e) {
            e.getMessage();
        } catch (Exception e) {
            e.getMessage();
        }

    }
}
