/*
 * Shows the communication history between the signed-in member and another member whose id, name,
 * image, publish and phone-protected values arrive as intent extras. onCreate builds a custom
 * action bar header and a RecyclerView whose adapter is given communicationHistoryList, then
 * constructParams posts request 20088 through RetrofitConnect with this activity as listener.
 * onReceiveResult clears and refills that same list object and notifies the adapter. Results for
 * certain request codes from child screens trigger a reload, and back returns RESULT_OK when the
 * adapter reports that an action was taken. Tapping the header opens the other member's profile,
 * and tapping the timeout area retries the request.
 */
package com.brinora.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.CommunicationHistoryModel;
import com.brinora.helpers.CircleTransform;
import com.brinora.helpers.CustomTextView;
import com.brinora.helpers.RecyclerItemDecoration;
import com.brinora.ui.adapter.CommunicationHistoryAdapter;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CommunicationHistory extends BaseScreenActivity implements View.OnClickListener, ApiRequestListener {

    /**
     * Filled from intent extras in onCreate; each is null when its extra is missing.
     */
    private String oppMatriId, oppName, oppImage, oppPublish, oppPhoneProtected;
    private LinearLayoutManager mLayoutManager;
    private CommunicationHistoryAdapter communicationHistoryAdapter;
    /**
     * Initialised at declaration so that the adapter receives a non-null list before any response
     * arrives.
     */
    private ArrayList<CommunicationHistoryModel.DATAS> communicationHistoryList = new ArrayList<>();

    private RecyclerView recyclerview;
    private ProgressBar loading;
    private RelativeLayout connection_timeout_id = null;
    private CustomTextView connection_timeout;
    private CustomTextView tvProfileUsername, tvMatriid;
    private ImageView ivProfileImg;
    /**
     * Passed to RetrofitConnect so responses come back to onReceiveResult and onReceiveError.
     */
    private ApiRequestListener mListener = this;
    private ArrayList<String> paramValues;
    private CommunicationHistoryModel communicationHistoryModel;
    private List<Call> mCallList = new ArrayList<Call>();
    /**
     * Built during field initialisation, before onCreate runs, from the base URL that UrlGenerator
     * returns for 1000.
     */
    private ApiServices RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1000));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_communication_history);

            LayoutInflater inflator = (LayoutInflater) this
                    .getLayoutInflater();
            // Inflated with no parent because it becomes the action bar's custom view below.
            ViewGroup v = (ViewGroup) inflator.inflate(R.layout.communication_history_custom_actionbar, null);


            Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(mToolbar);

            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The default title is hidden so only the custom header with avatar, name and id is
            // shown.
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(v);

            ivProfileImg = (ImageView) v.findViewById(R.id.ivProfileImg);
            tvProfileUsername = (CustomTextView) v.findViewById(R.id.tvProfileUsername);
            tvMatriid = (CustomTextView) v.findViewById(R.id.tvMatriid);

            recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
            loading = (ProgressBar) findViewById(R.id.loading);
            connection_timeout_id = (RelativeLayout) findViewById(R.id.connection_timeout_id);
            connection_timeout = (CustomTextView) findViewById(R.id.connection_timeout);

            oppMatriId = getIntent().getStringExtra("oppMatriID");
            oppName = getIntent().getStringExtra("oppName");
            oppImage = getIntent().getStringExtra("oppImage");
            oppPublish = getIntent().getStringExtra("oppPublish");
            oppPhoneProtected = getIntent().getStringExtra("oppPhoneProtected");

            // The placeholder is chosen by the user's gender code: "1" uses the female
            // placeholder, "2" the male one, and any other value loads no image into the header.
            if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                Glide.with(getApplicationContext()).asBitmap().load(oppImage).transform(new CircleTransform(getApplicationContext()))
                        .placeholder(R.drawable.add_photo_female)
                        .error(R.drawable.add_photo_female)
                        .into(ivProfileImg);

            } else if(Constants.USER_GENDER.equalsIgnoreCase("2")) {
                Glide.with(getApplicationContext()).asBitmap().load(oppImage).transform(new CircleTransform(getApplicationContext()))
                        .placeholder(R.drawable.add_photo_male)
                        .error(R.drawable.add_photo_male)
                        .into(ivProfileImg);
            }

            tvProfileUsername.setText(oppName);
            tvMatriid.setText(oppMatriId);

            GAAnalyticsOperations.getInstance().sendScreenData(getApplicationContext().getResources().getString(R.string.comm_history), getApplicationContext());

            mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerview.setHasFixedSize(true);
            recyclerview.setItemAnimator(new DefaultItemAnimator());
            recyclerview.addItemDecoration(new RecyclerItemDecoration(30));
            recyclerview.setLayoutManager(mLayoutManager);
            communicationHistoryAdapter = new CommunicationHistoryAdapter(CommunicationHistory.this, oppMatriId, oppName, oppImage, oppPublish, oppPhoneProtected, communicationHistoryList, getSupportFragmentManager());
            recyclerview.setAdapter(communicationHistoryAdapter);

            // The first load starts only after the adapter is attached, so the response has a list
            // and adapter to update.
            constructParams();
            connection_timeout_id.setOnClickListener(this);

            // Tapping anywhere on the header opens the other member's profile with "from" set to
            // "searchbyid".
            v.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View v) {

                    Intent mMatriIntent = new Intent(getApplicationContext(), ViewProfileActivity.class);
                    mMatriIntent.putExtra("matriId", oppMatriId);
                    mMatriIntent.putExtra("from", "searchbyid");
                    startActivity(mMatriIntent);
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When online, shows the spinner and sends the own id followed by the other member's id;
     * request id 20088 selects the URL and the parameter layout and identifies the callback. When
     * offline, only a toast appears, and the spinner and retry area are left unchanged.
     */
    private void constructParams() {
        try {
            if (CommonUtilities.getInstance().isNetAvailable(CommunicationHistory.this)) {
                loading.setVisibility(View.VISIBLE);
                paramValues = new ArrayList<>();
                paramValues.add(Constants.MATRIID);
                paramValues.add(oppMatriId);
                Call<CommunicationHistoryModel> call = RetroApiCall.getCommunicationHistory(UrlGenerator.getRetrofitRequestUrlForPost(20088), WebServiceUrlParameters.getInstance().getRetroFitParameters(paramValues, 20088));
                // Each request is recorded, so the list grows by one per load or retry.
                mCallList.add(call);
                RetrofitConnect.getInstance().AddToEnqueue(call, mListener, 20088);
            }else{
                CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.network_msg), CommunicationHistory.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads only for request codes 109, 110, 113 and 114 with RESULT_OK; for example, code
        // 110 with RESULT_CANCELED leaves the list unchanged.
        if (((requestCode == 109)
                || (requestCode == 110)
                || (requestCode == 113)
                || (requestCode == 114))
                && resultCode == RESULT_OK) {

            constructParams();
        }
    }

    @Override
    public void onBackPressed() {

        // If the adapter reports an action, the original intent is returned with RESULT_OK so the
        // caller can react; otherwise no result is set and the caller receives RESULT_CANCELED.
        if (communicationHistoryAdapter.getCommAction()) {
            setResult(RESULT_OK, getIntent());
        }
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.connection_timeout_id:
                // The retry area is hidden first and shown again only if the device is still
                // offline.
                connection_timeout_id.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(CommunicationHistory.this)) {
                    constructParams();
                } else {
                    connection_timeout_id.setVisibility(View.VISIBLE);
                    CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.network_msg), CommunicationHistory.this);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        communicationHistoryList.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onReceiveResult(int requestId, Response response) {
        switch (requestId) {
            case 20088:
                try {
                    // The spinner is hidden for every response, including a null one.
                    loading.setVisibility(View.GONE);

                    if (response != null) {
                        communicationHistoryModel = RetrofitConnect.getInstance().dataConvertor(response, CommunicationHistoryModel.class);
                        // Only the response code "200" counts as success; any other code shows an
                        // error toast and leaves the current list as it was.
                        if (communicationHistoryModel.RESPONSECODE.equalsIgnoreCase("200")) {
                            if (communicationHistoryList != null) {
                                communicationHistoryList.clear();
                            } else {
                                communicationHistoryList = new ArrayList<>();
                            }
                            // Replaces the contents rather than the list object, so the object
                            // passed to the adapter at creation is the one holding the new rows.
                            communicationHistoryList.addAll(communicationHistoryModel.DATAS);
                            communicationHistoryAdapter.notifyDataSetChanged();
                        } else {
                            CommonUtilities.getInstance().displayToastMessage(getString(R.string.vp_commom_error_600), getApplicationContext());
                        }
                    }else{
                        setViewWhenException();
                    }
                } catch (Exception e) {
                    e.getMessage();
                    // Any exception while converting or filling the list falls through to the
                    // no-result view.
                    setViewWhenNoResult();
                }
                break;
        }
    }


    /**
     * Request errors are given no handling on this screen.
     */
    @Override
    public void onReceiveError(int requestId, String errorMsg) {

    }

    private void setViewWhenException() {
        Toast.makeText(getApplicationContext(), "Sorry time out", Toast.LENGTH_SHORT).show();
    }


    private void setViewWhenNoResult() {
        // This depends on the shared Constants.alllistdata, not on this screen's list: the retry
        // area appears only when that shared list is non-null and empty.
        if(Constants.alllistdata != null && Constants.alllistdata.size() <= 0) {
            connection_timeout_id.setVisibility(View.VISIBLE);
            showNoFoundData();
        }
    }

    private void showNoFoundData() {
        // Offline, the message is the network text plus " - tap to retry"; online, it is the
        // no-data-found text.
        if (!CommonUtilities.getInstance().isNetAvailable(CommunicationHistory.this)) {
            connection_timeout
                    .setText(getResources().getString(R.string.network_msg) + " - tap to retry");
        } else {
            connection_timeout
                    .setText(getResources().getString(R.string.nodatafound_search));
        }
    }


}
