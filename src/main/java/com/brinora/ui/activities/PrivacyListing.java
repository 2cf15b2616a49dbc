/*
 * Shows a paged list of profiles for one privacy type, chosen by the "from" intent extra ("Photo",
 * "Phone" or "Horoscope") and fetched over Retrofit. constructParams builds the request values for
 * the current page, GetGrantedList enqueues the call, and onReceiveResult or onReceiveError update
 * the paging state and the adapter's loading row. The scroll listener calls listScroll, which asks
 * for the next page when the last row comes into view. The isloading flag blocks a second request
 * while one is pending, and also after a short page. Each page received is appended to the shared
 * Constants.communicationList, which is cleared when the screen is left or destroyed.
 */
package com.brinora.ui.activities;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.CommunicationModel;
import com.brinora.helpers.RecyclerItemDecoration;
import com.brinora.ui.adapter.PrivacyListingAdapter;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Class to handle the privacy granted list
 */
public class PrivacyListing extends AppCompatActivity implements ApiRequestListener {

    private ActionBar actionBar;
    private RecyclerView recyclerview;
    /**
     * page starts at 1, is incremented before each next-page request and is decremented again when
     * that request fails; the profile* fields hold the latest scroll measurements taken in
     * ListScrollListener.
     */
    private int visibleItemPosition = 0, page = 1, profileVisibleItemCount, profileTotalItemCount, profileFirstVisibleItem, profileLastVisibleItem;
    private PrivacyListingAdapter privacyListingAdapter;
    private LinearLayoutManager mLayoutManager;
    private String from;
    private ListScrollListener mListScrollListener;
    private RelativeLayout connection_timeout_id = null;
    private LinearLayout main_lay = null;
    private TextView connection_timeout = null;
    private TextView listItemPosition = null;
    private LinearLayout count_lstpos_layout = null;
    private ArrayList<String> paramValues;
    /**
     * The Retrofit service is built when the activity object is constructed, so every request from
     * this screen goes through the same instance.
     */
    private ApiServices RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1000));
    private ApiRequestListener mListener = this;
    private List<Call> mCallList = new ArrayList<>();
    private CommunicationModel communicationModel;
    /**
     * Holds only the most recent page: it is cleared at the start of every non-null response,
     * before the new profiles are added.
     */
    private ArrayList<CommunicationModel.PROFILEDETAIL> searchResult = new ArrayList<>();
    /**
     * True while a page request is pending, and also left true after a page with fewer than 10
     * profiles, so that further scrolling requests no more pages.
     */
    private boolean isloading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_privacy_listing);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
            from = getIntent().getStringExtra("from");
            // Compared case-insensitively, so "phone" or "PHONE" gives the title "<from> Number
            // Access", e.g. "Phone Number Access"; every other value gives "<from> Access", e.g.
            // "Photo Access". If the extra is absent, from is null, this call throws and the catch
            // skips the rest of setup.
            if(from.toLowerCase().equalsIgnoreCase("phone"))
                actionBar.setTitle(from+" Number Access");
            else
                actionBar.setTitle(from+" Access");

            mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerview.setHasFixedSize(true);
            recyclerview.setItemAnimator(new DefaultItemAnimator());
            recyclerview.addItemDecoration(new RecyclerItemDecoration(30));
            recyclerview.setLayoutManager(mLayoutManager);

            main_lay =  (LinearLayout)findViewById(R.id.main_lay);
            connection_timeout_id =
                    (RelativeLayout)findViewById(R.id.connection_timeout_id);
            listItemPosition = (TextView) findViewById(R.id.listItemPosition);
            count_lstpos_layout = (LinearLayout) findViewById(R.id.count_lstpos_layout);
            connection_timeout = (TextView) findViewById(R.id.connection_timeout);
            // The retry layout, the scroll position badge and its text all start hidden; the badge
            // is shown only while the list is scrolling.
            connection_timeout_id.setVisibility(View.GONE);
            count_lstpos_layout.setVisibility(View.GONE);
            listItemPosition.setVisibility(View.GONE);
            privacyListingAdapter = new PrivacyListingAdapter(this, from);
            recyclerview.setAdapter(privacyListingAdapter);

            // Tapping the retry layout repeats the request with the current page value, without
            // changing it.
            connection_timeout_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    constructParams();

                }

            });
            //To get the scroll position of the list
            mListScrollListener = new ListScrollListener();
            recyclerview.addOnScrollListener(mListScrollListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // To hide and show the scroll position of the list for initial laod and while scrolling
    class ListScrollListener extends RecyclerView.OnScrollListener {
        int initialFirstVisibleItem = 0;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            try {
                // The badge is hidden first and then shown again for any state other than idle, so
                // it is visible only while the list is being dragged or is settling.
                count_lstpos_layout.setVisibility(View.GONE);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    count_lstpos_layout.setVisibility(View.GONE);
                } else {
                    count_lstpos_layout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            try {
                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                // getChildCount counts the row views currently attached, and listScroll uses it as
                // the visible count in its end-of-list test.
                profileVisibleItemCount = recyclerView.getChildCount();
                profileTotalItemCount = layoutManager.getItemCount();
                profileFirstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                profileLastVisibleItem = layoutManager.findLastVisibleItemPosition();
                initialFirstVisibleItem = profileFirstVisibleItem;
                listScroll(profileFirstVisibleItem, profileVisibleItemCount, profileTotalItemCount);
                // Asks the parent views not to intercept touch events, so the current gesture
                // stays with this list.
                recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     *
     * @param listScrollFirstVisibleItem - firstvisible of the list
     * @param listScrollVisibleItemCount - visible item count
     * @param listScrollTotalItemCount - total item
     */

    private void listScroll(int listScrollFirstVisibleItem, int listScrollVisibleItemCount, int listScrollTotalItemCount) {
        // Updates the position badge and starts the next page load. The badge text is the first
        // visible index and is set only when that index is above 0; the last visible index is also
        // stored in Constants.lastVisiItmPosListOrGrid. Without a network connection only a toast
        // is shown.
        try {
            if (CommonUtilities.getInstance().isNetAvailable(this)) {
                if (listScrollFirstVisibleItem > 0) {
                    visibleItemPosition = listScrollFirstVisibleItem;
                    Constants.lastVisiItmPosListOrGrid = profileLastVisibleItem;
                    listItemPosition.setText("" + visibleItemPosition);
                    listItemPosition.setVisibility(View.VISIBLE);
                }
                // The end is reached when the first visible index plus the visible count equals
                // the total, e.g. 5 + 5 = 10 items; an empty list (total 0) and a pending or
                // finished load are excluded.
                if (((listScrollFirstVisibleItem + listScrollVisibleItemCount) == listScrollTotalItemCount) && (listScrollTotalItemCount != 0) && isloading == false) {
                    // The page change runs in a posted Runnable, after the current scroll callback
                    // returns, so the adapter is not changed in the middle of the scroll callback.
                    recyclerview.post(new Runnable() {
                        public void run() {
                            count_lstpos_layout.setVisibility(View.VISIBLE);
                            isloading = true;
                            page++;
                            privacyListingAdapter.showLoading(true);
                            privacyListingAdapter.notifyDataSetChanged();
                            constructParams();
                        }
                    });
                }
            } else {
                CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.network_msg), this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void constructParams() {
        // Builds the request values for the current page and starts the call; without a network
        // connection it only shows a toast. The source value depends on from: "Photo" gives "2",
        // "Phone" gives "4", "Horoscope" gives "6", and any other value leaves it empty. Unlike
        // the title check in onCreate, this switch is case-sensitive.
        try {
            if (CommonUtilities.getInstance().isNetAvailable(this)) {
                String source = "";
                switch (from) {
                    case "Photo":
                        source = "2";
                        break;
                    case "Phone":
                        source = "4";
                        break;
                    case "Horoscope":
                        source = "6";
                        break;
                }
                // A new list is built on every call, in a fixed order with the page number third,
                // and GetGrantedList reads it from this field.
                paramValues = new ArrayList<String>();
                paramValues.add(Constants.MATRIID);
                paramValues.add(Constants.USER_GENDER);
                paramValues.add(page + "");
                paramValues.add("RRPHOTO");
                paramValues.add("R");
                paramValues.add(source);
                paramValues.add("RequestDate");
                paramValues.add("1");
                GetGrantedList();

            } else {
                CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.network_msg), this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * To call the service data with retrofit
     */
    private void GetGrantedList() {

        try {
            // Request code 20071 selects both the URL and the parameter mapping, and is handed
            // back to onReceiveResult or onReceiveError so they can match the reply to this
            // request.
            Call<CommunicationModel> getPrivacySettingsModelCall = RetroApiCall.getCommunicationProfiles(UrlGenerator.getRetrofitRequestUrlForPost(20071),
                    WebServiceUrlParameters.getInstance().getRetroFitParameters(paramValues, 20071));
            mCallList.add(getPrivacySettingsModelCall);
            RetrofitConnect.getInstance().AddToEnqueue(getPrivacySettingsModelCall, mListener, 20071);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the service response
     *
     * @param code - request code
     * @param response  - response object
     */
    @Override
    public void onReceiveResult(int code, Response response) {

        try {
            // Only replies for request code 20071 are handled; the finally block dismisses the
            // progress dialog for any code.
            if (code == 20071) {
                try {
                    if (response != null) {
                        searchResult.clear();
                        communicationModel = (CommunicationModel) RetrofitConnect.getInstance().dataConvertor(response, CommunicationModel.class);
                        // On a "200" response code the page's profiles are appended to the shared
                        // list, and isloading is set by the page size: 7 profiles sets it true and
                        // ends paging, while 10 or more clears it so the next scroll to the end
                        // requests another page.
                        if (communicationModel.RESPONSECODE.equalsIgnoreCase("200")) {
                            searchResult.addAll(communicationModel.PROFILEDETAILS);
                            if (searchResult.size() < 10) {
                                isloading = true;
                            } else {
                                isloading = false;
                            }
                            CommonUtilities.getInstance().cancelProgressDialog(this);
                            Constants.communicationList.addAll(searchResult);
                            privacyListingAdapter.showLoading(false);
                            privacyListingAdapter.notifyDataSetChanged();
                        } else {
                            // Any other response code only removes the loading row; isloading
                            // keeps its current value.
                            privacyListingAdapter.showLoading(false);
                            privacyListingAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A null response shows the common error toast and leaves the paging state
                        // unchanged.
                        CommonUtilities.getInstance().displayToastMessage(getString(R.string.vp_commom_error_600), getApplicationContext());
                    }
                } catch (Exception e) {
                    // Exceptions while converting or reading the response stop processing here;
                    // the finally block still dismisses the dialog.
                    try {
                        e.getMessage();
                    } catch (Exception e1) {
                        e1.getMessage();
                    }
                }
            }
        }finally {
            CommonUtilities.getInstance().cancelProgressDialog(this);
        }
    }

    @Override
    public void onReceiveError(int code, String error) {
        try {
            if (code == 20071) {
                // Undoes the increment made in listScroll so the failed page is requested again:
                // if page 3 fails, page returns to 2 and the next scroll to the end asks for 3
                // again. page never drops below 1. isloading is then cleared so that this retry
                // can start.
                if (isloading && page > 1) {
                    page--;
                }
                isloading = false;
                privacyListingAdapter.showLoading(false);
                privacyListingAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CommonUtilities.getInstance().cancelProgressDialog(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }

    @Override
    public void onBackPressed() {
        // The shared list is cleared both here and in onDestroy, so profiles from this visit do
        // not stay in Constants.communicationList after the screen closes.
        Constants.communicationList.clear();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Constants.communicationList.clear();
    }


    /**
     * To show no data layout
     */
    private void showNoDataLayout() {
        try {
            // Replaces the list with a message for the current from value and removes the retry
            // click listener, so tapping the message does nothing; any other from value leaves the
            // text unchanged.
            connection_timeout_id.setVisibility(View.VISIBLE);
            connection_timeout_id.setOnClickListener(null);
            connection_timeout_id.setBackgroundColor(ContextCompat.getColor(this, R.color.searchbotomlightgray));
            switch (from) {
                case "Photo":
                    connection_timeout.setText(getString(R.string.privacy_settings_photo_error_msg));
                    break;
                case "Horoscope":
                    connection_timeout.setText(getString(R.string.privacy_settings_horo_error_msg));
                    break;
                case "Phone":
                    connection_timeout.setText(getString(R.string.privacy_settings_phone_error_msg));
                    break;
            }
            listItemPosition.setVisibility(View.GONE);
            count_lstpos_layout.setVisibility(View.GONE);
            main_lay.setVisibility(View.GONE);
        } catch (Exception e) {
            e.getMessage();
        }
    }

}
