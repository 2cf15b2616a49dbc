/*
 * Shows the chat buddy list of online members in three expandable groups: preferred matches,
 * shortlisted profiles and already contacted members. It can instead show a payment promotion,
 * either as a popup or as a card in place of the list. While the fragment is resumed and the
 * network is available, a Timer fires every minute and posts loadBuddyList to the main handler.
 * That method enqueues a Retrofit call tagged 2034, and onReceiveResult rebuilds deptList and
 * headerListName from the JSON, refreshes the adapter and expands the groups. The listExpanded
 * flag is shared across these steps: it decides whether the progress bar, the promo popup and the
 * first expansion appear.
 */
package com.brinora.ui.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.cardview.widget.CardView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.SearchView.OnCloseListener;
import android.widget.SearchView.OnQueryTextListener;

import com.community.matrimony.R;
import com.brinora.utils.Constants;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.ChildDetailInfo;
import com.brinora.data.model.HeaderInfo;
import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomTextView;
import com.brinora.ui.activities.PaymentOffersActivity;
import com.brinora.ui.adapter.MyListAdapter;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import androidx.fragment.app.Fragment;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class OnlineMemberFragment extends Fragment implements OnCloseListener, OnQueryTextListener, ApiRequestListener {


    /**
     * Set false when a view is created or a load fails, and true after the first expansion or when
     * the promo card is shown. While it is true, refreshes show no progress bar, no promo popup
     * and no repeat expansion.
     */
    private boolean listExpanded = false;
    private Timer timer = null;
    private Activity context = null;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * fragment; the timer's runs are relayed through it.
     */
    private final android.os.Handler handler = new Handler();
    private TimerTask timerTask = null;
    /**
     * Scratch fields reused by addMemberDetails and the child click listener; they hold whichever
     * header and member were touched last, not a selection that lasts.
     */
    private HeaderInfo headerInfo = null;
    private ChildDetailInfo detailInfo = null;
    private MyListAdapter listAdapter = null;
    private ExpandableListView myList = null;
    private ProgressBar pbOnlineMembers = null;
    private LinearLayout layOnlineMembers = null, llProgressLayout;
    private RelativeLayout connection_timeout_id = null;
    private ArrayList<String> chatParamValues = null;
    private ArrayList<ChildDetailInfo> onlineMembersData = null;
    /**
     * The same list is handed to MyListAdapter in onCreateView and is cleared and refilled in
     * place on each successful response.
     */
    private final ArrayList<HeaderInfo> deptList = new ArrayList<>();
    /**
     * Keyed by header name with any "(0)" removed, so a group reached by several members is
     * created once and reused.
     */
    private final LinkedHashMap<String, HeaderInfo> headerListName = new LinkedHashMap<>();


    private ImageView ivPromoImage;
    private CustomTextView tvExpiryDays;
    private CardView payment_pomo;
    private CustomButton btnActivate;


    private Call<String> buddyListApiCall;
    /**
     * Built once, when the field is initialised, against base URL index 0.
     */
    private ApiServices RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
    /**
     * Results of calls enqueued by this fragment come back to onReceiveResult and onReceiveError
     * through this listener.
     */
    private ApiRequestListener mListener = this;
    private List<Call> mCallList = new ArrayList<>();

    /**
     * Multiplies by the screen density and adds 0.5 before truncating so the result rounds to
     * nearest; at density 3.0, 50 gives 150.5, which becomes 150.
     */
    private int GetDipsFromPixel(float p_nPixels) {
        // Get the screen's density scale
        final float l_fScale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (p_nPixels * l_fScale + 0.5f);
    }

    // Add a member to its header group.
    private void addMemberDetails(String headerName, String matrId,
                                  String age, String name, String online_status,
                                  String gender, String memberPhotoThumbSmallUrl,
                                  String memberPhotoThumbNormalUrl, String heightInFeetCms,
                                  String heightInFeet, String heightInCms, String religion,
                                  String denomination, String caste, String motherTongue,
                                  String country, String residenceState, String education,
                                  String occupation, String paidStatus, String grpName, String lookedUp) {

        // The lookup uses the raw name while the map stores the name with "(0)" removed.
        // "Shortlisted Profiles (0)" is stored as "Shortlisted Profiles " with a trailing space,
        // and its child count is "0". "Shortlisted Profiles" stays unchanged, so the second member
        // of that group finds the entry made by the first.
        headerInfo = headerListName.get(headerName);
        if (headerInfo == null) {
            headerInfo = new HeaderInfo(headerName.replace("(0)", ""));
            headerInfo.setName(headerName.replace("(0)", ""));
            headerListName.put(headerName.replace("(0)", ""), headerInfo);
            deptList.add(headerInfo);
            headerInfo.setchildCount(headerName.contains("(0)") ? "0" : "1");

        }
        // Members are appended to the list held by the header kept in deptList; that header is the
        // one the adapter displays.
        onlineMembersData = headerInfo.getMemberList();

        // The replacement HeaderInfo is not put into deptList or the map; only the shared member
        // list links it to what is displayed.
        headerInfo = headerName.contains("(0)") ? new HeaderInfo(headerName, "0", onlineMembersData)
                : new HeaderInfo(headerName, "1", onlineMembersData);

        detailInfo = new ChildDetailInfo(matrId,
                age, name, online_status, gender,
                memberPhotoThumbSmallUrl,
                memberPhotoThumbNormalUrl, heightInFeetCms,
                heightInFeet, heightInCms, religion,
                denomination, caste, motherTongue,
                country, residenceState, education,
                occupation, paidStatus, grpName, lookedUp);
        // For an empty group the caller passes all empty strings, so the group shows one
        // placeholder child built from blanks.
        onlineMembersData.add(detailInfo);
        headerInfo.setMemberList(onlineMembersData);
    }

    private void collapseAll() {
        // Collapses every group the adapter currently reports.
        int count = listAdapter.getGroupCount();
        for (int i = 0; i < count; i++)
            myList.collapseGroup(i);
    }

    private void expandAll() {

        // The groups are opened only once per expansion cycle, so a user's own collapsing or
        // expanding survives the minute-by-minute refreshes.
        if (listExpanded) {
            return; // already expanded
        }
        int count = listAdapter.getGroupCount();

        for (int i = 0; i < count; i++)
            myList.expandGroup(i);

        // collpase Already Contacted members and shortlisted profiles by default.
        myList.collapseGroup(1);
        // These indexes match the order onReceiveResult adds the groups: preferred is 0,
        // shortlisted is 1 and contacted is 2.
        myList.collapseGroup(2);

        listExpanded = true;
    }

    private final OnChildClickListener myListItemClicked = new OnChildClickListener() {

        public boolean onChildClick(ExpandableListView parent, View v,
                                    int groupPosition, int childPosition, long id) {

            // Records the tapped group and member in the shared scratch fields, then returns false
            // so the list still handles the click itself.
            headerInfo = deptList.get(groupPosition);
            detailInfo = headerInfo.getMemberList().get(childPosition);


            return false;
        }

    };

    private final OnGroupClickListener myListGroupClicked = new OnGroupClickListener() {


        public boolean onGroupClick(final ExpandableListView parent, final View v,
                                    int groupPosition, final long id) {
            return false;
        }
    };

    // Fill Buddy List for every 1 minute.
    private synchronized void fillBuddyList() {
        // Any earlier Timer is cancelled before a new one is made, so calling this from onResume
        // and from the retry click leaves only one timer polling.
        cancelBuddyListTimer();
        // A fresh Timer is needed because a cancelled Timer cannot be scheduled again.
        timer = new Timer();
        timerTask = new TimerTask() {
            public void run() {
                // TimerTask runs on the Timer's background thread, so the load is posted to the
                // handler to touch views on its thread.
                handler.post(new Runnable() {
                    public void run() {
                        try {
                            OnlineMemberFragment.this.loadBuddyList();
                        } catch (Exception localException) {
                            // Any exception in a single run is swallowed, so the next minute's run
                            // still happens.
                            localException.getMessage();
                        }
                    }
                });
            }
        };
        // A delay of 0 makes the first load immediate; after that it repeats every 60000 ms, which
        // is one minute.
        timer.scheduleAtFixedRate(timerTask, 0L, 60000L);
    }

    // Get member data from JSON object.
    private void parseJsonResult(String header, JSONObject jsonObject) {
        // Gender is read from the key "M", and the last argument is always "0". If any key is
        // missing, getString throws and this member is skipped, while the rest of the group still
        // loads.
        try {
            addMemberDetails(header, jsonObject.getString("MATRIID"),
                    jsonObject.getString("AGE"), jsonObject.getString("NAME"),
                    jsonObject.getString("ONLINESTATUS"),
                    jsonObject.getString("M"), jsonObject.getString("PHOTOTHUMBSMALL"),
                    jsonObject.getString("PHOTOTHUMBNORMAL"), jsonObject.getString("HEIGHTINFTCM"),
                    jsonObject.getString("HEIGHTINFT"), jsonObject.getString("HEIGHTINCM"),
                    jsonObject.getString("RELIGION"), jsonObject.getString("DENOMINATION"),
                    jsonObject.getString("CASTE"), jsonObject.getString("MOTHERTONGUE"),
                    jsonObject.getString("COUNTRY"), jsonObject.getString("RESIDINGSTATE"),
                    jsonObject.getString("EDUCATIONCATEGORY"), jsonObject.getString("OCCUPATION"), jsonObject.getString("PAIDSTATUS"),
                    jsonObject.getString("GROUPID"), "0");
        } catch (Exception localException) {
            localException.getMessage();
        }
    }

    // Get Buddy List.
    public void loadBuddyList() {
        try {

            // The two parameter values are read from Constants on the first call only and then
            // reused by every poll.
            if (chatParamValues == null) {
                chatParamValues = new ArrayList<>();
                chatParamValues.add(Constants.MATRIID);
                chatParamValues.add(Constants.COMMUNITYID);
            }

            if (!listExpanded) {
                // Only the first load of a view cycle shows the spinner; later timed refreshes
                // update the list without it.
                pbOnlineMembers.setVisibility(View.VISIBLE); // Show Progress
                // bar until
                // entire list
                // is not
                // expanded.
            }

            // The same code, 2034, selects the request URL and parameters and tags the call, and
            // onReceiveResult switches on it.
            buddyListApiCall = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2034), WebServiceUrlParameters.getInstance().getRetroFitParameters(chatParamValues, 2034));
            mCallList.add(buddyListApiCall);
            RetrofitConnect.getInstance().AddToEnqueue(buddyListApiCall, mListener, 2034);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // This Activity is later used for the adapter, Glide, the popup and intents, so those
        // steps need onAttach to have run first.
        this.context = context;
    }

    @Override
    public boolean onClose() {
        // Returning false keeps the SearchView's default close behaviour.
        return false;
    }


    /**
     * Inflates the layout, binds the views, wires up search and sets the list indicator. It does
     * not load data; onResume starts the polling.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup,
                             Bundle paramBundle) {
        View dialogView = null;
        try {
            dialogView = paramLayoutInflater.inflate(R.layout.chat_online_members, paramViewGroup, false);
            // Each new view starts unexpanded, so its first response shows the spinner and may
            // show the promo popup again.
            listExpanded = false;
            SearchView localEditText = (SearchView) dialogView.findViewById(R.id.etMatriSearch);


            connection_timeout_id = (RelativeLayout) dialogView.findViewById(R.id.connection_timeout_id);
            myList = (ExpandableListView) dialogView.findViewById(R.id.myList);
            pbOnlineMembers = (ProgressBar) dialogView.findViewById(R.id.pbOnlineMembers);
            layOnlineMembers = (LinearLayout) dialogView.findViewById(R.id.layOnlineMembers);
            payment_pomo = (CardView) dialogView.findViewById(R.id.payment_pomo);
            tvExpiryDays = (CustomTextView) dialogView.findViewById(R.id.tvExpiryDays);
            ivPromoImage = (ImageView) dialogView.findViewById(R.id.ivPromoImage);
            btnActivate = (CustomButton) dialogView.findViewById(R.id.btnActivate);
            llProgressLayout = (LinearLayout) dialogView.findViewById(R.id.llProgressLayout);

            listAdapter = new MyListAdapter(context, deptList);
            myList.setAdapter(listAdapter);
            connection_timeout_id.setVisibility(View.GONE);
            SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

            // The searchable configuration comes from the hosting activity's component.
            localEditText.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            localEditText.setIconifiedByDefault(false);
            localEditText.setOnQueryTextListener(this);
            localEditText.setOnCloseListener(this);
            // The list area stays hidden until the first successful response makes it visible.
            layOnlineMembers.setVisibility(View.INVISIBLE);


            myList.setOnChildClickListener(myListItemClicked);

            // Set the group indicator location; the right alignment differs below and above API 18.

            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;
            // Below API 18 only absolute bounds exist; from 18 on, the relative form follows
            // layout direction. For a 1080 px screen at density 3.0, the indicator spans 930 to
            // 1050.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {

                myList.setIndicatorBounds(width - GetDipsFromPixel(50), width - GetDipsFromPixel(10));

            } else {

                myList.setIndicatorBoundsRelative(width - GetDipsFromPixel(50), width - GetDipsFromPixel(10));
            }


            // The timeout area doubles as a retry button. It shows the spinner and restarts
            // polling only when the network is available; otherwise it restores the timeout state
            // and shows a toast.
            connection_timeout_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    connection_timeout_id.setVisibility(View.GONE);
                    pbOnlineMembers.setVisibility(View.VISIBLE);
                    if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                        fillBuddyList();
                    else {
                        connection_timeout_id.setVisibility(View.VISIBLE);
                        pbOnlineMembers.setVisibility(View.INVISIBLE);
                        CommonUtilities.getInstance().displayToastMessage(getActivity().getResources().getString(R.string.network_msg), getActivity());
                    }
                }
            });

        } catch (Exception e) {

            // Any failure while setting up is swallowed, and the view is returned as far as it was
            // built, or null if inflation failed.
            e.getMessage();
        }
        return dialogView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops polling while the fragment is not in the foreground; onResume starts it again.
        cancelBuddyListTimer();
    }

    private void cancelBuddyListTimer() {
        if (timer != null) {
            timer.cancel();
            // purge drops the cancelled tasks from the timer's queue.
            timer.purge();
        }
        if (timerTask != null)
            timerTask.cancel();
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Every keystroke re-filters the adapter's groups with the current text.
        listAdapter.filterData(newText);
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the SearchView run its default submit action.
        return false;
    }

    @Override
    public void onResume() {
        try {
            super.onResume();

            // A new 10-character tracking id is made on each resume from a UUID with its dashes
            // removed.
            Constants.trkUniqId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
            // The referrer is overwritten only when the module changes, so resuming while already
            // on chat keeps the earlier referrer.
            if (!Constants.trkModule.equalsIgnoreCase(getResources().getString(R.string.trkchat))) {
                Constants.trkReferrer = Constants.trkModule;
                Constants.trkModule = getResources().getString(R.string.trkchat);
            }

            // With no network, polling is not started and the retry area is shown instead.
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                fillBuddyList();
            } else {
                connection_timeout_id.setVisibility(View.VISIBLE);
                pbOnlineMembers.setVisibility(View.INVISIBLE);
                CommonUtilities.getInstance().displayToastMessage(getActivity().getResources().getString(R.string.network_msg), getActivity());
            }
        } catch (Resources.NotFoundException localNotFoundException) {
            localNotFoundException.getMessage();
        }
    }

    /**
     * Called with the result of each enqueued call, and only code 2034 is handled. Each successful
     * response replaces the whole data set rather than merging into it.
     */
    @Override
    public void onReceiveResult(int requestCode, Response response) {


        switch (requestCode) {


            case 2034:

                try {

                    String buddyList = (String) response.body();

                    JSONObject jsonObject = CommonUtilities.getInstance().convertToJsonObject(buddyList);

                    // An unparseable body returns silently, leaving the views as they were; the
                    // next timer run tries again.
                    if (jsonObject == null) return;

                    // The response code is compared as a string, so "200" must arrive in that
                    // textual form.
                    if (jsonObject.getString("RESPONSECODE").equalsIgnoreCase("200")) {

                        if (headerInfo != null)
                            headerInfo = null;

                        if (detailInfo != null)
                            detailInfo = null;

                        if (deptList != null)
                            deptList.clear();

                        // Empties the member list kept from the previous pass before the groups
                        // are rebuilt.
                        if (onlineMembersData != null)
                            onlineMembersData.clear();

                        if (headerListName != null)
                            headerListName.clear();


                        JSONObject onlineUsersInfo = jsonObject.getJSONObject("ONLINEUSERSINFO");

                        JSONObject onlineUsers = onlineUsersInfo.getJSONObject("ONLINEUSERS");

                        // Check for Advertisement json object
                        if (jsonObject.has("BUDDYLISTPROMO")) {
                            JSONObject buddyListPromo = jsonObject.getJSONObject("BUDDYLISTPROMO");
                            if (buddyListPromo.getString("SHOWPROMO").equals("1")) {

                                // Variation "1" keeps the list and only adds a popup, shown once
                                // per expansion cycle. Variation "2" replaces the list with the
                                // promo card.
                                if (buddyListPromo.getString("VARIATION").equals("1")) {


                                    // Show pop up only before the list is first expanded.
                                    if (!listExpanded) {

                                        ArrayList<String> promoListData = new ArrayList<>();

                                        // The popup helper receives the promo fields as a list in
                                        // this fixed order, so the order must be kept.
                                        promoListData.add(buddyListPromo.getString("VARIATION"));
                                        promoListData.add(buddyListPromo.getString("IMAGEURL"));
                                        promoListData.add(buddyListPromo.getString("BUTTONNAME"));
                                        promoListData.add(buddyListPromo.getString("PAYMENTREDIRECTION"));
                                        promoListData.add(buddyListPromo.getString("TITLE"));
                                        promoListData.add(buddyListPromo.getString("FREEDAYSLEFT"));
                                        promoListData.add(buddyListPromo.getString("SHOWPROMO"));

                                        CommonUtilities.getInstance().showPaymentPopup(context, promoListData, false, null, context.getResources().getString(R.string.action_chat_online_member));
                                    }

                                } else if (buddyListPromo.getString("VARIATION").equals("2")) {
                                    pbOnlineMembers.setVisibility(View.GONE);
                                    layOnlineMembers.setVisibility(View.GONE);
                                    payment_pomo.setVisibility(View.VISIBLE);
                                    if (!listExpanded) {
                                        showPaymentLayout(buddyListPromo);
                                    }
                                    // Setting the flag stops later polls from showing the spinner
                                    // or rebuilding the card. It also makes a later expandAll
                                    // return without expanding the groups.
                                    listExpanded = true;
                                    // Leaves the switch before any members are parsed, so the
                                    // cleared list stays empty while the card is shown.
                                    break;
                                }


                            }
                        }

                        // Preferred matching profiles
                        int preferedMembersCount = 0;
                        // Members are keyed by their index as a string; a count of 2 reads the
                        // objects "0" and "1" under PREFERREDMATCHES. A count of 0 instead adds
                        // one placeholder header labelled "(0)".
                        preferedMembersCount = Integer.parseInt(onlineUsersInfo.getString("PREFERREDMATCHESCOUNT"));
                        if (preferedMembersCount == 0) {
                            addMemberDetails("Prefered Matching Profiles" + " (" + String.valueOf(preferedMembersCount) + ")", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
                        } else {
                            for (int i = 0; i < preferedMembersCount; i++) {
                                parseJsonResult("Prefered Matching Profiles", onlineUsers.getJSONObject("PREFERREDMATCHES").getJSONObject(String.valueOf(i)));
                            }
                        }

                        int shortListedMembersCount = 0;

                        shortListedMembersCount = Integer.parseInt(onlineUsersInfo.getString("SHORTLISTEDMEMBERSCOUNT"));
                        if (shortListedMembersCount == 0) {
                            addMemberDetails("Shortlisted Profiles" + " (" + String.valueOf(shortListedMembersCount) + ")", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
                        } else {
                            for (int i = 0; i < shortListedMembersCount; i++) {
                                parseJsonResult("Shortlisted Profiles", onlineUsers.getJSONObject("SHORTLISTEDMEMBERS").getJSONObject(String.valueOf(i)));
                            }
                        }

                        int contactedMembersCount = 0;

                        contactedMembersCount = Integer.parseInt(onlineUsersInfo.getString("CONTACTEDMEMBERSCOUNT"));
                        if (contactedMembersCount == 0) {
                            addMemberDetails("Already Contacted Members" + " (" + String.valueOf(contactedMembersCount) + ")", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
                        } else {
                            for (int i = 0; i < contactedMembersCount; i++) {
                                parseJsonResult("Already Contacted Members", onlineUsers.getJSONObject("CONTACTEDMEMBERS").getJSONObject(String.valueOf(i)));
                            }
                        }
                        // The adapter is notified after all three groups are rebuilt, which keeps
                        // their order at preferred, shortlisted, then contacted.
                        listAdapter.notifyDataSetChanged();
                        pbOnlineMembers.setVisibility(View.GONE);
                        layOnlineMembers.setVisibility(View.VISIBLE);
                        payment_pomo.setVisibility(View.GONE);
                        expandAll();
                        // The rebuilt deptList is passed to the adapter after expansion.
                        listAdapter.getOriginalList(deptList);
                    } else {
                        // A non-200 response resets the flag, so the next attempt shows the
                        // spinner again, and the retry area becomes visible.
                        listExpanded = false;
                        connection_timeout_id.setVisibility(View.VISIBLE);
                        pbOnlineMembers.setVisibility(View.INVISIBLE);
                        payment_pomo.setVisibility(View.GONE);
                    }
                } catch (JSONException localJSONException) {
                    localJSONException.printStackTrace();
                    // Malformed JSON is handled like a failed response: the retry area is shown
                    // and the next load starts a fresh cycle.
                    listExpanded = false;
                    connection_timeout_id.setVisibility(View.VISIBLE);
                    pbOnlineMembers.setVisibility(View.INVISIBLE);
                }
                break;
        }


    }

    // Show Payment layout
    private void showPaymentLayout(final JSONObject jsonObject) {
        // Fills the promo card from the promo JSON. A blank button name keeps the layout's text,
        // and a blank title falls back to the fixed expiry message.
        try {

            if (jsonObject.getString("BUTTONNAME").trim().length() != 0) {
                btnActivate.setText(CommonUtilities.getInstance().setFromHtml(jsonObject.getString("BUTTONNAME")));
            }
            if (jsonObject.getString("PAYMENTREDIRECTION").trim().length() != 0) {
                // A redirection of "1" adds the unlock icon here, and the click handler below uses
                // the same value to pick the payment pack.
                if (jsonObject.getString("PAYMENTREDIRECTION").trim().equalsIgnoreCase("1")) {
                    btnActivate.setCompoundDrawablesWithIntrinsicBounds(R.drawable.unlock, 0, 0, 0);
                }
            }

            // Load promo image from url
            llProgressLayout.setVisibility(View.VISIBLE);
            // The progress layout is hidden when the load either succeeds or fails. Both callbacks
            // return false, so Glide still places the image, or the no_image drawable on error,
            // into ivPromoImage.
            Glide.with(context).load(jsonObject.getString("IMAGEURL")).error(R.drawable.no_image).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean first) {
                    llProgressLayout.setVisibility(View.GONE);
                    ivPromoImage.setVisibility(View.VISIBLE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean first) {
                    llProgressLayout.setVisibility(View.GONE);
                    ivPromoImage.setVisibility(View.VISIBLE);
                    return false;
                }
            }).into(ivPromoImage);

            btnActivate.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        // The analytics event is sent before navigation on every tap, whichever
                        // pack is opened.
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Dvm_promotion), context.getResources().getString(R.string.action_chat_online_member), context.getResources().getString(R.string.label_after_expiry), 1L);
                        if (jsonObject.getString("PAYMENTREDIRECTION").trim().equalsIgnoreCase("1")) {
                            // Redirection "1" opens payment pack 5 with isFromMenu set; any other
                            // value opens pack 1.
                            startActivity(new Intent(context, PaymentOffersActivity.class).putExtra("paymentPack", 5).putExtra("isFromMenu", true));
                        } else {
                            startActivity(new Intent(context, PaymentOffersActivity.class).putExtra("paymentPack", 1));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            if (jsonObject.getString("TITLE").trim().length() == 0) {
                tvExpiryDays.setText(CommonUtilities.getInstance().setFromHtml("Your FREE TRIAL has expired!"));
            } else {
                tvExpiryDays.setText(CommonUtilities.getInstance().setFromHtml(jsonObject.getString("TITLE")));
            }


        } catch (Exception e) {
            // A missing key stops the remaining setup and is swallowed, so the card may show only
            // part of its content.
            e.getMessage();
        }
    }

    /**
     * Errors are ignored here, so the views stay as they are until the next timer run gets a
     * result.
     */
    @Override
    public void onReceiveError(int requestCode, String error) {

    }
}
