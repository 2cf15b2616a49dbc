/*
 * A fragment that shows a chosen payment plan and sends a doorstep-payment request (code 2021)
 * when the pay button is tapped. onCreateView reads the plan map from the fragment arguments into
 * fields. onClick packs those fields with stored user data into a positional list and enqueues the
 * call. onReceiveResult then rewrites the texts and the button label. The button label itself
 * decides whether another tap resends the request.
 */
package com.brinora.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.PaymentDoorstepModel;
import com.brinora.database.SharedPreferenceData;
import com.brinora.helpers.CustomButton;
import com.brinora.ui.activities.RegistrationPayment;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.BaseFragment;
import unnamed.CustomActionBar;

public class DoorstepFragment extends BaseFragment implements View.OnClickListener, ApiRequestListener {
/*Declaring variables*/
    private String success;
    private String name;
    private String months;
    private String rate;
    private String currency;
    private String sess_matriid;

    private Handler handler;
    private Activity context;
    private HashMap<String, String> package_desc;
    private TextView header;
    public CustomActionBar actionBar;
    private TextView option;
    private CustomButton confirm;
    private Bundle bundle;
    private TextView avail1;
    private TextView availability;
    private TextView description;

    /**
     * This service is bound to the base URL for key 20049, and results return to this fragment
     * through mListener.
     */
    private ApiServices RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(20049));
    private ApiRequestListener mListener = this;
    private List<Call> mCallList;

    public DoorstepFragment() {
        super();
        mCallList = new ArrayList<>();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity is kept as context for resources and GA calls, including the exception path
        // in onReceiveResult.
        context = activity;
    }

    /*Performing Click Action*/
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.pay:
            // The GA click event depends only on the shared isFromRegPayment flag, so it fires
            // even when the label check below blocks the request.
            if(RegistrationPayment.isFromRegPayment)
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,context.getResources().getString(R.string.category_Reg_payment),context.getResources().getString(R.string.action_click),context.getResources().getString(R.string.label_Upgrade_Now), 1L);
            // A request is sent only while the button shows button_text or button_failure_text.
            // After a success the label becomes button_success_text, so later taps send nothing.
            if(confirm.getText().toString().equalsIgnoreCase(getActivity().getResources().getString(R.string.button_text))||confirm.getText().toString().equalsIgnoreCase(getResources().getString(R.string.button_failure_text))) {
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                    // The fourteen values are positional. In order they are: matri id, PRODUCT_ID,
                    // Country_Code, AddonPacks, the Doorstep string twice, the current button
                    // label, the PaymentOptions string, two empty values, currency, rate, and two
                    // more empty values.
                    ArrayList<String> jsonValues = new ArrayList<>();
                    jsonValues.add(sess_matriid);
                    jsonValues.add(package_desc.get("PRODUCT_ID"));
                    jsonValues.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(getActivity(),"Country_Code"));
                    jsonValues.add(package_desc.get("AddonPacks"));
                    // The shared referrer is set to the PaymentOptions string before the call is
                    // made.
                    Constants.trkReferrer = context.getResources().getString(R.string.PaymentOptions);
                    jsonValues.add(context.getResources().getString(R.string.Doorstep));
                    jsonValues.add(context.getResources().getString(R.string.Doorstep));
                    jsonValues.add(confirm.getText().toString());
                    jsonValues.add(context.getResources().getString(R.string.PaymentOptions));
                    jsonValues.add("");
                    jsonValues.add("");
                    jsonValues.add(currency);
                    jsonValues.add(rate);
                    jsonValues.add("");
                    jsonValues.add("");
                    // Code 2021 selects the URL, the parameter mapping and the matching case in
                    // onReceiveResult.
                    Call<PaymentDoorstepModel> mcallpaymentDoorstep_fb = RetroApiCall.doDoorStepPayment(UrlGenerator.getRetrofitRequestUrlForPost(2021), WebServiceUrlParameters.getInstance().getRetroFitParameters(jsonValues, 2021));
                    mCallList.add(mcallpaymentDoorstep_fb);
                    RetrofitConnect.getInstance().AddToEnqueue(mcallpaymentDoorstep_fb, mListener, 2021);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;
        try {
            rootView = inflater.inflate(R.layout.payment_doorstep, container, false);
            sess_matriid = SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "UserMatriId");
            // The plan comes from the serializable payment_option_map argument. The keys NAME,
            // VALIDMONTHS, RATE and selected_CURRENCY fill the fields used for the header and the
            // request.
            bundle = getArguments();
            if (bundle != null)
                package_desc = (HashMap<String, String>) bundle.getSerializable("payment_option_map");
            name = package_desc.get("NAME");
            months = package_desc.get("VALIDMONTHS");
            rate = package_desc.get("RATE");
            currency = package_desc.get("selected_CURRENCY");
            header = (TextView) rootView.findViewById(R.id.plan_details);
            option = (TextView) rootView.findViewById(R.id.options);
            avail1 = (TextView) rootView.findViewById(R.id.avail1);
            description = (TextView) rootView.findViewById(R.id.describe);
            confirm = (CustomButton) rootView.findViewById(R.id.pay);
            availability = (TextView) rootView.findViewById(R.id.avail);
            // For example, NAME Plan, VALIDMONTHS 3, selected_CURRENCY INR and RATE 1500 give
            // "Plan 3 Months INR 1500". The header is hidden right after it is filled.
            header.setText(name + " " + months + " Months " + currency +" "+ rate);
            header.setVisibility(View.GONE);
            confirm.setOnClickListener(this);
            description.setOnClickListener(this);
        }
        catch (Exception e){
            // Setup exceptions are caught and rootView is returned as far as it was built, which
            // is null if inflation itself failed.
            e.getMessage();
        }
        return rootView;
    }

    /*Override methods of response*/
    @Override
    public void onReceiveResult(int what, Response response) {
        try {
            switch (what) {
                // Only request 2021 is handled; a null response shows the generic error toast.
                case 2021:
                    if (response != null) {
                        PaymentDoorstepModel resultParser = RetrofitConnect.getInstance().dataConvertor(response, PaymentDoorstepModel.class);
                        // On success the server's DISPLAYEPRMESSAGE is shown and the button gets
                        // the success label, which stops resending. The shared isFromRegPayment
                        // flag is also set.
                        if (resultParser.RESPONSECODE.equalsIgnoreCase("200")) {
                            availability.setText("Thanks!");
                            option.setText(resultParser.DISPLAYEPRMESSAGE);
                            confirm.setText(getActivity().getResources().getString(R.string.button_success_text));
                            avail1.setVisibility(View.GONE);
                            description.setVisibility(View.GONE);
                            CommonUtilities.getInstance().cancelProgressDialog(getActivity());
                            RegistrationPayment.isFromRegPayment = true;
                        } else {
                            // On failure the button gets the failure label, which onClick still
                            // accepts, so tapping it retries the payment.
                            availability.setText("Sorry!");
                            option.setText(getActivity().getResources().getString(R.string.vp_commom_error_600));
                            confirm.setText(getActivity().getResources().getString(R.string.button_failure_text));
                            avail1.setVisibility(View.GONE);
                            description.setVisibility(View.VISIBLE);
                            description.setText(getActivity().getResources().getString(R.string.button_success_text));
                            CommonUtilities.getInstance().cancelProgressDialog(getActivity());
                        }
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(getActivity().getResources().getString(R.string.vp_commom_error_600), getActivity());
                        CommonUtilities.getInstance().cancelProgressDialog(getActivity());
                    }
                    break;
            }
        }catch (Exception e){
                e.printStackTrace();
                // This path uses the stored activity instead of getActivity for the progress
                // dialog and the toast.
                CommonUtilities.getInstance().cancelProgressDialog(context);
                CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.vp_commom_error_600), context);
            }

    }

    @Override
    public void onReceiveError(int what, String error) {
        // A transport error only closes the progress dialog; the label is unchanged, so the user
        // can tap again.
        CommonUtilities.getInstance().cancelProgressDialog(getActivity());
    }

    public void onResume() {
        super.onResume();
    }

    }
