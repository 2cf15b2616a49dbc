/*
 * Shows one ViewPager tab of a mailbox list of received or sent interests, messages or requests,
 * loaded page by page through Retrofit calls whose results come back to onReceiveResult keyed by
 * request code. initializeView wires the list, scroll paging and page-change handling, then
 * getResultOnLoad calls constructParams, which picks the endpoint, parameter set and request code
 * and hands them to getCommunicationTask. First-page results (19, 2026) replace the rows in the
 * shared Constants.communicationList and rebuild the adapter, while load-more results (20044,
 * 20068) append to it. When a message page comes back short, `from` switches to its request
 * variant and paging restarts, so requests are listed after messages. Long-press selection opens
 * an action mode whose delete sends request 20, and the static fields here are shared by every
 * instance.
 */
package com.brinora.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.community.matrimony.R;
import com.brinora.utils.Constants;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.CommonParser;
import com.brinora.data.model.CommunicationModel;
import com.brinora.data.model.ProfileInfoModel;
import com.brinora.database.SharedPreferenceData;
import com.brinora.helpers.RecyclerItemDecoration;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.ui.activities.MailBox;
import com.brinora.ui.activities.MailFilter;
import com.brinora.ui.adapter.CommunicationSelectionAdapter;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.ui.listeners.RecyclerItemClickListener;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Implements the callbacks the screen needs: taps on the timeout layout, MailBox filter and swipe
 * hooks, dialog results through returnData, Retrofit results through ApiRequestListener, and the
 * action mode used for multi-select delete.
 */
@SuppressLint("ValidFragment")
public class CommunicationFragment extends Fragment implements View.OnClickListener, MailBox.FilterInterface, MailBox.SwipeLoadListener, ShortlistSendinterestDialog.Listener, ApiRequestListener, ActionMode.Callback {
    /**
     * Static, so every instance reads the adapter built by whichever instance loaded last;
     * onDestroy sets it back to null.
     */
    public static CommunicationSelectionAdapter communicationAdapter;
    /**
     * One of "Comm_Receive", "Comm_Sent", "Comm_Req_Receive" or "Comm_Req_Sent" as used below;
     * constructParams branches on it, and it is switched to the request variant once the message
     * list runs short.
     */
    public static String from = "";
    /**
     * Non-null while a selection action mode is open; a long-press while it is set does nothing.
     */
    public static ActionMode mActionMode;
    /**
     * Filter labels returned by MailFilter; null means no filter, and constructParams then uses
     * the per-tab defaults.
     */
    public static HashMap<Integer, String> checkedFilterItems;
    /**
     * Set from TOTALRESULTS of a first message page (request 19) and reset to 0 in initializeView.
     */
    public static int commTotalCnt;
    /**
     * List position to scroll to after a receive list loads on tab 0; reset to 0 whenever that
     * scroll is not done.
     */
    public static int unreadPos;
    /**
     * 0 for the received side, any other value for the sent side; delete sends "R" or "S" from it.
     */
    public static int reqFrom;
    /**
     * Status codes for received messages, indexed by mTabPos and sent as the fourth list
     * parameter.
     */
    private final String[] inbox_msg = {"RMPENDING", "RMACCEPTED", "RMDECLINED", "RMREPLIED"};
    /**
     * Status codes for sent messages, indexed by mTabPos in the same way.
     */
    private final String[] sentbox_msg = {"SMPENDING", "SMACCEPTED", "SMDECLINED", "SMREPLIED"};
    /**
     * Message-type values; with no filter they are indexed by tab, and with a filter ALL picks
     * index 0, interest plus message picks 2, interest only picks 1 and message only picks 3.
     */
    private final String[] comm_msgType = {"1,2", "2", "1,2", "1"};
    private ViewPager mViewpager;
    private TabLayout mTabLayout;
    private int mTabPos;
    private Activity context;
    private View rootView = null;
    private RecyclerView recyclerView;
    private LinearLayoutManager mLayoutManager;
    /**
     * Scroll bookkeeping recomputed on each scroll callback in getResultOnScroll.
     */
    private int visibleItemPosition = 0, profileVisibleItemCount, profileTotalItemCount, profileFirstVisibleItem, profileLastVisibleItem;
    private Bundle bundleArgs;
    /**
     * isloading blocks further page loads while a request is pending or after a short message
     * page; isFinalSet stops paging once the last request page has arrived.
     */
    private boolean isloading = false, isFinalSet = false;
    private CommunicationModel communicationModel;
    private SparseBooleanArray selected;
    private TextView listItemPosition = null, connection_timeout;
    private LinearLayout latestMatches_layout, latestMatches_lstpos_layout;
    /**
     * Holds only the rows of the latest response before they are copied into the shared list.
     */
    private ArrayList<CommunicationModel.PROFILEDETAIL> searchResult;
    private RelativeLayout connection_timeout_id;
    private int page;
    private String msg = "", exception = "";
    private ProgressBar loading = null;
    /**
     * The latest list call; the page-change listener cancels it so a stale response does not fill
     * the newly selected page.
     */
    private Call<CommunicationModel> communicationApiCall;
    private ShortlistSendinterestDialog.Listener mListener = null;
    private String callFrom = "";
    private JSONObject acceptedHeaderResult = null;
    private ProgressDialog progress = null;
    private ApiServices RetroApiCall;
    private ApiRequestListener mRetroListener;
    /**
     * Every call this fragment enqueues is appended here.
     */
    private List<Call> mCallList;
    /**
     * Rebuilt for each delete or profile-info request.
     */
    private ArrayList<String> paramValues = null;
    /**
     * Tab index this instance loads for; getResultOnLoad only fires when the pager's current item
     * equals it.
     */
    private int loadPos = 0;
    /**
     * Shows the empty-state layout and hides the list when the broadcast arrives, without changing
     * the message text; it is registered in onResume and unregistered in onPause.
     */
    private BroadcastReceiver callCommunicationNodata = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            connection_timeout_id.setOnClickListener(null);
            connection_timeout_id.setVisibility(View.VISIBLE);
            connection_timeout_id.setBackgroundColor(ContextCompat.getColor(context, R.color.searchbotomlightgray));
            latestMatches_layout.setVisibility(View.GONE);
            latestMatches_lstpos_layout.setVisibility(View.GONE);
            listItemPosition.setVisibility(View.GONE);
        }
    };

    /**
     * Leaves the ViewPager, TabLayout and tab position unset; getResultOnLoad and
     * getResultOnScroll both check mViewpager before loading.
     */
    public CommunicationFragment() {
        RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
        mRetroListener = this;
        mCallList = new ArrayList<>();
    }

    /**
     * Keeps live view references, which is why lint's ValidFragment check is suppressed. mTabPos
     * is the page the fragment shows, which loads when it is the current one.
     */
    @SuppressLint("ValidFragment")
    private CommunicationFragment(ViewPager viewPager, TabLayout mTabLayout, int loadPos) {
        // Both mTabPos and loadPos start at the given tab, so constructParams indexes the message
        // tables with the same value the load check uses.
        this.mViewpager = viewPager;
        this.mTabLayout = mTabLayout;
        this.loadPos = loadPos;
        this.mTabPos = loadPos;
        RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
        mRetroListener = this;
        mCallList = new ArrayList<>();
    }

    /**
     * The only way to reach the private constructor that binds this fragment to a pager, tab strip
     * and tab position.
     */
    public static CommunicationFragment newInstance(ViewPager viewPager, TabLayout tabLayout, int loadPos) {
        return new CommunicationFragment(viewPager, tabLayout, loadPos);

    }

    @Override
    public void onAttach(final Activity context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Constants.communicationList != null) {
            Constants.communicationList.clear();
        } else {
            Constants.communicationList = new ArrayList<CommunicationModel.PROFILEDETAIL>();
        }
        searchResult = new ArrayList<CommunicationModel.PROFILEDETAIL>();
        mListener = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept and reused, but initializeView still runs on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.matches, container, false);
        }
        if (savedInstanceState != null) page = savedInstanceState.getInt("page");
        initializeView(rootView);
        return rootView;
    }

    /**
     * initialize the view of matches layout
     */
    private void initializeView(View view) {
        // The whole setup is inside one try, so a failure, such as a missing "from" argument,
        // stops setup at that step.
        try {
            loading = (ProgressBar) view.findViewById(R.id.loading);
            connection_timeout_id = (RelativeLayout) view.findViewById(R.id.connection_timeout_id);
            connection_timeout_id.setVisibility(View.GONE);
            connection_timeout = (TextView) view.findViewById(R.id.connection_timeout);
            latestMatches_lstpos_layout = (LinearLayout) view.findViewById(R.id.latestMatches_lstpos_layout);
            latestMatches_layout = (LinearLayout) view.findViewById(R.id.latestMatches_layout);
            listItemPosition = (TextView) view.findViewById(R.id.listItemPosition);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
            latestMatches_layout.setBackgroundColor(ContextCompat.getColor(context, R.color.light_grey));
            // 1 = vertical orientation
            mLayoutManager = new LinearLayoutManager(context, 1, false);
            recyclerView.setHasFixedSize(true);
            recyclerView.addItemDecoration(new RecyclerItemDecoration(30));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setLayoutManager(mLayoutManager);
            // Resets paging: first page, no total yet, and paging not yet finished.
            page = 1;
            commTotalCnt = 0;
            isFinalSet = false;
            // The creator must supply a "from" argument; it selects which list constructParams
            // requests.
            from = getArguments().getString("from");
            connection_timeout_id.setOnClickListener(this);
            // Each scroll callback checks whether the last row is showing and a next page should
            // load.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    getResultOnScroll();
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // 0 = idle
                    if (newState == 0) {
                        latestMatches_lstpos_layout.setVisibility(View.GONE);
                    } else {
                        latestMatches_lstpos_layout.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Long-press starts or extends multi-selection for deletion.
            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onLongItemClick(View view, int position) {
                    try {
                        // getRealPosition maps the displayed position to the index in the
                        // adapter's data, and the item's MSG_TYPE decides whether it can be
                        // selected.
                        callFrom = communicationAdapter.getItem(communicationAdapter.getRealPosition(position)).COMMUNICATION.MSG_TYPE;
                        // Only message types "1" and "2" can be selected, and rows whose view type
                        // is 4, 5 or 6 are excluded.
                        if ((callFrom.equalsIgnoreCase("1") || callFrom.equalsIgnoreCase("2"))
                                && communicationAdapter.getItemViewType(position) != 4
                                && communicationAdapter.getItemViewType(position) != 5
                                && communicationAdapter.getItemViewType(position) != 6) {
                            // A second long-press while the mode is open returns without toggling
                            // anything.
                            if (mActionMode != null) {
                                return;
                            }
                            // Converted before toggling so the selection keys are indexes into
                            // Constants.communicationList, which the delete code and its success
                            // handler rely on.
                            position = communicationAdapter.getRealPosition(position);
                            // Starting the mode calls onCreateActionMode, which also stores the
                            // mode in mActionMode.
                            mActionMode = ((AppCompatActivity) context).startSupportActionMode(CommunicationFragment.this);
                            communicationAdapter.toggleSelection(position);
                            mActionMode.setTitle(communicationAdapter.getSelectedCount() + " Selected");
                            notifyAdapterChange();

                            // If the toggle left nothing selected, the mode is closed at once.
                            if (communicationAdapter.getSelectedCount() == 0) {
                                mActionMode.finish();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }));
            // Only page selection is handled; the other two pager callbacks are empty.
            mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    // On a page switch the shared list is emptied, the layout manager's child
                    // views are removed from last to first, and the pending list call is
                    // cancelled.
                    if (Constants.communicationList != null)
                        Constants.communicationList.clear();
                    if (mLayoutManager != null) {
                        RecyclerView.LayoutManager manager = mLayoutManager;
                        for (int j = manager.getChildCount() - 1; j >= 0; j--) {
                            manager.removeViewAt(j);
                        }
                    }
                    if (communicationApiCall != null)
                        communicationApiCall.cancel();
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            // Starts the first load, which only happens for the tab currently shown.
            getResultOnLoad();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * will get results when user scrolls down
     */
    private void getResultOnScroll() {
        // Works only while this fragment is attached and its tab is the pager's current item,
        // since other tabs share the same static adapter and list.
        try {
            if (isAdded() && mViewpager != null && (mViewpager.getCurrentItem() == mTabPos)) {
                if (communicationAdapter != null) {
                    profileVisibleItemCount = recyclerView.getChildCount();
                    profileTotalItemCount = mLayoutManager.getItemCount();
                    profileFirstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    profileLastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                    if (CommonUtilities.getInstance().isNetAvailable(context)) {
                        // The floating label shows the real position of the item after the first
                        // visible one; with the first visible item at 4 it shows
                        // getRealPosition(5).
                        visibleItemPosition = communicationAdapter.getRealPosition(profileFirstVisibleItem + 1);
                        listItemPosition.setText(visibleItemPosition + "");
                        listItemPosition.setVisibility(View.GONE);
                        // The label is shown only when the first visible row has view type 0.
                        if (communicationAdapter.getItemViewType(profileFirstVisibleItem) == 0) {
                            listItemPosition.setVisibility(View.VISIBLE);
                        }
                        // Loads more when the visible rows reach the end; for example 20 items,
                        // first visible 14 and 6 children gives 14 + 6 = 20, so the next page is
                        // requested unless a load is pending or paging is finished.
                        if (((profileFirstVisibleItem + profileVisibleItemCount) == profileTotalItemCount) && (profileTotalItemCount != 0) && !isloading && !isFinalSet) {
                            // Posted so it runs after the current scroll pass; the flags are
                            // checked again because another callback may have started a load in
                            // between.
                            recyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (communicationAdapter != null && !isloading && !isFinalSet) {
                                        communicationAdapter.showLoading(true);
                                        loadmoreParams();
                                    }
                                }
                            });
                        }
                    } else {
                        // Without a network the toast appears on each scroll callback and no page
                        // is requested.
                        CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * will get data on loading
     */
    private void getResultOnLoad() {
        // Loads only when the network is available and this fragment's loadPos is the pager's
        // current item, using a first-page request.
        try {
            if (CommonUtilities.getInstance().isNetAvailable(context)) {
                if (isAdded() && mViewpager != null && mViewpager.getCurrentItem() == loadPos) {
                    loading.setVisibility(View.VISIBLE);
                    constructParams(false);
                }
            } else {
                CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Registers this instance as the MailBox filter and swipe listener; the cast requires a
        // MailBox host.
        super.onActivityCreated(savedInstanceState);
        ((MailBox) context).setListener(this);
        ((MailBox) context).setSwipeListener(this);
    }

    /**
     * Moves the pager to pos and reloads the current page number with a first-page request code.
     */
    private void updateTabTxt(int pos) {
        try {
            if (mViewpager != null) {
                mViewpager.setCurrentItem(pos);
                loading.setVisibility(View.VISIBLE);
                loading.bringToFront();
                constructParams(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The position argument is not read; it only shows the spinner and asks the pager adapter to
     * refresh its pages.
     */
    public void updateFragment(int position) {
        try {
            loading.setVisibility(View.VISIBLE);
            loading.bringToFront();
            mViewpager.getAdapter().notifyDataSetChanged();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * creates params for communication API call
     */
    private void constructParams(boolean loadMore) {
        // Every branch starts with user id, gender and page; branches are tried in order: received
        // messages, sent messages, received requests, sent requests, and if none matches no
        // request is sent.
        try {
            ArrayList<String> paramList = new ArrayList<String>();
            paramList.add(Constants.MATRIID);
            paramList.add(Constants.USER_GENDER);
            paramList.add(page + "");
            // The received-message branch runs when there is no filter, or the filter holds
            // interest received, message received or ALL.
            if (from.equalsIgnoreCase("Comm_Receive") && (checkedFilterItems == null || (checkedFilterItems.size() > 0
                    && (checkedFilterItems.containsValue("INTEREST RECEIVED") || checkedFilterItems.containsValue("MESSAGE RECEIVED")
                    || checkedFilterItems.containsValue("ALL"))))) {
                // The status code is also kept in msg because the adapters built later receive it.
                msg = inbox_msg[mTabPos];
                paramList.add(msg);
                if (checkedFilterItems == null) {
                    // Without a filter the message type comes from the tab; for example tab 1
                    // sends "2".
                    paramList.add(comm_msgType[mTabPos]);
                } else if (checkedFilterItems.containsValue("ALL")) {
                    paramList.add(comm_msgType[0]);
                } else if (checkedFilterItems.containsValue("INTEREST RECEIVED") && checkedFilterItems.containsValue("MESSAGE RECEIVED")) {
                    paramList.add(comm_msgType[2]);
                } else if (checkedFilterItems.containsValue("INTEREST RECEIVED")) {
                    paramList.add(comm_msgType[1]);
                } else if (checkedFilterItems.containsValue("MESSAGE RECEIVED")) {
                    paramList.add(comm_msgType[3]);
                }
                paramList.add(Constants.inbox_orderBy[mTabPos]);
                // Only the received-message request carries this trailing "1".
                paramList.add("1");
                // Both use parameter set 19; request code 20044 makes the response append to the
                // list, while 19 makes it replace the list.
                if (loadMore)
                    getCommunicationTask(17, paramList, 19, 20044);
                else
                    getCommunicationTask(17, paramList, 19, 19);
            } else if (from.equalsIgnoreCase("Comm_Sent") && (checkedFilterItems == null || (checkedFilterItems.size() > 0
                    && (checkedFilterItems.containsValue("INTEREST SENT") || checkedFilterItems.containsValue("MESSAGE SENT")
                    || checkedFilterItems.containsValue("ALL"))))) {
                msg = sentbox_msg[mTabPos];
                paramList.add(msg);
                if (checkedFilterItems == null) {
                    paramList.add(comm_msgType[mTabPos]);
                } else if (checkedFilterItems.containsValue("ALL")) {
                    paramList.add(comm_msgType[0]);
                } else if (checkedFilterItems.containsValue("INTEREST SENT") && checkedFilterItems.containsValue("MESSAGE SENT")) {
                    paramList.add(comm_msgType[2]);
                } else if (checkedFilterItems.containsValue("INTEREST SENT")) {
                    paramList.add(comm_msgType[1]);
                } else if (checkedFilterItems.containsValue("MESSAGE SENT")) {
                    paramList.add(comm_msgType[3]);
                }
                // Sent messages use endpoint 18 and end with the sent-box ordering, with no
                // trailing "1".
                paramList.add(Constants.sentbox_orderBy[mTabPos]);
                if (loadMore)
                    getCommunicationTask(18, paramList, 19, 20044);
                else
                    getCommunicationTask(18, paramList, 19, 19);
            } else if ((from.equalsIgnoreCase("Comm_Req_Receive") || from.equalsIgnoreCase("Comm_Receive"))
                    && (checkedFilterItems == null || (checkedFilterItems.size() > 0
                    && (checkedFilterItems.containsValue("REQUEST RECEIVED") || checkedFilterItems.containsValue("ALL"))))) {
                // Tabs 1 and 2 have no request listing, so the method returns without sending
                // anything.
                if (mViewpager.getCurrentItem() == 1) {
                    return;
                } else if (mViewpager.getCurrentItem() == 2) {
                    return;
                }
                // Request listings use the fixed "RRALL" and "R" values and message type "1,2".
                paramList.add("RRALL");
                paramList.add("R");
                paramList.add(comm_msgType[0]);
                // Tab 0 sends "0" and tab 3 sends "1,2,3"; any other tab adds no value here.
                if (mViewpager.getCurrentItem() == 0) {
                    paramList.add("0");
                } else if (mViewpager.getCurrentItem() == 3) {
                    paramList.add("1,2,3");
                }
                paramList.add("RequestDate DESC");
                // Request lists use parameter set 2026; load more is answered as 20068 and a first
                // page as 2026.
                if (loadMore)
                    getCommunicationTask(17, paramList, 2026, 20068);
                else
                    getCommunicationTask(17, paramList, 2026, 2026);
            } else if ((from.equalsIgnoreCase("Comm_Req_Sent") || from.equalsIgnoreCase("Comm_Sent"))
                    && (checkedFilterItems == null || (checkedFilterItems.size() > 0
                    && (checkedFilterItems.containsValue("REQUEST SENT") || checkedFilterItems.containsValue("ALL"))))) {
                if (mViewpager.getCurrentItem() == 1) {
                    return;
                } else if (mViewpager.getCurrentItem() == 2) {
                    return;
                }
                paramList.add("SRALL");
                paramList.add("R");
                paramList.add(comm_msgType[0]);
                if (mViewpager.getCurrentItem() == 0) {
                    paramList.add("0");
                } else if (mViewpager.getCurrentItem() == 3) {
                    paramList.add("1,2,3");
                }
                paramList.add("RequestDate DESC");
                if (loadMore)
                    getCommunicationTask(18, paramList, 2026, 20068);
                else
                    getCommunicationTask(18, paramList, 2026, 2026);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * posFrom picks the request URL, param picks the parameter names, and reqCode is the code that
     * onReceiveResult and onReceiveError receive.
     */
    private void getCommunicationTask(int posFrom, ArrayList<String> list, int param, int reqCode) {
        try {
            // Kept in communicationApiCall so the page-change listener can cancel it.
            communicationApiCall = RetroApiCall.getCommunicationProfiles(UrlGenerator.getRetrofitRequestUrlForPost(posFrom),
                    WebServiceUrlParameters.getInstance().getRetroFitParameters(list, param));
            mCallList.add(communicationApiCall);
            RetrofitConnect.getInstance().AddToEnqueue(communicationApiCall, mRetroListener, reqCode);
            // For message lists only, the tab position is saved through SharedPreferenceData
            // together with from.
            if (from.equalsIgnoreCase("Comm_Receive") || from.equalsIgnoreCase("Comm_Sent"))
                SharedPreferenceData.getInstance().putInt(getActivity(), mTabPos, from);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.connection_timeout_id:
                try {
                    if (mViewpager != null) {
                        mViewpager.setCurrentItem(mViewpager.getCurrentItem());
                        mViewpager.getAdapter().notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        MenuInflater inflater = actionMode.getMenuInflater();
        inflater.inflate(R.menu.main, menu);
        mActionMode = actionMode;
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.delete:
                try {
                    // A non-cancelable dialog stays up until the delete result (code 20) or its
                    // error dismisses it.
                    progress = new ProgressDialog(context);
                    progress.setCancelable(false);
                    progress.setIndeterminate(true);
                    progress.setMessage("Deleting...");
                    progress.show();
                    if (communicationAdapter != null) {
                        selected = communicationAdapter.getSelectedIds();
                    }
                    // Without an adapter the selection is empty, so the request is sent with an
                    // empty id string.
                    if (selected == null) {
                        selected = new SparseBooleanArray();
                    }
                    paramValues = new ArrayList<>();
                    paramValues.add(Constants.MATRIID);
                    paramValues.add(Constants.COMMUNITYID);
                    // "R" for the received side when reqFrom is 0, otherwise "S".
                    paramValues.add(reqFrom == 0 ? "R" : "S");
                    StringBuilder selectedMatriId = new StringBuilder();
                    // SparseBooleanArray keys are sorted ascending, so this walks from the highest
                    // position down; because i is always below selected.size() here, every entry
                    // takes the first form and ends with a comma, for example keys 3 and 7 give
                    // the row-7 entry then the row-3 entry, each as
                    // OPPOSITE_MATRIID~MSGID~STATUS~MSG_TYPE followed by a comma.
                    for (int i = selected.size() - 1; i >= 0; i--) {
                        StringBuffer tempStr = new StringBuffer();
                        tempStr.append(
                                i < selected.size() ? communicationAdapter.getItem(selected.keyAt(i)).COMMUNICATION.OPPOSITE_MATRIID + "~" +
                                        communicationAdapter.getItem(selected.keyAt(i)).COMMUNICATION.MSGID + "~" +
                                        communicationAdapter.getItem(selected.keyAt(i)).COMMUNICATION.STATUS + "~" +
                                        communicationAdapter.getItem(selected.keyAt(i)).COMMUNICATION.MSG_TYPE + "," :
                                        communicationAdapter.getItem(selected.keyAt(i)).COMMUNICATION.OPPOSITE_MATRIID + "~" +
                                                communicationAdapter.getItem(selected.keyAt(i)).COMMUNICATION.MSGID + "~" +
                                                communicationAdapter.getItem(selected.keyAt(i)).COMMUNICATION.STATUS + "~" +
                                                communicationAdapter.getItem(selected.keyAt(i)).COMMUNICATION.MSG_TYPE
                        );
                        selectedMatriId.append(tempStr);
                    }
                    paramValues.add(selectedMatriId.toString());
                    // Sent to endpoint 20 with parameter set 20 and handled in onReceiveResult
                    // under code 20.
                    Call<CommonParser> methodCall = RetroApiCall.getCommonAPI(UrlGenerator.getRetrofitRequestUrlForPost(20),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(paramValues, 20));
                    mCallList.add(methodCall);
                    RetrofitConnect.getInstance().AddToEnqueue(methodCall, mRetroListener, 20);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;

            default:
                return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (selected != null && selected.size() > 0 && communicationAdapter != null) {
            communicationAdapter.clearSelections();
        }
        page = 1;
        if (communicationAdapter != null) {
            communicationAdapter = null;
        }
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        clearActionbar();
        mActionMode = null;
    }

    private void clearActionbar() {
        // If any selected flag is true, selections are cleared and the mode is finished; finishing
        // calls onDestroyActionMode, which calls this method again.
        try {
            SparseBooleanArray ids = null;
            if (communicationAdapter != null) {
                ids = communicationAdapter.getSelectedIds();
            }
            if (ids != null && ids.size() > 0) {
                for (int i = 0; i < ids.size(); i++) {
                    if (ids.valueAt(i)) {
                        if (communicationAdapter != null) {
                            communicationAdapter.clearSelections();
                        }
                        if (mActionMode != null) {
                            mActionMode.finish();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    private void notifyAdapterChange() {
        try {
            // The Handler is bound to the calling thread's looper and the refresh is deferred by
            // 50 ms; a null adapter at that time is skipped.
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (communicationAdapter != null)
                        communicationAdapter.notifyDataSetChanged();
                }
            };
            handler.postDelayed(runnable, 50);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests profile info (code 5), whose handler recomputes the pending count; with updateTab
     * true it also reloads the current tab.
     */
    private void refreshSpinnerValue(boolean updateTab) {
        try {
            paramValues = new ArrayList<>();
            paramValues.add(Constants.MATRIID);
            paramValues.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "Country_Code"));
            Call<ProfileInfoModel> methodCall = RetroApiCall.getProfileInfo(UrlGenerator.getRetrofitRequestUrlForPost(5),
                    WebServiceUrlParameters.getInstance().getRetroFitParameters(paramValues, 5));
            mCallList.add(methodCall);
            RetrofitConnect.getInstance().AddToEnqueue(methodCall, mRetroListener, 5);
            SharedPreferenceData.getInstance().putInt(getActivity(), mTabPos, from);
            if (updateTab)
                updateTabTxt(mTabPos);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onFilterClick(int pos, int from) {
        bundleArgs = new Bundle();
        bundleArgs.putInt("SelectedPos", pos);
        bundleArgs.putInt("SelectedFrom", from);
        bundleArgs.putSerializable("CheckedItems", checkedFilterItems);
        Intent showMailFilter = new Intent(context, MailFilter.class);
        showMailFilter.putExtras(bundleArgs);
        startActivityForResult(showMailFilter, 100);
    }

    @Override
    public void onSwipeLoadListener(int pos) {
        swipeLoadData(pos);
    }

    /**
     * Resets to page 1, records the side in reqFrom, detaches the adapter and sets from for
     * positions 0 and 1; other positions keep the current from.
     */
    public void swipeLoadData(int pos) {
        try {
            page = 1;
            reqFrom = pos;
            recyclerView.setAdapter(null);
            if (pos == 0)
                from = "Comm_Receive";
            else if (pos == 1)
                from = "Comm_Sent";
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void returnData(int requestCode, int position) {
        Constants.isInboxActionDone = true;
        try {
            switch (requestCode) {
                case 902:
                case 903:
                case 906:
                    getActivity().setResult(Constants.MAILBOX_REQUEST, new Intent());
                    refreshSpinnerValue(false);
                    Constants.communicationList.remove(position);
                    notifyAdapterChange();
                    break;
                case 905:
                    Toast.makeText(context, "Mail sent successfully", Toast.LENGTH_LONG).show();
                    getActivity().setResult(Constants.MAILBOX_REQUEST, new Intent());
                    refreshSpinnerValue(false);
                    notifyAdapterChange();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            context.registerReceiver(callCommunicationNodata, new IntentFilter("start.fragment.callCommunicationNodataView"));
            Constants.USER_GENDER = SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "Gender");
            Constants.MATRIID = SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "UserMatriId");
            if (isAdded()) {
                if (!(from.equalsIgnoreCase("Comm_Req_Receive") || from.equalsIgnoreCase("Comm_Req_Sent"))) {
                    getView().setFocusableInTouchMode(true);
                    getView().requestFocus();
                    getView().setOnKeyListener(new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            if (event.getAction() == KeyEvent.ACTION_UP) {
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    clearActionbar();
                                }
                            }
                            // Returning false lets the back key keep propagating after the
                            // selection is cleared.
                            return false;
                        }
                    });
                }
            }
            Constants.isSelfProfile = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        context.unregisterReceiver(callCommunicationNodata);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Request 101 resets paging to the first page and then reloads.
            if (data != null && requestCode == 101) {
                page = 1;
                refreshSpinnerValue(true);
            } else if (data != null && requestCode == 100) {
                // Filter result: resets the unread position, takes the new from and filter,
                // empties the list and shows the spinner; no request is made here.
                unreadPos = 0;
                from = data.getExtras().getString("from");
                // Unchecked cast of whatever MailFilter stored under "CheckedId".
                checkedFilterItems = (HashMap<Integer, String>) data.getExtras().get("CheckedId");
                Constants.communicationList.clear();
                loading.setVisibility(View.VISIBLE);
                loading.bringToFront();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceiveResult(int requestCode, Response result) {
        try {
            switch (requestCode) {
                // First page of requests (2026) or of messages (19).
                case 2026:
                case 19:
                    if (result != null) {
                        communicationModel = RetrofitConnect.getInstance().dataConvertor(result, CommunicationModel.class);
                        if (CommonUtilities.getInstance().isServiceResponseValidOrNot(communicationModel.RESPONSECODE, communicationModel.ERRORDESC)) {
                            // Both lists are cleared so a first page replaces, rather than appends
                            // to, the shown rows.
                            searchResult.clear();
                            Constants.communicationList.clear();
                            if (communicationModel != null && communicationModel.PROFILEDETAILS.size() > 0) {
                                listItemPosition.setVisibility(View.VISIBLE);
                                searchResult.addAll(communicationModel.PROFILEDETAILS);
                                // Fewer than 10 rows marks the page as short: for example 7 rows
                                // sets isloading, which blocks scroll paging and, for code 19,
                                // triggers the switch to requests below.
                                isloading = searchResult.size() < 10;
                                Constants.communicationList.addAll(searchResult);
                                // The adapter is created on the UI thread over the shared list,
                                // with the current from, msg and tab.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        communicationAdapter = new CommunicationSelectionAdapter(context, Constants.communicationList, from, msg, mViewpager.getCurrentItem(), CommunicationFragment.this);
                                        communicationAdapter.setFM(((MailBox) context).getSupportFragmentManager(), mListener);
                                        recyclerView.setAdapter(communicationAdapter);
                                    }
                                });
                                // After the clear the two sizes are equal, so this scrolls 0
                                // horizontally and a number of pixels equal to the row count
                                // vertically, for example scrollBy(0, 7) for 7 rows.
                                recyclerView.scrollBy(Constants.communicationList.size() - searchResult.size(), Constants.communicationList.size());
                                // The scroll to unreadPos happens only for receive lists on tab 0
                                // when the position is within the adapter; otherwise unreadPos is
                                // reset.
                                if (unreadPos < communicationAdapter.getItemCount() && (from.equalsIgnoreCase("Comm_Receive") ||
                                        from.equalsIgnoreCase("Comm_Req_Receive"))) {
                                    if (mViewpager.getCurrentItem() == 0) {
                                        recyclerView.getLayoutManager().scrollToPosition(unreadPos);
                                    } else {
                                        unreadPos = 0;
                                    }
                                } else {
                                    unreadPos = 0;
                                }
                                // Only message pages set the total and, when short on tabs other
                                // than 1 and 2, switch to requests: a 6-row inbox page on tab 0
                                // sets from to "Comm_Req_Receive", page to 0, and loadmoreParams
                                // then asks for request page 1 as code 20068, which is appended.
                                if (requestCode == 19) {
                                    commTotalCnt = Integer.parseInt(communicationModel.TOTALRESULTS);
                                    if (isloading) {
                                        if (mViewpager.getCurrentItem() != 1 && mViewpager.getCurrentItem() != 2) {
                                            page = 0;
                                            isloading = false;
                                            if (from.equalsIgnoreCase("Comm_Receive")) {
                                                from = "Comm_Req_Receive";
                                            } if (from.equalsIgnoreCase("Comm_Sent")) {
                                                from = "Comm_Req_Sent";
                                            }
                                            loading.setVisibility(View.VISIBLE);
                                            loadmoreParams();
                                        }
                                    }
                                }
                            } else {
                                // An empty page or an invalid response goes to setNoDataFound,
                                // which may switch to requests.
                                isloading = false;
                                setNoDataFound(requestCode);
                            }
                        } else {
                            isloading = false;
                            setNoDataFound(requestCode);
                        }
                    } else {
                        // A null response only hides the spinner.
                        loading.setVisibility(View.GONE);
                    }
                    break;
                // Load-more pages for messages (20044) or requests (20068); a "200" response
                // appends its rows.
                case 20044:
                case 20068:
                    try {
                        communicationModel = RetrofitConnect.getInstance().dataConvertor(result, CommunicationModel.class);
                        if (communicationModel.RESPONSECODE.equalsIgnoreCase("200")) {
                            searchResult.clear();
                            searchResult.addAll(communicationModel.PROFILEDETAILS);
                            Constants.communicationList.addAll(searchResult);
                            // Without an adapter, for example when the first message page was
                            // empty, one is built over the shared list.
                            if (communicationAdapter != null) {
                                communicationAdapter.refresh(context, from, msg, Constants.communicationList);
                                notifyAdapterChange();
                            } else {
                                if (getActivity() == null) {
                                    return;
                                }
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        communicationAdapter = new CommunicationSelectionAdapter(context, Constants.communicationList, from, msg, mViewpager.getCurrentItem(), CommunicationFragment.this);
                                        communicationAdapter.setFM(getActivity().getSupportFragmentManager(), mListener);
                                        recyclerView.setAdapter(communicationAdapter);
                                    }
                                });
                            }
                            // A short request page (20068) ends paging, while a short message page
                            // (20044) sets isloading so the switch to requests below runs.
                            if (searchResult.size() < 10) {
                                if (requestCode == 20068) {
                                    isFinalSet = true;
                                    isloading = false;
                                } else {
                                    isloading = true;
                                }
                            } else {
                                // A full request page ends paging when TOTALRESULTS equals the
                                // shared list size, for example 30 and 30; that size also counts
                                // message rows loaded before the switch.
                                if (requestCode == 20068 && Integer.parseInt(communicationModel.TOTALRESULTS) == Constants.communicationList.size()) {
                                    isFinalSet = true;
                                }
                                isloading = false;
                            }
                            communicationAdapter.showLoading(false);
                        } else {
                            communicationAdapter.showLoading(false);
                            notifyAdapterChange();
                        }

                        // Same switch as the first-page case: a short message page on tabs other
                        // than 1 and 2 moves to the request list starting at page 1.
                        if (isloading && requestCode == 20044) {
                            if (mViewpager.getCurrentItem() != 1 && mViewpager.getCurrentItem() != 2) {
                                if (from.equalsIgnoreCase("Comm_Receive")) {
                                    from = "Comm_Req_Receive";
                                } if (from.equalsIgnoreCase("Comm_Sent")) {
                                    from = "Comm_Req_Sent";
                                }
                                page = 0;
                                isloading = false;
                                loading.setVisibility(View.VISIBLE);
                                loadmoreParams();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Profile info: pending count is read plus unread received messages, for example
                // "3" and "4" give 7.
                case 5:
                    try {
                        HomeScreenActivity.profileInfo = RetrofitConnect.getInstance().dataConvertor(result, ProfileInfoModel.class);
                        if (HomeScreenActivity.profileInfo != null && HomeScreenActivity.profileInfo.RESPONSECODE.equalsIgnoreCase("200")) {
                            Constants.COMM_PENDING_COUNT = Integer.parseInt(HomeScreenActivity.profileInfo.COOKIEINFO.MESSAGEREADREC)
                                    + Integer.parseInt(HomeScreenActivity.profileInfo.COOKIEINFO.MESSAGEUNREADREC);
                            if (communicationAdapter != null)
                                notifyAdapterChange();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Delete result (code 20).
                case 20:
                    try {
                        CommonParser commonParser = RetrofitConnect.getInstance().dataConvertor(result, CommonParser.class);
                        if (commonParser.RESPONSECODE.equalsIgnoreCase("200")) {
                            // Removes from the highest index down so earlier indexes stay valid:
                            // keys 2 and 5 remove row 5 first, then row 2.
                            for (int i = selected.size() - 1; i >= 0; i--) {
                                Constants.communicationList.remove((int) selected.keyAt(i));
                            }
                            if (mActionMode != null) {
                                mActionMode.finish();
                            }
                            notifyAdapterChange();
                            // Only for received lists with a HomeScreenActivity context, that
                            // screen is told to refresh.
                            if (from.equalsIgnoreCase("Comm_Receive") && context != null && context instanceof HomeScreenActivity) {
                                Constants.isInboxActionDone = true;
                                ((HomeScreenActivity) context).notifyAdapter(false);
                            }
                            refreshSpinnerValue(false);
                            CommonUtilities.getInstance().displayToastMessage("Records Deleted Successfully", context);
                        } else {
                            CommonUtilities.getInstance().displayToastMessage("Records are not deleted", context);
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    } finally {
                        // The delete dialog is closed whatever the outcome.
                        if (progress != null && progress.isShowing())
                            progress.dismiss();
                    }
                    break;
                // Raw string response (code 20052, from fillAcceptedHeader); a body containing
                // "ExceptionBlock" passes its second ~-separated field to serviceException.
                case 20052:
                    try {
                        String response = (String) result.body();
                        if (!(response == null || response.isEmpty())) {
                            if (response.contains("ExceptionBlock")) {
                                exception = response.split("~")[1];
                                if (!exception.isEmpty()) {
                                    CommonUtilities.getInstance().serviceException(context, exception);
                                }
                            } else {
                                // Otherwise the body is parsed as JSON, and a "200" with non-zero
                                // TOTALRESULTS rebuilds the adapter over the shared list.
                                acceptedHeaderResult = new JSONObject(response);
                                String responseCode = acceptedHeaderResult.getString("RESPONSECODE");
                                if (responseCode.equals("200")) {
                                    if (Integer.parseInt(acceptedHeaderResult.getString("TOTALRESULTS")) != 0) {
                                        if (isAdded() && mViewpager != null) {
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    communicationAdapter = new CommunicationSelectionAdapter(context, Constants.communicationList, from, msg, mViewpager.getCurrentItem(), CommunicationFragment.this);
                                                    recyclerView.setAdapter(communicationAdapter);
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    } finally {
                        if (loading != null) loading.setVisibility(View.GONE);
                    }
                    break;
            }
        } catch (Exception e) {
            e.getMessage();
        } finally {
            if (loading != null) loading.setVisibility(View.GONE);
        }
    }

    /**
     * For a first message page with no rows: tabs 1 and 2 show the empty layout, as does a filter
     * limited to messages; otherwise from switches to requests and page 1 is requested as 2026, so
     * an unfiltered empty inbox on tab 0 falls through to received requests.
     */
    private void setNoDataFound(int requestCode) {
        if (requestCode == 19) {
            if (mViewpager.getCurrentItem() == 1 || mViewpager.getCurrentItem() == 2) {
                showNoDataLayout();
            } else {
                if ((checkedFilterItems != null && ((checkedFilterItems.size() == 1 && (checkedFilterItems.containsValue("INTEREST RECEIVED") || checkedFilterItems.containsValue("MESSAGE RECEIVED") || checkedFilterItems.containsValue("INTEREST SENT") || checkedFilterItems.containsValue("MESSAGE SENT")))
                        || (checkedFilterItems.size() > 0 && (checkedFilterItems.containsValue("INTEREST RECEIVED") && checkedFilterItems.containsValue("MESSAGE RECEIVED") || checkedFilterItems.containsValue("INTEREST SENT") && checkedFilterItems.containsValue("MESSAGE SENT")))))) {
                    showNoDataLayout();
                } else {
                    page = 1;
                    isloading = true;
                    if (from.equalsIgnoreCase("Comm_Receive"))
                        from = "Comm_Req_Receive";
                    if (from.equalsIgnoreCase("Comm_Sent"))
                        from = "Comm_Req_Sent";
                    loading.setVisibility(View.VISIBLE);
                    loading.bringToFront();
                    constructParams(false);
                }
            }
        } else {
            // Any other code, including an empty request page (2026), shows the empty layout.
            showNoDataLayout();
        }
    }

    /**
     * Removes the tap-to-reload listener and shows the no-data text in place of the list.
     */
    private void showNoDataLayout() {
        try {
            connection_timeout_id.setVisibility(View.VISIBLE);
            connection_timeout_id.setOnClickListener(null);
            connection_timeout_id.setBackgroundColor(ContextCompat.getColor(context, R.color.searchbotomlightgray));
            connection_timeout.setText(context.getResources().getString(R.string.communication_nodata_desc));
            latestMatches_layout.setVisibility(View.GONE);
            latestMatches_lstpos_layout.setVisibility(View.GONE);
            listItemPosition.setVisibility(View.GONE);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onReceiveError(int requestCode, String errorMsg) {
        if (requestCode == 20044 || requestCode == 20068) {
            isloading = false;
            page--;
            if (communicationAdapter != null)
                communicationAdapter.showLoading(false);
        } else if (requestCode == 20 && progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("page", page);
    }

    /**
     * loads the next page of results
     */
    private void loadmoreParams() {
        // isloading is set before the increment so scroll callbacks arriving meanwhile do not
        // request the same page twice.
        isloading = true;
        page++;
        constructParams(true);
    }

    /**
     * Requests the first page of sent, accepted messages of type "2" ordered by reply date,
     * through endpoint 18 with parameter set 19; the string response is handled under code 20052.
     */
    private void fillAcceptedHeader() {
        try {
            ArrayList<String> paramList = new ArrayList<String>();
            paramList.add(Constants.MATRIID);
            paramList.add(Constants.USER_GENDER);
            paramList.add("1");
            paramList.add("SMACCEPTED");
            paramList.add("2");
            paramList.add("Date_Replied DESC");
            paramList.add("1");
            Call<String> methodCall = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(18),
                    WebServiceUrlParameters.getInstance().getRetroFitParameters(paramList, 19));
            mCallList.add(methodCall);
            RetrofitConnect.getInstance().AddToEnqueue(methodCall, mRetroListener, 20052);
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
