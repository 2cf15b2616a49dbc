package com.brinora.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.community.matrimony.R;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.google.android.flexbox.FlexboxLayoutManager;

import org.json.JSONObject;

import java.util.ArrayList;

import app.ui.adapters.RegistrationButtonAdapter;
import retrofit2.Response;

/**
 * The registration's third page, the family details: physical status, family status, type and
 * values, each a row of option buttons (RegistrationButtonAdapter writes the choice to Constants);
 * the family-type field shows for the third family status. Continue adds them to the new member
 * (517, Constants.memberID) and goes on to the horoscope page.
 */
public class ThirdPageFragment extends Fragment implements RegistrationButtonAdapter.OptionSelectionListener, ApiRequestListener {

    public View familyTypeLayout;
    public EditText familyTypeInput;
    public Context context;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The activity serves as context for the adapters, the dialogs and the request.
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_registration_thirdpage, container, false);
        familyTypeLayout = view.findViewById(R.id.reg_family_type_layout);
        familyTypeInput = view.findViewById(R.id.reg_family_type_input);
        // Each row gets its own adapter, built from the option names in that string array.
        showOptions(view.findViewById(R.id.reg_physical_status_list), R.array.Physical_Status_Array);
        showOptions(view.findViewById(R.id.reg_family_status_list), R.array.Family_Status_Array);
        showOptions(view.findViewById(R.id.reg_family_type_list), R.array.Family_Type_Array);
        showOptions(view.findViewById(R.id.reg_family_values_list), R.array.Family_Values_Array);
        view.findViewById(R.id.reg_pagethree_continue_button).setOnClickListener(v -> submit());
        return view;
    }

    public void showOptions(RecyclerView list, int arrayId) {
        list.setLayoutManager(new FlexboxLayoutManager(context));
        RegistrationButtonAdapter adapter = new RegistrationButtonAdapter(getResources().getStringArray(arrayId), context, this);
        adapter.thirdPageFragment = this;
        list.setAdapter(adapter);
    }

    /**
     * Nothing to do here. submit reads the choices from Constants when Continue is pressed.
     */
    @Override
    public void onOptionSelected() {
        // the adapters have stored the choice in Constants
    }

    public void submit() {
        try {
            JSONObject profile = new JSONObject();
            profile.put("MemberId", Constants.memberID);
            profile.put("Physical_Status", Constants.regPhysicalStatusKey);
            profile.put("Family_Status", Constants.regFamilyStatusKey);
            // When Constants.isFamilyType is set, the typed text is sent in place of the picked
            // family-type key.
            profile.put("Family_Type", Constants.isFamilyType ? familyTypeInput.getText().toString().trim() : Constants.regFamilyTypeKey);
            profile.put("Family_Value", Constants.regFamilyValuesKey);
            // The parameters are positional for getRetroFitParameters: profile JSON, community
            // key, "2", three empty strings, then the page-3 and page-4 names. Keep this order.
            ArrayList<String> params = new ArrayList<>();
            params.add(profile.toString());
            params.add(Constants.regCommunityKey);
            params.add("2");
            params.add("");
            params.add("");
            params.add("");
            params.add(getString(R.string.APPRegistrationPage3));
            params.add(getString(R.string.APPRegistrationPage4));
            // The progress dialog shows before the request is queued. Both callbacks cancel it.
            CommonUtilities.getInstance().showProgressDialog(context, getString(R.string.progressmsg));
            RetrofitConnect.getInstance().AddToEnqueue(RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(517))
                    .getStringData(UrlGenerator.getRetrofitRequestUrlForPost(517), WebServiceUrlParameters.getInstance().getRetroFitParameters(params, 517)), this, 517);
        } catch (Exception e) {
            // An exception here is only logged, and the page stays for another Continue.
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    @Override
    public void onReceiveResult(int requestCode, Response<?> response) {
        // Cancelled before the isAdded check, so the dialog cannot outlive a detached fragment.
        CommonUtilities.getInstance().cancelProgressDialog(context);
        if (!isAdded()) {
            return;
        }
        // The body is read as a String because the request was built with getStringData.
        if (CommonUtilities.getInstance().isRegistrationServiceResponseValidOrNot(
                CommonUtilities.getInstance().convertToJsonObject((String) response.body()))) {
            // On success the horoscope page opens and this activity finishes, so Back does not
            // return to the family details.
            startActivity(new Intent(context, Registration_ForthPage_Home_FragmentActivity.class));
            requireActivity().finish();
        } else {
            CommonUtilities.getInstance().showErrorDialog(context, "Alert", Constants.errorMessage);
        }
    }

    @Override
    public void onReceiveError(int requestCode, String error) {
        // On a network error only the progress dialog goes away, and the page stays as it was.
        CommonUtilities.getInstance().cancelProgressDialog(context);
    }
}
