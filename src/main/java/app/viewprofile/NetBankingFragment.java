/*
 * Shows a net-banking payment screen. onCreateView reads the payment option, package and bank-name
 * maps from the fragment arguments, wires the bank shortcut buttons and the bank field, and in the
 * upselling flow posts request 2018. onReceiveResult stores that request's success response in
 * paymentDetails. The pay button, pressed directly or through a shortcut's performClick, runs
 * startPayment. startPayment validates the field, maps the shown bank name back to its netBankMap
 * key, builds a 2022 parameter list and launches a gateway activity. In the upselling flow the
 * 2018 response must arrive before pay is pressed, because startPayment reads paymentDetails. The
 * host activity must implement BankSelectListener.
 */
package app.viewprofile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.brinora.ui.interfaces.ApiRequestListener;

import com.appsflyer.AppsFlyerLib;
import com.community.matrimony.R;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.database.SharedPreferenceData;
import com.brinora.ui.activities.Gateway;
import com.brinora.ui.activities.JuspayGateway;
import com.brinora.ui.activities.UpsellingPayment;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.brinora.view.registration.RegistrationPayementActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as its own click listener for every button and as the ApiRequestListener that receives the
 * 2018 result.
 */
public class NetBankingFragment extends Fragment implements View.OnClickListener,ApiRequestListener {
    /**
     * Host activity, captured in onAttach; used for resources, preferences, toasts and dialogs.
     */
    public Activity activity;
    /**
     * Chooses the gateway in the upselling path: "1" launches JuspayGateway and any other value
     * launches Gateway. A successful 2018 response overwrites the default.
     */
    public String justPayBrowser = "1";
    public TextView sbiButton,iciciButton,hdfcButton,axisButton,chatButton,phoneButton;
    public Button payButton;
    /**
     * Maps a bank key to its display name. It is static, so it lives on the class rather than on
     * one fragment. Set from the arguments in onCreateView and nulled in onDestroy.
     */
    public static HashMap<String, String> netBankMap;
    /**
     * Passed unchanged to openBankSelector. Bundle.getInt yields 0 when the argument is absent.
     */
    public int flagFromRightMenu;

    public String userMatriId;
    /**
     * Filled only by a successful 2018 response, and read only by the upselling branch of
     * startPayment.
     */
    public HashMap<String, String> paymentDetails;
    public TextView planDetails;
    public Bundle arguments;
    public String payOption;
    public static EditText selectBankField;
    /**
     * Package data for the non-upselling path: TOTAL_AMOUNT, PRODUCT_ID, ORDERID, ACTUALAMOUNT,
     * AddonPacks and package_CURRENCY are read from it.
     */
    public HashMap<String, String> paymentOptionMap;
    public TextInputLayout bankInputLayout;
    public BankSelectListener bankSelectListener;
    /**
     * Set only when the reverse lookup in startPayment finds a match; otherwise it keeps its
     * earlier value, which is null before the first match.
     */
    public String selectedBankName;
    public final String trueValue = "true";

    /**
     * Lets the host open its own bank chooser when the bank field is tapped.
     */
    public interface BankSelectListener{
        void openBankSelector(int flagFromRightMenu);
    }

    @Override
    public void onAttach(Activity activity) {
        try {
            super.onAttach(activity);
            this.activity = activity;
            // Only a host implementing BankSelectListener gets bankSelectListener set; the
            // exception raised otherwise is caught below and only logged.
            if (activity instanceof BankSelectListener) {
                bankSelectListener = (BankSelectListener) activity;
            } else {
                throw new ClassCastException(activity.toString()
                        + " must implemenet FirstPage_Registration_Fragment");
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Forwarded as-is in the 2022 parameters; getString leaves it null when the argument is
     * missing.
     */
    public String higherPackEnable = "";

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, ViewGroup container, Bundle mainSavedInstanceState) {
        View rootView = inflater.inflate(R.layout.netbanking_main_fragment, container, false);

        // The secure-payment text, its divider and the chat/phone row are always hidden on this
        // screen.
        TextView secureText = (TextView) rootView.findViewById(R.id.secureText);
        secureText.setVisibility(View.GONE);
        View secureLine = (View) rootView.findViewById(R.id.line);
        secureLine.setVisibility(View.GONE);

        LinearLayout chatLayProfile = (LinearLayout) rootView.findViewById(R.id.chat_phone_lyout);
        chatLayProfile.setVisibility(View.GONE);

        // The matri id from preferences is the first entry of both the 2018 and the 2022 parameter
        // lists.
        userMatriId = SharedPreferenceData.getInstance().getDataInSharedPreferences(getActivity(), "UserMatriId");

        arguments = getArguments();
        if (arguments != null) {
            payOption = arguments.getString("pay_option");
            // Unchecked casts: the caller must put HashMap<String, String> values under these
            // keys, or the casts fail.
            paymentOptionMap = (HashMap<String, String>) arguments.getSerializable("payment_option_map");
            netBankMap = (HashMap<String, String>) arguments.getSerializable("net_bank_map");
            String countryCode = arguments.getString("countrycode");
            higherPackEnable = arguments.getString("HIGHERPACKENABLE");
        }

        // Upselling only: fetches the selected package's details from the server before payment.
        // The answer arrives later in onReceiveResult, not here.
        if (arguments != null && arguments.getString("from_upselling") != null && arguments.getString("from_upselling").equalsIgnoreCase("upselling")) {
            if (CommonUtilities.getInstance().isNetAvailable(activity)) {
                // The values go as one ordered list of 19 entries, so inserting or removing one
                // shifts every entry after it.
                ArrayList<String> retrofitParamsList = new ArrayList<>();
                retrofitParamsList.add(userMatriId);
                String countryCode = SharedPreferenceData.getInstance().getDataInSharedPreferences
                        (activity, "Country_Code");
                retrofitParamsList.add(countryCode);
                retrofitParamsList.add(arguments.getString("upselling_product_id"));
                retrofitParamsList.add(trueValue);
                retrofitParamsList.add(arguments.getString("upselling_option_selected"));
                retrofitParamsList.add("501");
                retrofitParamsList.add("app");
                retrofitParamsList.add("");
                retrofitParamsList.add("");
                // Sets the global referrer as a side effect before the request is built.
                Constants.trkReferrer = activity.getResources().getString(R.string.Gateway);
                retrofitParamsList.add(activity.getResources().getString(R.string.PaymentUpselling));
                retrofitParamsList.add(activity.getResources().getString(R.string.Gateway));
                retrofitParamsList.add("");
                retrofitParamsList.add("");
                retrofitParamsList.add("");
                retrofitParamsList.add("");
                retrofitParamsList.add("");
                retrofitParamsList.add("");
                retrofitParamsList.add("");
                retrofitParamsList.add("");
                // The same code 2018 builds the URL and parameters and tags the enqueue, so
                // onReceiveResult's case 2018 receives this response.
                String url = UrlGenerator.getRetrofitRequestUrlForPost(2018);
                androidx.collection.ArrayMap<String, String> param = WebServiceUrlParameters.
                        getInstance().getRetroFitParameters(retrofitParamsList, 2018);
                Call<String> stringCall = apiServices.getStringData(url, param);
                // Keeps a reference to each request issued by this fragment.
                pendingCalls.add(stringCall);
                RetrofitConnect.getInstance().AddToEnqueue(stringCall, callbackFragment, 2018);

            } else {
                CommonUtilities.getInstance().showNetworkErrorDialog(activity);

            }
        }


        selectBankField = (EditText) rootView.findViewById(R.id.select_bank_button);
        bankInputLayout = (TextInputLayout) rootView.findViewById(R.id.select_bank_layout);
        payButton = (Button) rootView.findViewById(R.id.pay);

        sbiButton = (TextView) rootView.findViewById(R.id.bank_sbi);
        iciciButton = (TextView) rootView.findViewById(R.id.bank_icici);
        hdfcButton = (TextView) rootView.findViewById(R.id.bank_hdfc);
        axisButton = (TextView) rootView.findViewById(R.id.bank_axis);
        phoneButton = (TextView) rootView.findViewById(R.id.phone_no);

        // The phone button shows the same number that tapping it dials.
        phoneButton.setText(Constants.payment_assistance_no);

        planDetails = (TextView) rootView.findViewById(R.id.plan_details);
        // Upselling hides the amount line. Otherwise paymentOptionMap must be present; for
        // example, a TOTAL_AMOUNT of "1500" shows "Amount Due 1500".
        if (arguments != null && arguments.getString("from_upselling") != null && arguments.getString("from_upselling").equalsIgnoreCase("upselling")) {
            planDetails.setVisibility(View.GONE);
        } else {
            planDetails.setText("Amount Due " + paymentOptionMap.get("TOTAL_AMOUNT"));
        }

        phoneButton.setOnClickListener(this);

        chatButton = (TextView) rootView.findViewById(R.id.chat);
        chatButton.setOnClickListener(this);



        axisButton.setOnClickListener(this);
        iciciButton.setOnClickListener(this);
        hdfcButton.setOnClickListener(this);
        sbiButton.setOnClickListener(this);
        payButton.setOnClickListener(this);

        // The arguments are read again to pick up flagFromRightMenu, which the first block does
        // not read.
        arguments = getArguments();
        if (arguments != null) {
            flagFromRightMenu = arguments.getInt("flagFromRightMenu");
            HashMap<String, String> showAllBanksMap = (HashMap<String, String>) arguments.getSerializable("net_bank_map");
            payOption = arguments.getString("pay_option");
        }
        selectBankField.setOnClickListener(this);

        // Pre-fills the field from a global selection when one exists.
        if (Constants.selectbank.length() > 0) {
            String strselectbank = Constants.selectbank;
            selectBankField.setText(strselectbank);
        } else {
            selectBankField.setText("");
        }

        // Removes the error set by startPayment as soon as the field holds non-blank text.
        selectBankField.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (selectBankField.getText().toString().trim().length() > 0) {
                    CommonUtilities.getInstance().removeError(bankInputLayout, selectBankField,
                            getActivity());
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
        });

        // Registration and payment callers get a bare form: no amount line, no footer and a card
        // with zero margins.
        if (arguments.getString("CallFrom") != null && (arguments.getString("CallFrom").equalsIgnoreCase("FromRegistration") || arguments.getString("CallFrom").equalsIgnoreCase("FromPayment"))) {
            planDetails.setVisibility(View.GONE);
            LinearLayout layPaymetFooter = (LinearLayout) rootView.findViewById(R.id.layPaymentFooter);
            layPaymetFooter.setVisibility(View.GONE);
            if(arguments.getString("CallFrom").equalsIgnoreCase("FromRegistration")) {
                // Sets a static flag that startPayment reads to choose the analytics screen.
                RegistrationPayementActivity.isFromRegistration = true;
                payButton.setText(activity.getResources().getString(R.string.upgrade_now));
            }

            CardView layCardDetails = (CardView) rootView.findViewById(R.id.layCardDetails);
            // Replaces the card's layout params with full width, wrap-content height and no
            // margins.
            LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            parms.setMargins(0, 0, 0, 0); //substitute parameters for left, top, right, bottom
            layCardDetails.setLayoutParams(parms);

        }

        // Global matrimony builds hide live chat.
        if(CommonUtilities.isGlobalMatrimony()){
            chatButton.setVisibility(View.GONE);
        }
        return rootView;
    }

    /**
     * Built once per fragment instance at field initialisation and used for the 2018 request.
     */
    public final ApiServices apiServices = RetrofitConnect.getInstance().
            retrofit(UrlGenerator.getRetrofitBaseUrl(20049));
    public final NetBankingFragment callbackFragment = this;
    public final ArrayList<Call<String>> pendingCalls = new ArrayList<>();

    /**
     * Handles only service code 2018; other codes fall to the default case and are ignored.
     */
    @Override
    public void onReceiveResult(int serviceCode, Response result) {
        // Assumes the body is a String.
        String jsonResponse = (String) result.body();
        switch (serviceCode) {

            case 2018:
                // Bodies containing "ExceptionBlock" are never parsed as JSON, so paymentDetails
                // keeps its previous value.
                if (jsonResponse.contains("ExceptionBlock")) {
                    try {
                        String jsonResponse1 = jsonResponse.split("~")[1];
                    } catch (Exception e) {
                        ExceptionTrack.getInstance().TrackResponseCatch(e, "" + serviceCode, result);
                    }
                } else {
                    // An empty body shows the generic error toast.
                    if (jsonResponse.isEmpty()) {
                        CommonUtilities.getInstance().displayToastMessage(activity
                                .getResources().getString(R.string.vp_commom_error_600), activity);
                    } else {
                        try {
                            JSONObject jsonResponse1 = new JSONObject(jsonResponse);
                            // getString and getJSONObject throw on a missing key. The catch below
                            // logs it, and any entries already put stay in the new map.
                            String responseCode = jsonResponse1.getString("RESPONSECODE");
                            String errorDesc = jsonResponse1.getString("ERRORDESC");
                            // paymentDetails is replaced only on a success response, so a
                            // non-success response leaves it unset.
                            if (responseCode.equalsIgnoreCase("200") && errorDesc.equalsIgnoreCase("Success")) {
                                // A fresh map per success. package_CURRENCY comes from
                                // PACKAGERATEDESC and selected_CURRENCY from SELECTEDPACKAGEDESC,
                                // so both currencies are kept.
                                paymentDetails = new HashMap<>();
                                JSONObject responseData = jsonResponse1.getJSONObject("PAYMENTREDIRECT");
                                JSONObject packageRate = responseData.getJSONObject("PACKAGERATEDESC");
                                paymentDetails.put("ORDERID", packageRate.getString("ORDERID"));
                                SharedPreferenceData.getInstance().updateDataInSharedPreferences(activity, "", packageRate.getString("ORDERID"));

                                paymentDetails.put("package_CURRENCY", packageRate.getString("CURRENCY"));
                                paymentDetails.put("ACTUALAMOUNT", packageRate.getString("ACTUALAMOUNT"));
                                paymentDetails.put("DISPLAYTOTAMOUNTPAID", packageRate.getString("DISPLAYTOTAMOUNTPAID"));
                                String amount = paymentDetails.get("DISPLAYTOTAMOUNTPAID");
                                JSONObject selePackage = responseData.getJSONObject("SELECTEDPACKAGE");
                                JSONObject selePackageDesc = selePackage.getJSONObject("SELECTEDPACKAGEDESC");
                                paymentDetails.put("NAME", selePackageDesc.getString("NAME"));
                                paymentDetails.put("VALIDMONTHS", selePackageDesc.getString("VALIDMONTHS"));
                                paymentDetails.put("VALIDDAYS", selePackageDesc.getString("VALIDDAYS"));
                                paymentDetails.put("PHONECOUNT", selePackageDesc.getString("PHONECOUNT"));
                                paymentDetails.put("SMSCOUNT", selePackageDesc.getString("SMSCOUNT"));
                                paymentDetails.put("PROFILEHIGHLIGHTERDAYS", selePackageDesc.getString("PROFILEHIGHLIGHTERDAYS"));
                                paymentDetails.put("RATE", selePackageDesc.getString("RATE"));
                                paymentDetails.put("PRODUCT_ID", selePackageDesc.getString("PRODUCT_ID"));
                                paymentDetails.put("selected_CURRENCY", selePackageDesc.getString("CURRENCY"));
                                // Decides which gateway the upselling branch of startPayment
                                // launches.
                                justPayBrowser = jsonResponse1.getString("ENABLEJUSTPAYBROWSER");
                            }
                        } catch (Exception e) {
                            ExceptionTrack.getInstance().TrackResponseCatch(e, "" + serviceCode, result);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * No handling: a failed request leaves paymentDetails and justPayBrowser as they were.
     */
    @Override
    public void onReceiveError(int serviceCode, String errorMessage) {

    }

    /**
     * The checks are separate ifs, but a view has one id, so at most one branch runs per click.
     */
    @Override
    public void onClick(View view) {
        try {
            int viewId = view.getId();
            if (viewId == R.id.pay) {
                startPayment();
            }
            // Opens the host's chooser and shows all four bank shortcuts again.
            if (viewId == R.id.select_bank_button) {
                bankSelectListener.openBankSelector(flagFromRightMenu);
                axisButton.setVisibility(View.VISIBLE);
                hdfcButton.setVisibility(View.VISIBLE);
                sbiButton.setVisibility(View.VISIBLE);
                iciciButton.setVisibility(View.VISIBLE);
            }
            // each bank shortcut fills in the bank, marks its own icon and starts the payment
            if (viewId == R.id.bank_axis) {
                hdfcButton.setVisibility(View.VISIBLE);
                sbiButton.setVisibility(View.VISIBLE);
                iciciButton.setVisibility(View.VISIBLE);
                selectBankField.setText("AXIS Bank");
                // Gives the pressed shortcut a top icon from a raw numeric drawable id; the other
                // shortcuts' icons are not reset.
                axisButton.setCompoundDrawablesWithIntrinsicBounds(0, 2131230874, 0, 0);
                // Re-enters onClick with the pay id, so startPayment runs synchronously after the
                // field text is set and passes the blank check.
                payButton.performClick();
            }
            if (viewId == R.id.bank_hdfc) {
                axisButton.setVisibility(View.VISIBLE);
                sbiButton.setVisibility(View.VISIBLE);
                iciciButton.setVisibility(View.VISIBLE);
                selectBankField.setText("HDFC Bank");
                hdfcButton.setCompoundDrawablesWithIntrinsicBounds(0, 2131231091, 0, 0);
                payButton.performClick();
            }
            if (viewId == R.id.bank_icici) {
                axisButton.setVisibility(View.VISIBLE);
                sbiButton.setVisibility(View.VISIBLE);
                hdfcButton.setVisibility(View.VISIBLE);
                selectBankField.setText("ICICI Bank");
                iciciButton.setCompoundDrawablesWithIntrinsicBounds(0, 2131231209, 0, 0);
                payButton.performClick();
            }
            if (viewId == R.id.bank_sbi) {
                axisButton.setVisibility(View.VISIBLE);
                iciciButton.setVisibility(View.VISIBLE);
                hdfcButton.setVisibility(View.VISIBLE);
                selectBankField.setText("State Bank of India");
                sbiButton.setCompoundDrawablesWithIntrinsicBounds(0, 2131231492, 0, 0);
                payButton.performClick();
            }

            if (viewId == R.id.phone_no) {
                CommonUtilities.getInstance().callPhoneIntent(activity,Constants.payment_assistance_no );
            }

            if (viewId == R.id.chat) {
                // Logs an event before starting live chat with the ids from Constants and
                // preferences.
                CommonServiceCodes.getInstance().GamoogaApiCall(activity, "Payment_CN");
                com.gamooga.livechat.client.LiveChat.INSTANCE.startChat(Constants.MATRIID,1, Constants.LOGIN_DOMAIN_NAME,SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, Constants.NUMBEROFPAYMENTS),SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, Constants.GAMOOGATAG));
            }
        }
        catch (Exception e){
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }


    /**
     * Validates the field and the maps, resolves the bank key, builds the 2022 parameters,
     * launches a gateway activity and logs analytics. Every exception is caught and logged.
     */
    public void startPayment() {
        try {
            // Rejects the placeholder "Select Bank" (any case) or blank text by showing a field
            // error and returning.
            if (selectBankField.getText().toString().equalsIgnoreCase("Select Bank") || selectBankField.getText().toString().trim().isEmpty()) {
                CommonUtilities.getInstance().setError(bankInputLayout, selectBankField, "Select Bank",
                        getActivity());
                return;
            }
            // Both maps come from the arguments, and onDestroy nulls netBankMap, so a missing map
            // stops the payment with a toast.
            if (paymentOptionMap == null || netBankMap == null) {
                CommonUtilities.getInstance().displayToastMessage(activity.getResources().
                        getString(R.string.vp_commom_error_600), getActivity());
                return;
            }
            if (!CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
            } else {
                String bankName = "";
                try {
                    // Reverse lookup over the map's values, compared case-insensitively, taking
                    // the first match. For example, with {"K1": "HDFC Bank"} and field text "hdfc
                    // bank", bankName and selectedBankName become "K1".
                    for (String s : netBankMap.keySet()) {
                        if (netBankMap.get(s).equalsIgnoreCase(selectBankField.getText().toString())) {
                            bankName = s;
                            System.out.println(bankName);
                            selectedBankName = s;
                            break;
                        }
                    }
                    /**From UPSELLING**/
                    String fromUpselling = arguments.getString("from_upselling");

                    // A from_upselling value other than "upselling" launches nothing, but the
                    // AppsFlyer event below is still logged.
                    if (fromUpselling != null) {
                        if (arguments.getString("from_upselling").equalsIgnoreCase("upselling")) {
                            // Reports a payment lead with this product and option before launching
                            // the gateway.
                            CommonServiceCodes.getInstance().callPaymentLeadAPI("4",
                                    paymentDetails.get("PRODUCT_ID"), payOption, "0");

                            ArrayList<String> retrofitParamsList = new ArrayList<>();
                            retrofitParamsList.add(userMatriId);
                            // These paymentDetails reads need the 2018 response to have succeeded
                            // first.
                            retrofitParamsList.add(paymentDetails.get("ORDERID"));
                            String countryId = SharedPreferenceData.getInstance().getDataInSharedPreferences
                                    (activity, "Country_Code");
                            retrofitParamsList.add(countryId);
                            retrofitParamsList.add(arguments.getString("upselling_option_selected"));
                            retrofitParamsList.add(paymentDetails.get("ACTUALAMOUNT"));
                            retrofitParamsList.add(selectedBankName);
                            retrofitParamsList.add(paymentDetails.get("PRODUCT_ID"));
                            // Add-on packs come from a new UpsellingPayment instance, not from the
                            // arguments.
                            retrofitParamsList.add(new UpsellingPayment().getAddonPacks());
                            retrofitParamsList.add(higherPackEnable);

                            Constants.trkReferrer = activity.getResources().getString(R.string.PaymentSuccess);
                            retrofitParamsList.add(activity.getResources().getString(R.string.PaymentUpselling));
                            retrofitParamsList.add(activity.getResources().getString(R.string.Gateway));
                            retrofitParamsList.add(payButton.getText().toString());
                            retrofitParamsList.add("");
                            retrofitParamsList.add("");
                            retrofitParamsList.add("");
                            retrofitParamsList.add(paymentDetails.get("package_CURRENCY"));
                            retrofitParamsList.add(paymentDetails.get("TOTAL_AMOUNT"));
                            retrofitParamsList.add("");
                            retrofitParamsList.add("");

                            androidx.collection.ArrayMap<String, String> param = WebServiceUrlParameters.
                                    getInstance().getRetroFitParameters(retrofitParamsList, 2022);
                            Intent intentGateway;
                            // The upselling branch chooses the gateway by the server flag, while
                            // the plain branch uses Constants.GatewayMode.
                            if (justPayBrowser.equalsIgnoreCase("1")) {
                                intentGateway = new Intent(getActivity(), JuspayGateway.class);
                            } else {
                                intentGateway = new Intent(getActivity(), Gateway.class);
                            }
                            // The parameter map goes to the gateway as one serialized string
                            // extra.
                            String params = Constants.convertMaptoString(param);
                            intentGateway.putExtra("params", params);
                            intentGateway.putExtra("product_id", paymentDetails.get("PRODUCT_ID"));
                            intentGateway.putExtra("option_selected", arguments.getString("upselling_option_selected"));
                            startActivity(intentGateway);
                        }
                    } else {
                        // The plain flow takes every package value from paymentOptionMap instead
                        // of paymentDetails.
                        CommonServiceCodes.getInstance().callPaymentLeadAPI("4",
                                paymentOptionMap.get("PRODUCT_ID"), payOption, "0");

                        ArrayList<String> retrofitParamsList = new ArrayList<>();
                        retrofitParamsList.add(userMatriId);
                        retrofitParamsList.add(paymentOptionMap.get("ORDERID"));
                        String countryId = SharedPreferenceData.getInstance().getDataInSharedPreferences
                                (activity, "Country_Code");
                        retrofitParamsList.add(countryId);
                        retrofitParamsList.add(payOption);
                        retrofitParamsList.add(paymentOptionMap.get("ACTUALAMOUNT"));
                        retrofitParamsList.add(selectedBankName);
                        retrofitParamsList.add(paymentOptionMap.get("PRODUCT_ID"));
                        retrofitParamsList.add(paymentOptionMap.get("AddonPacks"));
                        retrofitParamsList.add(higherPackEnable);
                        // The referrer and source labels differ from the upselling branch, which
                        // uses PaymentSuccess and PaymentUpselling.
                        Constants.trkReferrer = activity.getResources().getString(R.string.PaymentOptions);
                        retrofitParamsList.add(activity.getResources().getString(R.string.Netbanking));
                        retrofitParamsList.add(activity.getResources().getString(R.string.Gateway));
                        retrofitParamsList.add(payButton.getText().toString());
                        retrofitParamsList.add("");
                        retrofitParamsList.add("");
                        retrofitParamsList.add("");
                        retrofitParamsList.add(paymentOptionMap.get("package_CURRENCY"));
                        retrofitParamsList.add(paymentOptionMap.get("TOTAL_AMOUNT"));
                        retrofitParamsList.add("");
                        retrofitParamsList.add("");

                        androidx.collection.ArrayMap<String, String> param = WebServiceUrlParameters.
                                getInstance().getRetroFitParameters(retrofitParamsList, 2022);
                        Intent intentGateway;
                        if (Constants.GatewayMode.equalsIgnoreCase("1")) {
                            intentGateway = new Intent(getActivity(), JuspayGateway.class);
                        } else {
                            intentGateway = new Intent(getActivity(), Gateway.class);
                        }
                        String params = Constants.convertMaptoString(param);
                        intentGateway.putExtra("params", params);
                        intentGateway.putExtra("product_id", paymentOptionMap.get("PRODUCT_ID"));
                        intentGateway.putExtra("option_selected", payOption);
                        startActivity(intentGateway);

                        // Analytics go out after the gateway is started, under the registration
                        // screen if the static flag was set in onCreateView.
                        if (RegistrationPayementActivity.isFromRegistration) {
                            CommonServiceCodes.getInstance().sendFATrack(activity, R.string.screen_regpay, R.string.action_netbanking,
                                    R.string.screen_regpay);
                        } else {
                            CommonServiceCodes.getInstance().sendFATrack(activity, R.string.action_paymentoption,
                                    R.string.action_netbanking, R.string.action_paymentoption);
                        }
                    }

                    /**To track the AppsFlyer Af_purchase**/
                    HashMap<String, Object> eventValue = new HashMap<String, Object>();
                    // Logged on every attempt that passes validation and the network check, with a
                    // fixed currency and zero revenue.
                    eventValue.put("CURRENCY", "INR");
                    eventValue.put("REVENUE", "0");
                    AppsFlyerLib.getInstance().logEvent(activity, "af_purchase", eventValue);


                }
                catch (Exception e){
                    ExceptionTrack.getInstance().TrackLog(e);

                }
            }
        }
        catch (Exception e){
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static map makes a later startPayment stop at the null check until
        // onCreateView reads new arguments.
        netBankMap = null;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreateView, so it replaces any pre-filled bank. The user must choose a bank
        // again, or the blank check in startPayment shows the error.
        selectBankField.setText("");
    }
}
