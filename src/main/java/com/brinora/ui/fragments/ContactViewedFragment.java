/*
 * Loads a paged list of profiles from the server and shows them in a vertical RecyclerView,
 * choosing one of two list kinds by `pos`. `onCreateView` inflates the layout and `findviews`
 * caches the views; then `onActivityCreated` or `refreshPage` calls `initializeView`, which resets
 * state, attaches a scroll listener and enqueues the first-page request (id 56). The scroll
 * listener calls `listScroll`, which enqueues the next page (id 57) once the last row is reached.
 * `onReceiveResult` handles both ids, filling the shared `Constants.alllistdata` and
 * `Constants.searchProfileAdapter`, while `isloading` keeps a second request from starting before
 * the first is answered. A broadcast receiver, registered in `onResume`, can switch the screen to
 * its no-data state at any time.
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

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import androidx.fragment.app.Fragment;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Lists the profiles whose contact was viewed by the user, or who viewed the user's contact.
 */
@SuppressLint("ValidFragment")
public class ContactViewedFragment extends Fragment implements View.OnClickListener, ApiRequestListener {
    /**
     * Assigned in findviews and used by initializeView, listScroll, the response handler and
     * updateListOnCommChange; it is null until onCreateView has run.
     */
    public RecyclerView recyclerView;
    /**
     * Registered in onResume for the action "start.fragment.callShortlistNodataView" and
     * unregistered in onDestroy. On receipt it swaps the list for the no-data overlay. The
     * NullPointerException catch covers a broadcast that arrives before findviews has assigned the
     * views.
     */
    BroadcastReceiver callShortlistNodata = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Removing the listener makes the empty-state overlay inert, so tapping it does
                // not run the retry path in onClick.
                connection_timeout_id.setOnClickListener(null);
                connection_timeout_id.setVisibility(View.VISIBLE);
                showNoFoundData();
                latestMatches_lstpos_layout.setVisibility(View.GONE);
                latestMatches_layout.setVisibility(View.GONE);
                listItemPosition.setVisibility(View.GONE);
            } catch (NullPointerException ne) {
                ne.printStackTrace();
            }
        }
    };
    /**
     * Set in onAttach and used for resources, toasts, network checks, dialogs and receiver
     * registration; it is null before attach.
     */
    private Activity context = null;
    private View rootView = null;
    /**
     * One-based page counter: initializeView resets it to 1, and listScroll increments it before
     * each next-page request.
     */
    private int page = 1;
    private ArrayList<SearchResultsModel.PROFILE> searchResult = new ArrayList<>();
    private onScrollForActionBarShowOrHide scroll_interface;
    private int visibleItemPosition = 0;
    private TextView listItemPosition = null;
    private LinearLayout latestMatches_lstpos_layout = null;
    private LinearLayout latestMatches_layout = null;
    private TextView connection_timeout;
    private RelativeLayout connection_timeout_id = null;
    private ArrayMap<String, String> parameters = new ArrayMap<>();
    private String requestUrl = null;
    /**
     * Gate for paging: while it is true, listScroll sends no further request. It is set true
     * before every request and after the last page, and set false only when the shared list holds
     * fewer items than mTotalCount.
     */
    private boolean isloading = false;
    private RecyclerView.LayoutManager mLayoutManager;
    private JSONObject searchRes = null;
    /**
     * Incremented in onCreateView and reset to 0 by the retry tap in onClick. initializeView tests
     * it together with page, which that method has just reset to 1, so its request condition holds
     * there.
     */
    private int count = 0;
    private ProgressBar loading = null;
    /**
     * Adapter mode text: "CV" for pos 0 and "VC" for pos 1.
     */
    private String from = "";
    /**
     * Selects the list kind sent to the server: 0 sends "PhoneViewedByMe" and 1 sends
     * "WhoViewedMyPhone"; any other value sends neither.
     */
    private int pos = 0;
    /**
     * Written by onScrolled and copied into Constants.lastVisiItmPosListOrGrid by listScroll, so
     * the scroll position can be restored after a new adapter or an appended page.
     */
    private int profileLastVisibleItem;


    /**
     * Taken from TOTALRESULTS in the first-page response and compared with the shared list size to
     * decide whether more pages remain.
     */
    private int mTotalCount = 0;
    /**
     * Set to 1 by onActivityCreated and to 2 by refreshPage, before each call to initializeView.
     */
    private int flag = 1;
    /**
     * Built once per fragment instance from base URL index 0; every page request goes through it.
     */
    private ApiServices RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
    /**
     * Points to this fragment, so enqueued calls report back to onReceiveResult with the request
     * id they were given.
     */
    private ApiRequestListener mListener = this;
    /**
     * Each enqueued Call is appended here, both first-page and next-page.
     */
    private List<Call> mCallList;


    /**
     * With the no-arg constructor pos stays 0, so this instance shows the first list kind.
     */
    public ContactViewedFragment() {
        mCallList = new ArrayList<>();
    }

    /**
     * Stores the list kind; the static newInstance factory delegates here.
     */
    @SuppressLint("ValidFragment")
    public ContactViewedFragment(int pos) {
        mCallList = new ArrayList<>();
        this.pos = pos;
    }

    /**
     * Builds the request into the fields parameters and requestUrl, which the caller reads right
     * afterwards. The values are positional, so this order is the order getRetroFitParameters
     * receives them. Example: pos 1, page 3 gives [MATRIID, COMMUNITYID, USER_GENDER, "3", "20",
     * "WhoViewedMyPhone"].
     */
    private void constructedParams(int pageNumber) {
        ArrayList<String> values = new ArrayList<>();
        values.add(Constants.MATRIID);
        values.add(Constants.COMMUNITYID);
        values.add(Constants.USER_GENDER);
        values.add(String.valueOf(pageNumber));
        values.add("20");
        if (pos == 0) {
            values.add("PhoneViewedByMe");
        } else if (pos == 1) {
            values.add("WhoViewedMyPhone");
        }

        // The same id, 20023, is passed to both the parameter builder and the URL builder, so the
        // body and the endpoint always match.
        parameters = WebServiceUrlParameters.getInstance().getRetroFitParameters(values, 20023);
        requestUrl = UrlGenerator.getRetrofitRequestUrlForPost(20023);
    }

    /**
     * Must run before initializeView, which dereferences every field set here. The timeout overlay
     * starts hidden but clickable, which routes taps to onClick for retry.
     */
    private void findviews(View root_view) {
        loading = (ProgressBar) root_view.findViewById(R.id.loading);
        listItemPosition = (TextView) root_view.findViewById(R.id.listItemPosition);
        connection_timeout_id = (RelativeLayout) root_view.findViewById(R.id.connection_timeout_id);
        connection_timeout_id.setVisibility(View.GONE);
        connection_timeout_id.setOnClickListener(this);
        connection_timeout = (TextView) root_view.findViewById(R.id.connection_timeout);
        listItemPosition = (TextView) root_view.findViewById(R.id.listItemPosition);
        latestMatches_lstpos_layout = (LinearLayout) root_view.findViewById(R.id.latestMatches_lstpos_layout);
        latestMatches_layout = (LinearLayout) root_view.findViewById(R.id.latestMatches_layout);
        recyclerView = (RecyclerView) root_view.findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        // vertical orientation
        mLayoutManager = new LinearLayoutManager(getActivity(), 1, false);
        recyclerView.addItemDecoration(new RecyclerItemDecoration(30));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(mLayoutManager);
        // Hidden until listScroll shows the one-based position counter on the first scroll event.
        listItemPosition.setVisibility(View.GONE);
    }

    /**
     * Resets paging and the shared list, then loads page 1, but only when ActivityBoard reports
     * tab position 0 with the second tab not selected. Because clear() runs before the new list is
     * assigned, any adapter still holding the old shared list sees it empty.
     */
    private void initializeView() {
        try {
            searchResult.clear();
            mTotalCount = 0;
            page = 1;
            Constants.alllistdata.clear();
            searchResult = new ArrayList<>();
            Constants.alllistdata = new ArrayList<>();
            // Outside this tab state the method only resets data; it attaches no scroll listener
            // and sends no request.
            if (ActivityBoard.getTabPosition() == 0 && !ActivityBoard.isSeconTabSelected()) {
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                    int initialFirstVisibleItem = 0;

                    @Override
                    public void onScrollStateChanged(RecyclerView view, int scrollState) {
                        super.onScrollStateChanged(view, scrollState);
                        // State 0 is RecyclerView.SCROLL_STATE_IDLE. The position layout is shown
                        // while dragging or settling and hidden once scrolling stops.
                        if (scrollState == 0) {
                            latestMatches_lstpos_layout.setVisibility(View.GONE);
                        } else {
                            latestMatches_lstpos_layout.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onScrolled(RecyclerView view, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // The cast relies on findviews having installed a LinearLayoutManager.
                        LinearLayoutManager recyclerLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (view.getId() == recyclerView.getId()) {
                            profileLastVisibleItem = recyclerLayoutManager.findLastVisibleItemPosition(); // Practically this will be the last loading item position
                            initialFirstVisibleItem = recyclerLayoutManager.findFirstVisibleItemPosition();

                        }
                        // Passes the first visible index, the number of attached child views and
                        // the adapter item count, which listScroll sums to detect the end of the
                        // list.
                        listScroll(view, recyclerLayoutManager.findFirstVisibleItemPosition(), recyclerView.getChildCount(), recyclerLayoutManager.getItemCount());
                    }
                });
                // With the network available, the first page is requested; otherwise the timeout
                // overlay is shown.
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    latestMatches_lstpos_layout.setVisibility(View.GONE);
                    latestMatches_layout.setVisibility(View.GONE);

                    connection_timeout_id.setVisibility(View.GONE);

                    if (Constants.alllistdata.size() == 0) {
                        if (count == 1 || page == 1) {
                            try {

                                constructedParams(page);
                                // Set before enqueueing so that scroll events cannot start page 2
                                // before page 1 has been answered.
                                isloading = true;
                                loading.setVisibility(View.VISIBLE);
                                Call<String> mCall = RetroApiCall.getStringData(requestUrl, parameters);
                                mCallList.add(mCall);
                                // Request id 56 routes the response to the first-page branch of
                                // onReceiveResult, which replaces the list.
                                RetrofitConnect.getInstance().AddToEnqueue(mCall, mListener, 56);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    latestMatches_lstpos_layout.setVisibility(View.GONE);
                    latestMatches_layout.setVisibility(View.GONE);
                    // The overlay keeps the click listener from findviews, so a tap here goes to
                    // the retry path in onClick.
                    connection_timeout.setText(context.getResources().getString(R.string.connection_timeout));
                    connection_timeout_id.setVisibility(View.VISIBLE);
                    CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.network_msg), context);
                }
                // When the shared list already holds items, a new adapter is built over it and the
                // last recorded position is restored, without waiting for a server response.
                if (Constants.alllistdata.size() != 0) {
                    CommonUtilities.getInstance().showProgressDialog(context, context.getResources().getString(R.string.loading_msg));
                    if (pos == 0) {
                        from = "CV";
                    } else if (pos == 1) {
                        from = "VC";
                    }
                    Constants.searchProfileAdapter = new SearchProfileAdapter(context, Constants.alllistdata, from);
                    recyclerView.setAdapter(Constants.searchProfileAdapter); // Assign the adapter
                    if (Constants.lastVisiItmPosListOrGrid != 0) {
                        // Restore the scroll at the same loading position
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

    /**
     * Updates the one-based position badge, records the last visible row, and requests the next
     * page when the viewport reaches the end. Example: first 15, visible 5, total 20 gives 15+5 ==
     * 20, which is nonzero; if isloading is false, page becomes 2 and a request with id 57 is
     * sent.
     */
    private void listScroll(final View view, final int firstVisibleItem, final int visibleItemCount,
                            final int totalItemCount) {
        try {

            if (CommonUtilities.getInstance().isNetAvailable(context)) {

                visibleItemPosition = firstVisibleItem + 1;
                listItemPosition.setVisibility(View.VISIBLE);
                listItemPosition.setText("" + visibleItemPosition);

                if (recyclerView != null) {
                    // Saved on every scroll event so that the id 57 handler and initializeView can
                    // scroll back to this row.
                    Constants.lastVisiItmPosListOrGrid = profileLastVisibleItem;
                }
                if (firstVisibleItem + visibleItemCount == totalItemCount
                        && totalItemCount != 0 && !isloading) {
                    // Posting defers the adapter changes to after the scroll callback, since
                    // RecyclerView does not allow adapter notifications from inside a scroll
                    // callback.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            isloading = true;

                            page = page + 1;
                            // page is incremented before the parameters are built, so the request
                            // asks for the following page.
                            constructedParams(page);

                            // Load the data from server

                            Constants.searchProfileAdapter.showLoading(true);
                            Constants.searchProfileAdapter.notifyDataSetChanged();
                            Call<String> mCall = RetroApiCall.getStringData(requestUrl, parameters);
                            mCallList.add(mCall);
                            // Request id 57 routes the response to the append branch of
                            // onReceiveResult.
                            RetrofitConnect.getInstance().AddToEnqueue(mCall, mListener, 57);
                        }
                    });

                }
            } else {
                // Offline scrolling only shows a toast; the counter and paging are left untouched.
                CommonUtilities.getInstance().displayToastMessage(
                        context.getResources().getString(R.string.network_msg), context);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Factory that passes the list kind through the pos constructor; 0 or 1 selects the server
     * list type in constructedParams.
     */
    public static ContactViewedFragment newInstance(int viewedContactOrMyContact_viewed) {
        return new ContactViewedFragment(viewedContactOrMyContact_viewed);
    }

    /**
     * Any pos other than 0 uses the VC text, so the two list kinds each get their own empty-state
     * description.
     */
    private void showNoFoundData() {
        if (pos == 0) {
            connection_timeout.setText(context.getResources().getString(R.string.nodatafound_desc_cv));
        } else {
            connection_timeout.setText(context.getResources().getString(R.string.nodatafound_desc_vc));
        }
    }

    /**
     * Runs after onCreateView, so the views used by initializeView are in place when the first
     * load starts.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        flag = 1;
        initializeView();
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * The host activity must implement onScrollForActionBarShowOrHide, otherwise attaching throws
     * ClassCastException. The cast reference is kept for the retry callback in onClick.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
        if (activity instanceof onScrollForActionBarShowOrHide) {
            scroll_interface = (onScrollForActionBarShowOrHide) activity;
        } else {
            throw new ClassCastException(activity.toString() + " must implemenet onScroll");
        }
    }

    /**
     * Handles only the timeout overlay, and only when online: it resets count, hides the overlay
     * and hands the reload to the activity through onConnectionTimeOut. This fragment starts no
     * request itself here.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.connection_timeout_id) {
            if (CommonUtilities.getInstance().isNetAvailable(context)) {
                count = 0;
                connection_timeout_id.setVisibility(View.GONE);
                latestMatches_layout.setVisibility(View.VISIBLE);
                scroll_interface.onConnectionTimeOut();
            } else {
                CommonUtilities.getInstance().displayToastMessage(
                        context.getResources().getString(R.string.network_msg), context);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Counts each view creation; initializeView reads this counter.
            count = count + 1;
            rootView = inflater.inflate(R.layout.matches, container, false);
            findviews(rootView);

        } catch (Exception e) {

            // If inflation or the view lookup fails, the exception is swallowed and whatever
            // rootView already holds is returned.
            e.getMessage();
        }
        return rootView;
    }

    /**
     * Unregistering throws IllegalArgumentException when the receiver is not registered; the catch
     * keeps that from escaping onDestroy.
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
     * Ignored until a view exists, because initializeView needs the views cached by findviews.
     */
    public void refreshPage() {
        if (rootView != null) {
            flag = 2;
            initializeView();
        }
    }

    /**
     * Clearing the recycled view pool forces rows to be rebuilt instead of reused, and the shared
     * adapter is then notified to redraw if one has been created.
     */
    public void updateListOnCommChange() {
        try {
            recyclerView.invalidate();
            recyclerView.getRecycledViewPool().clear();
            recyclerView.refreshDrawableState();
            if (Constants.searchProfileAdapter != null)
                Constants.searchProfileAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-static inner Fragment class named like the factory method; its constructor ignores its
     * argument.
     */
    public class newInstance extends Fragment {
        public newInstance(int viewedContactOrMyContact_viewed) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Registered on every resume under the same action string the receiver reacts to.
            context.registerReceiver(callShortlistNodata, new IntentFilter("start.fragment.callShortlistNodataView"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on request id: 56 replaces the list with page 1, and 57 appends a further page.
     * The response body is cast to String, and a null body reaches result.contains in the 56
     * branch unguarded.
     */
    @Override
    public void onReceiveResult(int requestId, Response response) {
        String result=(String)response.body();

        switch (requestId){
            case 56:
                CommonUtilities.getInstance().cancelProgressDialog(context);
                // Error bodies have the form text~code, and the part after the first "~" selects
                // the message. Example: "ExceptionBlock~102" shows connectTimeOutException. A body
                // without "~" throws ArrayIndexOutOfBounds, which the catch below absorbs.
                if (result.contains("ExceptionBlock")) {
                    try {
                        String[] outPutClassCode = result.split("~");
                        String outPutCode = outPutClassCode[1];
                        // The numeric code is used only while online; offline, the tap-to-retry
                        // text is shown whatever the code.
                        if (CommonUtilities.getInstance().isNetAvailable(context)) {

                            if (outPutCode.equalsIgnoreCase("100")) {
                                Toast.makeText(context, context.getResources().getString(R.string.fileNotFoundException), Toast.LENGTH_SHORT).show();
                                connection_timeout.setText(context.getResources().getString(R.string.fileNotFoundException));
                            } else if (outPutCode.equalsIgnoreCase("101")) {
                                Toast.makeText(context, context.getResources().getString(R.string.unknowHostException), Toast.LENGTH_SHORT).show();
                                connection_timeout.setText(context.getResources().getString(R.string.unknowHostException));
                            } else if (outPutCode.equalsIgnoreCase("102")) {
                                Toast.makeText(context, context.getResources().getString(R.string.connectTimeOutException), Toast.LENGTH_SHORT).show();
                                connection_timeout.setText(context.getResources().getString(R.string.connectTimeOutException));
                            } else if (outPutCode.equalsIgnoreCase("104")) {
                                Toast.makeText(context, context.getResources().getString(R.string.socketException), Toast.LENGTH_SHORT).show();
                                connection_timeout.setText(context.getResources().getString(R.string.socketException));
                            } else if (outPutCode.equalsIgnoreCase("105")) {
                                Toast.makeText(context, context.getResources().getString(R.string.socketTimeoutException), Toast.LENGTH_SHORT).show();
                                connection_timeout.setText(context.getResources().getString(R.string.socketTimeoutException));
                            } else if (outPutCode.equalsIgnoreCase("103")) {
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

                        // In every error case the overlay replaces the list and the toast text is
                        // repeated in it.
                        connection_timeout_id.setVisibility(View.VISIBLE);
                        latestMatches_lstpos_layout.setVisibility(View.GONE);
                        latestMatches_layout.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.getMessage();
                    }

                } else {
                    if (result != null && !result.isEmpty()) {
                        // Page 1 replaces, rather than appends to, whatever was loaded before.
                        searchResult.clear();
                        latestMatches_lstpos_layout.setVisibility(View.VISIBLE);
                        latestMatches_layout.setVisibility(View.VISIBLE);
                        try {
                            // The first-page response is only applied once the view has been
                            // created.
                            if (rootView != null) {

                                searchRes = new JSONObject(result);
                                JsonParsing jParse = new JsonParsing(context);
                                // A valid response with TOTALRESULTS of 0 or less shows the empty
                                // state with the overlay made inert.
                                if (CommonUtilities.getInstance().isServiceResponseValidOrNot(searchRes.getString("RESPONSECODE"),searchRes.getString("ERRORDESC"))) {
                                    if (Integer.parseInt(searchRes.getString("TOTALRESULTS")) <= 0) {
                                        connection_timeout_id.setOnClickListener(null);
                                        connection_timeout_id.setVisibility(View.VISIBLE);
                                        latestMatches_lstpos_layout.setVisibility(View.GONE);
                                        listItemPosition.setVisibility(View.GONE);
                                        latestMatches_layout.setVisibility(View.GONE);
                                        showNoFoundData();
                                    } else {
                                        try {
                                            // If parsing fails, mTotalCount becomes 0, so any list
                                            // size is at least the total and isloading stays true:
                                            // no further pages are requested.
                                            mTotalCount=Integer.parseInt(searchRes.getString("TOTALRESULTS"));
                                        }catch (Exception ex){
                                            ex.printStackTrace();
                                            mTotalCount=0;
                                        }
                                        if(pos==0)
                                            CommonUtilities.getInstance().displayToastMessage(mTotalCount+ " Contact Viewed", context);
                                        else if(pos==1)
                                            CommonUtilities.getInstance().displayToastMessage(mTotalCount+ " Viewed My Contact", context);
                                        // Beyond the validity check, the list is filled only when
                                        // RESPONSECODE is "200" and ERRORDESC is "Success", both
                                        // compared case-insensitively.
                                        if (searchRes.getString("RESPONSECODE").equalsIgnoreCase("200") && searchRes.getString("ERRORDESC").equalsIgnoreCase("Success")) {
                                            if (searchRes.has("SRCHTIME")) {
                                                // SRCHTIME, when present, is stored globally in
                                                // Constants.TimeStamp.
                                                Constants.TimeStamp = searchRes.getString("SRCHTIME");
                                            }
                                            searchResult = (ArrayList<SearchResultsModel.PROFILE>) jParse.loginResponse(8, searchRes);
                                            Constants.alllistdata.clear();
                                            Constants.alllistdata.addAll(searchResult);
                                            // Example: TOTALRESULTS 45 and 20 rows on page 1 gives
                                            // 20 < 45, so isloading becomes false and scrolling
                                            // may fetch page 2. Once 45 or more rows are held, it
                                            // becomes true and paging stops.
                                            if (Constants.alllistdata.size() >= mTotalCount) {
                                                isloading = true;
                                            } else {
                                                isloading = false;
                                            }

                                            // A new adapter is built for each first page and
                                            // stored in Constants, where listScroll and the id 57
                                            // branch reach it.
                                            if (pos == 0) {
                                                Constants.searchProfileAdapter = new SearchProfileAdapter(context, Constants.alllistdata, "CV");
                                                recyclerView.setAdapter(Constants.searchProfileAdapter); // Assign the adapter
                                            } else if (pos == 1) {
                                                Constants.searchProfileAdapter = new SearchProfileAdapter(context, Constants.alllistdata, "VC");
                                                recyclerView.setAdapter(Constants.searchProfileAdapter); // Assign the adapter
                                            }
                                            CommonUtilities.getInstance().cancelProgressDialog(context);
                                        }
                                    }

                                } else {

                                    // Any invalid response other than "626" shows the no-data
                                    // state. "626" instead runs loginIntoApp; if the login checks
                                    // out, this activity is finished and HomeScreenActivity is
                                    // started.
                                    if (!searchRes.getString("RESPONSECODE").equalsIgnoreCase("626")) {
                                        latestMatches_lstpos_layout.setVisibility(View.GONE);
                                        listItemPosition.setVisibility(View.GONE);
                                        latestMatches_layout.setVisibility(View.GONE);
                                        connection_timeout_id.setVisibility(View.VISIBLE);
                                        connection_timeout_id.setOnClickListener(null);
                                        showNoFoundData();
                                    } else {

                                        if (CommonUtilities.getInstance().isNetAvailable(context)) {
                                            CommonUtilities.getInstance().showProgressDialog(context, context.getResources().getString(R.string.loading_msg));
                                            String responseLoginAPI = CommonUtilities.getInstance().loginIntoApp(context);
                                            if(responseLoginAPI!=null){
                                                if (CommonUtilities.getInstance().checkLoginIsValidOrNot(responseLoginAPI, context)) {
                                                    Intent loginIntent = new Intent(context,HomeScreenActivity.class);
                                                    context.finish();
                                                    startActivity(loginIntent);
                                                }
                                                CommonUtilities.getInstance().cancelProgressDialog(context);
                                            }
                                        }
                                    }
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (result.contains("Exception")) {
                        Toast.makeText(context, "Sorry time out", Toast.LENGTH_SHORT).show();
                    }
                }
                // The inline loading bar is hidden once the id 56 handling finishes, whichever
                // branch ran.
                loading.setVisibility(View.GONE);
                break;
            case 57:
                // Next-page branch: the parsed page replaces searchResult and is appended to the
                // shared list the adapter was built over.
                searchResult.clear();
                try {
                    searchRes = new JSONObject(result);
                    JsonParsing jParse1 = new JsonParsing(context);
                    if (CommonUtilities.getInstance().isServiceResponseValidOrNot(searchRes.getString("RESPONSECODE"),searchRes.getString("ERRORDESC"))) {

                        searchResult = (ArrayList<SearchResultsModel.PROFILE>) jParse1.loginResponse(8, searchRes);

                        Constants.alllistdata.addAll(searchResult);
                        // The same total comparison as page 1 decides whether scrolling may
                        // request yet another page.
                        if (Constants.alllistdata.size() >= mTotalCount) {
                            isloading = true;
                        } else {
                            isloading = false;
                        }
                        // Hides the footer indicator turned on in listScroll before the list is
                        // redrawn.
                        Constants.searchProfileAdapter.showLoading(false);
                        if (pos == 0) {
                            from = "CV";
                        } else if (pos == 1) {
                            from = "VC";
                        }
                        Constants.searchProfileAdapter.notifyDataSetChanged();
                        // Scrolls back to the row recorded in listScroll so the redraw does not
                        // move the user's position.
                        recyclerView.getLayoutManager().scrollToPosition(Constants.lastVisiItmPosListOrGrid);
                    } else {

                        // "626" re-logs in exactly as on page 1. Any other invalid response just
                        // removes the footer, and isloading stays true from listScroll, so paging
                        // does not resume until a later response sets it false.
                        if (searchRes.getString("RESPONSECODE").equalsIgnoreCase("626")) {
                            if (CommonUtilities.getInstance().isNetAvailable(context)) {
                                CommonUtilities.getInstance().showProgressDialog(context, context.getResources().getString(R.string.loading_msg));
                                String responseLoginAPI = CommonUtilities.getInstance().loginIntoApp(context);
                                if(responseLoginAPI!=null){
                                    if (CommonUtilities.getInstance().checkLoginIsValidOrNot(responseLoginAPI, context)) {
                                        Intent loginIntent = new Intent(context,HomeScreenActivity.class);
                                        context.finish();
                                        startActivity(loginIntent);
                                    }
                                    CommonUtilities.getInstance().cancelProgressDialog(context);
                                }
                            }
                        } else {
                            Constants.searchProfileAdapter.showLoading(false);
                            Constants.searchProfileAdapter.notifyDataSetChanged();
                        }

                    }
                } catch (NullPointerException ne) {
                    ne.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Failures reported through this callback cause no UI change here, and isloading keeps
     * whatever value it had when the request was sent.
     */
    @Override
    public void onReceiveError(int requestId, String errorMessage) {

    }
}
