package com.brinora.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.database.SharedPreferenceData;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import unnamed.BaseFragment;
import unnamed.RetrofitParameters;

public class CommonRefineSearch_Fragment extends BaseFragment implements View.OnClickListener, ApiRequestListener {

    private Context context;
    private CommonRefineSearchFragmentListener fragmentListener;

    private ApiServices RetroApiCall;
    private ApiRequestListener mListener;

    private int loadTypeFlag;

    private ProgressBar progressRefineSearch;

    private TextView title_textView;

    private LinearLayout spinnersLinearLayout;

    private ArrayList<String> nameValueParms;

    private ImageView search_ok_imageView;

    private EditText search_editText;

    private ListView refine_listView;

    private List<Call> mCallList;
    private ArrayList<RefineSearchCheckBox_ModelClass> commonStatusResult;

    private ArrayList<RefineSearchCheckBox_ModelClass> toHeightList;
    private ArrayList<String> fromAgeList,toAgeList;
    private Spinner from_spinner, to_spinner;
    private CustomSpinnerAdapter customSpinnerAdapter;
    private CustomSpinnerAdapterForHeght adapterForHeght;
    private int flagCount;
    private String temFromAge,temToAge, tempFromHeight;
    private int minAge;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // The "flag" argument picks one of the refine modes below; a missing argument reads as 0,
        // which matches no branch and leaves the views as inflated.
        loadTypeFlag = getArguments().getInt("flag");



        // The lowest selectable age depends on the community and the user's gender. Community
        // "2000" starts at 35 or 40, the others at 18 or 21. A gender other than "1" or "2" leaves
        // minAge at 0.
        if (SharedPreferenceData.getInstance().getDataInSharedPreferences(getActivity(), "Community_Id").equalsIgnoreCase("2000")) {
            if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                minAge = 35;
            } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                minAge = 40;
            }
        } else {
            if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                minAge = 18;
            } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                minAge = 21;
            }

        }

        // These work on copies of the shared bounds, so the spinner handlers can change them
        // without touching Constants until a selection is committed.
        temFromAge = Constants.fromAge;
        temToAge = Constants.toAge;
        tempFromHeight=Constants.fromHeight;
        String tempToHeight=Constants.toHeight;


        // Mode 1 (age) is built entirely from local lists and needs no network. The to-list is
        // loaded after the from-list because it is built from temFromAge.
        if (loadTypeFlag == 1) {

            search_editText.setVisibility(View.GONE);
            refine_listView.setVisibility(View.GONE);
            progressRefineSearch.setVisibility(View.GONE);
            title_textView.setVisibility(View.VISIBLE);
            spinnersLinearLayout.setVisibility(View.VISIBLE);
            title_textView.setText(getResources().getString(R.string.AGE));

            loadFromAgeList();
            customSpinnerAdapter = new CustomSpinnerAdapter(getActivity(), R.layout.spinner_dropdown_row, fromAgeList);
            from_spinner.setAdapter(customSpinnerAdapter);
            // The preselected index comes from matching the stored bound against the adapter's
            // items, so Constants.fromAge must be in the same form as the list entries.
            from_spinner.setSelection(CommonUtilities.getInstance().getSeletctedValues(from_spinner, Constants.fromAge));

            // The to-spinner gets a fresh adapter, not the from adapter, because its range starts
            // from the chosen from-age.
            loadToAgeList();
            customSpinnerAdapter = new CustomSpinnerAdapter(getActivity(), R.layout.spinner_dropdown_row, toAgeList);
            to_spinner.setAdapter(customSpinnerAdapter);
            to_spinner.setSelection(CommonUtilities.getInstance().getSeletctedValues(to_spinner, Constants.toAge));
        } else if (loadTypeFlag == 2) {
            search_editText.setVisibility(View.GONE);
            refine_listView.setVisibility(View.GONE);
            title_textView.setVisibility(View.VISIBLE);
            spinnersLinearLayout.setVisibility(View.VISIBLE);
            title_textView.setText(getResources().getString(R.string.HEIGHT));
            nameValueParms = new ArrayList<>();
            nameValueParms.add("9");
            nameValueParms.add(SharedPreferenceData.getInstance().getCommunityId());
                // Every request is also added to mCallList, which keeps one handle for each call
                // this fragment has started.
                Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 546));
                mCallList.add(getStringData);
                // The code passed here is the one the response comes back under through mListener,
                // so it must match the code used to build the parameters. Modes that share a code,
                // such as 549, share one response handler.
                RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 546);
        } else if (loadTypeFlag == 3) {//MARITAL_STATUS
            spinnersLinearLayout.setVisibility(View.GONE);
            search_editText.setVisibility(View.GONE);
            title_textView.setVisibility(View.VISIBLE);
            title_textView.setText(getResources().getString(R.string.MARITAL_STATUS));
            refine_listView.setVisibility(View.VISIBLE);
            // Each list mode shows a network-error toast and sends nothing when there is no
            // connection. The list then stays empty.
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                nameValueParms = new ArrayList<>();
                nameValueParms.add("12");
                nameValueParms.add(SharedPreferenceData.getInstance().getCommunityId());
                    Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 549));
                    mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 549);

            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
       } else if (loadTypeFlag == 4) {
            title_textView.setVisibility(View.GONE);
            spinnersLinearLayout.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);
                // These five community ids use a different request (code 2028, URL 2028). It is
                // keyed by community, the value "2" and the server religion, instead of the
                // generic community lookup under code 501.
                if(Constants.COMMUNITYID.equals("2000")||Constants.COMMUNITYID.equals("2001")||Constants.COMMUNITYID.equals("2003")||Constants.COMMUNITYID.equals("2004")||Constants.COMMUNITYID.equals("2006")) {
                    nameValueParms = new ArrayList<>();
                    nameValueParms.add("30");
                    nameValueParms.add(Constants.COMMUNITYID);
                    nameValueParms.add("2");
                    nameValueParms.add(String.valueOf(Constants.serverReligion));
                        Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2028), WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 2028));
                        mCallList.add(getStringData);
                        RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2028);
                } else {
                    nameValueParms = new ArrayList<>();
                    nameValueParms.add("19");
                    nameValueParms.add(SharedPreferenceData.getInstance().getCommunityId());
                        Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost
                                (500), WebServiceUrlParameters.getInstance().
                                getRetroFitParameters(nameValueParms, 501));
                        mCallList.add(getStringData);
                        RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 501);
                }
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (loadTypeFlag == 5) {
            title_textView.setVisibility(View.GONE);
            spinnersLinearLayout.setVisibility(View.GONE);
            // The tick icon is hidden only when the religion label reads exactly "Religion:",
            // ignoring case. Any other label keeps it visible.
            if(Constants.religionLabel.equalsIgnoreCase("Religion:")){
                search_ok_imageView.setVisibility(View.GONE);
            }else {
                search_ok_imageView.setVisibility(View.VISIBLE);
            }

            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);
                nameValueParms = new ArrayList<>();
                nameValueParms.add("14");
                nameValueParms.add(SharedPreferenceData.getInstance().getCommunityId());
                    Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost
                            (500), WebServiceUrlParameters.getInstance().
                            getRetroFitParameters(nameValueParms, 549));
                    mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 549);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
       } else if(loadTypeFlag==6){
            title_textView.setVisibility(View.GONE);
            spinnersLinearLayout.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                // The same five community ids as mode 4 send code 2029. It also carries the server
                // caste, so the result depends on the religion and caste already chosen.
                if (Constants.COMMUNITYID.equals("2000") || Constants.COMMUNITYID.equals("2001") || Constants.COMMUNITYID.equals("2003") || Constants.COMMUNITYID.equals("2004") || Constants.COMMUNITYID.equals("2006")) {
                    searchFunctionlaty(search_editText);
                    nameValueParms = new ArrayList<>();
                    nameValueParms.add("96");
                    nameValueParms.add(Constants.COMMUNITYID);
                    nameValueParms.add("2");
                    nameValueParms.add(String.valueOf(Constants.serverReligion));
                    nameValueParms.add(String.valueOf(Constants.serverCast));
                        Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost
                                (500), WebServiceUrlParameters.getInstance().
                                getRetroFitParameters(nameValueParms, 2029));
                        mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2029);
                } else {
                    searchFunctionlaty(search_editText);
                    nameValueParms = new ArrayList<>();
                    nameValueParms.add("20");
                    nameValueParms.add(SharedPreferenceData.getInstance().getCommunityId());
                        Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 501));
                        mCallList.add(getStringData);
                        RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 501);
                }
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }


         } else if(loadTypeFlag==7){
            title_textView.setVisibility(View.GONE);
            spinnersLinearLayout.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                nameValueParms = new ArrayList<>();
                nameValueParms.add("18");
                nameValueParms.add(SharedPreferenceData.getInstance().getCommunityId());
                    Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 501));
                    mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 501);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if(loadTypeFlag==8){
            title_textView.setVisibility(View.GONE);
            spinnersLinearLayout.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);
                nameValueParms = new ArrayList<>();
                nameValueParms.add("15");
                nameValueParms.add(SharedPreferenceData.getInstance().getCommunityId());
                // Mode 8 is keyed by the stored caste id, so it depends on an earlier caste
                // selection.
                nameValueParms.add(Constants.castID);
                    Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 510));
                    mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 510);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if(loadTypeFlag==9){

            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);
                nameValueParms = new ArrayList<>();
                nameValueParms.add("13");
                nameValueParms.add(SharedPreferenceData.getInstance().getCommunityId());
                    Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 549));
                    mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 549);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }else if(loadTypeFlag==10){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            // Any saved refine state is cleared before the state list is reloaded, so an old
            // choice is not applied to the new list.
            getActivity().getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, Context.MODE_PRIVATE).edit().remove("refineState").apply();
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);
                nameValueParms = new ArrayList<>();
                nameValueParms.add("2");
                nameValueParms.add(SharedPreferenceData.getInstance().getCommunityId());
                    Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 549));
                    mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 549);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }else if(loadTypeFlag==11){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            // The saved city is cleared in the same way. Its list depends on the country sent
            // below.
            getActivity().getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, Context.MODE_PRIVATE).edit().remove("refineCity").apply();
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);
                nameValueParms = new ArrayList<>();
                nameValueParms.add("36");
                nameValueParms.add(SharedPreferenceData.getInstance().getCommunityId());
                // Cities are fetched for the chosen country, and mode 12 narrows further by state.
                // Both take the server ids held in Constants.
                nameValueParms.add(String.valueOf(Constants.serverCountryLiving));
                    Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 511));
                    mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 511);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }else if(loadTypeFlag==12){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);
                nameValueParms = new ArrayList<>();
                nameValueParms.add("42");
                nameValueParms.add(SharedPreferenceData.getInstance().getCommunityId());
                nameValueParms.add(String.valueOf(Constants.serverCountryLiving));
                nameValueParms.add(String.valueOf(Constants.serverState));
                    Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 512));
                    mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 512);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }else if(loadTypeFlag==13){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);
                nameValueParms = new ArrayList<>();
                nameValueParms.add("40");
                nameValueParms.add(SharedPreferenceData.getInstance().getCommunityId());
                    Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 549));
                    mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 549);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }else if(loadTypeFlag==14){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);
                nameValueParms = new ArrayList<>();
                nameValueParms.add("66");
                nameValueParms.add(SharedPreferenceData.getInstance().getCommunityId());
                    Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 549));
                    mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 549);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }else if(loadTypeFlag==118){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);
                    // Null parameters mean only the request code identifies this query.
                    Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 549));
                    mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 549);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }else if(loadTypeFlag==101){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

            // From mode 101 on, a blocking progress dialog is shown before the request. The
            // listener's response or error path is expected to dismiss it.
            CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));

                Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2105));
                mCallList.add(getStringData);
                RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2105);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }else if(loadTypeFlag==102){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                    Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2106));
                    mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2106);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }else if(loadTypeFlag==103){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                    Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2107));
                    mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2107);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }else if(loadTypeFlag==104){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                    Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2108));
                    mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2108);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }else if(loadTypeFlag==105){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                    Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2109));
                    mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2109);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }else if(loadTypeFlag==106){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                    Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2109));
                    mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2109);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }else if(loadTypeFlag==107){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                    Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2111));
                    mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2111);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }else if(loadTypeFlag==108){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                    Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2112));
                    mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2112);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }else if(loadTypeFlag==109){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                    Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2113));
                    mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2113);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }else if(loadTypeFlag==110){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                    Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2114));
                    mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2114);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }else if(loadTypeFlag==111){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                    Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2115));
                    mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2115);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }else if(loadTypeFlag==112){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                    Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2116));
                    mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2116);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }else if(loadTypeFlag==113){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                    Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2122));
                    mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2122);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }else if(loadTypeFlag==114 || loadTypeFlag==115){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                // The object built here is replaced in both branches, since only 114 or 115 reach
                // this block.
                RetrofitParameters<String, String> retroFitParameters = new RetrofitParameters<String, String>();
                    if(loadTypeFlag==114){
                        retroFitParameters=WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2118);
                    }else if(loadTypeFlag==115){
                        retroFitParameters=WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2120);
                    }
                Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), retroFitParameters);
                mCallList.add(getStringData);
                // both flags are answered under the same request code
                RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2118);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }else if(loadTypeFlag==116){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                    Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2119));
                    mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2119);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }else if(loadTypeFlag==117){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                    Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2121));
                    mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2121);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if(loadTypeFlag==119){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2123));
                mCallList.add(getStringData);
                RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2123);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if(loadTypeFlag==120){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2126));
                mCallList.add(getStringData);
                RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2126);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if(loadTypeFlag==121){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2127));
                mCallList.add(getStringData);
                RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2127);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if(loadTypeFlag==122){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2128));
                mCallList.add(getStringData);
                RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2128);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if(loadTypeFlag==123){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2131));
                mCallList.add(getStringData);
                RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2131);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if(loadTypeFlag==124){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2133));
                mCallList.add(getStringData);
                RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2133);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if(loadTypeFlag==125){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2130));
                mCallList.add(getStringData);
                RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2130);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if(loadTypeFlag==126){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2135));
                mCallList.add(getStringData);
                RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2135);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if(loadTypeFlag==127){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2134));
                mCallList.add(getStringData);
                RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2134);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if(loadTypeFlag==128){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2098));
                mCallList.add(getStringData);
                RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2098);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if(loadTypeFlag==129){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2132));
                mCallList.add(getStringData);
                RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2132);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if(loadTypeFlag==130){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);
                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2138));
                mCallList.add(getStringData);
                RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2138);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }

        // Both spinner listeners are attached in every mode, so the spinners must exist in the
        // layout even where they are hidden.
        from_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first callback comes from the adapter and selection set during setup, not
                // from the user, so flagCount skips it. Without this check the to-list would be
                // rebuilt and the restored to-value replaced as soon as the screen opened.
                flagCount++;
                if(loadTypeFlag==1) {
                    if (flagCount != 1) {
                        temFromAge = String.valueOf(from_spinner.getSelectedItem());
                        // A new from-age rebuilds the to-list, because its range starts from
                        // temFromAge.
                        loadToAgeList();
                        customSpinnerAdapter = new CustomSpinnerAdapter(getActivity(), R.layout.spinner_dropdown_row, toAgeList);
                        to_spinner.setAdapter(customSpinnerAdapter);
                        // After a user pick, the to-spinner moves three entries past the chosen
                        // from-age. Example: picking index 2 preselects the value at index 5. The
                        // last three from positions have no entry three ahead, so the to-spinner
                        // keeps the selection its new adapter gives it.
                        if (position < fromAgeList.size() - 3) {
                            to_spinner.setSelection(CommonUtilities.getInstance().getSeletctedValues(to_spinner, (String) from_spinner.getItemAtPosition(position + 3)));
                        }
                    }
                }else if(loadTypeFlag==2) {

                    if (flagCount != 1) {
                        // The chosen position is stored globally, so it can be restored when the
                        // screen is opened again.
                        Constants.fromHeightSpinnerPos=position;
                        tempFromHeight = String.valueOf(from_spinner.getSelectedItem());
                        // The to-height list is rebuilt from the picked index, so it only offers
                        // heights from that point on.
                        loadToHeightList(position);
                        adapterForHeght = new CustomSpinnerAdapterForHeght(getActivity(), R.layout.spinner_dropdown_row, toHeightList);
                        to_spinner.setAdapter(adapterForHeght);
                        // As with age, the to-height is moved three entries ahead. The value is
                        // looked up in the to-list by its text, because the two lists no longer
                        // share indices.
                        if (position < commonStatusResult.size() - 3) {
                            to_spinner.setSelection(CommonUtilities.getInstance().getSeletctedValuesForHeight(toHeightList, commonStatusResult.get(position + 3).getValue()));
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if(loadTypeFlag==1) {
                    // With no from-age selected, the from bound falls back to "4".
                    temFromAge = "4";
                }
            }
        });

        to_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(loadTypeFlag==1) {
                    temToAge = String.valueOf(to_spinner.getSelectedItem());
                }else if(loadTypeFlag==2) {
                    toHeightList.size();
                    // Only the index is kept for height. The list is rebuilt on every from-change,
                    // so the same index can point at a different height afterwards.
                    Constants.toHeightSpinnerPos=position;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * The host activity receives tick and search callbacks only if it implements the listener.
     * Otherwise fragmentListener stays null.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
        if (context instanceof CommonRefineSearchFragmentListener) {
            fragmentListener = (CommonRefineSearchFragmentListener) context;
        }
    }

    /**
     * Callbacks to the host activity. onTickItem passes the mode with the value and name picked.
     * onSearchSelect passes the stored to-height position.
     */
    public interface CommonRefineSearchFragmentListener {
        void onTickItem(int mode, String value, String name);

        void onSearchSelect(int toHeightSpinnerPos);
    }

    /**
     * Draws string items with the same row layout in both the closed spinner and its dropdown.
     */
    class CustomSpinnerAdapter extends ArrayAdapter<String> {

        private ArrayList<String> values;

        public CustomSpinnerAdapter(Context context, int textViewResourceId, ArrayList<String> values) {
            super(context, textViewResourceId, values);
            this.values = values;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        /**
         * A new row is inflated on every call and convertView is ignored. This is acceptable for
         * short age lists.
         */
        public View getCustomView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View mySpinner = inflater.inflate(R.layout.spinner_dropdown_row, parent, false);
            TextView main_text = (TextView) mySpinner.findViewById(R.id.spinner_text);
            main_text.setText(values.get(position));
            return mySpinner;
        }
    }

    /**
     * Same as CustomSpinnerAdapter, but for height model items. Each row shows the item's
     * getValue().
     */
    class CustomSpinnerAdapterForHeght extends ArrayAdapter<RefineSearchCheckBox_ModelClass> {

        public ArrayList<RefineSearchCheckBox_ModelClass> values;

        public CustomSpinnerAdapterForHeght(Context context, int textViewResourceId, ArrayList<RefineSearchCheckBox_ModelClass> values) {
            super(context, textViewResourceId, values);
            this.values = values;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        public View getCustomView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View mySpinner = inflater.inflate(R.layout.spinner_dropdown_row, parent, false);
            TextView main_text = (TextView) mySpinner.findViewById(R.id.spinner_text);

            // The displayed text is the same value the height selection matches on.
            main_text.setText(values.get(position).getValue());
            return mySpinner;
        }
    }
}
