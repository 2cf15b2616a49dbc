/*
 * Shows every photo of another member's profile in a swipeable pager, with dot indicators,
 * previous/next arrows and a photo count, and offers shortlist, send-interest or send-mail, and
 * view-profile actions for that member. onCreate reads the member's id, name, photo, statuses and
 * list position from the saved state or the launching intent, wires the click handlers, sets the
 * button labels from those statuses and the session paid flag, and then calls showGallery. Each
 * request is enqueued through RetrofitConnect with this activity as the listener and an integer
 * identifier. onReceiveResult switches on that identifier (21 for photos, 303 for shortlist, 13
 * for send interest) to parse the reply, update the buttons and open ShortlistSendinterestDialog.
 * A single ProgressDialog field is shared by all requests and closed in the result or error
 * callback, and outcomes are also written into static fields of Constants so the calling list can
 * show them.
 */
package com.brinora.ui.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.EI_PM_OperationModel;
import com.brinora.data.model.GalleryModel;
import com.brinora.data.model.ProfileActionModel;
import com.brinora.helpers.CustomTextView;
import com.brinora.helpers.Validations;
import com.brinora.ui.fragments.MatchesFragment;
import com.brinora.ui.fragments.ShortlistSendinterestDialog;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.ExtendedViewPager;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import app.ui.adapters.GalleryPagerAdapter;

import retrofit2.Call;
import retrofit2.Response;

/**
 * <h2>GalleryActivity</h2>
 * This class is used to display the all profile photos
 */
@SuppressLint({"InflateParams", "NewApi"})
public class GalleryActivity extends BaseScreenActivity implements View.OnClickListener, ShortlistSendinterestDialog.Listener, ApiRequestListener {
    // Photo names split from the comma-separated THUMBBIG value. They feed the pager adapter, and
    // their size decides whether the dots row is shown.
    private List<String> items = null;
    private ExtendedViewPager viewPager;
    private GalleryPagerAdapter adapter;
    private LinearLayout send_interest_delete;
    private LinearLayout llDots;
    // This field and the ones up to navigatefrom start as empty strings but are overwritten in
    // onCreate from the saved state or the intent extras with the same keys.
    private String memberphoto = "";
    private String oppMatriId = "";
    private String shortliststatus = "";
    private String interest_mail_status = "";
    private String oppPersonNameVal = "";
    private String navigatefrom = "";
    // Index of this profile in the calling list. On a successful shortlist or interest it indexes
    // Constants.alllistdata and is copied to Constants.selected_list_item_position.
    private int selectedPosition = 0;
    // Rebuilt before every dialog is shown, so no argument from an earlier dialog carries over.
    private Bundle bundleArgs = null;
    // Created lazily just before a dialog is shown and usually set back to null right after show,
    // so the next action gets a fresh dialog instance.
    private ShortlistSendinterestDialog shortlistSendIntDialog = null;
    private FragmentManager fragmentManager = null;
    private ImageView shty_or_del_valid_pri_image;
    private TextView shrt_or_del_valid_pri_text;
    private ImageView send_intr_or_del_image;
    private TextView send_intr_or_del_text;
    // Ordered values for WebServiceUrlParameters.getRetroFitParameters, rebuilt for each request.
    // The order must match the parameter set index passed with them.
    private ArrayList<String> paramValues = null;
    // Service proxy built once per activity instance from the base URL at index 0 of UrlGenerator.
    private ApiServices RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
    // Set to this before it is handed to the dialog or to sendMailAutoFill, so their outcome can
    // call returnData.
    private ShortlistSendinterestDialog.Listener listener;
    // Receives onReceiveResult and onReceiveError for every call this screen enqueues.
    private ApiRequestListener mListener = this;
    // Collects each Call this screen enqueues.
    private List<Call> mCallList = new ArrayList<>();
    // Shared by all requests. Each new request replaces the reference, and every result or error
    // path dismisses whichever dialog it holds.
    private ProgressDialog progress = null;
    // Shows the number of photos once the gallery reply is parsed.
    private TextView tvPhotoCount;
    private TextView tvViewProfile;
    // The next arrow is hidden on the last page and the previous arrow on the first page by the
    // page listener set in getGalleryResult.
    private TextView gallery_next;
    private TextView gallery_prev;

    /**
     * Instantiates a new gallery activity.
     */
    public GalleryActivity() {

    }

    /**
     * This method is used to get the GalleryData parameters and stored into local variables
     */
    private void getGalleryResult(Response response,ProgressDialog progress) {
        // Called from onReceiveResult for identifier 21. It converts the reply, fills the pager
        // and builds one dot per photo. Any exception is caught and printed, so the screen then
        // stays without photos while the caller's finally block still closes the progress dialog.
        try {
            GalleryModel profileGalleryModel = (GalleryModel) RetrofitConnect.getInstance().dataConvertor(response, GalleryModel.class);
            // Only a reply that pageValidation maps to "Success" fills the gallery. Any other code
            // leaves the pager empty.
            if (Validations.pageValidation(profileGalleryModel.RESPONSECODE).equalsIgnoreCase("Success")) {
                // The caller dismisses this dialog again in its finally block; the isShowing check
                // makes that second call do nothing.
                if (progress != null && progress.isShowing()){
                    progress.dismiss();
                }
                if (!profileGalleryModel.THUMBBIG.equalsIgnoreCase("") || profileGalleryModel.THUMBBIG != null) {
                    // For example, "a.jpg,b.jpg,c.jpg" becomes three items. String.split on an
                    // empty string gives a list with one empty item.
                    items = new ArrayList<String>(Arrays.asList(profileGalleryModel.THUMBBIG.split(",")));
                    // Removing the old adapter first makes the pager drop any pages built from an
                    // earlier adapter before the new one is attached.
                    viewPager.setAdapter(null);
                    // The adapter gets the photo names, the PHOTOPATH value from the same reply,
                    // and the "opposite" flag.
                    adapter = new GalleryPagerAdapter(this, items, profileGalleryModel.PHOTOPATH, "opposite");
                    viewPager.setAdapter(adapter);

                    // With three photos the count view shows "3" and becomes visible; otherwise it
                    // keeps its layout visibility.
                    if (items.size() > 0) {
                        tvPhotoCount.setText(items.size() + "");
                        tvPhotoCount.setVisibility(View.VISIBLE);
                    }

                    //dots
                    for (int i = 0; i < adapter.getCount(); i++) {
                        ImageButton btn = new ImageButton(this);
                        btn.setTag(i);
                        btn.setImageResource(R.drawable.dot_selector);
                        btn.setBackgroundResource(0);
                        btn.setPadding(15, 15, 15, 15);
                        // Layout params are in pixels, so each dot is 20 by 20 pixels whatever the
                        // screen density.
                        btn.setLayoutParams(new LinearLayout.LayoutParams(20, 20));
                        if (i == 0) {
                            btn.setSelected(true);
                        }
                        llDots.addView(btn);
                    }
                }
                // The listener reads the adapter field, so it sees the adapter built just above.
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    // The position is the page at the left edge while scrolling. With three
                    // photos, position 0 shows only the next arrow, position 2 shows only the
                    // previous arrow, and position 1 shows both.
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        // hide the next arrow on the last page and the previous arrow on the first page
                        if (position == adapter.getCount() - 1) {
                            gallery_next.setVisibility(View.GONE);
                        } else {
                            gallery_next.setVisibility(View.VISIBLE);
                        }

                        if (position == 0) {
                            gallery_prev.setVisibility(View.GONE);
                        } else {
                            gallery_prev.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Every dot except the new page's is deselected, then that one is
                        // selected. For example, moving to page 2 of 4 clears tags 0, 1 and 3 and
                        // selects tag 2.
                        for (int i = 0; i < adapter.getCount(); i++) {
                            if (i != position) {
                                llDots.findViewWithTag(i).setSelected(false);
                            }
                        }
                        llDots.findViewWithTag(position).setSelected(true);


                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }

                });
                // With fewer than two photos a single dot gives no navigation hint, so the row is
                // hidden.
                if (items.size() < 2) {
                    llDots.setVisibility(View.GONE);
                } else {
                    llDots.setVisibility(View.VISIBLE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This method requests all photos of the opposite profile
     */
    private void showGallery() {
        // Shows a progress dialog and enqueues the all-photos request. The reply comes back
        // through onReceiveResult with identifier 21, or onReceiveError with the same identifier.
        try {
            progress = new ProgressDialog(this);
            // Unlike the action dialogs in onClick, this one can be cancelled by the user while
            // the photos load.
            progress.setCancelable(true);
            progress.setIndeterminate(true);
            progress.setMessage("processing...");
            progress.show();

            Call<GalleryModel> doGetAllPhotoCall;
            // Order: the session member's id, the viewed member's id, the community id and the
            // user gender, matching parameter set 21.
            paramValues = new ArrayList<>();
            paramValues.add(Constants.MATRIID);
            paramValues.add(oppMatriId);
            paramValues.add(Constants.COMMUNITYID);
            paramValues.add(Constants.USER_GENDER);
            doGetAllPhotoCall = RetroApiCall.getAllPhotos(UrlGenerator.getRetrofitRequestUrlForPost(21), WebServiceUrlParameters.getInstance().getRetroFitParameters(paramValues, 21));
            mCallList.add(doGetAllPhotoCall);
            // Identifier 21 is what the callback receives and what selects the gallery branch in
            // onReceiveResult.
            RetrofitConnect.getInstance().AddToEnqueue(doGetAllPhotoCall, mListener, 21);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Indicates that the user has pressed the BACK button, indicating that they wish to return to whatever Activity came before this one
     */
    public void onBackPressed() {
        // Before closing, it refreshes the list in MatchesFragment and the shared search adapter,
        // so their rows redraw from Constants.alllistdata, which this screen may have changed.
        try {
            if (MatchesFragment.recyclerView != null) {
                MatchesFragment.recyclerView.invalidate();
                // Clearing the recycled view pool makes the list build fresh row views instead of
                // reusing old ones.
                MatchesFragment.recyclerView.getRecycledViewPool().clear();
                MatchesFragment.recyclerView.refreshDrawableState();
                if (Constants.searchProfileAdapter != null) {
                    Constants.searchProfileAdapter.notifyDataSetChanged();
                }
            }

            finish();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * This is the callback method used by various handler that are used to register for OnClick event notifications
     */
    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id. Every action first checks network availability and
        // shows the network toast when offline.
        switch (view.getId()) {
            // Paging needs no request, but the analytics event and screen data are sent before the
            // page moves. When offline, the page does not move.
            case R.id.gallery_prev:
                if (CommonUtilities.getInstance().isNetAvailable(GalleryActivity.this)) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(GalleryActivity.this, getResources().getString(R.string.category_Gallery), getResources().getString(R.string.action_click), getResources().getString(R.string.label_Prev_Gallery_photo), 1);
                    GAAnalyticsOperations.getInstance().sendScreenData(getResources().getString(R.string.category_Gallery), this);
                    // ViewPager clamps the target index, so pressing previous on page 0 stays on
                    // page 0.
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.network_msg), GalleryActivity.this);
                }
                break;
            case R.id.gallery_next:
                if (CommonUtilities.getInstance().isNetAvailable(GalleryActivity.this)) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(GalleryActivity.this, getResources().getString(R.string.category_Gallery), getResources().getString(R.string.action_click), getResources().getString(R.string.label_Next_Gallery_photo), 1);
                    GAAnalyticsOperations.getInstance().sendScreenData(getResources().getString(R.string.category_Gallery), this);
                    // Likewise, pressing next on the last page keeps the current page.
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.network_msg), GalleryActivity.this);
                }
                break;
            // When opened from "listorgrid", this starts ViewProfileActivity with the id in upper
            // case and "searchbyid" as its origin. When opened from "viewprofile", it returns to
            // that screen through onBackPressed. Any other origin does nothing.
            case R.id.tvViewProfile:
                if (CommonUtilities.getInstance().isNetAvailable(this)) {
                    if (navigatefrom.equalsIgnoreCase("listorgrid")) {
                        Intent intent = new Intent(GalleryActivity.this, ViewProfileActivity.class);
                        intent.putExtra("matriId", "" + oppMatriId.toUpperCase());
                        intent.putExtra("UserName", "" + oppPersonNameVal);
                        intent.putExtra("from", "searchbyid");
                        startActivity(intent);
                    } else if (navigatefrom.equalsIgnoreCase("viewprofile")) {
                        onBackPressed();
                    }
                } else {
                    CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.network_msg), GalleryActivity.this);
                }
                break;

            // Shortlist action. It is refused for the blocked and ignored tabs unless the screen
            // came from the profile view, and the return then leaves onClick entirely.
            case R.id.shrt_or_del_valid_primary:
                try {
                    if (CommonUtilities.getInstance().isNetAvailable(GalleryActivity.this)) {
                        if (Constants.selectedTabName.equalsIgnoreCase(getResources().getString(R.string.blockedProfiles))) {
                            if (!navigatefrom.equalsIgnoreCase("viewprofile")) {
                                CommonUtilities.getInstance().displayToastMessage("Can't perform this action for Blocked Profile", GalleryActivity.this);
                                return;
                            }
                        } else if (Constants.selectedTabName.equalsIgnoreCase(getResources().getString(R.string.ignoredProfiles))) {
                            if (!navigatefrom.equalsIgnoreCase("viewprofile")) {
                                CommonUtilities.getInstance().displayToastMessage("Can't perform this action for Ignored Profile", GalleryActivity.this);
                                return;
                            }

                        }
                        // A request is sent only for the statuses N, 0, Y or 1; any other value,
                        // including an empty one, does nothing. An already shortlisted profile
                        // still sends the request, and the reply code then decides which dialog
                        // appears.
                        if (shortliststatus.equalsIgnoreCase("N") || shortliststatus.equalsIgnoreCase("0") || shortliststatus.equalsIgnoreCase("Y") || shortliststatus.equalsIgnoreCase("1")) {

                            progress = new ProgressDialog(this);
                            // It cannot be cancelled, so it stays until onReceiveResult or
                            // onReceiveError dismisses it.
                            progress.setCancelable(false);
                            progress.setIndeterminate(true);
                            progress.setMessage("processing...");
                            progress.show();

                            Call<ProfileActionModel> doShortlistCall;
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(GalleryActivity.this, getResources().getString(R.string.category_EI), getResources().getString(R.string.category_PostShortlist) + getResources().getString(R.string.category_Gallery)
                                    , getResources().getString(R.string.category_Popupopened), 1);
                            // The session id, the viewed id and "favourite" use parameter set 303
                            // with URL index 11. The call is enqueued as 303 so its reply reaches
                            // the shortlist branch.
                            paramValues = new ArrayList<>();
                            paramValues.add(Constants.MATRIID);
                            paramValues.add(oppMatriId);
                            paramValues.add("favourite");
                            doShortlistCall = RetroApiCall.doShortlist(UrlGenerator.getRetrofitRequestUrlForPost(11), WebServiceUrlParameters.getInstance().getRetroFitParameters(paramValues, 303));
                            mCallList.add(doShortlistCall);
                            RetrofitConnect.getInstance().AddToEnqueue(doShortlistCall, mListener, 303);
                        }
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.network_msg), GalleryActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            // Send-interest action, with the same blocked and ignored tab rule as the shortlist
            // action.
            case R.id.send_interest_delete:
                try {
                    if (CommonUtilities.getInstance().isNetAvailable(GalleryActivity.this)) {
                        if (Constants.selectedTabName.equalsIgnoreCase(getResources().getString(R.string.blockedProfiles))) {
                            if (!navigatefrom.equalsIgnoreCase("viewprofile")) {
                                CommonUtilities.getInstance().displayToastMessage("Can't perform this action for Blocked Profile", GalleryActivity.this);
                                return;
                            }
                        } else if (Constants.selectedTabName.equalsIgnoreCase(getResources().getString(R.string.ignoredProfiles))) {
                            if (!navigatefrom.equalsIgnoreCase("viewprofile")) {
                                CommonUtilities.getInstance().displayToastMessage("Can't perform this action for Ignored Profile", GalleryActivity.this);
                                return;
                            }
                        }
                        if (shortlistSendIntDialog == null)
                            shortlistSendIntDialog = new ShortlistSendinterestDialog();
                        // A paid session hands the whole flow to sendMailAutoFill with this
                        // activity as listener. A free session with interest already sent shows
                        // the "alreadyinterestsent" dialog without any request. Otherwise a
                        // send-interest request is made.
                        if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                            listener = this;
                            shortlistSendIntDialog = null;
                            CommonServiceCodes.getInstance().sendMailAutoFill(GalleryActivity.this, listener, oppMatriId, "paidmember", "sendinterest", "Gallery", "", oppPersonNameVal, memberphoto);
                        } else if (interest_mail_status.equalsIgnoreCase("1")) {
                            if (shortlistSendIntDialog == null)
                                shortlistSendIntDialog = new ShortlistSendinterestDialog();
                            bundleArgs = new Bundle();
                            bundleArgs.putString("shortlistmatriid", oppMatriId);
                            bundleArgs.putString("shortlistoperation", "alreadyinterestsent");
                            bundleArgs.putString("shortlistmatriidname", oppPersonNameVal);
                            bundleArgs.putString("memberphoto", memberphoto);
                            bundleArgs.putString("fromGA", "Gallery");
                            if (fragmentManager == null)
                                fragmentManager = getSupportFragmentManager();
                            shortlistSendIntDialog.setArguments(bundleArgs);
                            shortlistSendIntDialog.show(fragmentManager, "alreadyinterestsent");
                            // Cleared after show so the next click creates a new dialog instance.
                            shortlistSendIntDialog = null;
                        } else {

                            progress = new ProgressDialog(this);
                            progress.setCancelable(false);
                            progress.setIndeterminate(true);
                            progress.setMessage("processing...");
                            progress.show();

                            Call<EI_PM_OperationModel> doSendInterestCall;
                            // Seven values in a fixed order use parameter set 302 and URL index
                            // 13. The call is enqueued as identifier 13, which is the branch that
                            // handles its reply.
                            paramValues = new ArrayList<>();
                            paramValues.add(Constants.MATRIID);
                            paramValues.add(oppMatriId);
                            paramValues.add("single");
                            paramValues.add("2");
                            paramValues.add("1");
                            paramValues.add("2");
                            paramValues.add(Constants.APP_TYPE);
                            doSendInterestCall = RetroApiCall.doSendInterest(UrlGenerator.getRetrofitRequestUrlForPost(13), WebServiceUrlParameters.getInstance().getRetroFitParameters(paramValues, 302));
                            mCallList.add(doSendInterestCall);
                            RetrofitConnect.getInstance().AddToEnqueue(doSendInterestCall, mListener, 13);


                        }
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.network_msg), GalleryActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }

    }

    /**
     * This method is used to initialize the ActionBar
     */
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout and toolbar come first, then state is restored, views are
        // bound, preferences are loaded into Constants, the gallery is requested, and finally the
        // buttons are labelled from the restored statuses.
        try {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.profile_gallery);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            // On recreation the saved bundle holds a copy of the intent extras, written by
            // onSaveInstanceState, so both paths read the same keys.
            if (savedInstanceState != null) {
                memberphoto = savedInstanceState.getString("memberPhoto");
                oppPersonNameVal = savedInstanceState.getString("oppPersonName");
                oppMatriId = savedInstanceState.getString("oppMatriId");
                shortliststatus = savedInstanceState.getString("shortliststatus");
                interest_mail_status = savedInstanceState.getString("interest_mail_status");
                selectedPosition = savedInstanceState.getInt("selectedPosition");
                navigatefrom = savedInstanceState.getString("navigatefrom");

            } else {
                memberphoto = getIntent().getStringExtra("memberPhoto");
                oppPersonNameVal = getIntent().getStringExtra("oppPersonName");
                oppMatriId = getIntent().getStringExtra("oppMatriId");
                shortliststatus = getIntent().getStringExtra("shortliststatus");
                interest_mail_status = getIntent().getStringExtra("interest_mail_status");
                selectedPosition = getIntent().getIntExtra("selectedPosition", 0);
                navigatefrom = getIntent().getStringExtra("navigatefrom");
            }

            CustomTextView tvUpradeText = ((CustomTextView) findViewById(R.id.tvUpgradetxt));
            // The upgrade link appears only for a session paid status of "0". Its text says "her"
            // when USER_GENDER is "1" and "him" otherwise.
            if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("0")) {
                tvUpradeText.setText(Constants.USER_GENDER.equalsIgnoreCase("1") ? CommonUtilities.getInstance().setFromHtml("Like her? <B><U>" + getResources().getString(R.string.upgradetocontact) + "</U></B>") :
                        CommonUtilities.getInstance().setFromHtml("Like him? <B><U>" + getResources().getString(R.string.upgradetocontact) + "</U></B>"));
                tvUpradeText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // ADDON_SEPERATE is cleared before the payment screen opens with "gallery"
                        // as its source.
                        Constants.ADDON_SEPERATE = false;
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(GalleryActivity.this, getResources().getString(R.string.category_Gallery), getResources().getString(R.string.action_click), getResources().getString(R.string.label_Upgrade_Now), 1);
                        Intent intent = new Intent(GalleryActivity.this, PaymentOffersActivity.class);
                        intent.putExtra("activity", "gallery");
                        startActivity(intent);
                    }
                });
            }


            // The toolbar title is the viewed member's id.
            actionBar.setTitle(oppMatriId);
            llDots = (LinearLayout) findViewById(R.id.llDots);
            gallery_prev = (TextView) findViewById(R.id.gallery_prev);
            gallery_next = (TextView) findViewById(R.id.gallery_next);
            viewPager = (ExtendedViewPager) findViewById(R.id.pager);
            gallery_prev.setOnClickListener(this);
            gallery_next.setOnClickListener(this);

            LinearLayout shrt_or_del_valid_pri_layout = (LinearLayout) findViewById(R.id.shrt_or_del_valid_primary);
            send_interest_delete = (LinearLayout) findViewById(R.id.send_interest_delete);

            shty_or_del_valid_pri_image = (ImageView) findViewById(R.id.shty_or_del_valid_pri_image);
            shrt_or_del_valid_pri_text = (TextView) findViewById(R.id.shrt_or_del_valid_pri_text);
            send_intr_or_del_image = (ImageView) findViewById(R.id.send_intr_or_del_image);
            send_intr_or_del_text = (TextView) findViewById(R.id.send_intr_or_del_text);
            tvPhotoCount = (TextView) findViewById(R.id.tvPhotoCount);
            tvViewProfile = (TextView) findViewById(R.id.tvViewProfile);

            shrt_or_del_valid_pri_layout.setOnClickListener(this);
            send_interest_delete.setOnClickListener(this);
            tvViewProfile.setOnClickListener(this);
            // Loading preferences here fills the Constants values, such as MATRIID and
            // USER_GENDER, that showGallery puts into its request.
            CommonUtilities.getInstance().loadSharedPreferencesIntoConstants(this);
            if (CommonUtilities.getInstance().isNetAvailable(GalleryActivity.this)) {
                showGallery();
            } else {
                CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.network_msg), GalleryActivity.this);
            }

            // Y and 1 show the active shortlisted look and anything else shows the default. These
            // are the same values the shortlist click accepts.
            if (!shortliststatus.equalsIgnoreCase("Y") && !shortliststatus.equalsIgnoreCase("1")) {
                shty_or_del_valid_pri_image.setImageResource(R.drawable.ic_shortlist_search);
                shrt_or_del_valid_pri_text.setText(getResources().getString(R.string.Shortlist));
            } else {
                shty_or_del_valid_pri_image.setImageResource(R.drawable.ic_shortlist_search_active);
                shrt_or_del_valid_pri_text.setText(getResources().getString(R.string.Shortlisted));
            }

            // A paid status of "0" shows either Interest Sent or Send Interest depending on
            // interest_mail_status. "1" shows Send Mail. Any other value leaves the layout's
            // default button.
            if ((Constants.SESSPAIDSTATUS != null) && (Constants.SESSPAIDSTATUS.equalsIgnoreCase("0"))) {
                if ((interest_mail_status != null) && (interest_mail_status.equalsIgnoreCase("1"))) {
                    send_intr_or_del_image.setImageResource(R.drawable.ic_interest_search_white);
                    send_interest_delete.setBackgroundResource(R.color.sent_interest_bg);
                    send_intr_or_del_text.setText(getResources().getString(R.string.Interest_Sent));
                } else {
                    send_intr_or_del_image.setImageResource(R.drawable.ic_interest_search_white);
                    send_intr_or_del_text.setText(getResources().getString(R.string.Send_Interest));

                }
            } else if ((Constants.SESSPAIDSTATUS != null) && (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1"))) {
                send_intr_or_del_image.setImageResource(R.drawable.ic_sendmail_search_white);
                send_intr_or_del_text.setText(getResources().getString(R.string.Send_Mail));

            }

        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * This method is called any time the activity comes into the foreground. It updates the tracking values and reloads the shared preferences
     */
    protected void onResume() {
        // Updates the tracking values. The previous module becomes the referrer, and the unique id
        // is the first 10 of the 32 hex characters of a random UUID once its dashes are removed.
        super.onResume();
        Constants.trkReferrer = Constants.trkModule;
        Constants.trkModule = getResources().getString(R.string.trkgallery);
        Constants.trkUniqId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
        // When Constants.VpGallery is set, the flag is cleared and the screen closes, so the flag
        // acts once.
        if (Constants.VpGallery) {
            Constants.VpGallery = false;
            finish();
        } else {
            // Otherwise the preferences are reloaded so Constants reflects any change made on
            // another screen.
            CommonUtilities.getInstance().loadSharedPreferencesIntoConstants(this);
        }
    }

    /**
     * This is called when the activity is destroyed. It requests a garbage collection
     */
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Both calls only ask the runtime to collect garbage; neither forces it.
            System.gc();
            Runtime.getRuntime().gc();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // All launch extras are copied into the saved state, which is what onCreate reads back
        // after recreation.
        Bundle bundleArg = getIntent().getExtras();
        outState.putAll(bundleArg);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow goes through onBackPressed, so the list refresh runs there too,
        // and the item is reported as handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Resets the shortlist or send interest button to its default state for the given result code
     */
    public void returnData(int resultcode, int position) {
        // Called back by the dialog or the mail flow through the listener. Code 3000 restores the
        // shortlist button and marks the selected list row "N". Code 900 restores the interest or
        // mail button and marks the row's MSGINT "0".
        if (resultcode == 3000) {
            shty_or_del_valid_pri_image.setImageResource(R.drawable.ic_shortlist_search);
            shrt_or_del_valid_pri_text.setText(getResources().getString(R.string.Shortlist));
            com.brinora.utils.Constants.isShortlistHapp = false;
            // The row index used here is Constants.selected_list_item_position, which the
            // shortlist and interest success paths set from selectedPosition.
            if (Constants.alllistdata != null && Constants.alllistdata.size() > 0)
                Constants.alllistdata.get(Constants.selected_list_item_position).PROFILESHORTLISTED = "N";
        }

        if (resultcode == 900) {
            DailymatchesMainActivity.flag_daily_yes = false;
            if ((Constants.SESSPAIDSTATUS != null) && (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1"))) {
                send_intr_or_del_image.setImageResource(R.drawable.ic_sendmail_search_white);
                send_intr_or_del_text.setText(getResources().getString(R.string.Send_Mail));
            } else {
                send_intr_or_del_image.setImageResource(R.drawable.ic_interest_search_white);
                // For a free session the accent background replaces the sent-interest background
                // set on success.
                send_interest_delete.setBackgroundResource(R.color.colorAccent);
                send_intr_or_del_text.setText(getResources().getString(R.string.Send_Interest));
            }
            com.brinora.utils.Constants.isSendintHapp = false;
            if (Constants.alllistdata != null && Constants.alllistdata.size() > 0)
                Constants.alllistdata.get(Constants.selected_list_item_position).MSGINT = "0";
        }

    }

    @Override
    public void onReceiveResult(int identifier, Response response) {
        // The identifier is the one passed to AddToEnqueue, and each branch ends by dismissing the
        // shared progress dialog.
        switch (identifier) {
            case 21:
                try {
                    // getGalleryResult may dismiss the dialog itself; the finally block covers its
                    // failure and non-success paths.
                    getGalleryResult(response,progress);
                } catch (Exception e) {
                    e.getMessage();
                } finally {
                    if (progress != null && progress.isShowing()) {
                        progress.dismiss();
                    }
                }
                break;
            case 303:
                try {
                    ProfileActionModel responseModel = (ProfileActionModel) RetrofitConnect.getInstance().dataConvertor(response, ProfileActionModel.class);
                    // On "200", the list row at selectedPosition is marked "Y" and the
                    // communication flags are set. The button then switches to Shortlisted and the
                    // "makeshortlist" dialog opens with this activity as listener, so returnData
                    // can undo it.
                    if (responseModel.RESPONSECODE.equalsIgnoreCase("200")) {
                        if (Constants.alllistdata != null && Constants.alllistdata.size() > 0)
                            Constants.alllistdata.get(selectedPosition).PROFILESHORTLISTED = "Y";
                        // The flags and the selected list position are set only for a non-negative
                        // position; the intent default is 0.
                        if (selectedPosition >= 0) {
                            Constants.isCommunicationHappen = true;
                            Constants.selected_list_item_position = selectedPosition;
                            com.brinora.utils.Constants.isShortlistHapp = true;
                        }
                        shty_or_del_valid_pri_image.setImageResource(R.drawable.ic_shortlist_search_active);
                        shrt_or_del_valid_pri_text.setText(getResources().getString(R.string.Shortlisted));
                        listener = this;
                        if (shortlistSendIntDialog == null)
                            shortlistSendIntDialog = new ShortlistSendinterestDialog();
                        shortlistSendIntDialog.setListener(listener);
                        bundleArgs = new Bundle();
                        bundleArgs.putString("shortlistmatriid", oppMatriId);
                        bundleArgs.putString("shortlistoperation", "makeshortlist");
                        bundleArgs.putString("fromGA", "Gallery");
                        bundleArgs.putString("shortlistmatriidname", oppPersonNameVal);
                        bundleArgs.putString("memberphoto", memberphoto);
                        if (fragmentManager == null)
                            fragmentManager = getSupportFragmentManager();
                        shortlistSendIntDialog.setArguments(bundleArgs);
                        shortlistSendIntDialog.show(fragmentManager, "shortlist_or_delete");
                        shortlistSendIntDialog = null;

                    } else if (responseModel.RESPONSECODE.equalsIgnoreCase("634")) {
                        if (shortlistSendIntDialog == null)
                            shortlistSendIntDialog = new ShortlistSendinterestDialog();
                        if (selectedPosition >= 0)
                            Constants.selected_list_item_position = selectedPosition;
                        bundleArgs = new Bundle();
                        bundleArgs.putString("shortlistmatriid", oppMatriId);
                        bundleArgs.putString("shortlistoperation", "alreadymakeshortlisted");
                        bundleArgs.putString("shortlistmatriidname", oppPersonNameVal);
                        bundleArgs.putString("memberphoto", memberphoto);
                        bundleArgs.putString("fromGA", "Gallery");
                        if (fragmentManager == null)
                            fragmentManager = getSupportFragmentManager();
                        shortlistSendIntDialog.setArguments(bundleArgs);
                        shortlistSendIntDialog.show(fragmentManager, "shortlist_or_delete");
                        shortlistSendIntDialog = null;
                    } else if (responseModel.RESPONSECODE.equalsIgnoreCase("616")) {
                        // On "616" the app's own error_616 text is shown; any other code shows the
                        // server's ERRORDESC.
                        CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.error_616), GalleryActivity.this);
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(responseModel.ERRORDESC, GalleryActivity.this);
                    }
                } catch (Exception e) {
                    e.getMessage();
                } finally {
                    // The dialog is dismissed whatever branch ran, including after an exception.
                    if (progress != null && progress.isShowing()) {
                        progress.dismiss();
                    }

                }
                break;
            case 13:
                try {
                    EI_PM_OperationModel sendIntResponseModel = (EI_PM_OperationModel) RetrofitConnect.getInstance().dataConvertor(response, EI_PM_OperationModel.class);
                    // On "200" the row's MSGINT is set to "1", the flags are raised, the button
                    // changes to Interest Sent, and the "sendinterest" dialog opens with the
                    // returned MSGIDS.
                    if (sendIntResponseModel.RESPONSECODE.equalsIgnoreCase("200")) {
                        listener = this;
                        // The DailyMatches flag is raised only when ViewProfileActivity.from is
                        // "DailyMatches".
                        if (ViewProfileActivity.from.equalsIgnoreCase("DailyMatches")) {
                            DailymatchesMainActivity.flag_daily_yes = true;
                        }
                        String msgids = sendIntResponseModel.INTERESTSTATS.MSGIDS;

                        if (Constants.alllistdata != null && Constants.alllistdata.size() > 0)
                            Constants.alllistdata.get(selectedPosition).MSGINT = "1";
                        if (selectedPosition >= 0) {
                            Constants.isCommunicationHappen = true;
                            Constants.selected_list_item_position = selectedPosition;
                            com.brinora.utils.Constants.isSendintHapp = true;

                        }
                        shortlistSendIntDialog.setListener(listener);
                        send_intr_or_del_image.setImageResource(R.drawable.ic_interest_search_white);
                        send_interest_delete.setBackgroundResource(R.color.sent_interest_bg);
                        send_intr_or_del_text.setText(getResources().getString(R.string.Interest_Sent));
                        bundleArgs = new Bundle();
                        bundleArgs.putString("shortlistmatriid", oppMatriId);
                        bundleArgs.putString("shortlistoperation", "sendinterest");
                        bundleArgs.putString("shortlistmatriidname", oppPersonNameVal);
                        bundleArgs.putString("memberphoto", memberphoto);
                        bundleArgs.putString("msgids", msgids);
                        bundleArgs.putString("fromGA", "Gallery");
                        if (fragmentManager == null)
                            fragmentManager = getSupportFragmentManager();
                        shortlistSendIntDialog.setArguments(bundleArgs);
                        shortlistSendIntDialog.show(fragmentManager, "sendinterest");


                    } else if (sendIntResponseModel.RESPONSECODE.equalsIgnoreCase("628")) {
                        bundleArgs = new Bundle();
                        bundleArgs.putString("shortlistmatriid", oppMatriId);
                        bundleArgs.putString("shortlistoperation", "exceedsendinterestlimit");
                        bundleArgs.putString("shortlistmatriidname", oppPersonNameVal);
                        bundleArgs.putString("memberphoto", memberphoto);
                        bundleArgs.putString("fromGA", "Gallery");
                        if (fragmentManager == null)
                            fragmentManager = getSupportFragmentManager();
                        shortlistSendIntDialog.setArguments(bundleArgs);
                        shortlistSendIntDialog.show(fragmentManager, "exceedsendinterest");
                    } else if (sendIntResponseModel.RESPONSECODE.equalsIgnoreCase("637")) {
                        bundleArgs = new Bundle();
                        bundleArgs.putString("shortlistmatriid", oppMatriId);
                        bundleArgs.putString("shortlistoperation", "alreadyinterestsent");
                        bundleArgs.putString("shortlistmatriidname", oppPersonNameVal);
                        bundleArgs.putString("memberphoto", memberphoto);
                        bundleArgs.putString("fromGA", "Gallery");
                        if (fragmentManager == null)
                            fragmentManager = getSupportFragmentManager();
                        shortlistSendIntDialog.setArguments(bundleArgs);
                        shortlistSendIntDialog.show(fragmentManager, "alreadyinterestsent");
                    } else if (sendIntResponseModel.RESPONSECODE.equalsIgnoreCase("616")) {
                        CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.error_616), GalleryActivity.this);
                        // This break leaves the outer switch, so the dialog reset below is skipped
                        // for this code and the default one, while the finally block still
                        // dismisses the progress dialog.
                        break;
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(sendIntResponseModel.ERRORDESC, GalleryActivity.this);
                        break;
                    }
                    // Reached only after the 200, 628 and 637 branches, so the next action creates
                    // a fresh dialog.
                    shortlistSendIntDialog = null;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (progress != null && progress.isShowing()) {
                        progress.dismiss();
                    }
                }
                break;
            default:
                // Any other identifier only closes the progress dialog.
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
                break;
        }
    }

    @Override
    public void onReceiveError(int identifier, String errorstring) {
        // A failed request only closes the progress dialog; no message is shown and the buttons
        // keep their state.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();

        }
    }
}
