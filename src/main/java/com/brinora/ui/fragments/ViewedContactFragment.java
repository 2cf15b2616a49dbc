/*
 * Shows a paged list of profiles for one of two tabs chosen by pos: tab 0 asks the server for
 * "PhoneViewedByMe" and tab 1 for "WhoViewedMyPhone". After onCreateView inflates the layout and
 * findviews wires it, onActivityCreated runs initializeView, which attaches the scroll listener
 * and enqueues page 1 under request code 54. Scrolling to the end makes listScroll enqueue the
 * next page under code 55. Both replies arrive in onReceiveResult, which fills the static
 * Constants.alllistdata behind the shared Constants.searchProfileAdapter, so only one visible list
 * should use that state at a time. A broadcast receiver, registered in onResume and unregistered
 * in onDestroy, switches the screen to its empty state.
 */
package com.brinora.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.community.matrimony.R;
import com.brinora.utils.Constants;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.SearchResultsModel;
import com.brinora.helpers.JsonParsing;
import com.brinora.helpers.RecyclerItemDecoration;
import com.brinora.ui.activities.ActivityBoard;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.ui.adapter.SearchProfileAdapter;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.ui.interfaces.onScrollForActionBarShowOrHide;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import androidx.fragment.app.Fragment;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.DefaultItemAnimator;

@SuppressLint("ValidFragment")
public class ViewedContactFragment extends Fragment implements View.OnClickListener, ApiRequestListener {
    /**
     * Host activity, set in onAttach; it is used for resources, toasts, dialogs and receiver
     * registration, so those calls need the fragment to be attached.
     */
    private Activity context = null;
    private View rootView = null;
    /**
     * Page number of the last requested page, counted from 1; it goes up before a next-page
     * request and back down in stopNextPageLoading when that page fails.
     */
    private int page = 1;
    private String exception = null;
    /**
     * Holds only the most recently parsed page; the full list the adapter shows is
     * Constants.alllistdata.
     */
    private ArrayList<SearchResultsModel.PROFILE> searchResult = new ArrayList<SearchResultsModel.PROFILE>();
    private int visibleItemPosition = 0;
    /**
     * Each instance keeps the list of the view it inflated, so the two tabs do not share one.
     */
    public RecyclerView recyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private TextView listItemPosition = null;
    private LinearLayout latestMatches_lstpos_layout = null;
    private LinearLayout latestMatches_layout = null;
    private LinearLayout grid_linearLayout = null;
    private RelativeLayout connection_timeout_id = null;
    private ArrayMap<String, String> parameters = new ArrayMap<>();
    private String requestUrl = null;
    /**
     * Blocks a new next-page request while true: it is set while a request is in flight and also
     * once every result is loaded, so listScroll stops asking for more.
     */
    public boolean isloading = false;
    private JSONObject searchRes = null;
    private JsonParsing jsonParsing = null;
    private TextView connection_timeout;
    /**
     * 1 after onCreateView and 0 after a retry tap; it gates both the first-page request and the
     * parsing of its reply.
     */
    private int count = 0;
    private ProgressBar loading = null;
    /**
     * Last visible adapter position, written by the scroll listener and copied into
     * Constants.lastVisiItmPosListOrGrid by listScroll.
     */
    private int profileLastVisibleItem;
    private String from = "";
    private ArrayList<String> paramValues;
    private int pos = 0;
    /**
     * TOTALRESULTS from the first-page reply; later pages compare the list size against it to
     * decide whether more pages remain.
     */
    private int mTotalCount = 0;
    private onScrollForActionBarShowOrHide scroll_interface;

    /**
     * Built once when the fields are initialized, from base URL index 0; every request in this
     * fragment goes through it.
     */
    private ApiServices RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
    /**
     * Enqueued calls report back to this fragment, so replies land in onReceiveResult under the
     * request code given to AddToEnqueue.
     */
    private ApiRequestListener mListener = this;
    /**
     * Every call enqueued by this fragment is added here, for the first page and for each later
     * page.
     */
    private List<Call> mCallList = new ArrayList<>();

    @SuppressLint("ValidFragment")
    public ViewedContactFragment() {

    }

    /**
     * pos is kept only in a field, not in the fragment arguments; the no-argument constructor
     * leaves it at 0, which selects the first tab's query.
     */
    @SuppressLint("ValidFragment")
    public ViewedContactFragment(int pos) {
        this.pos = pos;
    }

    /**
     * Builds the POST parameters for service 20023 in a fixed order: member id, community id,
     * gender, page number, page size 20 and the tab's query name. A pos other than 0 or 1 adds no
     * query name. Page 3 with pos 1, for example, sends ..., "3", "20", "WhoViewedMyPhone".
     */
    private void constructedParams(int page) {
        paramValues = new ArrayList<String>();
        paramValues.add(Constants.MATRIID);
        paramValues.add(Constants.COMMUNITYID);
        paramValues.add(Constants.USER_GENDER);
        paramValues.add(String.valueOf(page));
        paramValues.add(String.valueOf("20"));
        if (pos == 0) {
            paramValues.add("PhoneViewedByMe");
        } else if (pos == 1) {
            paramValues.add("WhoViewedMyPhone");
        }
        parameters = WebServiceUrlParameters.getInstance().getRetroFitParameters(paramValues, 20023);
        requestUrl = UrlGenerator.getRetrofitRequestUrlForPost(20023);
    }

    /**
     * Caches the layout's views and sets up a vertical list with 30-unit item spacing. Any failure
     * is only printed, so later code can meet null views.
     */
    private void findviews(View view) {
        try {
            loading = (ProgressBar) view.findViewById(R.id.loading);
            listItemPosition = (TextView) view.findViewById(R.id.listItemPosition);
            connection_timeout_id = (RelativeLayout) view.findViewById(R.id.connection_timeout_id);
            // The retry or empty-state panel starts hidden and calls onClick on tap, until a
            // no-data result removes that click listener.
            connection_timeout_id.setVisibility(View.GONE);
            connection_timeout_id.setOnClickListener(this);
            connection_timeout = (TextView) view.findViewById(R.id.connection_timeout);
            listItemPosition = (TextView) view.findViewById(R.id.listItemPosition);
            latestMatches_lstpos_layout = (LinearLayout) view.findViewById(R.id.latestMatches_lstpos_layout);
            latestMatches_layout = (LinearLayout) view.findViewById(R.id.latestMatches_layout);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
            recyclerView.setHasFixedSize(true);
            mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerView.addItemDecoration(new RecyclerItemDecoration(30));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setLayoutManager(mLayoutManager);
            listItemPosition.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets paging and both result lists, then, only while ActivityBoard reports tab position 1,
     * adds the scroll listener and either requests page 1 or rebuilds the adapter from the shared
     * list. Running it again, as refreshPage does, adds one more scroll listener to the same
     * RecyclerView.
     */
    private void initializeView() {
        try {
            searchResult.clear();
            mTotalCount = 0;
            page = 1;
            // The shared list is cleared before it is replaced, so an adapter that still holds the
            // old list object also sees it empty.
            Constants.alllistdata.clear();
            searchResult = new ArrayList<SearchResultsModel.PROFILE>();
            Constants.alllistdata = new ArrayList<SearchResultsModel.PROFILE>();
            if (ActivityBoard.getTabPosition() == 1) {
                // The listener shows the position badge layout while the list moves, and on each
                // scroll it forwards positions to listScroll for the position badge and next-page
                // detection.
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    int initialFirstVisibleItem = 0;
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {//(This means that scorll has come to halt state)
                            //hide layout
                            latestMatches_lstpos_layout.setVisibility(View.GONE);
                        } else {
                            //show layout
                            latestMatches_lstpos_layout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onScrolled(RecyclerView view, int dx, int dy) {
                        try {
                            // Here recyclerView is the fragment's field, because the callback
                            // parameter is named view; the id check compares the scrolled view
                            // with that field before saving the visible positions.
                            super.onScrolled(recyclerView, dx, dy);
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                            if (view.getId() == recyclerView.getId()) {
                                profileLastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                                initialFirstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                            }
                            // The child count of the RecyclerView stands for the number of visible
                            // items, so first visible plus that count reaching the adapter's item
                            // count means the end of the list is on screen.
                            listScroll(view, linearLayoutManager.findFirstVisibleItemPosition(), recyclerView.getChildCount(), linearLayoutManager.getItemCount());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Clears the board's second-tab flag once this fragment has started loading inside
                // an ActivityBoard.
                if (ActivityBoard.isSeconTabSelected() && getActivity() instanceof ActivityBoard) {
                    ActivityBoard.setIsSeconTabSelected(false);
                }
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    latestMatches_lstpos_layout.setVisibility(View.GONE);
                    latestMatches_layout.setVisibility(View.GONE);
                    connection_timeout_id.setVisibility(View.GONE);
                    // Requests page 1 only when the shared list is empty; page was reset to 1
                    // above, so the request is made whatever count holds.
                    if (Constants.alllistdata.size() == 0 && (count == 1 || page == 1)) {
                        try {
                            constructedParams(page);
                            isloading = true;
                            loading.setVisibility(View.VISIBLE);
                            Call<String> call = RetroApiCall.getStringData(requestUrl, parameters);
                            mCallList.add(call);
                            // Code 54 routes the reply to the first-page branch of
                            // onReceiveResult; the spinner shown just above is hidden there.
                            RetrofitConnect.getInstance().AddToEnqueue(call, mListener, 54);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    latestMatches_lstpos_layout.setVisibility(View.GONE);
                    latestMatches_layout.setVisibility(View.GONE);
                    // With no network the list is hidden and the retry panel is shown with the
                    // timeout text; tapping it runs the connection check in onClick again.
                    connection_timeout.setText(context.getResources().getString(R.string.connection_timeout));
                    connection_timeout_id.setVisibility(View.VISIBLE);
                    CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.network_msg), context);
                }
                // When the shared list already holds profiles, a new adapter is built on it,
                // tagged "CV" for tab 0 or "VC" for tab 1, and the list returns to the last saved
                // position if that position is not 0.
                if (Constants.alllistdata.size() != 0) {
                    CommonUtilities.getInstance().showProgressDialog(context, context.getResources().getString(R.string.loading_msg));
                    if (pos == 0) {
                        from = "CV";
                    } else if (pos == 1) {
                        from = "VC";
                    }
                    Constants.searchProfileAdapter = new SearchProfileAdapter(context, Constants.alllistdata, from);
                    recyclerView.setAdapter(Constants.searchProfileAdapter);
                    if (Constants.lastVisiItmPosListOrGrid != 0) {
                        recyclerView.getLayoutManager().scrollToPosition(Constants.lastVisiItmPosListOrGrid);
                    }
                    loading.setVisibility(View.GONE);
                    CommonUtilities.getInstance().cancelProgressDialog(context);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ViewedContactFragment newInstance(int i) {
        ViewedContactFragment fragment = new ViewedContactFragment(i);
        return fragment;
    }

    /**
     * Sets only the message text for the tab, contact-viewed for pos 0 and viewed-contact for any
     * other pos; callers change the visibility of the panel themselves.
     */
    private void showNoFoundData() {
        if (pos == 0) {
            connection_timeout.setText(context.getResources().getString(R.string.nodatafound_desc_cv));
        } else {
            connection_timeout.setText(context.getResources().getString(R.string.nodatafound_desc_vc));
        }
    }

    /**
     * Undoes a failed next-page attempt: page goes back by one so the next scroll to the end asks
     * for the same page again, and paging is unlocked with the adapter's loading row hidden.
     */
    private void stopNextPageLoading() {
        page = page - 1;
        isloading = false;
        Constants.searchProfileAdapter.showLoading(false);
        Constants.searchProfileAdapter.notifyDataSetChanged();
    }


    /**
     * Called on every scroll event. It shows the 1-based number of the first visible item in the
     * badge and saves the last visible position. When the end is reached and nothing is loading,
     * it requests the next page. With first position 15, 5 visible rows and 20 items, 15 + 5 ==
     * 20, so page 2 is requested. An empty list (total 0) never triggers.
     */
    public void listScroll(View view, int firstVisibleItemPosition, int visibleItemCount, int totalItemCount) {
        try {
            if (CommonUtilities.getInstance().isNetAvailable(context)) {
                visibleItemPosition = firstVisibleItemPosition + 1;
                listItemPosition.setVisibility(View.VISIBLE);
                listItemPosition.setText(visibleItemPosition + "");
                if (recyclerView != null) {
                    Constants.lastVisiItmPosListOrGrid = profileLastVisibleItem;
                }
                if (firstVisibleItemPosition + visibleItemCount == totalItemCount && totalItemCount != 0) {
                    if (!isloading) {
                        // The request is posted to run after the current scroll callback, because
                        // RecyclerView does not accept adapter change notifications during a
                        // scroll callback; isloading is set inside the posted task.
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                isloading = true;
                                page = page + 1;
                                constructedParams(page);
                                Constants.searchProfileAdapter.showLoading(true);
                                Constants.searchProfileAdapter.notifyDataSetChanged();
                                Call<String> call = RetroApiCall.getStringData(requestUrl, parameters);
                                mCallList.add(call);
                                // Code 55 sends the reply to the next-page branch, which appends
                                // to the shared list.
                                RetrofitConnect.getInstance().AddToEnqueue(call, mListener, 55);
                            }
                        });
                    }
                }
            } else {
                CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * initializeView needs the views from onCreateView and the context from onAttach, both of
     * which exist by this point in the lifecycle.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        flag = 1;
        initializeView();
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The host activity must implement onScrollForActionBarShowOrHide; otherwise attaching fails
     * with ClassCastException, and onClick later relies on that interface.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
        if (!(activity instanceof onScrollForActionBarShowOrHide)) {
            throw new ClassCastException(activity.toString() + " must implemenet onScroll");
        }
        scroll_interface = (onScrollForActionBarShowOrHide) activity;
    }

    /**
     * A retry tap with network available resets count, hides the panel, shows the list layout and
     * lets the host activity handle the reload through onConnectionTimeOut; without network it
     * only shows a toast.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.connection_timeout_id:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    count = 0;
                    connection_timeout_id.setVisibility(View.GONE);
                    latestMatches_layout.setVisibility(View.VISIBLE);
                    scroll_interface.onConnectionTimeOut();
                } else {
                    CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
                }
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * count is set to 1 before inflating so that the first-page reply is parsed for this view; an
     * inflation failure is swallowed and null is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        try {
            count = 1;
            rootView = inflater.inflate(R.layout.matches, container, false);
            findviews(rootView);
        } catch (Exception e) {
            e.getMessage();
        }
        return rootView;
    }

    /**
     * Unregisters the receiver registered in onResume; the exception is caught because
     * unregistering a receiver that is not registered throws.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            context.unregisterReceiver(callShortlistNodata);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Handles replies by request code: 54 replaces the shared list with the first page and builds
     * a new adapter, and 55 appends a later page to it. For 54, a body holding "ExceptionBlock" is
     * read as an error code after a "~", any other non-empty body is parsed as JSON, and response
     * code 626 starts a fresh login.
     */
    @Override
    public void onReceiveResult(int requestCode, Response response) {
        String stringResponse = (String) response.body();
        switch (requestCode) {
            // first page
            case 54:
                CommonUtilities.getInstance().cancelProgressDialog(context);
                String ServerResponse = stringResponse;
                if (ServerResponse != null && ServerResponse.contains("ExceptionBlock")) {
                    try {
                        // The error code is the second "~"-separated field; a body with no "~"
                        // throws at str[1], which the catch below swallows, so no error panel is
                        // shown in that case.
                        String[] str = ServerResponse.split("~");
                        exception = str[1];
                        // Each known code selects its own message string and any other code uses
                        // the generic timeout text; the same text is shown as a toast and on the
                        // retry panel.
                        if (CommonUtilities.getInstance().isNetAvailable(context)) {
                            if (exception.equalsIgnoreCase("100")) {
                                Toast.makeText(context, context.getResources().getString(R.string.fileNotFoundException), Toast.LENGTH_SHORT).show();
                                connection_timeout.setText(context.getResources().getString(R.string.fileNotFoundException));
                            } else if (exception.equalsIgnoreCase("101")) {
                                Toast.makeText(context, context.getResources().getString(R.string.unknowHostException), Toast.LENGTH_SHORT).show();
                                connection_timeout.setText(context.getResources().getString(R.string.unknowHostException));
                            } else if (exception.equalsIgnoreCase("102")) {
                                Toast.makeText(context, context.getResources().getString(R.string.connectTimeOutException), Toast.LENGTH_SHORT).show();
                                connection_timeout.setText(context.getResources().getString(R.string.connectTimeOutException));
                            } else if (exception.equalsIgnoreCase("104")) {
                                Toast.makeText(context, context.getResources().getString(R.string.socketException), Toast.LENGTH_SHORT).show();
                                connection_timeout.setText(context.getResources().getString(R.string.socketException));
                            } else if (exception.equalsIgnoreCase("105")) {
                                Toast.makeText(context, context.getResources().getString(R.string.socketTimeoutException), Toast.LENGTH_SHORT).show();
                                connection_timeout.setText(context.getResources().getString(R.string.socketTimeoutException));
                            } else if (exception.equalsIgnoreCase("103")) {
                                Toast.makeText(context, context.getResources().getString(R.string.connectException), Toast.LENGTH_SHORT).show();
                                connection_timeout.setText(context.getResources().getString(R.string.connectException));
                            } else {
                                Toast.makeText(context, context.getResources().getString(R.string.connection_timeout), Toast.LENGTH_SHORT).show();
                                connection_timeout.setText(context.getResources().getString(R.string.connection_timeout));
                            }
                        } else {
                            Toast.makeText(context, context.getResources().getString(R.string.connection_timeout_tap), Toast.LENGTH_SHORT).show();
                            connection_timeout.setText(context.getResources().getString(R.string.connection_timeout_tap));

                        }
                        connection_timeout_id.setVisibility(View.VISIBLE);
                        latestMatches_lstpos_layout.setVisibility(View.GONE);
                        latestMatches_layout.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                } else if (ServerResponse != null && !ServerResponse.isEmpty()) {
                    // Clears the parsed page before the count check, so a reply that is ignored
                    // still leaves searchResult empty.
                    searchResult.clear();
                    latestMatches_lstpos_layout.setVisibility(View.VISIBLE);
                    latestMatches_layout.setVisibility(View.VISIBLE);
                    try {
                        // count is set to 1 in each onCreateView and cleared by the retry tap. The
                        // first page is parsed only when it equals 1, so a reply that arrives
                        // after a retry tap and before the view is inflated again is not applied.
                        if (count == 1) {
                            searchRes = new JSONObject(stringResponse);
                            jsonParsing = new JsonParsing(context);

                            if (CommonUtilities.getInstance().isServiceResponseValidOrNot(searchRes.getString("RESPONSECODE"), searchRes.getString("ERRORDESC"))) {
                                // Zero results shows the empty state and removes the panel's click
                                // listener, so tapping the message does not retry.
                                if (Integer.parseInt(searchRes.getString("TOTALRESULTS")) <= 0) {
                                    connection_timeout_id.setOnClickListener(null);
                                    connection_timeout_id.setVisibility(View.VISIBLE);
                                    latestMatches_lstpos_layout.setVisibility(View.GONE);
                                    listItemPosition.setVisibility(View.GONE);
                                    latestMatches_layout.setVisibility(View.GONE);
                                    showNoFoundData();
                                } else {
                                    try {
                                        mTotalCount = Integer.parseInt(searchRes.getString("TOTALRESULTS"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        mTotalCount = 0;
                                    }
                                    if(pos==0) {
                                        CommonUtilities.getInstance().displayToastMessage(mTotalCount+" Contact Viewed",context);
                                    }else if(pos==1) {
                                        CommonUtilities.getInstance().displayToastMessage(mTotalCount+" Viewed My Contact",context);
                                    }
                                    // Only a response code of 200 together with the description
                                    // Success fills the list; other replies that pass the validity
                                    // check leave the list unchanged.
                                    if (searchRes.getString("RESPONSECODE").equalsIgnoreCase("200") && searchRes.getString("ERRORDESC").equalsIgnoreCase("Success")) {
                                        if (searchRes.has("SRCHTIME")) {
                                            Constants.TimeStamp = searchRes.getString("SRCHTIME");
                                        }
                                        searchResult = (ArrayList<SearchResultsModel.PROFILE>) jsonParsing.loginResponse(8, searchRes);
                                        Constants.alllistdata.clear();
                                        Constants.alllistdata.addAll(searchResult);

                                        // Paging stays locked when the first page already holds
                                        // every result: with 15 total and 15 parsed, isloading is
                                        // true, while 45 total and 20 parsed leaves it false for
                                        // more pages.
                                        isloading = Constants.alllistdata.size() >= mTotalCount;
                                        if (pos == 0) {
                                            Constants.searchProfileAdapter = new SearchProfileAdapter(context, Constants.alllistdata, "CV");
                                            recyclerView.setAdapter(Constants.searchProfileAdapter);
                                        } else if (pos == 1) {
                                            Constants.searchProfileAdapter = new SearchProfileAdapter(context, Constants.alllistdata, "VC");
                                            recyclerView.setAdapter(Constants.searchProfileAdapter);
                                        }
                                        CommonUtilities.getInstance().cancelProgressDialog(context);
                                    }
                                }
                            } else if (searchRes.getString("RESPONSECODE").equalsIgnoreCase("626")) {
                                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                                    CommonUtilities.getInstance().showProgressDialog(context, context.getResources().getString(R.string.loading_msg));
                                    String sessionId = CommonUtilities.getInstance().loginIntoApp(context);
                                    if (sessionId != null) {
                                        if (CommonUtilities.getInstance().checkLoginIsValidOrNot(sessionId, context)) {
                                            Intent intent = new Intent(context, HomeScreenActivity.class);
                                            context.finish();
                                            startActivity(intent);
                                        }
                                        CommonUtilities.getInstance().cancelProgressDialog(context);
                                    }
                                }
                            } else {
                                latestMatches_lstpos_layout.setVisibility(View.GONE);
                                listItemPosition.setVisibility(View.GONE);
                                latestMatches_layout.setVisibility(View.GONE);
                                connection_timeout_id.setVisibility(View.VISIBLE);
                                connection_timeout_id.setOnClickListener(null);
                                showNoFoundData();

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (ServerResponse != null && ServerResponse.contains("Exception")) {
                    Toast.makeText(context, "Sorry time out", Toast.LENGTH_SHORT).show();
                }
                // The spinner is hidden after every first-page reply, whether or not it was
                // parsed.
                loading.setVisibility(View.GONE);
                break;
            // next page
            case 55:
                // Unlike the first-page branch, this branch does not check count, so a later page
                // is appended whenever it arrives.
                searchResult.clear();
                try {
                    searchRes = new JSONObject(stringResponse);
                    JsonParsing jsonParsing = new JsonParsing(context);

                    if (CommonUtilities.getInstance().isServiceResponseValidOrNot(searchRes.getString("RESPONSECODE"), searchRes.getString("ERRORDESC"))) {


                        searchResult = (ArrayList<SearchResultsModel.PROFILE>) jsonParsing.loginResponse(8, searchRes);
                        // Appends to the shared list the current adapter already holds, so
                        // notifyDataSetChanged is enough and no new adapter is built.
                        Constants.alllistdata.addAll(searchResult);
                        // More pages remain while the list is shorter than the total: with 45
                        // total, 40 loaded gives false for isloading and another page can load,
                        // while 45 loaded locks paging.
                        if (Constants.alllistdata.size() < mTotalCount) {
                            isloading = false;
                            Constants.searchProfileAdapter.showLoading(false);
                        } else {
                            isloading = true;
                            Constants.searchProfileAdapter.showLoading(false);
                        }
                        if (pos == 0) {
                            from = "CV";
                        } else if (pos == 1) {
                            from = "VC";
                        }
                        Constants.searchProfileAdapter.notifyDataSetChanged();

                        // Jumps back to the last visible position saved by listScroll, so the
                        // refreshed list keeps showing the rows that were visible.
                        recyclerView.getLayoutManager().scrollToPosition(Constants.lastVisiItmPosListOrGrid);


                    } else if (searchRes.getString("RESPONSECODE").equalsIgnoreCase("626")) {
                        if (CommonUtilities.getInstance().isNetAvailable(context)) {
                            CommonUtilities.getInstance().showProgressDialog(context, context.getResources().getString(R.string.loading_msg));
                            String sessionId = CommonUtilities.getInstance().loginIntoApp(context);
                            if (sessionId != null) {
                                if (CommonUtilities.getInstance().checkLoginIsValidOrNot(sessionId, context)) {
                                    Intent intent = new Intent(context, HomeScreenActivity.class);
                                    context.finish();
                                    startActivity(intent);
                                }
                                CommonUtilities.getInstance().cancelProgressDialog(context);

                            }
                        }
                    } else {
                        Constants.searchProfileAdapter.showLoading(false);
                        Constants.searchProfileAdapter.notifyDataSetChanged();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    stopNextPageLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                    stopNextPageLoading();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onReceiveError(int requestCode, String message) {

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The filter matches the custom action "start.fragment.callShortlistNodataView"; the
            // receiver is registered on the host activity on every resume.
            IntentFilter intentFilter = new IntentFilter("start.fragment.callShortlistNodataView");
            context.registerReceiver(callShortlistNodata, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On the broadcast, shows the no-data message, removes the retry tap and hides the list, the
     * badge layout and the position badge; a null view is caught and only printed.
     */
    BroadcastReceiver callShortlistNodata = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                connection_timeout_id.setOnClickListener(null);
                connection_timeout_id.setVisibility(View.VISIBLE);
                showNoFoundData();
                latestMatches_lstpos_layout.setVisibility(View.GONE);
                latestMatches_layout.setVisibility(View.GONE);
                listItemPosition.setVisibility(View.GONE);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    };
    int flag = 1;

    /**
     * Does nothing until onCreateView has inflated the view; after that it resets and reloads the
     * list through initializeView.
     */
    public void refreshPage() {
        if (rootView != null) {
            flag = 2;
            initializeView();
        }
    }

    /**
     * Clears the recycled view pool so that no old row views are reused, then redraws every row of
     * the shared adapter from its current data; without an adapter only the view pool is cleared.
     */
    public void updateListOnCommChange() {
        try {
            recyclerView.invalidate();
            recyclerView.getRecycledViewPool().clear();
            recyclerView.refreshDrawableState();
            if (Constants.searchProfileAdapter != null) {
                Constants.searchProfileAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
