package com.brinora.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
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
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.EI_PM_OperationModel;
import com.brinora.data.model.SearchResultsModel;
import com.brinora.data.model.ViewProfileModelNew;
import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomTextView;
import com.brinora.ui.activities.DailymatchesMainActivity;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.ui.interfaces.photoActionClick;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.TimeElapseUtils;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

public class ViewProfileFragment extends Fragment implements View.OnClickListener, ShortlistSendinterestDialog.Listener, ApiRequestListener, photoActionClick {
    /*Views Declaration*/
    private CoordinatorLayout layViewProf;
    private Toolbar toolbar;
    private AppBarLayout appbarLayout;
    private FragmentManager fm = null;
    private RelativeLayout rlAssistedTag;
    private CustomButton btnAssistedCall;

    /*Promotional Banner */
    private ImageView ivPromoUserImg;
    private TextView tvPromoVpTitle;
    private TextView tvPromoVpContent;
    private CustomButton btnPromoPay;

    private TableLayout basicdeatils_layout = null;
    private Rect scrollBounds = null;
    private SearchResultsModel.PROFILE oppPersonInfo;
    private Context context = null;
    private ArrayList<String> listOfImages = null, underValidationlistOfImages = null;
    private ViewPager viewPager;
    private int selectedPosition = 0;
    private ProgressBar progressTotal = null;
    private static Handler handler;
    private boolean isBackPressed = false;
    private CustomTextView moreabtme_title = null;
    private CustomTextView moreabtme_edit = null;
    private CustomTextView basicdetails_edit = null;
    private CustomTextView religiousdetails_edit = null;
    private CustomTextView professionalinfo_edit = null;
    private CustomTextView location_edit = null;
    private CustomTextView memberfamilyinfo_edit = null;
    private CustomTextView aboutmyfamily_edit = null;
    private CustomTextView habits_edit = null;
    private CustomTextView memberlifestyle_edit = null;
    private CustomTextView aboutmypartner_edit = null;
    private CustomTextView partnerbasicdetail_edit = null;
    private CustomTextView partnerreligious_edit = null;
    private CustomTextView partnerprofessional_edit = null;
    private CustomTextView partnerlocation_edit = null;
    private CustomTextView partnerhabits_edit = null;
    private CustomTextView aboutmyfamily = null;
    private CustomTextView moreAboutMe;
    private CustomTextView aboutmypartnerdescription = null;
    private CustomTextView tvManagePhotoAdd = null;
    private CustomTextView txt_Professional_Req = null;
    private CustomTextView txt_Family_Req = null;
    private LinearLayout similarProfilePager = null;
    private CustomTextView memberfamilyinfo_title = null;
    private CustomTextView professionalinfo_title = null;
    private CustomTextView contactdetails_edit = null;
    private CustomTextView prevprofile = null;
    private CustomTextView nextprofile = null;
    private CustomTextView aboutmyfamily_title = null;
    private CustomTextView aboutmypartner_title = null;
    private CustomTextView partnerpref_title;
    private LinearLayout vp_send_interest_intermediate = null;
    private LinearLayout viewprofileblocked = null;
    private LinearLayout vp_communication = null;
    private LinearLayout vp_entire_profile_info = null;
    private LinearLayout vp_intermediate_commu_tab = null;
    private LinearLayout vp_self_comm = null;
    private LinearLayout layVpSticky_send = null;
    private RelativeLayout connection_timeout_id = null;
    private TextView shortlist = null;
    private TextView vp_phone = null;
    private TextView horoscope = null;
    private TextView error_desc_vp = null;
    private TextView sendpersonalmessage = null;
    private TextView tvEditNumber = null;
    private TextView tvEditEmail = null;
    private TextView tvAddHoroscope = null;
    private TextView tvViewHoroscope = null;
    private ImageView premiumtag_photoadded = null;
    private CustomTextView oppProfileName = null, oppProfileMatriId = null;
    private CustomTextView communicationtext = null;
    private CustomTextView vp_no_comm_button_intermediate = null;
    private CustomTextView interestedin_sticky = null;
    private CustomTextView interestedin_sticky_send = null;
    private CustomTextView txt_more_conversation;
    private CustomTextView txtAddCommHistory;
    private String oppositeMatriId = "";
    private LinearLayout vp_comm_btn = null;
    private LinearLayout vp_comm_btn_right = null;
    private ImageView profileimage = null;
    private ImageView ivNoPhoto = null;
    private ImageView imgActive;
    private CustomTextView photocount;
    private TextView vp_comm_text = null;
    private TextView vp_comm_text_right = null;
    private TextView ignore_block_desc = null;
		private TextView tvReqAdd = null;
    private ImageButton send_no_interest_btn, send_yes_interest_btn;
    private ImageButton send_no_interest_btn_send, send_yes_interest_btn_send;
    private CustomButton vp_continue_ignore_block_text, btnActivateNow;
    private CustomButton vp_Add_btnActivateResponse, vp_vomm_btnActivateResponse, layVpSticky_send_btnActivateNow;
    private CustomButton upgradetopaidmember;
    private CustomButton tvReqHoroscope;
    private CustomButton btnReqAdd;
    private CustomButton btnContactDetUpgrade;
		private String from;
    private ImageView ivContentPopup;
    private static String CURRENTMSGID = "";

    private Call<ViewProfileModelNew> vpApiCallNew;
    private ViewProfileModelNew vpModelNew;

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


}
