/*
 * Turns a layout resource ID and an inflated root view into the matching data-binding object for
 * 88 known layouts. The static INTERNAL_LAYOUT_ID_LOOKUP table, filled once when the class loads,
 * maps each R.layout key to a local number from 1 to 88. getDataBinder turns the layout ID into
 * that number. It then requires the root view to carry a non-null tag and sends numbers 1–50 to
 * createFirstGroupBinding, while 51–88 go to its own inline switch. Every case first compares the
 * tag with the exact string "layout/<name>_0" and throws IllegalArgumentException on a mismatch.
 * Some cases then call a two-argument binding constructor and stop. The others map the view tree
 * into slots, cast each slot, build the binding, clear view tags, attach included bindings, record
 * the binding on the root, and call invalidateAll last.
 */
package com.brinora;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.BindingAccess;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import util.StringUtils;

import com.community.matrimony.R;
import com.brinora.helpers.AnimatedDotsView;
import com.brinora.helpers.CircleImageView;
import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomCheckBox;
import com.brinora.helpers.CustomEditText;
import com.brinora.helpers.CustomTextView;
import com.brinora.view.trustbagde.AutoFitTextureView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

import app.databinding.AstromatchBuyBinding;
import app.databinding.BankDetailsBinding;
import app.databinding.BankDetailsBinding2;
import app.databinding.BenefitTextBinding;
import app.databinding.BottomSheetGalleryBinding;
import app.databinding.BranchListBinding;
import app.databinding.CameraGalleryBinding;
import app.databinding.ScrollListBinding;
import app.databinding.CameraTextureBinding;
import app.databinding.ChatAcceptedBinding;
import app.databinding.ChatFragmentBinding;
import app.databinding.ChatListItemBinding;
import app.databinding.ChatMessageBinding;
import app.databinding.ChatPhoneBinding;
import app.databinding.ChatPrevDateBinding;
import app.databinding.ChatRequestBindingImpl;
import app.databinding.ConnectionTimeoutBinding;
import app.databinding.CommunicationReplyBinding;
import app.databinding.ConfirmDialogBinding;
import app.databinding.ConfirmDialogBinding2;
import app.databinding.ConnectionTimeoutBinding2;
import app.databinding.ConnectionTimeoutBinding3;
import app.databinding.CreateGalleryBinding;
import app.databinding.DashAdapterLoadingBinding;
import app.databinding.DashboardBinding;
import app.databinding.DoorStepPaymentBinding;
import app.databinding.EditEmailBindingImpl;
import app.databinding.EditProfileBinding2;
import app.databinding.ImageBaseBinding;
import app.databinding.ImageOnlyBinding;
import app.databinding.EefcBinding;
import app.databinding.BankDetailsBindingBase;
import app.databinding.SingleTextBaseBinding;
import app.databinding.ExpandableItemBinding;
import app.databinding.ForgotPasswordBinding;
import app.databinding.HeaderListBinding;
import app.databinding.HelpCenterBinding;
import app.databinding.HomeProfileListItemBinding;
import app.databinding.HoroscopeGenerationFormBinding;
import app.databinding.AbstractRootBinding;
import app.databinding.SearchListBinding;
import app.databinding.InterPaymentBindingImpl;
import app.databinding.InterestPaymentBinding;
import app.databinding.InterestButtonsBinding;
import app.databinding.LocalityBindingImpl;
import app.databinding.LoginBinding;
import app.databinding.LoginBinding2;
import app.databinding.LoginOtpBinding2;
import app.databinding.LoginViaBmBinding;
import app.databinding.MainScrollBinding;
import app.databinding.MatchesBinding;
import app.databinding.MemberDetailBinding;
import app.databinding.MembershipInfoBinding;
import app.databinding.MoreTextBinding;
import app.databinding.MvvmPaymentIntermediateBinding;
import app.databinding.NewRegistrationBindingImpl;
import app.databinding.OnboardingBindingImpl;
import app.databinding.OtherPackageActivateBinding;
import app.databinding.AppBarToolbarBinding;
import app.databinding.ParentContactBinding;
import app.databinding.PasswordBinding;
import app.databinding.PaymentBinding;
import app.databinding.AbstractChatPhoneBinding;
import app.databinding.PaymentPackBinding;
import app.databinding.PhoneCallBinding;
import app.databinding.PhoneCallBindingImpl;
import app.databinding.PhotoGalleryBinding2;
import app.databinding.PhotoItemBindingImpl;
import app.databinding.PlaceholderBinding;
import app.databinding.PlanFailureBinding;
import app.databinding.PlanOfferBinding;
import app.databinding.PopupBinding;
import app.databinding.ProfileCardBinding;
import app.databinding.ProfilePhotoBinding;
import app.databinding.ProfileSummaryBinding;
import app.databinding.QuickActionBinding;
import app.databinding.RateUsBinding;
import app.databinding.RecentChatBinding;
import app.databinding.RegisterSearchBinding;
import app.databinding.RegistrationPayOptionBinding;
import app.databinding.ReportAbuseBinding;
import app.databinding.ReportOptionsBinding;
import app.databinding.RightMenuFragmentBinding;
import app.databinding.SearchFilterBinding;
import app.databinding.SingleImageBinding;
import app.databinding.SuggestionBindingImpl;
import app.databinding.SurfaceOnlyBinding;
import app.databinding.AbstractToolbarBinding;
import app.databinding.ToolbarListBinding;
import app.databinding.TrustCardBase;
import app.databinding.TrustCardBinding;
import app.databinding.UploadPreviewBindingImpl;
import app.databinding.ViewAllBinding;
import app.databinding.ViewListBinding;
import app.databinding.ViewProfileBinding;
import app.databinding.WebViewBinding;
import app.databinding.WebViewBinding2;
import app.databinding.WeddingBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state: every lookup reads the static table and the constants below, so one
 * instance or many behave the same. Besides building bindings, it answers the reverse questions
 * the DataBinderMapper contract asks: which layout ID a tag names (getLayoutId), and which field
 * name an ID belongs to (convertBrIdToString).
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local numbers run 1 to 88 with no gaps, in the same order as the layout names. Numbering
     * starts at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to stay free to
     * mean "layout not handled here"; getDataBinder and getLayoutId both test for a value greater
     * than 0.
     */
    private static final int LAYOUT_ACTIVITYADDPHOTOSCREEN = 1;

    private static final int LAYOUT_ACTIVITYCOMMUNICATIONHISTORY = 2;

    private static final int LAYOUT_ACTIVITYCOMMUNICATIONHISTORYREPLYMESSAGENEW = 3;

    private static final int LAYOUT_ACTIVITYEDITMOBILENO = 4;

    private static final int LAYOUT_ACTIVITYINTERMEDIATEPOPUP = 5;

    private static final int LAYOUT_ACTIVITYLOGVIAOTP = 6;

    private static final int LAYOUT_ACTIVITYMVVMCHATSCREEN = 7;

    private static final int LAYOUT_ACTIVITYONBOARDING = 8;

    private static final int LAYOUT_ACTIVITYOURBRANCHES = 9;

    private static final int LAYOUT_ACTIVITYWEBVIEWNEW = 10;

    private static final int LAYOUT_ALERTDELPHOTO = 11;

    private static final int LAYOUT_APPTOOLBAR = 12;

    private static final int LAYOUT_BOTTOMSHEETGALLERY = 13;

    private static final int LAYOUT_CAMERAACTIVITY = 14;

    private static final int LAYOUT_CAMERAVIEWV19 = 15;

    private static final int LAYOUT_CAMERAVIEWV21 = 16;

    private static final int LAYOUT_CHATINTEREST = 17;

    private static final int LAYOUT_CHATINTERESTACCEPT = 18;

    private static final int LAYOUT_CHATINTERESTDECLINE = 19;

    private static final int LAYOUT_CHATLISTITEMMESSAGE = 20;

    private static final int LAYOUT_CHATPREVDATE = 21;

    private static final int LAYOUT_COMMONWEBVIEW = 22;

    private static final int LAYOUT_COMMUNICATIONHISTORYCUSTOMACTIONBAR = 23;

    private static final int LAYOUT_COMMUNICATIONSETTINGENABLEALL = 24;

    private static final int LAYOUT_CONNECTIONTIMEOUT = 25;

    private static final int LAYOUT_CONNECTIONTIMEOUTNEW = 26;

    private static final int LAYOUT_DASHADAPTERLOADING = 27;

    private static final int LAYOUT_DASHBOARDLISTITEM = 28;

    private static final int LAYOUT_DUMMUYLAYOUT = 29;

    private static final int LAYOUT_EEFCLIST = 30;

    private static final int LAYOUT_EEFCLISTGLOBAL = 31;

    private static final int LAYOUT_FORGOTPASSWORD = 32;

    private static final int LAYOUT_FRAGMENTBRANCHLOCATOR = 33;

    private static final int LAYOUT_FRAGMENTBRANCHMAP = 34;

    private static final int LAYOUT_FRAGMENTCOMMONRIGHTMENU = 35;

    private static final int LAYOUT_FRAGMENTEEFCNEW = 36;

    private static final int LAYOUT_FRAGMENTHOROSCOPERIGHTMENU = 37;

    private static final int LAYOUT_FRAGMENTPAYMENTMODEFRAGMENTNEW = 38;

    private static final int LAYOUT_FRAGMENTRECENTCHAT = 39;

    private static final int LAYOUT_GALLERYITEM = 40;

    private static final int LAYOUT_HOMEPROFILELISTITEM = 41;

    private static final int LAYOUT_HOROSCOPEGENERATIONREVAMP = 42;

    private static final int LAYOUT_INNSTALLPOPUP = 43;

    private static final int LAYOUT_LAYOUTPAYMENTFOOTER = 44;

    private static final int LAYOUT_LISTHELPCENTER = 45;

    private static final int LAYOUT_LISTITEMASSITED = 46;

    private static final int LAYOUT_LISTITEMDAYZERO = 47;

    private static final int LAYOUT_LISTITEMDISCOVER = 48;

    private static final int LAYOUT_LISTITEMEXPLORESERVICE = 49;

    /**
     * 50 is the last number in the first dispatch group. (50 - 1) / 50 = 0 in integer division, so
     * this layout is handled by createFirstGroupBinding, not by the inline switch in
     * getDataBinder.
     */
    private static final int LAYOUT_LISTITEMPCS = 50;

    /**
     * 51 is the first number in the second group: (51 - 1) / 50 = 1, so this and every later
     * constant up to 88 is dispatched by the switch inside getDataBinder.
     */
    private static final int LAYOUT_LISTITEMQUICKDATA = 51;

    private static final int LAYOUT_LISTITEMWEDDINGSERVICE = 52;

    private static final int LAYOUT_LOGIN = 53;

    private static final int LAYOUT_LOGINVIABM = 54;

    private static final int LAYOUT_MAINLOGIN = 55;

    private static final int LAYOUT_MULTILOGIN = 56;

    private static final int LAYOUT_MULTILOGINLISTITEM = 57;

    private static final int LAYOUT_MVVMACTIVITYINTERMEDIATE = 58;

    private static final int LAYOUT_MVVMASTRODESC = 59;

    private static final int LAYOUT_MVVMASTROMATCH = 60;

    private static final int LAYOUT_MVVMDOORSTEP = 61;

    private static final int LAYOUT_MVVMEDITEMAIL = 62;

    private static final int LAYOUT_MVVMEDITPROFILE = 63;

    private static final int LAYOUT_MVVMEDITPROFILENEW = 64;

    private static final int LAYOUT_MVVMMEMBERSHIPINFO = 65;

    private static final int LAYOUT_MVVMMEMBERSHIPRENEW = 66;

    private static final int LAYOUT_MVVMPAYMENTINTERMEDIATE = 67;

    private static final int LAYOUT_MVVMPHOTOGALLERY = 68;

    private static final int LAYOUT_MVVMREGISTRATIONPAYMENT = 69;

    private static final int LAYOUT_PAYMENTBENEFITSLISTITEM = 70;

    private static final int LAYOUT_PAYMENTMEMBERPACKSFOOTER = 71;

    private static final int LAYOUT_PAYMENTOPTIONHEADER = 72;

    private static final int LAYOUT_PAYMENTTABLISTITEM = 73;

    private static final int LAYOUT_PHONEMAKECALLPOPUP = 74;

    private static final int LAYOUT_PHONEVIEWPOPUP = 75;

    private static final int LAYOUT_PHONECALLREPORTABUSE = 76;

    private static final int LAYOUT_PHOTOITEMLAYOUT = 77;

    private static final int LAYOUT_RATEAPPEXPERIENCE = 78;

    private static final int LAYOUT_RECENTCHATITEM = 79;

    private static final int LAYOUT_REGISTRATIONPAYOPTION = 80;

    private static final int LAYOUT_SETPASSWORD = 81;

    private static final int LAYOUT_TOPRECYCLERROW = 82;

    private static final int LAYOUT_TRUSTBADGEACTIVITY = 83;

    private static final int LAYOUT_TRUSTCHILDBADGE = 84;

    private static final int LAYOUT_TRUSTIMGPREVIEWACTIVITY = 85;

    private static final int LAYOUT_VIEWMOREVERTICAL = 86;

    private static final int LAYOUT_VIEWMORELIST = 87;

    /**
     * 88 is the highest local number; it matches the initial capacity of the lookup table and the
     * count of put calls in the static block. A new layout has to get 89, a put entry, and a case
     * in the group-1 switch, or getDataBinder returns null for it.
     */
    private static final int LAYOUT_VIEWPROFILEHEADER = 88;

    /**
     * Keys are the int values under R.layout and values are the local numbers above. The capacity
     * of 88 equals the number of entries, so the array does not grow during the static block. The
     * field is public and static, so any change made through it affects every caller of this
     * mapper.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(88);

    static {
        // Runs once, when the class is initialised and before any method here can read the table.
        // Each R.layout key appears exactly once. A second put with the same key would replace the
        // first value, and the earlier local number would then be unreachable.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_photo_screen, LAYOUT_ACTIVITYADDPHOTOSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_communication_history, LAYOUT_ACTIVITYCOMMUNICATIONHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_communication_history_reply_message_new, LAYOUT_ACTIVITYCOMMUNICATIONHISTORYREPLYMESSAGENEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_mobile_no, LAYOUT_ACTIVITYEDITMOBILENO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intermediatepopup, LAYOUT_ACTIVITYINTERMEDIATEPOPUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_log_via_otp, LAYOUT_ACTIVITYLOGVIAOTP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mvvm_chat_screen, LAYOUT_ACTIVITYMVVMCHATSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_on_boarding, LAYOUT_ACTIVITYONBOARDING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_our_branches, LAYOUT_ACTIVITYOURBRANCHES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view_new, LAYOUT_ACTIVITYWEBVIEWNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_del_photo, LAYOUT_ALERTDELPHOTO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_toolbar, LAYOUT_APPTOOLBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_gallery, LAYOUT_BOTTOMSHEETGALLERY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.camera_activity, LAYOUT_CAMERAACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.camera_view_v19, LAYOUT_CAMERAVIEWV19);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.camera_view_v21, LAYOUT_CAMERAVIEWV21);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_interest, LAYOUT_CHATINTEREST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_interest_accept, LAYOUT_CHATINTERESTACCEPT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_interest_decline, LAYOUT_CHATINTERESTDECLINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_list_item_message, LAYOUT_CHATLISTITEMMESSAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_prev_date, LAYOUT_CHATPREVDATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_webview, LAYOUT_COMMONWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.communication_history_custom_actionbar, LAYOUT_COMMUNICATIONHISTORYCUSTOMACTIONBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.communication_setting_enable_all, LAYOUT_COMMUNICATIONSETTINGENABLEALL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.connection_timeout, LAYOUT_CONNECTIONTIMEOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.connection_timeout_new, LAYOUT_CONNECTIONTIMEOUTNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dash_adapter_loading, LAYOUT_DASHADAPTERLOADING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_list_item, LAYOUT_DASHBOARDLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dummuy_layout, LAYOUT_DUMMUYLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.eefc_list, LAYOUT_EEFCLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.eefc_list_global, LAYOUT_EEFCLISTGLOBAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.forgotpassword, LAYOUT_FORGOTPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_branch_locator, LAYOUT_FRAGMENTBRANCHLOCATOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_branch_map, LAYOUT_FRAGMENTBRANCHMAP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_rightmenu, LAYOUT_FRAGMENTCOMMONRIGHTMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_e_e_f_c_new, LAYOUT_FRAGMENTEEFCNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_horoscope_right_menu, LAYOUT_FRAGMENTHOROSCOPERIGHTMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_mode_fragment_new, LAYOUT_FRAGMENTPAYMENTMODEFRAGMENTNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recent_chat, LAYOUT_FRAGMENTRECENTCHAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gallery_item, LAYOUT_GALLERYITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_profile_list_item, LAYOUT_HOMEPROFILELISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.horoscope_generation_revamp, LAYOUT_HOROSCOPEGENERATIONREVAMP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.innstall_popup, LAYOUT_INNSTALLPOPUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_payment_footer, LAYOUT_LAYOUTPAYMENTFOOTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_help_center, LAYOUT_LISTHELPCENTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_assited, LAYOUT_LISTITEMASSITED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_day_zero, LAYOUT_LISTITEMDAYZERO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_discover, LAYOUT_LISTITEMDISCOVER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_explore_service, LAYOUT_LISTITEMEXPLORESERVICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_pcs, LAYOUT_LISTITEMPCS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_quick_data, LAYOUT_LISTITEMQUICKDATA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_wedding_service, LAYOUT_LISTITEMWEDDINGSERVICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login, LAYOUT_LOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_via_bm, LAYOUT_LOGINVIABM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_login, LAYOUT_MAINLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.multi_login, LAYOUT_MULTILOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.multi_login_list_item, LAYOUT_MULTILOGINLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mvvm_activity_intermediate, LAYOUT_MVVMACTIVITYINTERMEDIATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mvvm_astro_desc, LAYOUT_MVVMASTRODESC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mvvm_astro_match, LAYOUT_MVVMASTROMATCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mvvm_door_step, LAYOUT_MVVMDOORSTEP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mvvm_edit_email, LAYOUT_MVVMEDITEMAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mvvm_edit_profile, LAYOUT_MVVMEDITPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mvvm_edit_profile_new, LAYOUT_MVVMEDITPROFILENEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mvvm_membership_info, LAYOUT_MVVMMEMBERSHIPINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mvvm_membership_renew, LAYOUT_MVVMMEMBERSHIPRENEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mvvm_payment_intermediate, LAYOUT_MVVMPAYMENTINTERMEDIATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mvvm_photo_gallery, LAYOUT_MVVMPHOTOGALLERY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mvvm_registration_payment, LAYOUT_MVVMREGISTRATIONPAYMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_benefits_list_item, LAYOUT_PAYMENTBENEFITSLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_memberpacks_footer, LAYOUT_PAYMENTMEMBERPACKSFOOTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_option_header, LAYOUT_PAYMENTOPTIONHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_tab_list_item, LAYOUT_PAYMENTTABLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.phone_makecall_popup, LAYOUT_PHONEMAKECALLPOPUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.phone_view_popup, LAYOUT_PHONEVIEWPOPUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.phonecall_report_abuse, LAYOUT_PHONECALLREPORTABUSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.photo_item_layout, LAYOUT_PHOTOITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rate_app_experience, LAYOUT_RATEAPPEXPERIENCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recent_chat_item, LAYOUT_RECENTCHATITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.registration_pay_option, LAYOUT_REGISTRATIONPAYOPTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.set_password, LAYOUT_SETPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_recycler_row, LAYOUT_TOPRECYCLERROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trust_badge_activity, LAYOUT_TRUSTBADGEACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trust_child_badge, LAYOUT_TRUSTCHILDBADGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trust_imgpreview_activity, LAYOUT_TRUSTIMGPREVIEWACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_more_vertical, LAYOUT_VIEWMOREVERTICAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewmore_list, LAYOUT_VIEWMORELIST);
        // Last of the 88 puts. Each constant from 1 to 88 is used exactly once as a value, so
        // every local number has a layout key pointing to it.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewprofile_header, LAYOUT_VIEWPROFILEHEADER);
    }

    /**
     * Builds the binding for local numbers 1 to 50, the group that getDataBinder sends here when
     * (id - 1) / 50 is 0. It is public and static, so it can also be called directly. In that case
     * nothing checks that the tag is non-null before the string comparisons, and any number
     * outside 1–50 falls to the default branch and returns null.
     */
    public static ViewDataBinding createFirstGroupBinding(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
        // Each case compares the expected tag string with the received one by calling equals on
        // the literal. A null tag therefore gives false and leads to the IllegalArgumentException
        // instead of a NullPointerException.
        switch(localizedLayoutId) {
            case  LAYOUT_ACTIVITYADDPHOTOSCREEN: {
                // The tag must be exactly "layout/activity_add_photo_screen_0"; any other value,
                // including one for a different layout, stops here before any view is mapped or
                // cast.
                if (!"layout/activity_add_photo_screen_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for activity_add_photo_screen is invalid. Received: "));
                }
                Object includes = CreateGalleryBinding.includes;
                // The count 5 is one more than the highest slot read below (slots 0 to 4). Passing
                // the include table as well as the id map lets slot 2 come back as a child binding
                // object rather than as a plain View.
                Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 5, CreateGalleryBinding.includes, CreateGalleryBinding.viewIdMap);
                AppBarLayout layout = (AppBarLayout) bindings[1];
                ViewFlipper flipper = (ViewFlipper) bindings[3];
                GridView view1 = (GridView) bindings[4];
                // Slot 2 holds the binding of the included toolbar layout, not a view, which is
                // why it is cast to AbstractToolbarBinding. Slot 3, the ViewFlipper, is cast but
                // not passed on; the cast alone throws ClassCastException if that slot holds
                // another type.
                AbstractToolbarBinding toolbarBinding = (AbstractToolbarBinding) bindings[2];
                // The constructor receives the app bar from slot 1, the GridView from slot 4 and
                // the toolbar include from slot 2; the root LinearLayout in slot 0 is only cleared
                // below.
                CreateGalleryBinding binding = new CreateGalleryBinding(bindingComponent, view, layout, view1, toolbarBinding);
                // -1L sets all 64 bits of the flag word. It is assigned before the tags are
                // cleared and before invalidateAll runs at the end of the case.
                binding.dirtyFlags = -1L;
                // Clears the tag the app bar carried during mapping. The root LinearLayout in slot
                // 0 is cleared next through the slots array, because the binding has no field for
                // it.
                binding.appBar.setTag(null);
                ((LinearLayout) bindings[0]).setTag(null);
                // The toolbar include is attached to its parent only when the field is non-null; a
                // null include is skipped rather than passed to setContainedBinding.
                ViewDataBinding toolbar = binding.toolbarInclude;
                if (toolbar != null) {
                    BindingAccess.setContainedBinding(binding, toolbar);
                }
                // Records the finished binding on the root view. It has to run after all included
                // bindings are attached so the stored binding is complete.
                BindingAccess.setRootTag(binding, view);
                // Called last in every mapped case, after flags, tags, contained bindings and the
                // root record are in place.
                binding.invalidateAll();
                return binding;
            }
            case  LAYOUT_ACTIVITYCOMMUNICATIONHISTORY: {
                if (!"layout/activity_communication_history_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for activity_communication_history is invalid. Received: "));
                }
                // Only the id map is passed to mapBindings here (includes are null), so all five
                // slots come back as plain views.
                Object viewsWithIds = ToolbarListBinding.viewIds;
                Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 5, null, ToolbarListBinding.viewIds);
                TextView view1 = (TextView) bindings[4];
                ProgressBar bar = (ProgressBar) bindings[3];
                RecyclerView view2 = (RecyclerView) bindings[2];
                Toolbar toolbar = (Toolbar) bindings[1];
                // The constructor takes only the component, the root and 0; none of the four views
                // cast above is passed in. Those casts still check the types in slots 1 to 4 and
                // throw ClassCastException on a mismatch.
                ToolbarListBinding binding = new ToolbarListBinding(bindingComponent, view, 0);
                binding.dirtyFlags = -1L;
                ((ConstraintLayout) bindings[0]).setTag(null);
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
            }
            case  LAYOUT_ACTIVITYCOMMUNICATIONHISTORYREPLYMESSAGENEW: {
                // Unlike the mapped cases, this case does not call mapBindings and does not set
                // dirty flags, clear tags or call invalidateAll in this method. It only calls the
                // two-argument constructor, and it checks the tag with a positive test that
                // returns early.
                if ("layout/activity_communication_history_reply_message_new_0".equals(tag)) {
                    return new CommunicationReplyBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for activity_communication_history_reply_message_new is invalid. Received: "));
            }
            // The same early-return form as the case above: a matching tag returns a new
            // ParentContactBinding, and any other tag falls through to the throw.
            case  LAYOUT_ACTIVITYEDITMOBILENO: {
                if ("layout/activity_edit_mobile_no_0".equals(tag)) {
                    return new ParentContactBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for activity_edit_mobile_no is invalid. Received: "));
            }
            // A matching tag yields an InterPaymentBindingImpl built by its two-argument
            // constructor; nothing else is done with the view here.
            case  LAYOUT_ACTIVITYINTERMEDIATEPOPUP: {
                if ("layout/activity_intermediatepopup_0".equals(tag)) {
                    return new InterPaymentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for activity_intermediatepopup is invalid. Received: "));
            }
            // Returns LoginOtpBinding2 for the activity_log_via_otp tag; a mismatched or null tag
            // reaches the IllegalArgumentException.
            case  LAYOUT_ACTIVITYLOGVIAOTP: {
                if ("layout/activity_log_via_otp_0".equals(tag)) {
                    return new LoginOtpBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for activity_log_via_otp is invalid. Received: "));
            }
            // Returns ChatFragmentBinding for the activity_mvvm_chat_screen tag; no slots are
            // mapped here.
            case  LAYOUT_ACTIVITYMVVMCHATSCREEN: {
                if ("layout/activity_mvvm_chat_screen_0".equals(tag)) {
                    return new ChatFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for activity_mvvm_chat_screen is invalid. Received: "));
            }
            case  LAYOUT_ACTIVITYONBOARDING: {
                if (!"layout/activity_on_boarding_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for activity_on_boarding is invalid. Received: "));
                }
                Object viewsWithIds = OnboardingBindingImpl.VIEW_IDS;
                // 17 slots, 0 to 16, with no include table: every slot is a view. The root
                // FrameLayout is slot 0.
                Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 17, null, OnboardingBindingImpl.VIEW_IDS);
                TextView view1 = (TextView) bindings[15];
                LinearLayout layout = (LinearLayout) bindings[14];
                TextView view2 = (TextView) bindings[16];
                MaterialButton button = (MaterialButton) bindings[10];
                TextView view3 = (TextView) bindings[12];
                TextView view4 = (TextView) bindings[8];
                TextView view5 = (TextView) bindings[7];
                ImageView view6 = (ImageView) bindings[6];
                TextView view7 = (TextView) bindings[9];
                TextView view8 = (TextView) bindings[11];
                ImageView view9 = (ImageView) bindings[5];
                TextView view10 = (TextView) bindings[13];
                ConstraintLayout layout1 = (ConstraintLayout) bindings[1];
                LinearLayout layout2 = (LinearLayout) bindings[2];
                ConstraintLayout layout3 = (ConstraintLayout) bindings[4];
                ViewPager pager = (ViewPager) bindings[3];
                // Of the sixteen views cast above, the constructor receives five: slot 16, the
                // MaterialButton in slot 10, then slots 12, 8 and 7, in that order. The others are
                // cast only, which still checks their types.
                OnboardingBindingImpl binding = new OnboardingBindingImpl(bindingComponent, view, view2, button, view3, view4, view5);
                // This binding names its flag field mDirtyFlags, while others use dirtyFlags or
                // _dirtyFlags. The field name differs per binding class, so a new case has to use
                // the one its class declares.
                binding.mDirtyFlags = -1L;
                ((FrameLayout) bindings[0]).setTag(null);
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
            }
            // Returns AppBarToolbarBinding for the activity_our_branches tag via the two-argument
            // constructor.
            case  LAYOUT_ACTIVITYOURBRANCHES: {
                if ("layout/activity_our_branches_0".equals(tag)) {
                    return new AppBarToolbarBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for activity_our_branches is invalid. Received: "));
            }
            case  LAYOUT_ACTIVITYWEBVIEWNEW: {
                if (!"layout/activity_web_view_new_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for activity_web_view_new is invalid. Received: "));
                }
                Object includes = WebViewBinding2.sIncludes;
                // Four slots: root ConstraintLayout 0, AppBarLayout 1, the toolbar include 2 and
                // the WebView 3. The include table comes from WebViewBinding2.sIncludes, so slot 2
                // is a binding.
                Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 4, WebViewBinding2.sIncludes, WebViewBinding2.sViewsWithIds);
                AppBarLayout layout = (AppBarLayout) bindings[1];
                AbstractToolbarBinding toolbarBinding = (AbstractToolbarBinding) bindings[2];
                WebView view1 = (WebView) bindings[3];
                // The arguments follow slot order 1, 2, 3: app bar, toolbar binding, WebView.
                WebViewBinding2 binding = new WebViewBinding2(bindingComponent, view, layout, toolbarBinding, view1);
                binding.dirtyFlags = -1L;
                binding.appBar.setTag(null);
                ((ConstraintLayout) bindings[0]).setTag(null);
                // The toolbar include is read back from the binding's appToolbar field, not from
                // slot 2, and is attached only if non-null.
                ViewDataBinding toolbar = binding.appToolbar;
                if (toolbar != null) {
                    BindingAccess.setContainedBinding(binding, toolbar);
                }
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
            }
            case  LAYOUT_ALERTDELPHOTO: {
                if (!"layout/alert_del_photo_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for alert_del_photo is invalid. Received: "));
                }
                Object viewsWithIds = ConfirmDialogBinding2.viewIds;
                // Five slots with no includes: the root ConstraintLayout 0 and four TextViews in
                // slots 1 to 4.
                Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 5, null, ConfirmDialogBinding2.viewIds);
                TextView view1 = (TextView) bindings[4];
                TextView view2 = (TextView) bindings[3];
                TextView view3 = (TextView) bindings[1];
                TextView view4 = (TextView) bindings[2];
                // The TextViews go to the constructor in slot order 4, 3, 1, 2, not 1 to 4. A
                // reordering in the id map would silently swap which text each field points to,
                // since all four have the same type and no cast would fail.
                ConfirmDialogBinding2 binding = new ConfirmDialogBinding2(bindingComponent, view, view1, view2, view3, view4);
                binding.dirtyFlags = -1L;
                ((ConstraintLayout) bindings[0]).setTag(null);
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
            }
            case  LAYOUT_APPTOOLBAR: {
                if (!"layout/app_toolbar_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for app_toolbar is invalid. Received: "));
                }
                Object viewsWithIds = SearchFilterBinding.sViewsWithIds;
                // Fifteen slots, 0 to 14. Here slot 0, the root, is the Toolbar itself, not a
                // container.
                Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 15, null, SearchFilterBinding.sViewsWithIds);
                ConstraintLayout layout = (ConstraintLayout) bindings[10];
                ImageView view1 = (ImageView) bindings[8];
                ImageView view2 = (ImageView) bindings[13];
                RelativeLayout layout1 = (RelativeLayout) bindings[12];
                RelativeLayout layout2 = (RelativeLayout) bindings[7];
                CustomTextView view3 = (CustomTextView) bindings[11];
                Toolbar toolbar = (Toolbar) bindings[0];
                CustomTextView view4 = (CustomTextView) bindings[14];
                TextView view5 = (TextView) bindings[1];
                CustomTextView view6 = (CustomTextView) bindings[4];
                CustomTextView view7 = (CustomTextView) bindings[3];
                TextView view8 = (TextView) bindings[2];
                CustomTextView view9 = (CustomTextView) bindings[5];
                CustomTextView view10 = (CustomTextView) bindings[6];
                TextView view11 = (TextView) bindings[9];
                // Only the Toolbar from slot 0 and the TextView from slot 1 reach the constructor.
                // The other thirteen casts serve as type checks for slots 2 to 14.
                SearchFilterBinding binding = new SearchFilterBinding(bindingComponent, view, toolbar, view5);
                binding.dirtyFlags = -1L;
                // Because the root is the Toolbar, clearing binding.toolbar's tag also clears the
                // root's tag; there is no separate bindings[0] clear in this case.
                binding.toolbar.setTag(null);
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
            }
            case  LAYOUT_BOTTOMSHEETGALLERY: {
                if (!"layout/bottom_sheet_gallery_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for bottom_sheet_gallery is invalid. Received: "));
                }
                Object viewsWithIds = BottomSheetGalleryBinding.viewsWithIds;
                // Four slots: the root NestedScrollView 0, an ImageView 1 and two RecyclerViews in
                // slots 2 and 3.
                Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 4, null, BottomSheetGalleryBinding.viewsWithIds);
                NestedScrollView view1 = (NestedScrollView) bindings[0];
                ImageView view2 = (ImageView) bindings[1];
                RecyclerView view3 = (RecyclerView) bindings[3];
                RecyclerView view4 = (RecyclerView) bindings[2];
                // The two RecyclerViews are passed in slot order 3 then 2. Both casts succeed
                // either way, so only the id map decides which list each constructor parameter
                // receives.
                BottomSheetGalleryBinding binding = new BottomSheetGalleryBinding(bindingComponent, view, view1, view2, view3, view4);
                binding.dirtyFlags = -1L;
                // The scroll view is the root (slot 0), so this single clear covers the root's
                // tag.
                binding.scrollView.setTag(null);
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
            }
            case  LAYOUT_CAMERAACTIVITY: {
                if (!"layout/camera_activity_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for camera_activity is invalid. Received: "));
                }
                Object includes = CameraGalleryBinding.includes;
                // Nine slots with two includes: slot 2 is the toolbar binding and slot 3 is a
                // ScrollListBinding. The root CoordinatorLayout is slot 0.
                Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 9, CameraGalleryBinding.includes, CameraGalleryBinding.viewIdMap);
                AppBarLayout layout = (AppBarLayout) bindings[1];
                ScrollListBinding cameraBinding = (ScrollListBinding) bindings[3];
                ImageView view1 = (ImageView) bindings[5];
                CoordinatorLayout layout1 = (CoordinatorLayout) bindings[0];
                FrameLayout layout2 = (FrameLayout) bindings[4];
                ConstraintLayout layout3 = (ConstraintLayout) bindings[6];
                RecyclerView view2 = (RecyclerView) bindings[7];
                AbstractToolbarBinding toolbarBinding = (AbstractToolbarBinding) bindings[2];
                TextView view3 = (TextView) bindings[8];
                // Eight slots reach the constructor: 1, 3, 5, 0, 6, 7, 2 and 8, in that order. The
                // FrameLayout in slot 4 is cast but not passed on.
                CameraGalleryBinding binding = new CameraGalleryBinding(bindingComponent, view, layout, cameraBinding, view1, layout1, layout3, view2, toolbarBinding, view3);
                binding.dirtyFlags = -1L;
                binding.appBar.setTag(null);
                // The galleryInclude field is attached before the root's tag is cleared and before
                // the toolbar include. Both includes are skipped if null, so a layout variant
                // without one still builds.
                ViewDataBinding cameraInclude = binding.galleryInclude;
                if (cameraInclude != null) {
                    BindingAccess.setContainedBinding(binding, cameraInclude);
                }
                // The coordinator layout is slot 0, the root, so this clears the root's tag
                // between the two contained-binding steps.
                binding.coordinatorLayout.setTag(null);
                ViewDataBinding toolbar = binding.toolbarInclude;
                if (toolbar != null) {
                    BindingAccess.setContainedBinding(binding, toolbar);
                }
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
            }
            case  LAYOUT_CAMERAVIEWV19: {
                if (!"layout/camera_view_v19_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for camera_view_v19 is invalid. Received: "));
                }
                // A single-view layout: count 1, no includes and no id map. Slot 0 is the root and
                // is cast straight to SurfaceView, and a root of any other type throws
                // ClassCastException.
                SurfaceView view1 = (SurfaceView) BindingAccess.mapBindings(bindingComponent, view, 1, null, null)[0];
                // The SurfaceView is both the root and the binding's surfaceView field, so the
                // setTag(null) below clears the root tag.
                SurfaceOnlyBinding binding = new SurfaceOnlyBinding(bindingComponent, view, view1);
                binding.mDirtyFlags = -1L;
                binding.surfaceView.setTag(null);
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
            }
            case  LAYOUT_CAMERAVIEWV21: {
                if (!"layout/camera_view_v21_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for camera_view_v21 is invalid. Received: "));
                }
                // Same shape as the camera_view_v19 case, but the only slot must be an
                // AutoFitTextureView, and the flag field here is dirtyFlags rather than
                // mDirtyFlags.
                AutoFitTextureView view1 = (AutoFitTextureView) BindingAccess.mapBindings(bindingComponent, view, 1, null, null)[0];
                CameraTextureBinding binding = new CameraTextureBinding(bindingComponent, view, view1);
                binding.dirtyFlags = -1L;
                binding.textureView.setTag(null);
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
            }
            case  LAYOUT_CHATINTEREST: {
                if (!"layout/chat_interest_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for chat_interest is invalid. Received: "));
                }
                Object viewsWithIds = InterestButtonsBinding.sViewsWithIds;
                // Four slots: the root LinearLayout 0, an inner LinearLayout 1 and two
                // CustomButtons in slots 2 and 3.
                Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 4, null, InterestButtonsBinding.sViewsWithIds);
                CustomButton button = (CustomButton) bindings[2];
                CustomButton button1 = (CustomButton) bindings[3];
                LinearLayout layout = (LinearLayout) bindings[1];
                // The buttons go in slot order 2 then 3, followed by the inner layout from slot 1.
                // The root is cleared through bindings[0] because the binding has no field for it.
                InterestButtonsBinding binding = new InterestButtonsBinding(bindingComponent, view, button, button1, layout);
                binding.mDirtyFlags = -1L;
                ((LinearLayout) bindings[0]).setTag(null);
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
            }
            case  LAYOUT_CHATINTERESTACCEPT: {
                if (!"layout/chat_interest_accept_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for chat_interest_accept is invalid. Received: "));
                }
                Object viewsWithIds = ChatAcceptedBinding.idIndexMap;
                // Three slots with an id map only: the root LinearLayout 0 and two CustomTextViews
                // in slots 1 and 2.
                Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 3, null, ChatAcceptedBinding.idIndexMap);
                CustomTextView view1 = (CustomTextView) bindings[2];
                CustomTextView view2 = (CustomTextView) bindings[1];
                // The text views are passed as slot 2 then slot 1, reversed from slot order.
                ChatAcceptedBinding binding = new ChatAcceptedBinding(bindingComponent, view, view1, view2);
                binding.mDirtyFlags = -1L;
                ((LinearLayout) bindings[0]).setTag(null);
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
            }
            case  LAYOUT_CHATINTERESTDECLINE: {
                if (!"layout/chat_interest_decline_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for chat_interest_decline is invalid. Received: "));
                }
                Object viewsWithIds = ChatRequestBindingImpl.viewIdMap;
                // Five slots: the root 0, CustomTextViews in slots 1 to 3 and an AppCompatButton
                // in slot 4.
                Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 5, null, ChatRequestBindingImpl.viewIdMap);
                AppCompatButton button = (AppCompatButton) bindings[4];
                CustomTextView view1 = (CustomTextView) bindings[2];
                CustomTextView view2 = (CustomTextView) bindings[1];
                CustomTextView view3 = (CustomTextView) bindings[3];
                // The constructor takes the three text views as slots 2, 1, 3. The button in slot
                // 4 is only cast, which still checks its type.
                ChatRequestBindingImpl binding = new ChatRequestBindingImpl(bindingComponent, view, view1, view2, view3);
                binding.mDirtyFlags = -1L;
                ((LinearLayout) bindings[0]).setTag(null);
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
            }
            case  LAYOUT_CHATLISTITEMMESSAGE: {
                if (!"layout/chat_list_item_message_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for chat_list_item_message is invalid. Received: "));
                }
                Object viewsWithIds = ChatMessageBinding.sViewsWithIds;
                // Three slots: the root LinearLayout 0 and two TextViews in slots 1 and 2.
                Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 3, null, ChatMessageBinding.sViewsWithIds);
                LinearLayout layout = (LinearLayout) bindings[0];
                TextView view1 = (TextView) bindings[2];
                TextView view2 = (TextView) bindings[1];
                // The root LinearLayout from slot 0 is passed as layoutContainer, so clearing that
                // field below clears the root tag. The TextViews follow as slot 2 then slot 1.
                ChatMessageBinding binding = new ChatMessageBinding(bindingComponent, view, layout, view1, view2);
                binding.mDirtyFlags = -1L;
                binding.layoutContainer.setTag(null);
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
            }
            case  LAYOUT_CHATPREVDATE: {
                if (!"layout/chat_prev_date_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for chat_prev_date is invalid. Received: "));
                }
                Object viewsWithIds = ChatPrevDateBinding.sViewsWithIds;
                // Two slots: the root LinearLayout 0 and one TextView in slot 1, the only view the
                // constructor receives.
                Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 2, null, ChatPrevDateBinding.sViewsWithIds);
                TextView view1 = (TextView) bindings[1];
                ChatPrevDateBinding binding = new ChatPrevDateBinding(bindingComponent, view, view1);
                binding.mDirtyFlags = -1L;
                ((LinearLayout) bindings[0]).setTag(null);
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
            }
            case  LAYOUT_COMMONWEBVIEW: {
                if (!"layout/common_webview_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for common_webview is invalid. Received: "));
                }
                Object includes = WebViewBinding.INCLUDES;
                // Shape matches the activity_web_view_new case (app bar 1, toolbar include 2,
                // WebView 3), but the tables come from WebViewBinding.INCLUDES and VIEW_IDS, and
                // the root in slot 0 is a LinearLayout.
                Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 4, WebViewBinding.INCLUDES, WebViewBinding.VIEW_IDS);
                AppBarLayout layout = (AppBarLayout) bindings[1];
                AbstractToolbarBinding toolbarBinding = (AbstractToolbarBinding) bindings[2];
                WebView view1 = (WebView) bindings[3];
                WebViewBinding binding = new WebViewBinding(bindingComponent, view, layout, toolbarBinding, view1);
                binding.mDirtyFlags = -1L;
                binding.appBar.setTag(null);
                ((LinearLayout) bindings[0]).setTag(null);
                // This binding stores its toolbar include in a field named toolbar, which is a
                // contained binding, not a Toolbar view.
                ViewDataBinding toolbar = binding.toolbar;
                if (toolbar != null) {
                    BindingAccess.setContainedBinding(binding, toolbar);
                }
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
            }
            case  LAYOUT_COMMUNICATIONHISTORYCUSTOMACTIONBAR: {
                if (!"layout/communication_history_custom_actionbar_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for communication_history_custom_actionbar is invalid. Received: "));
                }
                Object viewsWithIds = ProfileSummaryBinding.viewIndexMap;
                // Four slots: the root 0, an ImageView 1 and CustomTextViews in slots 2 and 3.
                Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 4, null, ProfileSummaryBinding.viewIndexMap);
                ImageView view1 = (ImageView) bindings[1];
                CustomTextView view2 = (CustomTextView) bindings[3];
                CustomTextView view3 = (CustomTextView) bindings[2];
                // The constructor receives 0 and none of the cast views; the casts only check
                // slots 1 to 3.
                ProfileSummaryBinding binding = new ProfileSummaryBinding(bindingComponent, view, 0);
                binding.mDirtyFlags = -1L;
                ((LinearLayout) bindings[0]).setTag(null);
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
            }
            case  LAYOUT_COMMUNICATIONSETTINGENABLEALL: {
                if (!"layout/communication_setting_enable_all_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for communication_setting_enable_all is invalid. Received: "));
                }
                Object viewsWithIds = ConfirmDialogBinding.VIEWS_WITH_IDS;
                // Same slot layout as alert_del_photo: root ConstraintLayout 0 and four TextViews
                // in slots 1 to 4, passed in the order 4, 3, 1, 2. Only the binding class and its
                // id table differ.
                Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 5, null, ConfirmDialogBinding.VIEWS_WITH_IDS);
                TextView view1 = (TextView) bindings[4];
                TextView view2 = (TextView) bindings[3];
                TextView view3 = (TextView) bindings[1];
                TextView view4 = (TextView) bindings[2];
                ConfirmDialogBinding binding = new ConfirmDialogBinding(bindingComponent, view, view1, view2, view3, view4);
                binding.dirtyFlags = -1L;
                ((ConstraintLayout) bindings[0]).setTag(null);
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
            }
            case  LAYOUT_CONNECTIONTIMEOUT: {
                if (!"layout/connection_timeout_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for connection_timeout is invalid. Received: "));
                }
                Object viewsWithIds = ConnectionTimeoutBinding2.viewIds;
                // Three slots: the root RelativeLayout 0, an ImageView 1 and a CustomTextView 2.
                // Only the root reaches the constructor, as rootLayout.
                Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 3, null, ConnectionTimeoutBinding2.viewIds);
                CustomTextView view1 = (CustomTextView) bindings[2];
                RelativeLayout layout = (RelativeLayout) bindings[0];
                ImageView view2 = (ImageView) bindings[1];
                ConnectionTimeoutBinding2 binding = new ConnectionTimeoutBinding2(bindingComponent, view, layout);
                binding.dirtyFlags = -1L;
                binding.rootLayout.setTag(null);
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
            }
            case  LAYOUT_CONNECTIONTIMEOUTNEW: {
                if (!"layout/connection_timeout_new_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for connection_timeout_new is invalid. Received: "));
                }
                Object viewsWithIds = ConnectionTimeoutBinding3.sViewsWithIds;
                // Same as connection_timeout, except the root in slot 0 must be a ConstraintLayout
                // rather than a RelativeLayout. Giving either layout the other's root type throws
                // ClassCastException.
                Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 3, null, ConnectionTimeoutBinding3.sViewsWithIds);
                CustomTextView view1 = (CustomTextView) bindings[2];
                ConstraintLayout layout = (ConstraintLayout) bindings[0];
                ImageView view2 = (ImageView) bindings[1];
                ConnectionTimeoutBinding3 binding = new ConnectionTimeoutBinding3(bindingComponent, view, layout);
                binding.dirtyFlags = -1L;
                binding.rootLayout.setTag(null);
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
            }
            case  LAYOUT_DASHADAPTERLOADING: {
                if (!"layout/dash_adapter_loading_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for dash_adapter_loading is invalid. Received: "));
                }
                Object viewsWithIds = DashAdapterLoadingBinding.viewsWithIds;
                // Two slots: the root FrameLayout 0 and an AnimatedDotsView 1, which is cast but
                // not passed to the constructor.
                Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 2, null, DashAdapterLoadingBinding.viewsWithIds);
                AnimatedDotsView view1 = (AnimatedDotsView) bindings[1];
                DashAdapterLoadingBinding binding = new DashAdapterLoadingBinding(bindingComponent, view, 0);
                binding.dirtyFlags = -1L;
                ((FrameLayout) bindings[0]).setTag(null);
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
            }
            case  LAYOUT_DASHBOARDLISTITEM: {
                if (!"layout/dashboard_list_item_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for dashboard_list_item is invalid. Received: "));
                }
                Object viewsWithIds = DashboardBinding.dashIdMap;
                // Three slots: the root ConstraintLayout 0, a CustomTextView 1 and a RecyclerView
                // 2. The constructor receives neither child.
                Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 3, null, DashboardBinding.dashIdMap);
                RecyclerView view1 = (RecyclerView) bindings[2];
                CustomTextView view2 = (CustomTextView) bindings[1];
                DashboardBinding binding = new DashboardBinding(bindingComponent, view, 0);
                binding.dirtyFlags = -1L;
                ((ConstraintLayout) bindings[0]).setTag(null);
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
            }
            case  LAYOUT_DUMMUYLAYOUT: {
                if (!"layout/dummuy_layout_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for dummuy_layout is invalid. Received: "));
                }
                // Count 1 with null tables: only the root, slot 0, is mapped, and it must be a
                // FrameLayout for the clear below.
                Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 1, null, null);
                PlaceholderBinding binding = new PlaceholderBinding(bindingComponent, view, 0);
                binding.dirtyFlags = -1L;
                ((FrameLayout) bindings[0]).setTag(null);
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
            }
            case  LAYOUT_EEFCLIST: {
                if (!"layout/eefc_list_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for eefc_list is invalid. Received: "));
                }
                Object viewsWithIds = BankDetailsBinding.sViewsWithIds;
                // 23 slots, 0 to 22. The ten LinearLayouts occupy the odd slots 3 to 21, and the
                // twelve CustomTextViews occupy slot 1 and the even slots 2 to 22. The root
                // NestedScrollView is slot 0.
                Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 23, null, BankDetailsBinding.sViewsWithIds);
                LinearLayout layout = (LinearLayout) bindings[13];
                LinearLayout layout1 = (LinearLayout) bindings[19];
                LinearLayout layout2 = (LinearLayout) bindings[7];
                LinearLayout layout3 = (LinearLayout) bindings[9];
                LinearLayout layout4 = (LinearLayout) bindings[17];
                LinearLayout layout5 = (LinearLayout) bindings[21];
                LinearLayout layout6 = (LinearLayout) bindings[15];
                LinearLayout layout7 = (LinearLayout) bindings[5];
                LinearLayout layout8 = (LinearLayout) bindings[11];
                LinearLayout layout9 = (LinearLayout) bindings[3];
                CustomTextView view1 = (CustomTextView) bindings[1];
                CustomTextView view2 = (CustomTextView) bindings[2];
                CustomTextView view3 = (CustomTextView) bindings[14];
                CustomTextView view4 = (CustomTextView) bindings[20];
                CustomTextView view5 = (CustomTextView) bindings[8];
                CustomTextView view6 = (CustomTextView) bindings[10];
                CustomTextView view7 = (CustomTextView) bindings[18];
                CustomTextView view8 = (CustomTextView) bindings[22];
                CustomTextView view9 = (CustomTextView) bindings[16];
                CustomTextView view10 = (CustomTextView) bindings[6];
                CustomTextView view11 = (CustomTextView) bindings[12];
                CustomTextView view12 = (CustomTextView) bindings[4];
                // The twelve text views go in the order of slots 1, 2, 14, 20, 8, 10, 18, 22, 16,
                // 6, 12, 4. The ten LinearLayouts are cast only, as type checks.
                BankDetailsBinding binding = new BankDetailsBinding(bindingComponent, view, view1, view2, view3, view4, view5, view6, view7, view8, view9, view10,
                        view11, view12);
                binding.mDirtyFlags = -1L;
                ((NestedScrollView) bindings[0]).setTag(null);
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
            }
            case  LAYOUT_EEFCLISTGLOBAL: {
                if (!"layout/eefc_list_global_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for eefc_list_global is invalid. Received: "));
                }
                Object viewsWithIds = BankDetailsBinding2.viewIds;
                // Uses the same 23-slot arrangement as eefc_list, read through
                // BankDetailsBinding2.viewIds instead.
                Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 23, null, BankDetailsBinding2.viewIds);
                LinearLayout layout = (LinearLayout) bindings[13];
                LinearLayout layout1 = (LinearLayout) bindings[19];
                LinearLayout layout2 = (LinearLayout) bindings[7];
                LinearLayout layout3 = (LinearLayout) bindings[9];
                LinearLayout layout4 = (LinearLayout) bindings[17];
                LinearLayout layout5 = (LinearLayout) bindings[21];
                LinearLayout layout6 = (LinearLayout) bindings[15];
                LinearLayout layout7 = (LinearLayout) bindings[5];
                LinearLayout layout8 = (LinearLayout) bindings[11];
                LinearLayout layout9 = (LinearLayout) bindings[3];
                CustomTextView view1 = (CustomTextView) bindings[1];
                CustomTextView view2 = (CustomTextView) bindings[2];
                CustomTextView view3 = (CustomTextView) bindings[14];
                CustomTextView view4 = (CustomTextView) bindings[20];
                CustomTextView view5 = (CustomTextView) bindings[8];
                CustomTextView view6 = (CustomTextView) bindings[10];
                CustomTextView view7 = (CustomTextView) bindings[18];
                CustomTextView view8 = (CustomTextView) bindings[22];
                CustomTextView view9 = (CustomTextView) bindings[16];
                CustomTextView view10 = (CustomTextView) bindings[6];
                CustomTextView view11 = (CustomTextView) bindings[12];
                CustomTextView view12 = (CustomTextView) bindings[4];
                // Of the 22 cast views only view9, the CustomTextView in slot 16, is passed to the
                // constructor.
                BankDetailsBinding2 binding = new BankDetailsBinding2(bindingComponent, view, view9);
                binding.dirtyFlags = -1L;
                ((NestedScrollView) bindings[0]).setTag(null);
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
            }
            case  LAYOUT_FORGOTPASSWORD: {
                // Returns ForgotPasswordBinding for the forgotpassword tag; no mapping happens in
                // this method.
                if ("layout/forgotpassword_0".equals(tag)) {
                    return new ForgotPasswordBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for forgotpassword is invalid. Received: "));
            }
            // Returns BranchListBinding for the fragment_branch_locator tag via its two-argument
            // constructor.
            case  LAYOUT_FRAGMENTBRANCHLOCATOR: {
                if ("layout/fragment_branch_locator_0".equals(tag)) {
                    return new BranchListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for fragment_branch_locator is invalid. Received: "));
            }
            // Returns LocalityBindingImpl for the fragment_branch_map tag.
            case  LAYOUT_FRAGMENTBRANCHMAP: {
                if ("layout/fragment_branch_map_0".equals(tag)) {
                    return new LocalityBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for fragment_branch_map is invalid. Received: "));
            }
            case  LAYOUT_FRAGMENTCOMMONRIGHTMENU: {
                if (!"layout/fragment_common_rightmenu_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for fragment_common_rightmenu is invalid. Received: "));
                }
                Object includes = RegisterSearchBinding.sIncludes;
                // Eleven slots with an include table: slot 2 comes back as a
                // ConnectionTimeoutBinding. Slots 0 and 1 are the root FrameLayout and an inner
                // LinearLayout.
                Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 11, RegisterSearchBinding.sIncludes, RegisterSearchBinding.sViewsWithIds);
                ImageView view1 = (ImageView) bindings[3];
                TextView view2 = (TextView) bindings[7];
                LinearLayout layout = (LinearLayout) bindings[8];
                TextView view3 = (TextView) bindings[6];
                ListView view4 = (ListView) bindings[5];
                CustomEditText text = (CustomEditText) bindings[4];
                ConnectionTimeoutBinding commonBinding = (ConnectionTimeoutBinding) bindings[2];
                TextView view5 = (TextView) bindings[10];
                TextView view6 = (TextView) bindings[9];
                // The constructor takes the ImageView (slot 3), the ListView (slot 5), the
                // CustomEditText (slot 4) and the include (slot 2); the four TextViews and slot 8
                // are cast only.
                RegisterSearchBinding binding = new RegisterSearchBinding(bindingComponent, view, view1, view4, text, commonBinding);
                binding.mDirtyFlags = -1L;
                ((FrameLayout) bindings[0]).setTag(null);
                ((LinearLayout) bindings[1]).setTag(null);
                // The include from slot 2 is reached again through contentView and attached only
                // when non-null.
                ViewDataBinding commonInclude = binding.contentView;
                if (commonInclude != null) {
                    BindingAccess.setContainedBinding(binding, commonInclude);
                }
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
            }
            case  LAYOUT_FRAGMENTEEFCNEW: {
                if (!"layout/fragment_e_e_f_c_new_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for fragment_e_e_f_c_new is invalid. Received: "));
                }
                Object includes = EefcBinding.sIncludes;
                // An include table but no id map, so only included layouts and the root views come
                // back. Slot 0 is the root ConstraintLayout, slot 1 a LinearLayout, and slots 2
                // and 3 are the two section bindings.
                Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 4, EefcBinding.sIncludes, null);
                ConstraintLayout layout = (ConstraintLayout) bindings[0];
                BankDetailsBindingBase sectionBinding = (BankDetailsBindingBase) bindings[3];
                SingleTextBaseBinding sectionBinding2 = (SingleTextBaseBinding) bindings[2];
                // The sections go in as slot 3 (BankDetailsBindingBase) then slot 2
                // (SingleTextBaseBinding).
                EefcBinding binding = new EefcBinding(bindingComponent, view, layout, sectionBinding, sectionBinding2);
                binding.mDirtyFlags = -1L;
                binding.rootLayout.setTag(null);
                // globalBinding is attached before listBinding; each is skipped if null. The inner
                // LinearLayout in slot 1 is cleared only after both.
                ViewDataBinding firstSection = binding.globalBinding;
                if (firstSection != null) {
                    BindingAccess.setContainedBinding(binding, firstSection);
                }
                ViewDataBinding secondSection = binding.listBinding;
                if (secondSection != null) {
                    BindingAccess.setContainedBinding(binding, secondSection);
                }
                ((LinearLayout) bindings[1]).setTag(null);
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
            }
            case  LAYOUT_FRAGMENTHOROSCOPERIGHTMENU: {
                if (!"layout/fragment_horoscope_right_menu_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for fragment_horoscope_right_menu is invalid. Received: "));
                }
                Object includes = RightMenuFragmentBinding.INCLUDES;
                // Two slots: the root ConstraintLayout 0 and the included SearchListBinding 1,
                // which the constructor takes as its only child.
                Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 2, RightMenuFragmentBinding.INCLUDES, null);
                SearchListBinding menuBinding = (SearchListBinding) bindings[1];
                RightMenuFragmentBinding binding = new RightMenuFragmentBinding(bindingComponent, view, menuBinding);
                binding.mDirtyFlags = -1L;
                // The rightMenu include is attached before the root's tag is cleared, so a null
                // include skips only that step.
                ViewDataBinding horoscopeMenu = binding.rightMenu;
                if (horoscopeMenu != null) {
                    BindingAccess.setContainedBinding(binding, horoscopeMenu);
                }
                ((ConstraintLayout) bindings[0]).setTag(null);
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
            }
            case  LAYOUT_FRAGMENTPAYMENTMODEFRAGMENTNEW: {
                // Returns PaymentBinding for the fragment_payment_mode_fragment_new tag.
                if ("layout/fragment_payment_mode_fragment_new_0".equals(tag)) {
                    return new PaymentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for fragment_payment_mode_fragment_new is invalid. Received: "));
            }
            case  LAYOUT_FRAGMENTRECENTCHAT: {
                if (!"layout/fragment_recent_chat_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for fragment_recent_chat is invalid. Received: "));
                }
                Object includes = RecentChatBinding.sIncludes;
                // Five slots: two ConstraintLayouts in slots 0 and 1, the ConnectionTimeoutBinding
                // include in slot 2, a RecyclerView in 3 and a ProgressBar in 4.
                Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 5, RecentChatBinding.sIncludes, RecentChatBinding.sViewsWithIds);
                ConnectionTimeoutBinding commonBinding = (ConnectionTimeoutBinding) bindings[2];
                ConstraintLayout layout = (ConstraintLayout) bindings[0];
                ConstraintLayout layout1 = (ConstraintLayout) bindings[1];
                ProgressBar bar = (ProgressBar) bindings[4];
                RecyclerView view1 = (RecyclerView) bindings[3];
                // The constructor receives slot 2, then slot 0, then slot 1. The list and progress
                // bar are cast only.
                RecentChatBinding binding = new RecentChatBinding(bindingComponent, view, commonBinding, layout, layout1);
                // This binding names its flag field _dirtyFlags; using the wrong field name for a
                // class fails to compile rather than at run time.
                binding._dirtyFlags = -1L;
                // The include is attached before either layout's tag is cleared.
                ViewDataBinding commonInclude = binding.connectionTimeout;
                if (commonInclude != null) {
                    BindingAccess.setContainedBinding(binding, commonInclude);
                }
                binding.rootLayout.setTag(null);
                binding.contentLayout.setTag(null);
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
            }
            case  LAYOUT_GALLERYITEM: {
                if (!"layout/gallery_item_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for gallery_item is invalid. Received: "));
                }
                // Single-slot layout; the root itself must be an ImageView and becomes the
                // binding's imageView.
                ImageView view1 = (ImageView) BindingAccess.mapBindings(bindingComponent, view, 1, null, null)[0];
                ImageOnlyBinding binding = new ImageOnlyBinding(bindingComponent, view, view1);
                binding.dirtyFlags = -1L;
                binding.imageView.setTag(null);
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
            }
            case  LAYOUT_HOMEPROFILELISTITEM: {
                if (!"layout/home_profile_list_item_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for home_profile_list_item is invalid. Received: "));
                }
                Object viewsWithIds = HomeProfileListItemBinding.viewsWithIds;
                // 38 slots, 0 to 37, with only an id map. Slot 0 is the root LinearLayout.
                Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 38, null, HomeProfileListItemBinding.viewsWithIds);
                CardView view1 = (CardView) bindings[5];
                CustomButton button = (CustomButton) bindings[30];
                ImageView view2 = (ImageView) bindings[29];
                RelativeLayout layout = (RelativeLayout) bindings[28];
                CustomTextView view3 = (CustomTextView) bindings[2];
                CustomTextView view4 = (CustomTextView) bindings[19];
                CustomTextView view5 = (CustomTextView) bindings[14];
                CustomTextView view6 = (CustomTextView) bindings[15];
                LinearLayout layout1 = (LinearLayout) bindings[1];
                ImageView view7 = (ImageView) bindings[22];
                ImageView view8 = (ImageView) bindings[20];
                LinearLayout layout2 = (LinearLayout) bindings[24];
                LinearLayout layout3 = (LinearLayout) bindings[34];
                LinearLayout layout4 = (LinearLayout) bindings[6];
                LinearLayout layout5 = (LinearLayout) bindings[0];
                LinearLayout layout6 = (LinearLayout) bindings[13];
                CustomTextView view9 = (CustomTextView) bindings[12];
                ImageView view10 = (ImageView) bindings[11];
                CustomTextView view11 = (CustomTextView) bindings[3];
                CustomTextView view12 = (CustomTextView) bindings[4];
                CustomTextView view13 = (CustomTextView) bindings[18];
                CustomTextView view14 = (CustomTextView) bindings[10];
                CustomTextView view15 = (CustomTextView) bindings[17];
                CircleImageView view16 = (CircleImageView) bindings[8];
                RelativeLayout layout7 = (RelativeLayout) bindings[7];
                CircleImageView view17 = (CircleImageView) bindings[9];
                CustomButton button1 = (CustomButton) bindings[33];
                ImageView view18 = (ImageView) bindings[32];
                RelativeLayout layout8 = (RelativeLayout) bindings[31];
                CustomButton button2 = (CustomButton) bindings[27];
                ImageView view19 = (ImageView) bindings[26];
                RelativeLayout layout9 = (RelativeLayout) bindings[25];
                FrameLayout layout10 = (FrameLayout) bindings[37];
                CustomTextView view20 = (CustomTextView) bindings[35];
                CustomTextView view21 = (CustomTextView) bindings[36];
                CustomTextView view22 = (CustomTextView) bindings[16];
                View view23 = (View) bindings[23];
                ImageView view24 = (ImageView) bindings[21];
                // Only the root (slot 0) is passed, as container. The other 37 casts still check
                // types, so a view type change in any of slots 1 to 37 throws ClassCastException
                // here.
                HomeProfileListItemBinding binding = new HomeProfileListItemBinding(bindingComponent, view, layout5);
                binding.dirtyFlags = -1L;
                binding.container.setTag(null);
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
            }
            case  LAYOUT_HOROSCOPEGENERATIONREVAMP: {
                if (!"layout/horoscope_generation_revamp_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for horoscope_generation_revamp is invalid. Received: "));
                }
                Object includes = HoroscopeGenerationFormBinding.includes;
                // 28 slots with two includes: slot 12 is the toolbar binding and slot 13 an
                // AbstractRootBinding. Slot 0, the root, is a DrawerLayout.
                Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 28, HoroscopeGenerationFormBinding.includes, HoroscopeGenerationFormBinding.viewIdMap);
                // Slots 2 to 9 hold eight EditTexts and slots 17 to 24 their eight
                // TextInputLayouts; each EditText at slot k pairs with the layout at k + 15, for
                // example the EditText in slot 7 with the layout in slot 22.
                AppCompatButton button = (AppCompatButton) bindings[10];
                AppCompatButton button1 = (AppCompatButton) bindings[11];
                AbstractRootBinding horoscopeBinding = (AbstractRootBinding) bindings[13];
                DrawerLayout layout = (DrawerLayout) bindings[0];
                FrameLayout layout1 = (FrameLayout) bindings[27];
                ConstraintLayout layout2 = (ConstraintLayout) bindings[15];
                ScrollView view1 = (ScrollView) bindings[14];
                ProgressBar bar = (ProgressBar) bindings[26];
                EditText text = (EditText) bindings[7];
                TextInputLayout layout3 = (TextInputLayout) bindings[22];
                EditText text1 = (EditText) bindings[4];
                TextInputLayout layout4 = (TextInputLayout) bindings[19];
                EditText text2 = (EditText) bindings[6];
                TextInputLayout layout5 = (TextInputLayout) bindings[21];
                EditText text3 = (EditText) bindings[2];
                TextInputLayout layout6 = (TextInputLayout) bindings[17];
                EditText text4 = (EditText) bindings[8];
                TextInputLayout layout7 = (TextInputLayout) bindings[23];
                EditText text5 = (EditText) bindings[5];
                TextInputLayout layout8 = (TextInputLayout) bindings[20];
                EditText text6 = (EditText) bindings[9];
                TextInputLayout layout9 = (TextInputLayout) bindings[24];
                EditText text7 = (EditText) bindings[3];
                TextInputLayout layout10 = (TextInputLayout) bindings[18];
                CustomTextView view2 = (CustomTextView) bindings[16];
                AbstractToolbarBinding toolbarBinding = (AbstractToolbarBinding) bindings[12];
                CustomTextView view3 = (CustomTextView) bindings[25];
                // The constructor takes 26 arguments in a fixed order (buttons 10 and 11, include
                // 13, drawer 0, frame 27, scroll 14, progress 26, then the
                // EditText/TextInputLayout pairs, then toolbar 12). Slots 1, 15, 16 and 25 are not
                // passed in.
                HoroscopeGenerationFormBinding binding = new HoroscopeGenerationFormBinding(bindingComponent, view, button, button1, horoscopeBinding, layout, layout1, view1, bar, text, layout3,
                        text1, layout4, text2, layout5, text3, layout6, text4, layout7, text5, layout8, text6,
                        layout9, text7, layout10, toolbarBinding);
                binding.dirtyFlags = -1L;
                // Tags are cleared on the two buttons, the drawer, slot 1 and all eight EditTexts,
                // which are the views that hold binding fields or are cleared through slots.
                binding.generateButton.setTag(null);
                binding.saveButton.setTag(null);
                // The toolbarInclude field is attached before the drawer's tag is cleared. A
                // second include, toolbarIncludeBinding, is attached after the EditTexts; each is
                // skipped if null.
                ViewDataBinding horoscopeInclude = binding.toolbarInclude;
                if (horoscopeInclude != null) {
                    BindingAccess.setContainedBinding(binding, horoscopeInclude);
                }
                binding.drawerLayout.setTag(null);
                ((ConstraintLayout) bindings[1]).setTag(null);
                binding.chartEditText.setTag(null);
                binding.cobEditText.setTag(null);
                binding.ctobEditText.setTag(null);
                binding.dobEditText.setTag(null);
                binding.langEditText.setTag(null);
                binding.sobEditText.setTag(null);
                binding.timeCorrEditText.setTag(null);
                binding.tobEditText.setTag(null);
                ViewDataBinding toolbar = binding.toolbarIncludeBinding;
                if (toolbar != null) {
                    BindingAccess.setContainedBinding(binding, toolbar);
                }
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
            }
            case  LAYOUT_INNSTALLPOPUP: {
                // Returns PopupBinding for the innstall_popup tag.
                if ("layout/innstall_popup_0".equals(tag)) {
                    return new PopupBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for innstall_popup is invalid. Received: "));
            }
            case  LAYOUT_LAYOUTPAYMENTFOOTER: {
                if (!"layout/layout_payment_footer_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for layout_payment_footer is invalid. Received: "));
                }
                Object viewsWithIds = OtherPackageActivateBinding.viewIds;
                // Four slots: the root LinearLayout 0, a CustomTextView 1, a CustomButton 2 and a
                // CustomTextView 3.
                Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 4, null, OtherPackageActivateBinding.viewIds);
                CustomButton button = (CustomButton) bindings[2];
                LinearLayout layout = (LinearLayout) bindings[0];
                CustomTextView view1 = (CustomTextView) bindings[3];
                CustomTextView view2 = (CustomTextView) bindings[1];
                // The root from slot 0 becomes contentLayout, so clearing that field clears the
                // root's tag. The text view in slot 1 is cast only.
                OtherPackageActivateBinding binding = new OtherPackageActivateBinding(bindingComponent, view, button, layout, view1);
                binding.dirtyFlags = -1L;
                binding.contentLayout.setTag(null);
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
            }
            case  LAYOUT_LISTHELPCENTER: {
                if (!"layout/list_help_center_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for list_help_center is invalid. Received: "));
                }
                Object viewsWithIds = HelpCenterBinding.idIndexMap;
                // Two slots: the root LinearLayout 0 and an ImageView 1, neither of which the
                // constructor receives.
                Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 2, null, HelpCenterBinding.idIndexMap);
                ImageView view1 = (ImageView) bindings[1];
                HelpCenterBinding binding = new HelpCenterBinding(bindingComponent, view, 0);
                binding.mDirtyFlags = -1L;
                ((LinearLayout) bindings[0]).setTag(null);
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
            }
            case  LAYOUT_LISTITEMASSITED: {
                if (!"layout/list_item_assited_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for list_item_assited is invalid. Received: "));
                }
                // Single-slot layout whose root must be an ImageView; it becomes the binding's
                // logoImage.
                ImageView view1 = (ImageView) BindingAccess.mapBindings(bindingComponent, view, 1, null, null)[0];
                SingleImageBinding binding = new SingleImageBinding(bindingComponent, view, view1);
                binding.mDirtyFlags = -1L;
                binding.logoImage.setTag(null);
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
            }
            case  LAYOUT_LISTITEMDAYZERO: {
                // Returns NewRegistrationBindingImpl for the list_item_day_zero tag.
                if ("layout/list_item_day_zero_0".equals(tag)) {
                    return new NewRegistrationBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for list_item_day_zero is invalid. Received: "));
            }
            case  LAYOUT_LISTITEMDISCOVER: {
                // Returns MatchesBinding for the list_item_discover tag.
                if ("layout/list_item_discover_0".equals(tag)) {
                    return new MatchesBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for list_item_discover is invalid. Received: "));
            }
            case  LAYOUT_LISTITEMEXPLORESERVICE: {
                if (!"layout/list_item_explore_service_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for list_item_explore_service is invalid. Received: "));
                }
                Object viewsWithIds = ExpandableItemBinding.sViewsWithIds;
                // Three slots: the root RelativeLayout 0, an ImageView 1 and a CustomTextView 2;
                // the constructor takes 0 instead of any view.
                Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 3, null, ExpandableItemBinding.sViewsWithIds);
                ImageView view1 = (ImageView) bindings[1];
                CustomTextView view2 = (CustomTextView) bindings[2];
                ExpandableItemBinding binding = new ExpandableItemBinding(bindingComponent, view, 0);
                binding.mDirtyFlags = -1L;
                ((RelativeLayout) bindings[0]).setTag(null);
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
            }
            case  LAYOUT_LISTITEMPCS: {
                // Local number 50, the last case this method handles; it returns
                // SuggestionBindingImpl for the list_item_pcs tag.
                if ("layout/list_item_pcs_0".equals(tag)) {
                    return new SuggestionBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for list_item_pcs is invalid. Received: "));
            }
            // Reached for any number outside 1–50, which includes valid numbers 51–88. Those
            // return null here, so callers must go through getDataBinder to build them.
            default:
                return null;
        }
    }

    /**
     * Lists the other mappers this one depends on. The ArrayList capacity of 1 matches the single
     * mapper added, the one from the androidx base adapters package.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(1);
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return mappers;
    }

    /**
     * Returns the layout ID for a tag, or 0 when the tag is malformed, names no field under
     * R.layout, or names a layout missing from the lookup table.
     */
    @Override
    public final int getLayoutId(String tag) {
        // A tag has the form "layout/<name>_0"; only the layouts in the table above are known.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        try {
            // substring(7, length - 2) strips the 7-character "layout/" prefix and the 2-character
            // "_0" suffix; for "layout/login_0" this yields "login". The field is then read by
            // reflection, and getInt(null) works because the field is static.
            int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
            // A name can exist under R.layout yet not be in the table; SparseIntArray.get then
            // returns 0, and the method returns 0 rather than the real ID. Only the 88 mapped
            // layouts ever produce a non-zero result.
            return INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 ? layoutId : 0;
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    /**
     * Turns a numeric ID back into a name by scanning the public fields of BR and returning the
     * name of the first field whose int value equals localId.
     */
    @Override
    public final String convertBrIdToString(int localId) {
        // getFields covers only public fields, so a non-public field with a matching value is
        // never found.
        for (java.lang.reflect.Field field : BR.class.getFields()) {
            try {
                // getInt(null) reads a static field; the first match wins, so if two fields share
                // the value, the one getFields lists first is returned.
                if (field.getInt(null) == localId) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                // An IllegalAccessException on any field ends the whole scan with null, even if a
                // later field would have matched.
                return null;
            }
        }
        // No field holds localId, so the ID has no name to report.
        return null;
    }

    /**
     * Builds the binding for a single root view. It returns null when layoutId is not in the table
     * and throws when the root has no tag; otherwise it dispatches by group.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An unmapped layoutId gives 0, which skips the whole block and reaches the final return
        // null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only after the layout is known to be mapped, so unmapped layouts
            // never hit the null-tag error.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Layouts are dispatched in groups of 50; the first group has its own method
            int group = (localizedLayoutId - 1) / 50;
            if (group == 0) {
                return createFirstGroupBinding(bindingComponent, view, localizedLayoutId, tag);
            }
            // Group 1 holds local numbers 51 to 88. Their cases live in the switch below, so
            // createFirstGroupBinding returns null for them.
            if (group == 1) {
                switch(localizedLayoutId) {
                    // Number 51, the first in this group: a matching tag returns a
                    // QuickActionBinding from its two-argument constructor.
                    case  LAYOUT_LISTITEMQUICKDATA: {
                        if ("layout/list_item_quick_data_0".equals(tag)) {
                            return new QuickActionBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for list_item_quick_data is invalid. Received: "));
                    }
                    case  LAYOUT_LISTITEMWEDDINGSERVICE: {
                        if (!"layout/list_item_wedding_service_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for list_item_wedding_service is invalid. Received: "));
                        }
                        Object viewsWithIds = WeddingBinding.VIEWS_WITH_IDS;
                        // Two slots: the root MaterialCardView 0 and an ImageView 1. The root cast
                        // below requires the card view type, and the constructor takes 0 instead
                        // of either view.
                        Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 2, null, WeddingBinding.VIEWS_WITH_IDS);
                        ImageView view1 = (ImageView) bindings[1];
                        WeddingBinding binding = new WeddingBinding(bindingComponent, view, 0);
                        binding.dirtyFlags = -1L;
                        ((MaterialCardView) bindings[0]).setTag(null);
                        BindingAccess.setRootTag(binding, view);
                        binding.invalidateAll();
                        return binding;
                    }
                    // Returns LoginBinding2 for the login tag.
                    case  LAYOUT_LOGIN: {
                        if ("layout/login_0".equals(tag)) {
                            return new LoginBinding2(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for login is invalid. Received: "));
                    }
                    // Returns LoginViaBmBinding for the login_via_bm tag.
                    case  LAYOUT_LOGINVIABM: {
                        if ("layout/login_via_bm_0".equals(tag)) {
                            return new LoginViaBmBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for login_via_bm is invalid. Received: "));
                    }
                    case  LAYOUT_MAINLOGIN: {
                        if (!"layout/main_login_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for main_login is invalid. Received: "));
                        }
                        Object includes = LoginBinding.includes;
                        // Five slots: root ConstraintLayout 0, AppBarLayout 1, toolbar include 2,
                        // ConnectionTimeoutBinding include 3 and a FrameLayout 4.
                        Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 5, LoginBinding.includes, LoginBinding.viewIdMap);
                        AppBarLayout layout = (AppBarLayout) bindings[1];
                        ConstraintLayout layout1 = (ConstraintLayout) bindings[0];
                        ConnectionTimeoutBinding commonBinding = (ConnectionTimeoutBinding) bindings[3];
                        FrameLayout layout2 = (FrameLayout) bindings[4];
                        AbstractToolbarBinding toolbarBinding = (AbstractToolbarBinding) bindings[2];
                        // Arguments follow slots 1, 0, 3, 2; the FrameLayout in slot 4 is cast
                        // only.
                        LoginBinding binding = new LoginBinding(bindingComponent, view, layout, layout1, commonBinding, toolbarBinding);
                        binding.dirtyFlags = -1L;
                        binding.appBar.setTag(null);
                        binding.rootLayout.setTag(null);
                        // networkInclude is attached before toolbarInclude; each is checked for
                        // null on its own.
                        ViewDataBinding commonInclude = binding.networkInclude;
                        if (commonInclude != null) {
                            BindingAccess.setContainedBinding(binding, commonInclude);
                        }
                        ViewDataBinding toolbar = binding.toolbarInclude;
                        if (toolbar != null) {
                            BindingAccess.setContainedBinding(binding, toolbar);
                        }
                        // The binding is stored under R.id.dataBinding directly, not through
                        // setRootTag; the call to invalidateAll() still follows it.
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    case  LAYOUT_MULTILOGIN: {
                        if (!"layout/multi_login_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for multi_login is invalid. Received: "));
                        }
                        Object viewsWithIds = HeaderListBinding.viewIds;
                        // Four slots: root ConstraintLayout 0, two TextViews in 1 and 2, and a
                        // RecyclerView in 3 that is the only view passed to the constructor.
                        Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 4, null, HeaderListBinding.viewIds);
                        RecyclerView view1 = (RecyclerView) bindings[3];
                        TextView view2 = (TextView) bindings[1];
                        TextView view3 = (TextView) bindings[2];
                        HeaderListBinding binding = new HeaderListBinding(bindingComponent, view, view1);
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        BindingAccess.setRootTag(binding, view);
                        binding.invalidateAll();
                        return binding;
                    }
                    case  LAYOUT_MULTILOGINLISTITEM: {
                        if (!"layout/multi_login_list_item_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for multi_login_list_item is invalid. Received: "));
                        }
                        Object viewsWithIds = ViewListBinding.viewIds;
                        // Three slots: root ConstraintLayout 0, a TextView 1 and a plain View 2.
                        // The constructor receives the View first and the TextView second.
                        Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 3, null, ViewListBinding.viewIds);
                        View view1 = (View) bindings[2];
                        TextView view2 = (TextView) bindings[1];
                        ViewListBinding binding = new ViewListBinding(bindingComponent, view, view1, view2);
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        BindingAccess.setRootTag(binding, view);
                        binding.invalidateAll();
                        return binding;
                    }
                    case  LAYOUT_MVVMACTIVITYINTERMEDIATE: {
                        // Returns InterestPaymentBinding for the mvvm_activity_intermediate tag.
                        if ("layout/mvvm_activity_intermediate_0".equals(tag)) {
                            return new InterestPaymentBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for mvvm_activity_intermediate is invalid. Received: "));
                    }
                    case  LAYOUT_MVVMASTRODESC: {
                        // Returns AstromatchBuyBinding for the mvvm_astro_desc tag.
                        if ("layout/mvvm_astro_desc_0".equals(tag)) {
                            return new AstromatchBuyBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for mvvm_astro_desc is invalid. Received: "));
                    }
                    case  LAYOUT_MVVMASTROMATCH: {
                        // Returns ReportOptionsBinding for the mvvm_astro_match tag.
                        if ("layout/mvvm_astro_match_0".equals(tag)) {
                            return new ReportOptionsBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for mvvm_astro_match is invalid. Received: "));
                    }
                    case  LAYOUT_MVVMDOORSTEP: {
                        // Returns DoorStepPaymentBinding for the mvvm_door_step tag.
                        if ("layout/mvvm_door_step_0".equals(tag)) {
                            return new DoorStepPaymentBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for mvvm_door_step is invalid. Received: "));
                    }
                    case  LAYOUT_MVVMEDITEMAIL: {
                        // Returns EditEmailBindingImpl for the mvvm_edit_email tag.
                        if ("layout/mvvm_edit_email_0".equals(tag)) {
                            return new EditEmailBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for mvvm_edit_email is invalid. Received: "));
                    }
                    case  LAYOUT_MVVMEDITPROFILE: {
                        if (!"layout/mvvm_edit_profile_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for mvvm_edit_profile is invalid. Received: "));
                        }
                        Object includes = ViewProfileBinding.includedLayouts;
                        // 35 slots, 0 to 34, with an include table. Slot 2 is an ImageBaseBinding,
                        // slot 0 the root CoordinatorLayout and slot 1 a FrameLayout.
                        Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 35, ViewProfileBinding.includedLayouts, ViewProfileBinding.viewIndexMap);
                        TextView view1 = (TextView) bindings[33];
                        CustomEditText text = (CustomEditText) bindings[34];
                        CustomEditText text1 = (CustomEditText) bindings[20];
                        TextView view2 = (TextView) bindings[14];
                        TextView view3 = (TextView) bindings[15];
                        TextView view4 = (TextView) bindings[17];
                        TextView view5 = (TextView) bindings[16];
                        AppBarLayout layout = (AppBarLayout) bindings[3];
                        TableLayout layout1 = (TableLayout) bindings[22];
                        View view6 = (View) bindings[18];
                        View view7 = (View) bindings[13];
                        TableLayout layout2 = (TableLayout) bindings[32];
                        TableLayout layout3 = (TableLayout) bindings[30];
                        TextView view8 = (TextView) bindings[6];
                        RelativeLayout layout4 = (RelativeLayout) bindings[5];
                        TableLayout layout5 = (TableLayout) bindings[26];
                        TextView view9 = (TextView) bindings[8];
                        TextView view10 = (TextView) bindings[19];
                        ImageBaseBinding editProfileBinding = (ImageBaseBinding) bindings[2];
                        TextView view11 = (TextView) bindings[10];
                        TableLayout layout6 = (TableLayout) bindings[24];
                        TextView view12 = (TextView) bindings[9];
                        TextView view13 = (TextView) bindings[11];
                        TableLayout layout7 = (TableLayout) bindings[28];
                        TextView view14 = (TextView) bindings[21];
                        TextView view15 = (TextView) bindings[31];
                        TextView view16 = (TextView) bindings[29];
                        TextView view17 = (TextView) bindings[25];
                        TextView view18 = (TextView) bindings[23];
                        TextView view19 = (TextView) bindings[27];
                        Toolbar toolbar = (Toolbar) bindings[4];
                        TextView view20 = (TextView) bindings[12];
                        NestedScrollView view21 = (NestedScrollView) bindings[7];
                        // Only the include from slot 2 is passed. The remaining 31 casts
                        // (TextViews, TableLayouts, edit texts, the Toolbar in slot 4 and the
                        // NestedScrollView in slot 7) act as type checks.
                        ViewProfileBinding binding = new ViewProfileBinding(bindingComponent, view, editProfileBinding);
                        binding.mDirtyFlags = -1L;
                        ((CoordinatorLayout) bindings[0]).setTag(null);
                        ((FrameLayout) bindings[1]).setTag(null);
                        // The include is read back through photoItem, attached after both
                        // root-level tags are cleared.
                        ViewDataBinding editProfileInclude = binding.photoItem;
                        if (editProfileInclude != null) {
                            BindingAccess.setContainedBinding(binding, editProfileInclude);
                        }
                        BindingAccess.setRootTag(binding, view);
                        binding.invalidateAll();
                        return binding;
                    }
                    case  LAYOUT_MVVMEDITPROFILENEW: {
                        // Returns EditProfileBinding2 for the mvvm_edit_profile_new tag.
                        if ("layout/mvvm_edit_profile_new_0".equals(tag)) {
                            return new EditProfileBinding2(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for mvvm_edit_profile_new is invalid. Received: "));
                    }
                    case  LAYOUT_MVVMMEMBERSHIPINFO: {
                        // Returns MembershipInfoBinding for the mvvm_membership_info tag.
                        if ("layout/mvvm_membership_info_0".equals(tag)) {
                            return new MembershipInfoBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for mvvm_membership_info is invalid. Received: "));
                    }
                    case  LAYOUT_MVVMMEMBERSHIPRENEW: {
                        if (!"layout/mvvm_membership_renew_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for mvvm_membership_renew is invalid. Received: "));
                        }
                        Object includes = MemberDetailBinding.sIncludes;
                        // Twenty slots, 0 to 19, with the toolbar include in slot 1 and the root
                        // ConstraintLayout in slot 0.
                        Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 20, MemberDetailBinding.sIncludes, MemberDetailBinding.sViewsWithIds);
                        View view1 = (View) bindings[12];
                        ConstraintLayout layout = (ConstraintLayout) bindings[10];
                        ConstraintLayout layout1 = (ConstraintLayout) bindings[6];
                        ImageView view2 = (ImageView) bindings[3];
                        ScrollView view3 = (ScrollView) bindings[2];
                        ConstraintLayout layout2 = (ConstraintLayout) bindings[14];
                        TextView view4 = (TextView) bindings[19];
                        ProgressBar bar = (ProgressBar) bindings[18];
                        View view5 = (View) bindings[8];
                        View view6 = (View) bindings[16];
                        TextView view7 = (TextView) bindings[15];
                        AbstractToolbarBinding toolbarBinding = (AbstractToolbarBinding) bindings[1];
                        TextView view8 = (TextView) bindings[11];
                        TextView view9 = (TextView) bindings[13];
                        TextView view10 = (TextView) bindings[9];
                        TextView view11 = (TextView) bindings[7];
                        TextView view12 = (TextView) bindings[5];
                        TextView view13 = (TextView) bindings[4];
                        TextView view14 = (TextView) bindings[17];
                        // Twelve of the mapped slots are passed: 3, 2, 19, 18, 1, 11, 13, 9, 7, 5,
                        // 4, 17. The ConstraintLayouts in slots 6, 10 and 14, the plain Views in
                        // 8, 12 and 16 and the TextView in 15 are cast only.
                        MemberDetailBinding binding = new MemberDetailBinding(bindingComponent, view, view2, view3, view4, bar, toolbarBinding, view8, view9, view10, view11,
                                view12, view13, view14);
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        // The toolbar include is attached after the root's tag is cleared and
                        // before the root record is set.
                        ViewDataBinding toolbar = binding.toolbarBinding;
                        if (toolbar != null) {
                            BindingAccess.setContainedBinding(binding, toolbar);
                        }
                        BindingAccess.setRootTag(binding, view);
                        binding.invalidateAll();
                        return binding;
                    }
                    case  LAYOUT_MVVMPAYMENTINTERMEDIATE: {
                        // Returns MvvmPaymentIntermediateBinding for the mvvm_payment_intermediate
                        // tag.
                        if ("layout/mvvm_payment_intermediate_0".equals(tag)) {
                            return new MvvmPaymentIntermediateBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for mvvm_payment_intermediate is invalid. Received: "));
                    }
                    case  LAYOUT_MVVMPHOTOGALLERY: {
                        // Returns PhotoGalleryBinding2 for the mvvm_photo_gallery tag.
                        if ("layout/mvvm_photo_gallery_0".equals(tag)) {
                            return new PhotoGalleryBinding2(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for mvvm_photo_gallery is invalid. Received: "));
                    }
                    case  LAYOUT_MVVMREGISTRATIONPAYMENT: {
                        if (!"layout/mvvm_registration_payment_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for mvvm_registration_payment is invalid. Received: "));
                        }
                        Object includes = PaymentPackBinding.includes;
                        // 35 slots with three includes: the toolbar binding in slot 8, an
                        // AbstractChatPhoneBinding in 9 and a ConnectionTimeoutBinding in 10.
                        // LinearLayouts in slots 0 and 3 are cleared through the array.
                        Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 35, PaymentPackBinding.includes, PaymentPackBinding.viewIds);
                        AppBarLayout layout = (AppBarLayout) bindings[1];
                        AppCompatButton button = (AppCompatButton) bindings[7];
                        ConnectionTimeoutBinding commonBinding = (ConnectionTimeoutBinding) bindings[10];
                        AbstractChatPhoneBinding paymentBinding = (AbstractChatPhoneBinding) bindings[9];
                        CustomTextView view1 = (CustomTextView) bindings[20];
                        LinearLayout layout1 = (LinearLayout) bindings[19];
                        CustomTextView view2 = (CustomTextView) bindings[21];
                        ImageView view3 = (ImageView) bindings[6];
                        FrameLayout layout2 = (FrameLayout) bindings[5];
                        LinearLayout layout3 = (LinearLayout) bindings[28];
                        ScrollView view4 = (ScrollView) bindings[2];
                        LinearLayout layout4 = (LinearLayout) bindings[12];
                        DrawerLayout layout5 = (DrawerLayout) bindings[11];
                        ProgressBar bar = (ProgressBar) bindings[29];
                        FrameLayout layout6 = (FrameLayout) bindings[30];
                        RelativeLayout layout7 = (RelativeLayout) bindings[31];
                        AbstractToolbarBinding toolbarBinding = (AbstractToolbarBinding) bindings[8];
                        CustomTextView view5 = (CustomTextView) bindings[18];
                        CustomTextView view6 = (CustomTextView) bindings[13];
                        CustomTextView view7 = (CustomTextView) bindings[17];
                        CustomTextView view8 = (CustomTextView) bindings[16];
                        CustomTextView view9 = (CustomTextView) bindings[23];
                        CustomTextView view10 = (CustomTextView) bindings[4];
                        CustomTextView view11 = (CustomTextView) bindings[25];
                        CustomTextView view12 = (CustomTextView) bindings[32];
                        CustomTextView view13 = (CustomTextView) bindings[33];
                        CustomTextView view14 = (CustomTextView) bindings[34];
                        CustomTextView view15 = (CustomTextView) bindings[22];
                        CustomTextView view16 = (CustomTextView) bindings[24];
                        CustomTextView view17 = (CustomTextView) bindings[27];
                        CustomTextView view18 = (CustomTextView) bindings[26];
                        CustomTextView view19 = (CustomTextView) bindings[15];
                        CustomTextView view20 = (CustomTextView) bindings[14];
                        // The constructor takes 33 arguments: the component, the root, and 31
                        // mapped slots, in the order listed. The order mixes slot numbers freely
                        // (1, 7, 10, 9, 20, ...), so a new argument must be placed by the
                        // constructor's signature, not by slot number.
                        PaymentPackBinding binding = new PaymentPackBinding(bindingComponent, view, layout, button, commonBinding, paymentBinding, view1, layout1, view2, view3,
                                layout2, layout3, view4, layout4, layout5, bar, layout6, layout7, toolbarBinding, view5, view6,
                                view7, view8, view9, view10, view11, view13, view15, view16, view17, view18, view19,
                                view20);
                        binding.dirtyFlags = -1L;
                        binding.appBar.setTag(null);
                        binding.submitButton.setTag(null);
                        // Three includes are attached at different points: navBar and header right
                        // after the button tags are cleared, and appToolbar after the two
                        // LinearLayouts. Each is skipped if null.
                        ViewDataBinding commonInclude = binding.navBar;
                        if (commonInclude != null) {
                            BindingAccess.setContainedBinding(binding, commonInclude);
                        }
                        ViewDataBinding paymentInclude = binding.header;
                        if (paymentInclude != null) {
                            BindingAccess.setContainedBinding(binding, paymentInclude);
                        }
                        binding.iconImage.setTag(null);
                        binding.frameLayout1.setTag(null);
                        binding.scrollView.setTag(null);
                        ((LinearLayout) bindings[0]).setTag(null);
                        ((LinearLayout) bindings[3]).setTag(null);
                        ViewDataBinding toolbar = binding.appToolbar;
                        if (toolbar != null) {
                            BindingAccess.setContainedBinding(binding, toolbar);
                        }
                        binding.titleText.setTag(null);
                        BindingAccess.setRootTag(binding, view);
                        binding.invalidateAll();
                        return binding;
                    }
                    case  LAYOUT_PAYMENTBENEFITSLISTITEM: {
                        if (!"layout/payment_benefits_list_item_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for payment_benefits_list_item is invalid. Received: "));
                        }
                        Object viewsWithIds = BenefitTextBinding.viewIds;
                        // Two slots: the root ConstraintLayout 0 and one CustomTextView 1, which
                        // the constructor takes.
                        Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 2, null, BenefitTextBinding.viewIds);
                        CustomTextView view1 = (CustomTextView) bindings[1];
                        BenefitTextBinding binding = new BenefitTextBinding(bindingComponent, view, view1);
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        BindingAccess.setRootTag(binding, view);
                        binding.invalidateAll();
                        return binding;
                    }
                    case  LAYOUT_PAYMENTMEMBERPACKSFOOTER: {
                        if (!"layout/payment_memberpacks_footer_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for payment_memberpacks_footer is invalid. Received: "));
                        }
                        Object viewsWithIds = ChatPhoneBinding.idIndexMap;
                        // Seven slots with no includes; the root LinearLayout in slot 0 is passed
                        // as chatPhoneLayout.
                        Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 7, null, ChatPhoneBinding.idIndexMap);
                        ImageView view1 = (ImageView) bindings[1];
                        CustomTextView view2 = (CustomTextView) bindings[6];
                        LinearLayout layout = (LinearLayout) bindings[4];
                        LinearLayout layout1 = (LinearLayout) bindings[0];
                        View view3 = (View) bindings[3];
                        CustomTextView view4 = (CustomTextView) bindings[5];
                        CustomTextView view5 = (CustomTextView) bindings[2];
                        // The argument order here differs from the usual one: the root view comes
                        // first, then the root LinearLayout, then the component, then the text
                        // views from slots 6 and 5.
                        ChatPhoneBinding binding = new ChatPhoneBinding(view, layout1, bindingComponent, view2, view4);
                        binding.mDirtyFlags = -1L;
                        binding.chatPhoneLayout.setTag(null);
                        // The binding is stored under R.id.dataBinding directly on the root, not
                        // through setRootTag. invalidateAll still comes after it.
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    case  LAYOUT_PAYMENTOPTIONHEADER: {
                        if (!"layout/payment_option_header_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for payment_option_header is invalid. Received: "));
                        }
                        Object viewsWithIds = PlanFailureBinding.sViewsWithIds;
                        // Seventeen slots, 0 to 16, with the root LinearLayout in slot 0.
                        Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 17, null, PlanFailureBinding.sViewsWithIds);
                        CustomTextView view1 = (CustomTextView) bindings[12];
                        LinearLayout layout = (LinearLayout) bindings[11];
                        CustomTextView view2 = (CustomTextView) bindings[13];
                        LinearLayout layout1 = (LinearLayout) bindings[10];
                        LinearLayout layout2 = (LinearLayout) bindings[1];
                        LinearLayout layout3 = (LinearLayout) bindings[9];
                        TextView view3 = (TextView) bindings[2];
                        TextView view4 = (TextView) bindings[3];
                        TextView view5 = (TextView) bindings[5];
                        TextView view6 = (TextView) bindings[4];
                        CustomTextView view7 = (CustomTextView) bindings[6];
                        TextView view8 = (TextView) bindings[14];
                        TextView view9 = (TextView) bindings[15];
                        CustomTextView view10 = (CustomTextView) bindings[8];
                        CustomTextView view11 = (CustomTextView) bindings[7];
                        TextView view12 = (TextView) bindings[16];
                        // Fourteen views are passed, from slots 12, 11, 13, 10, 1, 9, 2, 3, 5, 4,
                        // 14, 15, 8 and 7. Slots 6 and 16 are cast only.
                        PlanFailureBinding binding = new PlanFailureBinding(bindingComponent, view, view1, layout, view2, layout1, layout2, layout3, view3, view4,
                                view5, view6, view8, view9, view10, view11);
                        binding.mDirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        BindingAccess.setRootTag(binding, view);
                        binding.invalidateAll();
                        return binding;
                    }
                    case  LAYOUT_PAYMENTTABLISTITEM: {
                        if (!"layout/payment_tab_list_item_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for payment_tab_list_item is invalid. Received: "));
                        }
                        Object viewsWithIds = PlanOfferBinding.sViewsWithIds;
                        // Four slots: root ConstraintLayout 0, a LinearLayout 1, and
                        // CustomTextViews in 2 and 3.
                        Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 4, null, PlanOfferBinding.sViewsWithIds);
                        LinearLayout layout = (LinearLayout) bindings[1];
                        CustomTextView view1 = (CustomTextView) bindings[3];
                        CustomTextView view2 = (CustomTextView) bindings[2];
                        // Like ChatPhoneBinding, this constructor puts the root view before the
                        // component. The text views follow in slot order 3 then 2.
                        PlanOfferBinding binding = new PlanOfferBinding(view, layout, bindingComponent, view1, view2);
                        binding.mDirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        BindingAccess.setRootTag(binding, view);
                        binding.invalidateAll();
                        return binding;
                    }
                    case  LAYOUT_PHONEMAKECALLPOPUP: {
                        // Returns PhoneCallBinding for the phone_makecall_popup tag.
                        if ("layout/phone_makecall_popup_0".equals(tag)) {
                            return new PhoneCallBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for phone_makecall_popup is invalid. Received: "));
                    }
                    case  LAYOUT_PHONEVIEWPOPUP: {
                        // Returns PhoneCallBindingImpl for the phone_view_popup tag; it differs
                        // from the case above only in the class and tag.
                        if ("layout/phone_view_popup_0".equals(tag)) {
                            return new PhoneCallBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for phone_view_popup is invalid. Received: "));
                    }
                    case  LAYOUT_PHONECALLREPORTABUSE: {
                        if (!"layout/phonecall_report_abuse_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for phonecall_report_abuse is invalid. Received: "));
                        }
                        Object includes = ReportAbuseBinding.includedLayouts;
                        // Twenty-two slots with two includes: the toolbar binding in slot 3 and a
                        // ConnectionTimeoutBinding in 4. The root DrawerLayout is slot 0.
                        Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 22, ReportAbuseBinding.includedLayouts, ReportAbuseBinding.viewIndexMap);
                        DrawerLayout layout = (DrawerLayout) bindings[0];
                        AppBarLayout layout1 = (AppBarLayout) bindings[1];
                        TextView view1 = (TextView) bindings[16];
                        EditText text = (EditText) bindings[13];
                        ConnectionTimeoutBinding commonBinding = (ConnectionTimeoutBinding) bindings[4];
                        FrameLayout layout2 = (FrameLayout) bindings[21];
                        TextInputLayout layout3 = (TextInputLayout) bindings[14];
                        FrameLayout layout4 = (FrameLayout) bindings[2];
                        TextInputLayout layout5 = (TextInputLayout) bindings[9];
                        TextInputLayout layout6 = (TextInputLayout) bindings[7];
                        ScrollView view2 = (ScrollView) bindings[5];
                        ProgressBar bar = (ProgressBar) bindings[20];
                        ConstraintLayout layout7 = (ConstraintLayout) bindings[6];
                        AbstractToolbarBinding toolbarBinding = (AbstractToolbarBinding) bindings[3];
                        TextView view3 = (TextView) bindings[12];
                        TextView view4 = (TextView) bindings[11];
                        TextView view5 = (TextView) bindings[17];
                        EditText text1 = (EditText) bindings[10];
                        EditText text2 = (EditText) bindings[8];
                        EditText text3 = (EditText) bindings[15];
                        TextView view6 = (TextView) bindings[19];
                        TextView view7 = (TextView) bindings[18];
                        // Eighteen mapped views are passed in a fixed, non-slot order; the
                        // TextViews in slots 11 and 17 and the EditText in 15 are cast only.
                        ReportAbuseBinding binding = new ReportAbuseBinding(bindingComponent, view, layout, layout1, view1, text, commonBinding, layout2, layout3, layout4,
                                layout5, layout6, bar, layout7, toolbarBinding, view3, text1, text2, view6, view7);
                        binding.mDirtyFlags = -1L;
                        binding.drawerLayout.setTag(null);
                        binding.appBar.setTag(null);
                        // The ConnectionTimeoutBinding include is reached through drawerContent
                        // and attached before the bottom frame's tag is cleared; the toolbar
                        // include follows. Each is skipped if null.
                        ViewDataBinding commonInclude = binding.drawerContent;
                        if (commonInclude != null) {
                            BindingAccess.setContainedBinding(binding, commonInclude);
                        }
                        binding.frameBottom.setTag(null);
                        ViewDataBinding toolbar = binding.toolbar;
                        if (toolbar != null) {
                            BindingAccess.setContainedBinding(binding, toolbar);
                        }
                        // As in other cases in this group, the binding goes to R.id.dataBinding on
                        // the root instead of through setRootTag, and invalidateAll follows.
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    case  LAYOUT_PHOTOITEMLAYOUT: {
                        if (!"layout/photo_item_layout_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for photo_item_layout is invalid. Received: "));
                        }
                        Object viewsWithIds = ProfilePhotoBinding.VIEWS_WITH_IDS;
                        // Nine slots: root FrameLayout 0, RelativeLayouts in 1 and 7,
                        // LinearLayouts in 2 and 4, ImageViews in 3 and 5, and TextViews in 6 and
                        // 8.
                        Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 9, null, ProfilePhotoBinding.VIEWS_WITH_IDS);
                        ImageView view1 = (ImageView) bindings[5];
                        ImageView view2 = (ImageView) bindings[3];
                        LinearLayout layout = (LinearLayout) bindings[2];
                        LinearLayout layout1 = (LinearLayout) bindings[4];
                        RelativeLayout layout2 = (RelativeLayout) bindings[7];
                        RelativeLayout layout3 = (RelativeLayout) bindings[1];
                        TextView view3 = (TextView) bindings[8];
                        TextView view4 = (TextView) bindings[6];
                        // Seven views are passed, from slots 5, 3, 2, 4, 7, 1 and 6; the TextView
                        // in slot 8 is cast only.
                        ProfilePhotoBinding binding = new ProfilePhotoBinding(bindingComponent, view, view1, view2, layout, layout1, layout2, layout3, view4);
                        binding.dirtyFlags = -1L;
                        ((FrameLayout) bindings[0]).setTag(null);
                        BindingAccess.setRootTag(binding, view);
                        binding.invalidateAll();
                        return binding;
                    }
                    case  LAYOUT_RATEAPPEXPERIENCE: {
                        // Returns RateUsBinding for the rate_app_experience tag.
                        if ("layout/rate_app_experience_0".equals(tag)) {
                            return new RateUsBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for rate_app_experience is invalid. Received: "));
                    }
                    case  LAYOUT_RECENTCHATITEM: {
                        if (!"layout/recent_chat_item_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for recent_chat_item is invalid. Received: "));
                        }
                        Object viewsWithIds = ChatListItemBinding.sViewsWithIds;
                        // Nine slots; slot 0 is the root ConstraintLayout and the only view
                        // passed, as rootLayout.
                        Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 9, null, ChatListItemBinding.sViewsWithIds);
                        ConstraintLayout layout = (ConstraintLayout) bindings[0];
                        ConstraintLayout layout1 = (ConstraintLayout) bindings[5];
                        ImageView view1 = (ImageView) bindings[7];
                        CircleImageView view2 = (CircleImageView) bindings[2];
                        ImageView view3 = (ImageView) bindings[1];
                        TextView view4 = (TextView) bindings[6];
                        TextView view5 = (TextView) bindings[8];
                        TextView view6 = (TextView) bindings[3];
                        TextView view7 = (TextView) bindings[4];
                        ChatListItemBinding binding = new ChatListItemBinding(bindingComponent, view, layout);
                        binding.dirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        // Stores the binding under R.id.dataBinding on the root view rather than
                        // via setRootTag, then invalidates.
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    case  LAYOUT_REGISTRATIONPAYOPTION: {
                        if (!"layout/registration_pay_option_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for registration_pay_option is invalid. Received: "));
                        }
                        Object viewsWithIds = RegistrationPayOptionBinding.viewsWithIds;
                        // Eight slots: the root LinearLayout 0 and seven views in slots 1 to 7.
                        Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 8, null, RegistrationPayOptionBinding.viewsWithIds);
                        ImageView view1 = (ImageView) bindings[6];
                        ImageView view2 = (ImageView) bindings[2];
                        FrameLayout layout = (FrameLayout) bindings[7];
                        TextView view3 = (TextView) bindings[4];
                        LinearLayout layout1 = (LinearLayout) bindings[1];
                        TextView view4 = (TextView) bindings[5];
                        ImageView view5 = (ImageView) bindings[3];
                        // The seven views are passed in slot order 6, 2, 7, 4, 1, 5, 3.
                        RegistrationPayOptionBinding binding = new RegistrationPayOptionBinding(bindingComponent, view, view1, view2, layout, view3, layout1, view4, view5);
                        binding.dirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        BindingAccess.setRootTag(binding, view);
                        binding.invalidateAll();
                        return binding;
                    }
                    case  LAYOUT_SETPASSWORD: {
                        // Returns PasswordBinding for the set_password tag.
                        if ("layout/set_password_0".equals(tag)) {
                            return new PasswordBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for set_password is invalid. Received: "));
                    }
                    case  LAYOUT_TOPRECYCLERROW: {
                        if (!"layout/top_recycler_row_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for top_recycler_row is invalid. Received: "));
                        }
                        Object viewsWithIds = ProfileCardBinding.viewIds;
                        // 55 slots, 0 to 54, with only an id map. Slot 0 is the root LinearLayout
                        // and slot 2 is an included layout's root view, read as a raw View below
                        // rather than as a child binding.
                        Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 55, null, ProfileCardBinding.viewIds);
                        CustomButton button = (CustomButton) bindings[45];
                        CardView view1 = (CardView) bindings[3];
                        CustomButton button1 = (CustomButton) bindings[35];
                        ImageView view2 = (ImageView) bindings[34];
                        RelativeLayout layout = (RelativeLayout) bindings[33];
                        LinearLayout layout1 = (LinearLayout) bindings[9];
                        CustomTextView view3 = (CustomTextView) bindings[39];
                        CustomTextView view4 = (CustomTextView) bindings[48];
                        RelativeLayout layout2 = (RelativeLayout) bindings[1];
                        RelativeLayout layout3 = (RelativeLayout) bindings[5];
                        CustomTextView view5 = (CustomTextView) bindings[49];
                        ImageView view6 = (ImageView) bindings[51];
                        ImageView view7 = (ImageView) bindings[11];
                        CustomTextView view8 = (CustomTextView) bindings[43];
                        CustomTextView view9 = (CustomTextView) bindings[41];
                        ProgressBar bar = (ProgressBar) bindings[54];
                        CustomTextView view10 = (CustomTextView) bindings[42];
                        LinearLayout layout4 = (LinearLayout) bindings[4];
                        LinearLayout layout5 = (LinearLayout) bindings[50];
                        LinearLayout layout6 = (LinearLayout) bindings[29];
                        LinearLayout layout7 = (LinearLayout) bindings[40];
                        LinearLayout layout8 = (LinearLayout) bindings[0];
                        CustomTextView view11 = (CustomTextView) bindings[17];
                        LinearLayout layout9 = (LinearLayout) bindings[16];
                        LinearLayout layout10 = (LinearLayout) bindings[47];
                        LinearLayout layout11 = (LinearLayout) bindings[44];
                        CustomTextView view12 = (CustomTextView) bindings[14];
                        RelativeLayout layout12 = (RelativeLayout) bindings[8];
                        CustomTextView view13 = (CustomTextView) bindings[10];
                        CustomTextView view14 = (CustomTextView) bindings[12];
                        CustomTextView view15 = (CustomTextView) bindings[13];
                        CircleImageView view16 = (CircleImageView) bindings[7];
                        CustomTextView view17 = (CustomTextView) bindings[46];
                        RelativeLayout layout13 = (RelativeLayout) bindings[6];
                        CustomButton button2 = (CustomButton) bindings[38];
                        ImageView view18 = (ImageView) bindings[37];
                        RelativeLayout layout14 = (RelativeLayout) bindings[36];
                        CustomButton button3 = (CustomButton) bindings[32];
                        ImageView view19 = (ImageView) bindings[31];
                        RelativeLayout layout15 = (RelativeLayout) bindings[30];
                        CustomButton button4 = (CustomButton) bindings[23];
                        RelativeLayout layout16 = (RelativeLayout) bindings[22];
                        CustomButton button5 = (CustomButton) bindings[19];
                        RelativeLayout layout17 = (RelativeLayout) bindings[18];
                        CustomButton button6 = (CustomButton) bindings[25];
                        RelativeLayout layout18 = (RelativeLayout) bindings[24];
                        CustomButton button7 = (CustomButton) bindings[21];
                        RelativeLayout layout19 = (RelativeLayout) bindings[20];
                        CustomButton button8 = (CustomButton) bindings[27];
                        RelativeLayout layout20 = (RelativeLayout) bindings[26];
                        CustomButton button9 = (CustomButton) bindings[53];
                        CustomTextView view20 = (CustomTextView) bindings[52];
                        TextView view21 = (TextView) bindings[28];
                        View view22 = (View) bindings[15];
                        // Only slots 1 and 0 are passed, as mainLayout and footerLayout, so
                        // clearing those two fields clears the root and slot 1.
                        ProfileCardBinding binding = new ProfileCardBinding(bindingComponent, view, layout2, layout8);
                        binding.dirtyFlags = -1L;
                        binding.mainLayout.setTag(null);
                        binding.footerLayout.setTag(null);
                        // Slot 2 is not cast in the list above. If it is null, the checks below
                        // are skipped entirely and the method finishes normally at the end of this
                        // case.
                        Object included = bindings[2];
                        if (included != null) {
                            // The included layout must contain all of these child views
                            View includedView = (View) included;
                            // missingId is set to the ID about to be checked before each lookup,
                            // so when a lookup returns null, missingId still names that ID.
                            // Example: if dvmAddReq and dvmAddReqLayout are found but
                            // dvm_list_txt1 is not, missingId is R.id.dvm_list_txt1 when the chain
                            // stops.
                            int missingId = R.id.dvmAddReq;
                            // Eleven child IDs are checked in a fixed order: dvmAddReq,
                            // dvmAddReqLayout, dvm_list_txt1 to dvm_list_txt6, dvm_message,
                            // dvm_profileMatri and dvm_profileUser. Each found view is cast to its
                            // expected type, so a wrong type throws ClassCastException rather than
                            // reaching the missing-view error.
                            if ((CustomButton) ViewBindings.findChildViewById(includedView, R.id.dvmAddReq) != null) {
                                missingId = R.id.dvmAddReqLayout;
                                if ((LinearLayout) ViewBindings.findChildViewById(includedView, R.id.dvmAddReqLayout) != null) {
                                    missingId = R.id.dvm_list_txt1;
                                    if ((CustomTextView) ViewBindings.findChildViewById(includedView, R.id.dvm_list_txt1) != null) {
                                        missingId = R.id.dvm_list_txt2;
                                        if ((CustomTextView) ViewBindings.findChildViewById(includedView, R.id.dvm_list_txt2) != null) {
                                            missingId = R.id.dvm_list_txt3;
                                            if ((CustomTextView) ViewBindings.findChildViewById(includedView, R.id.dvm_list_txt3) != null) {
                                                missingId = R.id.dvm_list_txt4;
                                                if ((CustomTextView) ViewBindings.findChildViewById(includedView, R.id.dvm_list_txt4) != null) {
                                                    missingId = R.id.dvm_list_txt5;
                                                    if ((CustomTextView) ViewBindings.findChildViewById(includedView, R.id.dvm_list_txt5)
                                                            != null) {
                                                        missingId = R.id.dvm_list_txt6;
                                                        if ((CustomTextView) ViewBindings.findChildViewById(includedView, R.id.dvm_list_txt6)
                                                                != null) {
                                                            missingId = R.id.dvm_message;
                                                            if ((CustomTextView) ViewBindings.findChildViewById(includedView, R.id.dvm_message)
                                                                    != null) {
                                                                missingId = R.id.dvm_profileMatri;
                                                                if ((CustomTextView) ViewBindings.findChildViewById(includedView, R.id.dvm_profileMatri) != null) {
                                                                    missingId = R.id.dvm_profileUser;
                                                                    if ((CustomTextView) ViewBindings.findChildViewById(includedView, R.id.dvm_profileUser) != null) {
                                                                        // Reached only when all eleven children are found.
                                                                        // The included root itself must be a
                                                                        // ConstraintLayout, or this cast throws.
                                                                        ConstraintLayout layout21 = (ConstraintLayout) includedView;
                                                                        // This success path ends the case the same way as
                                                                        // the null-include path below: the binding is stored
                                                                        // under R.id.dataBinding and then invalidated.
                                                                        view.setTag(R.id.dataBinding, binding);
                                                                        binding.invalidateAll();
                                                                        return binding;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Reached when any of the eleven lookups returns null. The message
                            // adds the full resource name of the first missing ID, taken from the
                            // included view's resources.
                            throw new NullPointerException("Missing required view with ID: "
                                    .concat(includedView.getResources().getResourceName(missingId)));
                        }
                        // Reached only when slot 2 was null, so no child checks were made.
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    case  LAYOUT_TRUSTBADGEACTIVITY: {
                        if (!"layout/trust_badge_activity_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for trust_badge_activity is invalid. Received: "));
                        }
                        Object includes = MainScrollBinding.includedLayouts;
                        // Fourteen slots with includes: the ConnectionTimeoutBinding in slot 6 and
                        // four TrustCardBase includes in slots 2 to 5. Slots 0 and 1 are the root
                        // ConstraintLayout and a LinearLayout.
                        Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 14, MainScrollBinding.includedLayouts, MainScrollBinding.idIndexMap);
                        ImageView view1 = (ImageView) bindings[10];
                        ConnectionTimeoutBinding commonBinding = (ConnectionTimeoutBinding) bindings[6];
                        ConstraintLayout layout = (ConstraintLayout) bindings[7];
                        TrustCardBase badgeBinding = (TrustCardBase) bindings[2];
                        TrustCardBase badgeBinding1 = (TrustCardBase) bindings[3];
                        TrustCardBase badgeBinding2 = (TrustCardBase) bindings[4];
                        TrustCardBase badgeBinding3 = (TrustCardBase) bindings[5];
                        FrameLayout layout1 = (FrameLayout) bindings[13];
                        ScrollView view2 = (ScrollView) bindings[12];
                        View view3 = (View) bindings[8];
                        ImageView view4 = (ImageView) bindings[9];
                        TextView view5 = (TextView) bindings[11];
                        // The four badge bindings go in slot order 2, 3, 4, 5, between the
                        // ConstraintLayout from slot 7 and the FrameLayout from slot 13. The
                        // ScrollView in 12 and the View in 8 are cast only.
                        MainScrollBinding binding = new MainScrollBinding(bindingComponent, view, view1, commonBinding, layout, badgeBinding, badgeBinding1, badgeBinding2, badgeBinding3, layout1, view4,
                                view5);
                        binding.mDirtyFlags = -1L;
                        // Five includes are attached in this order: toolbarBinding, actionOne,
                        // actionTwo, then, after slots 0 and 1 are cleared, actionThree and
                        // actionFour. Each is skipped if null.
                        ViewDataBinding commonInclude = binding.toolbarBinding;
                        if (commonInclude != null) {
                            BindingAccess.setContainedBinding(binding, commonInclude);
                        }
                        ViewDataBinding firstBadge = binding.actionOne;
                        if (firstBadge != null) {
                            BindingAccess.setContainedBinding(binding, firstBadge);
                        }
                        ViewDataBinding secondBadge = binding.actionTwo;
                        if (secondBadge != null) {
                            BindingAccess.setContainedBinding(binding, secondBadge);
                        }
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        ((LinearLayout) bindings[1]).setTag(null);
                        ViewDataBinding thirdBadge = binding.actionThree;
                        if (thirdBadge != null) {
                            BindingAccess.setContainedBinding(binding, thirdBadge);
                        }
                        ViewDataBinding fourthBadge = binding.actionFour;
                        if (fourthBadge != null) {
                            BindingAccess.setContainedBinding(binding, fourthBadge);
                        }
                        BindingAccess.setRootTag(binding, view);
                        binding.invalidateAll();
                        return binding;
                    }
                    case  LAYOUT_TRUSTCHILDBADGE: {
                        if (!"layout/trust_child_badge_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for trust_child_badge is invalid. Received: "));
                        }
                        Object viewsWithIds = TrustCardBinding.sViewsWithIds;
                        // Seventeen slots: six AppCompatButtons, a CustomCheckBox, a Guideline,
                        // ImageViews, TextViews, a MaterialCardView in slot 1, and the root
                        // LinearLayout in slot 0.
                        Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 17, null, TrustCardBinding.sViewsWithIds);
                        AppCompatButton button = (AppCompatButton) bindings[14];
                        AppCompatButton button1 = (AppCompatButton) bindings[13];
                        AppCompatButton button2 = (AppCompatButton) bindings[7];
                        AppCompatButton button3 = (AppCompatButton) bindings[10];
                        AppCompatButton button4 = (AppCompatButton) bindings[9];
                        AppCompatButton button5 = (AppCompatButton) bindings[8];
                        Guideline guideline = (Guideline) bindings[16];
                        CustomCheckBox box = (CustomCheckBox) bindings[15];
                        ImageView view1 = (ImageView) bindings[5];
                        ImageView view2 = (ImageView) bindings[11];
                        ImageView view3 = (ImageView) bindings[2];
                        LinearLayout layout = (LinearLayout) bindings[0];
                        MaterialCardView view4 = (MaterialCardView) bindings[1];
                        TextView view5 = (TextView) bindings[4];
                        TextView view6 = (TextView) bindings[12];
                        TextView view7 = (TextView) bindings[6];
                        TextView view8 = (TextView) bindings[3];
                        // Sixteen views are passed. The buttons go first (slots 14, 13, 7, 10, 9,
                        // 8), then the check box in 15. The Guideline in slot 16 is cast but not
                        // passed.
                        TrustCardBinding binding = new TrustCardBinding(bindingComponent, view, button, button1, button2, button3, button4, button5, box,
                                view1, view2, view3, layout, view4, view5, view6, view7, view8);
                        binding.mDirtyFlags = -1L;
                        // The root LinearLayout from slot 0 is llTrust, so this clears the root
                        // tag; the binding is then stored under R.id.dataBinding rather than
                        // through setRootTag.
                        binding.llTrust.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    case  LAYOUT_TRUSTIMGPREVIEWACTIVITY: {
                        if (!"layout/trust_imgpreview_activity_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for trust_imgpreview_activity is invalid. Received: "));
                        }
                        Object includes = UploadPreviewBindingImpl.sIncludes;
                        // Four slots: root ConstraintLayout 0, the toolbar include 1, an ImageView
                        // 2 and a LinearLayout 3. All but the root are passed to the constructor.
                        Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 4, UploadPreviewBindingImpl.sIncludes, UploadPreviewBindingImpl.viewIdMap);
                        ImageView view1 = (ImageView) bindings[2];
                        LinearLayout layout = (LinearLayout) bindings[3];
                        AbstractToolbarBinding toolbarBinding = (AbstractToolbarBinding) bindings[1];
                        UploadPreviewBindingImpl binding = new UploadPreviewBindingImpl(bindingComponent, view, view1, layout, toolbarBinding);
                        binding.mDirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        // The toolbar include is attached after the root's tag is cleared; a null
                        // include is skipped.
                        ViewDataBinding toolbar = binding.toolbar;
                        if (toolbar != null) {
                            BindingAccess.setContainedBinding(binding, toolbar);
                        }
                        BindingAccess.setRootTag(binding, view);
                        binding.invalidateAll();
                        return binding;
                    }
                    case  LAYOUT_VIEWMOREVERTICAL: {
                        if (!"layout/view_more_vertical_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for view_more_vertical is invalid. Received: "));
                        }
                        Object viewsWithIds = ViewAllBinding.sViewsWithIds;
                        // Two slots: the root RelativeLayout 0 and a CustomTextView 1; the
                        // constructor takes 0 instead of either.
                        Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 2, null, ViewAllBinding.sViewsWithIds);
                        CustomTextView view1 = (CustomTextView) bindings[1];
                        ViewAllBinding binding = new ViewAllBinding(bindingComponent, view, 0);
                        binding.mDirtyFlags = -1L;
                        ((RelativeLayout) bindings[0]).setTag(null);
                        BindingAccess.setRootTag(binding, view);
                        binding.invalidateAll();
                        return binding;
                    }
                    case  LAYOUT_VIEWMORELIST: {
                        if (!"layout/viewmore_list_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for viewmore_list is invalid. Received: "));
                        }
                        Object viewsWithIds = MoreTextBinding.sViewsWithIds;
                        // Three slots; the root LinearLayout in slot 0 becomes layoutContainer,
                        // and the two CustomTextViews in slots 1 and 2 are cast only.
                        Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 3, null, MoreTextBinding.sViewsWithIds);
                        LinearLayout layout = (LinearLayout) bindings[0];
                        CustomTextView view1 = (CustomTextView) bindings[1];
                        CustomTextView view2 = (CustomTextView) bindings[2];
                        MoreTextBinding binding = new MoreTextBinding(bindingComponent, view, layout);
                        binding.mDirtyFlags = -1L;
                        binding.layoutContainer.setTag(null);
                        // Stored under R.id.dataBinding directly, then invalidated, like the other
                        // cases in this group that skip setRootTag.
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    case  LAYOUT_VIEWPROFILEHEADER: {
                        if (!"layout/viewprofile_header_0".equals(tag)) {
                            throw new IllegalArgumentException(StringUtils.buildMessage(tag, "The tag for viewprofile_header is invalid. Received: "));
                        }
                        Object viewsWithIds = PhotoItemBindingImpl.VIEW_IDS;
                        // Sixteen slots, 0 to 15, with the root RelativeLayout in slot 0.
                        Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 16, null, PhotoItemBindingImpl.VIEW_IDS);
                        AppCompatButton button = (AppCompatButton) bindings[15];
                        FrameLayout layout = (FrameLayout) bindings[3];
                        ImageView view1 = (ImageView) bindings[9];
                        ImageView view2 = (ImageView) bindings[4];
                        LinearLayout layout1 = (LinearLayout) bindings[14];
                        LinearLayout layout2 = (LinearLayout) bindings[5];
                        LinearLayout layout3 = (LinearLayout) bindings[1];
                        LinearLayout layout4 = (LinearLayout) bindings[8];
                        LinearLayout layout5 = (LinearLayout) bindings[6];
                        ImageView view3 = (ImageView) bindings[2];
                        RelativeLayout layout6 = (RelativeLayout) bindings[7];
                        TextView view4 = (TextView) bindings[12];
                        ImageView view5 = (ImageView) bindings[11];
                        TextView view6 = (TextView) bindings[13];
                        TextView view7 = (TextView) bindings[10];
                        // Only the ImageView from slot 2 is passed; the other fourteen casts check
                        // types only.
                        PhotoItemBindingImpl binding = new PhotoItemBindingImpl(bindingComponent, view, view3);
                        binding.mDirtyFlags = -1L;
                        ((RelativeLayout) bindings[0]).setTag(null);
                        BindingAccess.setRootTag(binding, view);
                        binding.invalidateAll();
                        return binding;
                    }
                    default:
                        // No group-1 number falls here, since every number from 51 to 88 has a
                        // case. A number that did would break out and return null below.
                        break;
                }
            }
        }
        // Reached for an unmapped layoutId, or for a mapped number whose group matches neither 0
        // nor 1.
        return null;
    }

    /**
     * The multi-root form of the lookup. It returns null in every case, after checking only that a
     * mapped layout's first view has a tag.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // No layout here binds several root views; only the tag of the first view is checked
        if(views.length == 0) {
            return null;
        }
        // An unmapped layoutId skips the tag check and goes straight to null.
        if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
            // Only views[0] is inspected; the tags of any later views are never read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Even a mapped layout with a valid tag ends here with null, since no case builds a
        // binding from several roots.
        return null;
    }

}
