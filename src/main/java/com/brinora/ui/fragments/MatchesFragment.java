package com.brinora.ui.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinora.R;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.SearchResultsModel;
import com.brinora.helpers.JsonParsing;
import com.brinora.ui.adapter.SearchProfileAdapter;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.ui.interfaces.ProfileSearchInterface;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import org.json.JSONObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * A list of profiles, 20 a page, the next page loaded when the last row comes into view: the
 * member's matches (list type 1 all, 2 latest, 3 who shortlisted, 4 who viewed the member) or,
 * built with a search type ("search", "searchagain"), the results of the refine search in
 * Constants.filterRefineMap; with flag 16 the saved search searchId is run instead.
 */
@SuppressLint("ValidFragment")
public class MatchesFragment extends Fragment implements ApiRequestListener {
    /** The list on screen; other screens refresh its rows after acting on a profile. */
    public static RecyclerView recyclerView;
    /** The saved search to run (flag 16), or empty. */
    public static String searchId = "";
    /** 16 runs the saved search searchId; 0 the refine search of Constants.filterRefineMap. */
    public static int flag = 0;
    /** The number of profiles the last list had in all. */
    public static int commTotalCnt = 0;

    /**
     * Request codes for the first and a later page. onReceiveResult and onReceiveError branch on
     * them.
     */
    private static final int FIRST_PAGE = 1;
    private static final int NEXT_PAGE = 2;
    /**
     * Sent as "resultperpage" with every list request.
     */
    private static final String RESULTS_PER_PAGE = "20";

    private int listType = 0;
    private String searchType = "";
    private ProfileSearchInterface listener;
    private Context context;
    private View rootView;
    private ProgressBar loading;
    private LinearLayout listLayout;
    private RelativeLayout emptyLayout;
    private TextView emptyText;
    /**
     * The last page asked for. A failed later page rolls it back so the next scroll asks for the
     * same page again.
     */
    private int page = 1;
    private boolean isLoading = false;
    private int lastScrollPosition = 0;
    private final ApiServices apiServices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
    /**
     * Every call is kept so that onDestroyView can cancel those still pending.
     */
    private final ArrayList<Call> calls = new ArrayList<>();

    public MatchesFragment() {
    }

    @SuppressLint("ValidFragment")
    public MatchesFragment(String searchType, ProfileSearchInterface listener) {
        this.searchType = searchType;
        this.listener = listener;
    }

    public static MatchesFragment newInstance(int listType, ProfileSearchInterface listener) {
        MatchesFragment fragment = new MatchesFragment();
        fragment.listType = listType;
        fragment.listener = listener;
        return fragment;
    }

    private boolean isSearch() {
        // Null or empty means a match list; listType then decides which one.
        return searchType != null && !searchType.isEmpty();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.matches, container, false);
        loading = rootView.findViewById(R.id.loading);
        listLayout = rootView.findViewById(R.id.latestMatches_layout);
        emptyLayout = rootView.findViewById(R.id.connection_timeout_id);
        emptyText = rootView.findViewById(R.id.connection_timeout);
        recyclerView = rootView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
                int first = manager.findFirstVisibleItemPosition();
                // Kept in Constants for screens that read the list's visible range.
                Constants.lastVisiItmPosListOrGrid = manager.findLastVisibleItemPosition();
                // Reported only when the first visible row changes. The direction comes from
                // comparing it with the previous first row.
                if (listener != null && first != lastScrollPosition) {
                    listener.matchesScroll(first < lastScrollPosition ? "up" : "down", first);
                }
                lastScrollPosition = first;
                // A next page is asked for only when nothing is loading, the last row is in view,
                // and fewer profiles are held than TOTALRESULTS gave. Before the first answer
                // commTotalCnt is 0, so this never fires then.
                if (!isLoading && manager.findLastVisibleItemPosition() >= manager.getItemCount() - 1
                        && Constants.alllistdata.size() < commTotalCnt) {
                    loadNextPage();
                }
            }
        });
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        updateFragment();
    }

    /** Loads the list again from its first page. */
    public void updateFragment() {
        // Before onCreateView there are no views to fill.
        if (rootView == null) {
            return;
        }
        page = 1;
        commTotalCnt = 0;
        // A fresh list and adapter each time, so rows from the previous load are dropped. The
        // adapter holds Constants.alllistdata itself, so pages appended there show once it is
        // notified.
        Constants.alllistdata = new ArrayList<>();
        Constants.searchProfileAdapter = new SearchProfileAdapter(context, Constants.alllistdata, isSearch() ? "search" : "matches");
        recyclerView.setAdapter(Constants.searchProfileAdapter);
        emptyLayout.setVisibility(View.GONE);
        if (CommonUtilities.getInstance().isNetAvailable(context)) {
            loading.setVisibility(View.VISIBLE);
            request(page, FIRST_PAGE);
        } else {
            showEmpty(getString(R.string.network_msg));
        }
    }

    /** Asks for the page after the last one loaded, showing the loading row meanwhile. */
    public void loadNextPage() {
        // Set before the request so that scroll events in the meantime do not ask for the same
        // page twice.
        isLoading = true;
        page = page + 1;
        Constants.searchProfileAdapter.showLoading(true);
        // Posted because this runs from onScrolled, where RecyclerView does not allow changing
        // adapter data inside the scroll callback.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                Constants.searchProfileAdapter.notifyDataSetChanged();
            }
        });
        request(page, NEXT_PAGE);
    }

    /**
     * Search (request 2031): the page, the saved search to run (flag 16) or else the refine
     * fields, each main key with its keys, and the search page's show options. Matches (path 4):
     * 45 all, 50 those who joined in the last 30 days; path 40 with 47: who shortlisted the
     * member, with 46: who viewed the member's profile.
     */
    private void request(int pageNumber, int requestId) {
        isLoading = true;
        ArrayList<String> values = new ArrayList<>();
        values.add(String.valueOf(pageNumber));
        ArrayMap<String, String> params;
        String url;
        if (isSearch()) {
            // The saved search's id with flag 16. Otherwise "", and the refine fields added below
            // decide.
            values.add(flag == 16 && searchId != null ? searchId : "");
            // The show options are positional after page and search id, in the order
            // getRetroFitParameters expects for 2031.
            values.addAll(java.util.Arrays.asList(Constants.alreadiViewedCheckBox, Constants.alreadyContactedCheckBox,
                    Constants.shortListedCheckBox, Constants.ignoredCheckBox, Constants.withPhotoCheckBox, Constants.withHoroscopeCheckBox));
            params = WebServiceUrlParameters.getInstance().getRetroFitParameters(values, 2031);
            // Put after the positional parameters, so a refine key with the same name replaces one
            // of them. A null value is sent as "".
            if (flag != 16 && Constants.filterRefineMap != null) {
                for (String key : Constants.filterRefineMap.keySet()) {
                    String value = Constants.filterRefineMap.get(key);
                    params.put(key, value == null ? "" : value);
                }
            }
            url = UrlGenerator.getRetrofitRequestUrlForPost(2031);
        } else if (listType == 2) {
            // The number of days for the "latest" list.
            values.add("30");
            params = WebServiceUrlParameters.getInstance().getRetroFitParameters(values, 50);
            url = UrlGenerator.getRetrofitRequestUrlForPost(4);
        } else if (listType == 3 || listType == 4) {
            params = WebServiceUrlParameters.getInstance().getRetroFitParameters(values, listType == 3 ? 47 : 46);
            url = UrlGenerator.getRetrofitRequestUrlForPost(40);
        } else {
            params = WebServiceUrlParameters.getInstance().getRetroFitParameters(values, 45);
            url = UrlGenerator.getRetrofitRequestUrlForPost(4);
        }
        // Put last, so it replaces any "resultperpage" set before.
        params.put("resultperpage", RESULTS_PER_PAGE);
        Call<String> call = apiServices.getStringData(url, params);
        calls.add(call);
        RetrofitConnect.getInstance().AddToEnqueue(call, this, requestId);
    }

    @Override
    public void onReceiveResult(int requestCode, Response response) {
        // An answer arriving after the fragment has left is dropped, since getString and the views
        // are no longer usable.
        if (!isAdded()) {
            return;
        }
        loading.setVisibility(View.GONE);
        try {
            JSONObject result = new JSONObject((String) response.body());
            // A rejected answer: the first page shows the error text, and a later page rolls page
            // back for a retry.
            if (!CommonUtilities.getInstance().isServiceResponseValidOrNot(result.getString("RESPONSECODE"), result.optString("ERRORDESC"))) {
                finishPage();
                if (requestCode == FIRST_PAGE) {
                    showEmpty(Constants.errorMessage);
                } else {
                    page = page - 1;
                }
                return;
            }
            // The search time, when present, is kept in Constants.TimeStamp.
            if (result.has("SRCHTIME")) {
                Constants.TimeStamp = result.getString("SRCHTIME");
            }
            if (requestCode == FIRST_PAGE) {
                // Read only from the first page. A missing TOTALRESULTS becomes 0, and a
                // non-numeric one throws into the catch below.
                commTotalCnt = Integer.parseInt(result.optString("TOTALRESULTS", "0"));
                if (listener != null) {
                    listener.updateMatchesCount(String.valueOf(commTotalCnt));
                }
                // No results: the count is reported, the empty message is shown, and no profiles
                // are parsed.
                if (commTotalCnt <= 0) {
                    if (listener != null) {
                        listener.profileSearchEmpyt();
                    }
                    showEmpty(getString(isSearch() ? R.string.noprof_meet_filter : R.string.nodatafound));
                    return;
                }
            }
            // Parse type 8 turns the result into the page's profiles, which are appended to the
            // shared list.
            ArrayList<SearchResultsModel.PROFILE> profiles = (ArrayList<SearchResultsModel.PROFILE>) new JsonParsing(context).loginResponse(8, result);
            Constants.alllistdata.addAll(profiles);
            listLayout.setVisibility(View.VISIBLE);
            finishPage();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed later page is asked for again on the next scroll. A failed first page
            // leaves the list empty.
            if (requestCode == NEXT_PAGE) {
                page = page - 1;
            }
            finishPage();
        }
    }

    private void finishPage() {
        isLoading = false;
        if (Constants.searchProfileAdapter != null) {
            // Hiding the loading row and notifying shows the profiles just appended to
            // alllistdata.
            Constants.searchProfileAdapter.showLoading(false);
            Constants.searchProfileAdapter.notifyDataSetChanged();
        }
    }

    private void showEmpty(String message) {
        emptyText.setText(message);
        emptyLayout.setVisibility(View.VISIBLE);
        listLayout.setVisibility(View.GONE);
    }

    @Override
    public void onReceiveError(int requestCode, String error) {
        if (!isAdded()) {
            return;
        }
        loading.setVisibility(View.GONE);
        finishPage();
        // A failed first page replaces the list with the error message. A failed later page only
        // rolls page back.
        if (requestCode == FIRST_PAGE) {
            showEmpty(getString(R.string.common_error_msg));
        } else {
            page = page - 1;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels answers still pending so they do not arrive for views that are gone.
        for (Call call : calls) {
            call.cancel();
        }
    }
}
