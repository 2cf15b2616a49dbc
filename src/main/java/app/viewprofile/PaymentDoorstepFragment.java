/*
 * Shows the doorstep payment option for a chosen plan and sends the doorstep payment request. Plan
 * values come from the "payment_option_map" argument and the user id from shared preferences.
 * onAttach must run first, because mActivity is used throughout. The pay button's label acts as
 * state: it decides whether a tap sends request 2021 or goes to the home screen. For code 2021 and
 * for errors, the result callbacks close the progress dialog that onClick opened.
 */
package app.viewprofile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import com.appsflyer.AppsFlyerLib;
import com.community.matrimony.R;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.database.SharedPreferenceData;
import com.brinora.data.model.PaymentDoorstepModel;
import com.brinora.helpers.CustomButton;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.brinora.view.registration.RegistrationPayementActivity;

import java.util.ArrayList;
import java.util.HashMap;

import com.brinora.ui.interfaces.ApiRequestListener;
import app.util.TabNameChecker;
import retrofit2.Call;
import retrofit2.Response;

public class PaymentDoorstepFragment extends Fragment implements ApiRequestListener, View.OnClickListener {

    public Activity mActivity;
    /**
     * Retrofit service bound to the base URL that UrlGenerator returns for code 20049.
     */
    public final ApiServices apiServices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(20049));
    /**
     * Every request call that onClick issues is kept here.
     */
    public final ArrayList<Call<?>> callList = new ArrayList<>();

    public HashMap<String, String> paymentOptionMap;
    public String userMatriId, planName, validMonths, rate, currency;
    public TextView planDetailsText, describeText, availText, availText1, optionsText;
    public CustomButton payButton;

    public PaymentDoorstepFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = null;
        try {
            mView = inflater.inflate(R.layout.payment_doorstep, container, false);
            userMatriId = SharedPreferenceData.getInstance().getDataInSharedPreferences(mActivity, "UserMatriId");
            Bundle paymentOptionBundle = getArguments();
            if (paymentOptionBundle != null) {
                // The map arrives as a Serializable. If the arguments or the map are missing, the
                // plan fields stay null.
                paymentOptionMap = (HashMap<String, String>) paymentOptionBundle.getSerializable("payment_option_map");
            }
            if (paymentOptionMap != null) {
                planName = paymentOptionMap.get("NAME");
                validMonths = paymentOptionMap.get("VALIDMONTHS");
                rate = paymentOptionMap.get("RATE");
                currency = paymentOptionMap.get("selected_CURRENCY");
            }
            ((Toolbar) mView.findViewById(R.id.toolbar)).setVisibility(View.GONE);
            planDetailsText = mView.findViewById(R.id.plan_details);
            optionsText = mView.findViewById(R.id.options);
            availText1 = mView.findViewById(R.id.avail1);
            describeText = mView.findViewById(R.id.describe);
            payButton = mView.findViewById(R.id.pay);
            availText = mView.findViewById(R.id.avail);
            planDetailsText.setText(planName + " " + validMonths + " Months " + currency + " " + rate);
            planDetailsText.setVisibility(View.GONE);
            // The pay button and the describe text both route to onClick, which acts only on the
            // pay button's id, so taps on the describe text do nothing.
            payButton.setOnClickListener(this);
            describeText.setOnClickListener(this);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
        return mView;
    }

    public void onClick(View mView) {
        if (mView.getId() == R.id.pay) {
            // The analytics screen name depends on the shared isRegistrationPayment flag.
            if (RegistrationPayementActivity.isRegistrationPayment)
                CommonServiceCodes.getInstance().sendFATrack(mActivity, R.string.screen_regpay, R.string.action_doorstep, R.string.screen_regpay);
            else
                CommonServiceCodes.getInstance().sendFATrack(mActivity, R.string.action_paymentoption, R.string.action_doorstep, R.string.action_paymentoption);
            // send payment info to server
            String button_text = payButton.getText().toString();
            // While the label is the initial button text or the failure text, a tap sends the
            // request. Any other label, as set after a 200 response, sends the user home instead.
            if (!TabNameChecker.equalsString(mActivity, R.string.button_text, button_text) && !payButton.getText().toString().equalsIgnoreCase(getResources().getString(R.string.button_failure_text))) {
                Intent i = new Intent(getActivity(), HomeScreenActivity.class);
                // These flags clear the existing task, so the home screen starts as its only
                // activity.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.putExtra("noDailyMatch", true);
                startActivity(i);
                return;
            }
            // Offline taps show the network error dialog and send nothing.
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                CommonUtilities.getInstance().showProgressDialog(getActivity(), mActivity.getResources().getString(R.string.progressmsg));
                    /* send doorstep payment request to server*/
                ArrayList<String> list_data = new ArrayList<>();
                list_data.add(userMatriId);
                list_data.add(paymentOptionMap.get("PRODUCT_ID"));
                list_data.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(getActivity(), "Country_Code"));
                list_data.add(paymentOptionMap.get("AddonPacks"));

                // Constants.trkReferrer is updated as a side effect of sending.
                Constants.trkReferrer = mActivity.getResources().getString(R.string.PaymentOptions);
                list_data.add(mActivity.getResources().getString(R.string.Doorstep));
                list_data.add(mActivity.getResources().getString(R.string.Doorstep));
                list_data.add(payButton.getText().toString());
                list_data.add(mActivity.getResources().getString(R.string.PaymentOptions));
                // These empty strings hold their slots in the positional list.
                list_data.add("");
                list_data.add("");
                list_data.add(currency);
                list_data.add(rate);
                list_data.add("");
                list_data.add("");

                String methodUrl = UrlGenerator.getRetrofitRequestUrlForPost(2021);
                ArrayMap<String, String> postParams = WebServiceUrlParameters.getInstance().getRetroFitParameters(list_data, 2021);

                Call<PaymentDoorstepModel> call = apiServices.doDoorStepPayment(methodUrl, postParams);
                callList.add(call);
                // The outcome comes back through onReceiveResult or onReceiveError with service
                // code 2021.
                RetrofitConnect.getInstance().AddToEnqueue(call, this, 2021);
                try {
                    // AppsFlyer purchase event
                    HashMap<String, Object> eventValue = new HashMap<>();
                    // The purchase event is logged when the request is queued, not when it
                    // succeeds, and always with currency "INR" and revenue "0".
                    eventValue.put("CURRENCY", "INR");
                    eventValue.put("REVENUE", "0");
                    AppsFlyerLib.getInstance().logEvent(mActivity, "af_purchase", eventValue);
                } catch (Exception e) {
                    ExceptionTrack.getInstance().TrackLog(e);
                }
            } else {
                CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
            }
        }
    }

    @Override
    public void onReceiveResult(int serviceCode, Response result) {
        // Only code 2021 is handled here.
        switch (serviceCode) {
            case 2021:
                try {
                    PaymentDoorstepModel paymentDoorstepModel = RetrofitConnect.getInstance().dataConvertor(result, PaymentDoorstepModel.class);
                    // A RESPONSECODE of "200" counts as success. Any other value goes to the
                    // failure branch, and a null code throws into the catch branch.
                    if (paymentDoorstepModel.RESPONSECODE.equalsIgnoreCase("200")) {
                        availText.setText("Thanks!");
                        optionsText.setText(paymentDoorstepModel.DISPLAYEPRMESSAGE);
                        // After this label change, a later tap on pay goes home instead of sending
                        // the request again.
                        payButton.setText(mActivity.getResources().getString(R.string.button_doorstep_success_text));
                        availText1.setVisibility(View.GONE);
                        describeText.setVisibility(View.GONE);
                        CommonUtilities.getInstance().cancelProgressDialog(getActivity());
                        // Success sets the shared isRegistrationPayment flag, which picks the
                        // analytics branch in later onClick calls.
                        RegistrationPayementActivity.isRegistrationPayment = true;
                    } else {
                        availText.setText("Sorry!");
                        optionsText.setText(mActivity.getResources().getString(R.string.vp_commom_error_600));
                        // The failure label keeps the button in its send state, so the next tap
                        // retries the request.
                        payButton.setText(mActivity.getResources().getString(R.string.button_failure_text));
                        availText1.setVisibility(View.GONE);
                        describeText.setVisibility(View.VISIBLE);
                        describeText.setText(mActivity.getResources().getString(R.string.button_success_text));
                        CommonUtilities.getInstance().cancelProgressDialog(getActivity());
                    }
                } catch (Exception e) {
                    // Parse or UI errors are tracked and the progress dialog is closed.
                    ExceptionTrack.getInstance().TrackResponseCatch(e, "" + serviceCode, result);
                    CommonUtilities.getInstance().cancelProgressDialog(getActivity());
                }
        }
    }

    @Override
    public void onReceiveError(int serviceCode, String resultData) {
        // Transport errors only close the progress dialog; the texts stay unchanged, so the user
        // can tap pay again.
        CommonUtilities.getInstance().cancelProgressDialog(getActivity());
    }
}
