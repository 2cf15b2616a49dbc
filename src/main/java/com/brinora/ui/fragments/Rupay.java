/*
 * Launches a payment gateway screen for the Rupay option along one of two paths chosen in onCreate
 * from the fragment arguments. On the direct path, package details passed in the arguments are
 * packed into a positional parameter list and handed straight to JuspayGateway or Gateway. On the
 * upselling path, a Retrofit request is sent first; onReceiveResult then parses the JSON reply,
 * builds the same kind of list from it and launches the gateway that the reply selects. Context,
 * arguments and session values saved in onAttach and onCreate are shared with that callback, and
 * onDestroy cancels any request still in flight.
 */
package com.brinora.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.database.SharedPreferenceData;
import com.brinora.ui.activities.Gateway;
import com.brinora.ui.activities.JuspayGateway;
import com.brinora.ui.activities.RegistrationPayment;
import com.brinora.ui.activities.UpsellingPayment;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class Rupay extends Fragment implements ApiRequestListener {
    private Bundle bundle;
    /**
     * Set in onAttach, which the framework runs before onCreate, so every later step here can use
     * it for resources, preferences and intents.
     */
    private Activity context;
    private Intent gatewayIntent = null;
    private String pay_option = "", sSessMatriId = "", sSessName = "";
    /**
     * Defaults to "1" and is overwritten from the reply's ENABLEJUSTPAYBROWSER field; "1",
     * compared case-insensitively, picks JuspayGateway and any other value picks Gateway.
     */
    private String Upselling_GatewayMode = "1";
    /**
     * package_desc is read from the argument key "payment_option_map" for the direct path, while
     * payment_option_map is filled from the server reply on the upselling path.
     */
    private HashMap<String, String> package_desc = null, payment_option_map = null;

    /**
     * The service is built once per fragment instance, when its fields are initialised.
     */
    private ApiServices RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(20049));
    /**
     * Passing this listener to the enqueue call routes replies back to onReceiveResult and
     * onReceiveError.
     */
    private ApiRequestListener mListener = this;
    /**
     * Each enqueued call is kept here. The calls are cancelled in onDestroy.
     */
    private List<Call> mCallList = new ArrayList<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            bundle = getArguments();
            // Without arguments, pay_option stays "" and package_desc stays null.
            if (bundle != null) {
                pay_option = bundle.getString("pay_option");
                package_desc = (HashMap) bundle.getSerializable("payment_option_map");
            }
            sSessMatriId = SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "UserMatriId");
            sSessName = SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "User_Name");
            // A present "from_upselling" value selects the upselling path. If it is present but is
            // not "upselling", no request is sent and no gateway is launched.
            if (bundle.getString("from_upselling") != null) {
                if (bundle.getString("from_upselling").equalsIgnoreCase("upselling")) {
                    // call api for paying with upselling
                    redirectRupayUpselling();
                }
            } else {
                // The list is positional: its 25 entries must stay in the order that
                // getRetroFitParameters expects for code 2020, and the empty strings keep unused
                // slots in place.
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add(sSessMatriId);
                arrayList.add(package_desc.get("ORDERID"));
                arrayList.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "Country_Code"));
                arrayList.add(pay_option);
                arrayList.add(package_desc.get("ACTUALAMOUNT"));
                arrayList.add("");
                arrayList.add(package_desc.get("PRODUCT_ID"));
                arrayList.add(sSessName);
                arrayList.add("");
                arrayList.add("");
                arrayList.add("");
                arrayList.add(package_desc.get("AddonPacks"));
                arrayList.add("");
                // The shared static referrer is set before the gateway starts, so the gateway
                // screen sees the payment-options value.
                Constants.trkReferrer = context.getResources().getString(R.string.PaymentOptions);
                arrayList.add(context.getResources().getString(R.string.Rupay));
                arrayList.add(context.getResources().getString(R.string.Gateway));
                arrayList.add("");
                arrayList.add("");
                arrayList.add("");
                arrayList.add("");
                arrayList.add("");
                arrayList.add("");
                arrayList.add("");
                arrayList.add("");
                arrayList.add("");
                Map<String, String> webRequestUrl = WebServiceUrlParameters.getInstance().getRetroFitParameters(arrayList, 2020);
                // Here the choice comes from the global Constants.GatewayMode; "1" opens
                // JuspayGateway, any other value opens Gateway.
                gatewayIntent = (Constants.GatewayMode.equalsIgnoreCase("1")) ? new Intent(context, JuspayGateway.class) : new Intent(context, Gateway.class);
                // The parameter map is flattened into one string extra under "params".
                gatewayIntent.putExtra("params", Constants.convertMaptoString(webRequestUrl));
                startActivity(gatewayIntent);
                // The analytics event is sent only while the static flag on RegistrationPayment is
                // set.
                if (RegistrationPayment.isFromRegPayment) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Reg_payment), context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.label_Upgrade_Now), 1L);
                }
            }
        } catch (Exception e) {
            // Any exception in the setup ends up here, so the fragment is still created but no
            // gateway is launched.
            String errMsg = e.getMessage();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.payment_rupay, container, false);
    }

    @Override
    public void onReceiveResult(int requestCode, Response response) {
        // The body is cast to String because the request enqueued in redirectRupayUpselling is a
        // Call<String>.
        String jsonResult = (String) response.body();
        // A body marked "ExceptionBlock" closes the progress dialog and shows an error toast.
        if (jsonResult != null && jsonResult.contains("ExceptionBlock")) {
            String[] values = jsonResult.split("~");
            CommonUtilities.getInstance().cancelProgressDialog(context);
            CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.vp_commom_error_600), context);
        } else if (jsonResult != null && !jsonResult.isEmpty()) {
            try {
                JSONObject responseJson = new JSONObject(jsonResult);
                payment_option_map = new HashMap<>();
                // Only a RESPONSECODE of "200" leads on to the gateway. Any other code just closes
                // the progress dialog in the finally block and shows no message.
                if (responseJson.getString("RESPONSECODE").equalsIgnoreCase("200")) {
                    JSONObject payment_redirect = responseJson.getJSONObject("PAYMENTREDIRECT");
                    JSONObject package_rate_desc = payment_redirect.getJSONObject("PACKAGERATEDESC");
                    payment_option_map.put("ORDERID", package_rate_desc.getString("ORDERID"));
                    SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "", package_rate_desc.getString("ORDERID"));
                    payment_option_map.put("package_CURRENCY", package_rate_desc.getString("CURRENCY"));
                    payment_option_map.put("ACTUALAMOUNT", package_rate_desc.getString("ACTUALAMOUNT"));
                    payment_option_map.put("DISPLAYTOTAMOUNTPAID", package_rate_desc.getString("DISPLAYTOTAMOUNTPAID"));
                    // The package description sits two objects deep, under SELECTEDPACKAGE and
                    // then SELECTEDPACKAGEDESC.
                    JSONObject selected_package_desc = payment_redirect.getJSONObject("SELECTEDPACKAGE").getJSONObject("SELECTEDPACKAGEDESC");
                    payment_option_map.put("NAME", selected_package_desc.getString("NAME"));
                    payment_option_map.put("VALIDMONTHS", selected_package_desc.getString("VALIDMONTHS"));
                    payment_option_map.put("VALIDDAYS", selected_package_desc.getString("VALIDDAYS"));
                    payment_option_map.put("PHONECOUNT", selected_package_desc.getString("PHONECOUNT"));
                    payment_option_map.put("SMSCOUNT", selected_package_desc.getString("SMSCOUNT"));
                    payment_option_map.put("PROFILEHIGHLIGHTERDAYS", selected_package_desc.getString("PROFILEHIGHLIGHTERDAYS"));
                    payment_option_map.put("RATE", selected_package_desc.getString("RATE"));
                    payment_option_map.put("PRODUCT_ID", selected_package_desc.getString("PRODUCT_ID"));
                    payment_option_map.put("selected_CURRENCY", selected_package_desc.getString("CURRENCY"));

                    // getString throws JSONException if this field is missing. The catch below
                    // then handles it, and no gateway is started.
                    Upselling_GatewayMode = responseJson.getString("ENABLEJUSTPAYBROWSER");

                    // This list has the same 25-slot layout as the one in onCreate, but slots 21
                    // and 22 carry the selected package's currency and rate instead of empty
                    // strings.
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.add(sSessMatriId);
                    arrayList.add(payment_option_map.get("ORDERID"));
                    arrayList.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "Country_Code"));
                    // The upselling option from the arguments fills the slot that holds pay_option
                    // on the direct path.
                    arrayList.add(bundle.getString("upselling_option_selected"));
                    arrayList.add(payment_option_map.get("ACTUALAMOUNT"));
                    arrayList.add("");
                    arrayList.add(payment_option_map.get("PRODUCT_ID"));
                    arrayList.add(sSessName);
                    arrayList.add("");
                    arrayList.add("");
                    arrayList.add("");
                    arrayList.add(new UpsellingPayment().getSelectedAddons());
                    arrayList.add("");
                    Constants.trkReferrer = context.getResources().getString(R.string.PaymentOptions);
                    arrayList.add(context.getResources().getString(R.string.Rupay));
                    arrayList.add(context.getResources().getString(R.string.Gateway));
                    arrayList.add("");
                    arrayList.add("");
                    arrayList.add("");
                    arrayList.add("");
                    arrayList.add(selected_package_desc.getString("CURRENCY"));
                    arrayList.add(selected_package_desc.getString("RATE"));
                    arrayList.add("");
                    arrayList.add("");
                    arrayList.add("");
                    Map<String, String> webRequestUrl = WebServiceUrlParameters.getInstance().getRetroFitParameters(arrayList, 2020);
                    // Unlike the direct path, the gateway here is chosen by the server's reply and
                    // not by Constants.GatewayMode.
                    gatewayIntent = Upselling_GatewayMode.equalsIgnoreCase("1") ? new Intent(context, JuspayGateway.class) : new Intent(context, Gateway.class);
                    gatewayIntent.putExtra("params", Constants.convertMaptoString(webRequestUrl));
                    startActivity(gatewayIntent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // The dialog opened in redirectRupayUpselling is closed here on every outcome of a
                // non-empty body: success, a non-200 code, or a JSON error.
                CommonUtilities.getInstance().cancelProgressDialog(context);
            }
        } else {
            // For a null or empty body the progress dialog is closed and an error toast is shown.
            CommonUtilities.getInstance().cancelProgressDialog(context);
            CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.vp_commom_error_600), context);
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the requests from redirectRupayUpselling that are still pending, then empties
        // the list before the fragment goes away.
        for (Call call : mCallList) {
            call.cancel();
        }
        mCallList.clear();
        super.onDestroy();
    }

    @Override
    public void onReceiveError(int requestCode, String errorResult) {
        // A failed request only closes the progress dialog; no message is shown.
        CommonUtilities.getInstance().cancelProgressDialog(context);
    }

    // Upselling connection
    private void redirectRupayUpselling() {
        try {
            // The dialog stays up until onReceiveResult or onReceiveError closes it.
            CommonUtilities.getInstance().showProgressDialog(context, "Processing");
            ArrayList<String> paramsList = new ArrayList<>();
            // The 20 entries are positional for code 2018; the fixed values and empty strings must
            // keep their slots.
            paramsList.add(sSessMatriId);
            paramsList.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "Country_Code"));
            paramsList.add(bundle.getString("upselling_product_id"));
            paramsList.add("true");
            paramsList.add(bundle.getString("upselling_option_selected"));
            paramsList.add("501");
            paramsList.add("app");
            paramsList.add("");
            paramsList.add("");
            // On this path the shared referrer is set to the payment-success value and not the
            // payment-options value.
            Constants.trkReferrer = context.getResources().getString(R.string.PaymentSuccess);
            paramsList.add(context.getResources().getString(R.string.PaymentUpselling));
            paramsList.add(context.getResources().getString(R.string.Gateway));
            paramsList.add("");
            paramsList.add("");
            paramsList.add("");
            paramsList.add("");
            paramsList.add("");
            paramsList.add("");
            paramsList.add("");
            paramsList.add("");
            // Code 2018 picks both the POST URL and the parameter layout. The same code is passed
            // to AddToEnqueue, but onReceiveResult does not check it.
            Call<String> callResponse = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2018), WebServiceUrlParameters.getInstance().getRetroFitParameters(paramsList, 2018));
            // Keeping the call lets onDestroy cancel it.
            mCallList.add(callResponse);
            RetrofitConnect.getInstance().AddToEnqueue(callResponse, mListener, 2018);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
