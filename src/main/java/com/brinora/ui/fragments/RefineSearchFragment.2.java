package com.brinora.ui.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import calls.CallFactory;

import com.community.matrimony.R;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.database.SharedPreferenceData;
import com.brinora.data.model.ProfileInfoModel;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.google.protobuf.o0_2;

import java.util.ArrayList;

import com.brinora.ui.interfaces.ApiRequestListener;
import app.graphql.operations.ProgressCallFactory;
import retrofit2.Call;

/**
 * This fragment shows one refine-search filter, chosen by filterType. It loads that filter's
 * values either locally or through tagged Retrofit requests, and receives the results through
 * ApiRequestListener.
 */
public class RefineSearchFragment extends Fragment implements View.OnClickListener, ApiRequestListener {
    /**
     * Every request started here is recorded in this list, either directly or through CallFactory,
     * so the started calls can be reached later.
     */
    public final ArrayList pendingCalls = new ArrayList<>();
    /**
     * To add ,remove or update views from this fragment programmatically this container needed
     */
    public LinearLayout containerLayout;
    /**
     * Api Service object decelared here to hit URL's
     */
    public final ApiServices apiServices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
    public ListView listView;
    public EditText searchEditText;
    /**
     * Which filter type the user clicked
     */
    public int filterType;
    public Spinner fromSpinner, toSpinner;
    public Button applyButton;
    public TextView title;
    public ProgressBar progressBar;
    public ArrayList<String> labelNames, ageList, fromHeightList;
    /**
     * This fragment is passed as the response listener and is also used by the nested adapter to
     * reach the activity.
     */
    public final RefineSearchFragment thisFragment = this;
    public String responseText;

    public RelativeLayout mErrorLayout;

    /**
     * This must be set before loadStepData runs. Types 11, 101 to 132 and the progress dialogs use
     * it without a null check.
     */
    public Context appContext;


    /**
     * Here we are hitting url's to get response for spinners.
     */
    public final void loadStepData() {
        // Age is the only filter built entirely on the device, with no request. Both spinners are
        // filled and preselected here, and the progress bar is hidden because nothing is loading.
        if (filterType == 1) {
            mErrorLayout.setVisibility(View.GONE);
            searchEditText.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            containerLayout.setVisibility(View.VISIBLE);
            title.setText(getResources().getString(R.string.AGE));
            fillAgeList();
            StringSpinnerAdapter adapterFrom = new StringSpinnerAdapter(getActivity(), ageList);
            fromSpinner.setAdapter(adapterFrom);
            // The selection is the position in ageList that matches the stored Constants.fromAge.
            // The adapter must be set before this call, or the lookup runs against the previous
            // data.
            fromSpinner.setSelection(CommonUtilities.getInstance().getSeletctedValues(fromSpinner, Constants.fromAge));
            // The "to" spinner is filled from fromHeightList, not ageList, even though its
            // selection is looked up from Constants.toAge.
            fillFromHeightList();

            StringSpinnerAdapter adapterto = new StringSpinnerAdapter(getActivity(), fromHeightList);
            toSpinner.setAdapter(adapterto);
            toSpinner.setSelection(CommonUtilities.getInstance().getSeletctedValues(toSpinner, Constants.toAge));


        } else if (filterType == 2) {
            searchEditText.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            containerLayout.setVisibility(View.VISIBLE);
            title.setText(getResources().getString(R.string.HEIGHT));
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                mErrorLayout.setVisibility(View.GONE);
                labelNames = new ArrayList<String>();
                labelNames.add(String.valueOf(9));
                Call<String> call = apiServices.getStringData(o0_2.d(500, labelNames), WebServiceUrlParameters.getInstance().getRetroFitParameters(labelNames, 546));
                pendingCalls.add(call);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 546);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 3) {
            // Marital status is shown in the list view, and the spinner container is hidden.
            containerLayout.setVisibility(View.GONE);
            searchEditText.setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            title.setText(getResources().getString(R.string.MARITAL_STATUS));
            listView.setVisibility(View.VISIBLE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                mErrorLayout.setVisibility(View.GONE);
                labelNames = new ArrayList<String>();
                labelNames.add(String.valueOf(12));
                Call<String> call = apiServices.getStringData(o0_2.d(500, labelNames), WebServiceUrlParameters.getInstance().getRetroFitParameters(labelNames, 549));
                pendingCalls.add(call);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 549);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 4) {
            title.setVisibility(View.GONE);
            containerLayout.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                mErrorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                // Only these five community ids use the post URL built from 2028 with a four-value
                // list: 30, the community id, 2, and the server religion. Every other community
                // falls through to the single-value request tagged 501.
                if (Constants.COMMUNITYID.equals("2000") ||
                        Constants.COMMUNITYID.equals("2001") ||
                        Constants.COMMUNITYID.equals("2003") ||
                        Constants.COMMUNITYID.equals("2004") || Constants.COMMUNITYID.equals("2006")) {
                    labelNames = new ArrayList<String>();
                    labelNames.add(String.valueOf(30));
                    labelNames.add(Constants.COMMUNITYID);
                    labelNames.add(String.valueOf(2));
                    labelNames.add(String.valueOf(Constants.serverReligion));
                    Call<String> call = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2028), WebServiceUrlParameters.getInstance().getRetroFitParameters(labelNames, 2028));
                    pendingCalls.add(call);
                    RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2028);

                } else {
                    labelNames = new ArrayList<String>();
                    labelNames.add(String.valueOf(19));
                    Call<String> call = apiServices.getStringData(o0_2.d(500, labelNames), WebServiceUrlParameters.getInstance().getRetroFitParameters(labelNames, 501));
                    pendingCalls.add(call);
                    RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 501);
                }
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 6) {
            title.setVisibility(View.GONE);
            containerLayout.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                mErrorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);

                // This uses the same five-community split as type 4, but the list has five values,
                // with the server caste added last. The URL is built from 500 while the parameters
                // and the tag use 2029.
                if (Constants.COMMUNITYID.equals("2000") ||
                        Constants.COMMUNITYID.equals("2001") ||
                        Constants.COMMUNITYID.equals("2003") ||
                        Constants.COMMUNITYID.equals("2004") || Constants.COMMUNITYID.equals("2006")) {
                    labelNames = new ArrayList<String>();
                    labelNames.add(String.valueOf(96));
                    labelNames.add(Constants.COMMUNITYID);
                    labelNames.add(String.valueOf(2));
                    labelNames.add(String.valueOf(Constants.serverReligion));
                    labelNames.add(String.valueOf(Constants.serverCast));
                    Call<String> call = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(labelNames, 2029));
                    pendingCalls.add(call);
                    RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2029);

                } else {
                    labelNames = new ArrayList<String>();
                    labelNames.add(String.valueOf(20));
                    Call<String> call = apiServices.getStringData(o0_2.d(500, labelNames), WebServiceUrlParameters.getInstance().getRetroFitParameters(labelNames, 501));
                    pendingCalls.add(call);
                    RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 501);
                }
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 5) {
            title.setVisibility(View.GONE);
            containerLayout.setVisibility(View.GONE);
            // The apply button is hidden only when the religion label equals "Religion:", compared
            // ignoring case. Any other label shows the button.
            if (Constants.religionLabel.equalsIgnoreCase("Religion:")) {
                applyButton.setVisibility(View.GONE);
            } else {
                applyButton.setVisibility(View.VISIBLE);
            }

            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                mErrorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                labelNames = new ArrayList<String>();
                labelNames.add(String.valueOf(14));
                Call<String> call = apiServices.getStringData(o0_2.d(500, labelNames), WebServiceUrlParameters.getInstance().getRetroFitParameters(labelNames, 549));
                pendingCalls.add(call);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 549);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 7) {
            title.setVisibility(View.GONE);
            containerLayout.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                mErrorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                labelNames = new ArrayList<String>();
                labelNames.add(String.valueOf(18));
                Call<String> call = apiServices.getStringData(o0_2.d(500, labelNames), WebServiceUrlParameters.getInstance().getRetroFitParameters(labelNames, 501));
                pendingCalls.add(call);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 501);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 8) {
            title.setVisibility(View.GONE);
            containerLayout.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                mErrorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                labelNames = new ArrayList<String>();
                labelNames.add(String.valueOf(15));
                // The community id comes from SharedPreferenceData here, not from
                // Constants.COMMUNITYID as in types 4 and 6. It is followed by the caste id.
                labelNames.add(SharedPreferenceData.getInstance().getCommunityId());
                labelNames.add(Constants.castID);
                Call<String> call = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(labelNames, 510));
                pendingCalls.add(call);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 510);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 9) {
            containerLayout.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                mErrorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                labelNames = new ArrayList<String>();
                labelNames.add(String.valueOf(13));
                Call<String> call = apiServices.getStringData(o0_2.d(500, labelNames), WebServiceUrlParameters.getInstance().getRetroFitParameters(labelNames, 549));
                pendingCalls.add(call);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 549);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 10) {
            containerLayout.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            /*clear the saved state so the screen shows default values*/
            if (getActivity() != null) {
                SharedPreferences preferences = appContext.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.remove("refineState").apply();
            }

            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                mErrorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                labelNames = new ArrayList<String>();
                labelNames.add(String.valueOf(2));
                Call<String> call = apiServices.getStringData(o0_2.d(500, labelNames), WebServiceUrlParameters.getInstance().getRetroFitParameters(labelNames, 549));
                pendingCalls.add(call);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 549);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 11) {
            containerLayout.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            /*clear the saved city so the screen shows default values*/
            appContext.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, Context.MODE_PRIVATE).edit().remove("refineCity").apply();

            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                mErrorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                labelNames = new ArrayList<String>();
                labelNames.add(String.valueOf(36));
                // The city request sends 36, the stored community id, and the server country of
                // residence, and is tagged 511.
                labelNames.add(SharedPreferenceData.getInstance().getCommunityId());
                labelNames.add(String.valueOf(Constants.serverCountryLiving));
                Call<String> call = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(labelNames, 511));
                pendingCalls.add(call);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 511);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 12) {
            containerLayout.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                mErrorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                labelNames = new ArrayList<String>();
                // The state-level request adds the server state after the country. It is tagged
                // 512.
                labelNames.add(String.valueOf(42));
                labelNames.add(SharedPreferenceData.getInstance().getCommunityId());
                labelNames.add(String.valueOf(Constants.serverCountryLiving));
                labelNames.add(String.valueOf(Constants.serverState));
                Call<String> call = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(labelNames, 512));
                pendingCalls.add(call);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 512);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 13) {
            containerLayout.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                mErrorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                labelNames = new ArrayList<String>();
                labelNames.add(String.valueOf(40));
                Call<String> call = apiServices.getStringData(o0_2.d(500, labelNames), WebServiceUrlParameters.getInstance().getRetroFitParameters(labelNames, 549));
                pendingCalls.add(call);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 549);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 14) {
            containerLayout.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                mErrorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                labelNames = new ArrayList<String>();
                labelNames.add(String.valueOf(66));
                Call<String> call = apiServices.getStringData(o0_2.d(500, labelNames), WebServiceUrlParameters.getInstance().getRetroFitParameters(labelNames, 549));
                pendingCalls.add(call);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 549);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 118) {
            containerLayout.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            // This static flag is shared state read outside this fragment. Type 118 clears it and
            // type 119 sets it, so whichever of the two was loaded last decides its value.
            Constants.isOccupation = false;
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                mErrorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                // The base URL id depends on the community: 2076 when COMMUNITYID is "2100",
                // otherwise 500. The response is always tagged 549 either way.
                int refineGetUrl = Constants.COMMUNITYID.equals("2100") ? 2076 : 500;
                // CallFactory receives pendingCalls, so this branch does not add the call to the
                // list itself, unlike the branches that build the call directly.
                Call<String> call = CallFactory.createCall(null, 549, apiServices, UrlGenerator.getRetrofitRequestUrlForPost(refineGetUrl),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 549);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 101) {
            containerLayout.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                mErrorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                // showProgressAndGetUrl both shows a progress message and returns the URL built
                // from 2076. The dialog therefore appears before the call is created.
                Call<String> call = CallFactory.createCall(null, 2105, apiServices,
                        ProgressCallFactory.showProgressAndGetUrl(appContext, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2105);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 102) {
            containerLayout.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                mErrorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);

                Call<String> call = CallFactory.createCall(null, 2106, apiServices,
                        ProgressCallFactory.showProgressAndGetUrl(appContext, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2106);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 103) {
            containerLayout.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                mErrorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                Call<String> call = CallFactory.createCall(null, 2107, apiServices,
                        ProgressCallFactory.showProgressAndGetUrl(appContext, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2107);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 104) {
            containerLayout.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                mErrorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                Call<String> call = CallFactory.createCall(null, 2108, apiServices,
                        ProgressCallFactory.showProgressAndGetUrl(appContext, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2108);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 105 || filterType == 106) {
            // This branch checks connectivity with appContext rather than getActivity(). It also
            // leaves mErrorLayout's visibility unchanged, unlike the sibling branches.
            containerLayout.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(appContext)) {
                addSearchWatcher(searchEditText);
                Call<String> call = CallFactory.createCall(null, 2109, apiServices,ProgressCallFactory.showProgressAndGetUrl(appContext, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2109);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 107){
            containerLayout.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                mErrorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                Call<String> call = CallFactory.createCall(null, 2111, apiServices,ProgressCallFactory.showProgressAndGetUrl(appContext, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2111);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }
        else if (filterType == 108){
            containerLayout.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                mErrorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                Call<String> call = CallFactory.createCall(null, 2112, apiServices,ProgressCallFactory.showProgressAndGetUrl(appContext, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2112);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }
        else if (filterType == 109){
            containerLayout.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                mErrorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                Call<String> call = CallFactory.createCall(null, 2113, apiServices,ProgressCallFactory.showProgressAndGetUrl(appContext, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2113);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }
        else if (filterType == 110){
            containerLayout.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                mErrorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);

                Call<String> call = CallFactory.createCall(null, 2114, apiServices,ProgressCallFactory.showProgressAndGetUrl(appContext, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2114);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }
        else if (filterType == 111){
            containerLayout.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                mErrorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);

                Call<String> call = CallFactory.createCall(null, 2115, apiServices,ProgressCallFactory.showProgressAndGetUrl(appContext, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2115);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }
        else if (filterType == 112){
            containerLayout.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                mErrorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);

                Call<String> call = CallFactory.createCall(null, 2116, apiServices,ProgressCallFactory.showProgressAndGetUrl(appContext, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2116);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }
        else if (filterType == 113){
            containerLayout.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                mErrorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);

                Call<String> call = CallFactory.createCall(null, 2122, apiServices,ProgressCallFactory.showProgressAndGetUrl(appContext, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2122);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }
        else if (filterType == 114 || filterType == 115){

            containerLayout.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                mErrorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);

                // The progress dialog is shown before the request is built. On this path it is
                // dismissed only by the response handling.
                CommonUtilities.getInstance().showProgressDialog(getActivity(),
                        appContext.getResources().getString(R.string.progressmsg));

                ArrayMap<String,String> postParameters = new ArrayMap<>();
                // The map built at 512 is replaced in both branches, because this block is only
                // entered for 114 or 115. Only the parameter set differs between the two: the URL
                // and the response tag 2118 passed to AddToEnqueue are the same for both.
                if (filterType == 114){
                    postParameters = WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2118);
                }else if(filterType == 115){
                    postParameters =  WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2120);
                }

                Call<String> call = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076),postParameters);
                pendingCalls.add(call);
                // The tag passed here is 2118 for both 114 and 115, so the response listener
                // cannot tell the two filter types apart by tag alone.
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2118);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 116) {
            containerLayout.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                mErrorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                Call<String> call = CallFactory.createCall(null, 2119, apiServices,ProgressCallFactory.showProgressAndGetUrl(appContext, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2119);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 117) {
            containerLayout.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                mErrorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                Call<String> call = CallFactory.createCall(null, 2121, apiServices,ProgressCallFactory.showProgressAndGetUrl(appContext, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2121);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 119) {
            containerLayout.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            // This sets the same static flag that type 118 clears. It is set before the network
            // check, so it changes even when no request is sent.
            Constants.isOccupation = true;
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                mErrorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                Call<String> call = CallFactory.createCall(null, 2123, apiServices,ProgressCallFactory.showProgressAndGetUrl(appContext, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2123);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 120) {
            containerLayout.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                mErrorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                Call<String> call = CallFactory.createCall(null, 2126, apiServices,ProgressCallFactory.showProgressAndGetUrl(appContext, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2126);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 121) {
            containerLayout.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                mErrorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                Call<String> call = CallFactory.createCall(null, 2127, apiServices,ProgressCallFactory.showProgressAndGetUrl(appContext, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2127);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }else if(filterType == 122){

            containerLayout.setVisibility(View.GONE);
            title.setVisibility(View.GONE);

            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                mErrorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                CommonUtilities.getInstance().showProgressDialog(getActivity(),
                        appContext.getResources().getString(R.string.progressmsg));

                labelNames = new ArrayList<>();

                // The request carries exactly one value: the mother tongue from the cached
                // profile's cookie info, or an empty string when the profile, its cookie info or
                // the field is null. The registration fallback used by types 131 and 132 is not
                // applied here.
                labelNames.add(HomeScreenActivity.profileInfoModel!=null
                        && HomeScreenActivity.profileInfoModel.COOKIEINFO !=null
                        && HomeScreenActivity.profileInfoModel.COOKIEINFO.MOTHERTONGUE!=null?
                        HomeScreenActivity.profileInfoModel.COOKIEINFO.MOTHERTONGUE: "");

                Call<String> call = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(labelNames, 2128));
                pendingCalls.add(call);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2128);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 123) {
            containerLayout.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                mErrorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                Call<String> call = CallFactory.createCall(null, 2131, apiServices,ProgressCallFactory.showProgressAndGetUrl(appContext, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2131);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 124) {
            containerLayout.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                mErrorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                Call<String> call = CallFactory.createCall(null, 2133, apiServices,ProgressCallFactory.showProgressAndGetUrl(appContext, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2133);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 125) {
            containerLayout.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                mErrorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                Call<String> call = CallFactory.createCall(null, 2130, apiServices,ProgressCallFactory.showProgressAndGetUrl(appContext, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2130);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 126) {
            containerLayout.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                mErrorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                Call<String> call = CallFactory.createCall(null, 2135, apiServices,ProgressCallFactory.showProgressAndGetUrl(appContext, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2135);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 127) {
            containerLayout.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                mErrorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                Call<String> call = CallFactory.createCall(null, 2134, apiServices,ProgressCallFactory.showProgressAndGetUrl(appContext, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2134);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 128) {
            containerLayout.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                mErrorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                Call<String> call = CallFactory.createCall(null, 2098, apiServices,ProgressCallFactory.showProgressAndGetUrl(appContext, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2098);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 129) {
            containerLayout.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                mErrorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                Call<String> call = CallFactory.createCall(null, 2132, apiServices,ProgressCallFactory.showProgressAndGetUrl(appContext, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2132);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 130) {
            containerLayout.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                mErrorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                Call<String> call = CallFactory.createCall(null, 2138, apiServices,ProgressCallFactory.showProgressAndGetUrl(appContext, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2138);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 137) {
            containerLayout.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                mErrorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                Call<String> call = CallFactory.createCall(null, 20126, apiServices,ProgressCallFactory.showProgressAndGetUrl(appContext, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 20126);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 131) {

            containerLayout.setVisibility(View.GONE);
            title.setVisibility(View.GONE);

            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                mErrorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                CommonUtilities.getInstance().showProgressDialog(getActivity(),
                        appContext.getResources().getString(R.string.progressmsg));

                final ArrayList<String> postParameters = new ArrayList<>();

                // Mother tongue from the profile, else from registration, else empty
                ProfileInfoModel profileInfo = HomeScreenActivity.profileInfoModel;
                // Mother tongue comes first in postParameters, ahead of religion, so each value
                // keeps a fixed position in the request. Any fallback added here must still add
                // exactly one entry, or religion shifts into the wrong slot.
                if (profileInfo != null && profileInfo.COOKIEINFO != null && profileInfo.COOKIEINFO.MOTHERTONGUE != null) {
                    postParameters.add(profileInfo.COOKIEINFO.MOTHERTONGUE);
                } else if (!Constants.regMotherTongueKey.isEmpty()) {
                    postParameters.add(Constants.regMotherTongueKey);
                } else {
                    postParameters.add("");
                }

                // Religion from the profile, else from registration, else empty
                ProfileInfoModel religionInfo = HomeScreenActivity.profileInfoModel;
                // This re-reads the same static profile as the mother-tongue step and applies the
                // same three-level fallback. The list therefore always ends with exactly two
                // entries, in the order mother tongue, religion.
                if (religionInfo != null && religionInfo.COOKIEINFO != null && religionInfo.COOKIEINFO.RELIGION != null) {
                    postParameters.add(religionInfo.COOKIEINFO.RELIGION);
                } else if (!Constants.regReligionKey.isEmpty()) {
                    postParameters.add(Constants.regReligionKey);
                } else {
                    postParameters.add("");
                }

                // The response tag 20136 doubles as the request id given to CallFactory, matching
                // the pattern of the other CallFactory branches.
                Call<String> call = CallFactory.createCall(postParameters, 20136, apiServices,  UrlGenerator.getRetrofitRequestUrlForPost(2076), pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 20136);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 132) {

            containerLayout.setVisibility(View.GONE);
            title.setVisibility(View.GONE);

            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                mErrorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                CommonUtilities.getInstance().showProgressDialog(getActivity(),
                        appContext.getResources().getString(R.string.progressmsg));


                final ArrayList<String> postParameters = new ArrayList<>();

                // Mother tongue from the profile, else from registration, else empty
                ProfileInfoModel profileInfo = HomeScreenActivity.profileInfoModel;
                // This uses the same fallback order as type 131, but only the mother tongue is
                // sent. postParameters always holds exactly one entry here.
                if (profileInfo != null && profileInfo.COOKIEINFO != null && profileInfo.COOKIEINFO.MOTHERTONGUE != null) {
                    postParameters.add(profileInfo.COOKIEINFO.MOTHERTONGUE);
                } else if (!Constants.regMotherTongueKey.isEmpty()) {
                    postParameters.add(Constants.regMotherTongueKey);
                } else {
                    postParameters.add("");
                }

                Call<String> call = CallFactory.createCall(postParameters, 20135, apiServices,  UrlGenerator.getRetrofitRequestUrlForPost(2076), pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 20135);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }

    }

    /**
     * This adapter draws both the closed spinner and its dropdown rows from the same row layout,
     * showing one string per position.
     */
    public final class StringSpinnerAdapter extends ArrayAdapter<String> {
        public final ArrayList<String> stringArrayList;

        public StringSpinnerAdapter(FragmentActivity activity, ArrayList<String> arrayList) {
            super(activity, R.layout.spinner_dropdown_row,  arrayList);
            // The same list object is kept that the superclass holds, so the row text always
            // matches the adapter's own data.
            stringArrayList = arrayList;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            return createRowView(parent, position);
        }

        @Override
        public View getDropDownView(int position, View convertView,@NonNull ViewGroup parent) {
            return createRowView(parent, position);
        }

        /**
         * A new row is inflated on every call, because convertView is ignored. This returns null
         * while the fragment has no activity attached.
         */
        public final View createRowView(ViewGroup parent, int position) {
            View view = null;
            if (thisFragment.getActivity() != null) {
                LayoutInflater layoutInflater = thisFragment.getActivity().getLayoutInflater();
                view = layoutInflater.inflate(R.layout.spinner_dropdown_row, parent, false);
                TextView textView = view.findViewById(R.id.spinner_text);
                // The position must be below the list size; the list is not checked for empty or
                // short input.
                textView.setText(stringArrayList.get(position));
            }
            return view;
        }

    }

}
