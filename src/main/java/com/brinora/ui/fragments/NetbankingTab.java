/*
 * Runs a net-banking payment screen: the user picks a bank, and the fragment builds a fixed-order
 * parameter list, has WebServiceUrlParameters turn it into a map under code 2022, and starts one
 * of two gateway activities with that map as the "params" extra. onCreateView reads the fragment
 * arguments (package details, bank map, pay option) and, on the upselling path, also sends request
 * 2018, whose reply in onReceiveResult fills payment_option_map and the upselling gateway mode.
 * Tapping a bank tile sets the shared selectbanking label and clicks the pay button, which looks
 * the bank code up from that label. onAttach must run first, since it stores the context and
 * listener the other methods use.
 */
package com.brinora.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.BaseFragment;
import unnamed.Map;
import unnamed.Tracker;

public class NetbankingTab extends BaseFragment implements View.OnClickListener, ApiRequestListener {

    /**
     * Host activity, cast in onAttach; the select-bank button hands it flagFromRightMenu.
     */
    private FirstPageRegistrationListener firstPageRegistrationListener;
    /**
     * package_desc comes from the "payment_option_map" argument and drives the normal payment; the
     * payment_option_map field is built only from the 2018 reply and drives the upselling payment.
     */
    private HashMap<String, String> netmap, payment_option_map, package_desc;
    private Activity context;
    /**
     * Static, so its text is the selection state seen by every instance; the literal "Select Bank"
     * means no bank is chosen yet.
     */
    public static TextView selectbanking;
    private TextView phoneno,chat;
    private TextView plan_detail;
    private Button paynow;
    private TextView tvSbi, tvIcici, tvHdfc, tvAxis;
    private TextView secureText;
    private View line;
    private LinearLayout chat_phone_lyout;
    /**
     * Static map from bank code to display name, searched by value in onPayClicked and set to null
     * in onDestroy.
     */
    public static HashMap<String, String> bank_detail;
    /**
     * Keeps the last matched code; if a later label matches no entry, the earlier code is sent
     * again.
     */
    private String Bank_code;
    private String pay_option;
    private int flagFromRightMenu;
    private String sess_matriid, countrycode, currency_symbol, exception,uselling_st;
    private LinearLayout layPaymentFooter;

    private Bundle bundle;
    /**
     * Sent as the fourth entry of the 2018 request.
     */
    private String UpdateTrack = "true";
    /**
     * Chooses the first gateway activity for upselling until the 2018 reply overwrites it.
     */
    private String Upselling_GatewayMode = "1";
    private String sHigherPackEnable = "";
    /**
     * Every enqueued call is added here so the fragment keeps a reference to it.
     */
    private List<Call> mCallList = new ArrayList<Call>();
    private ApiRequestListener mListener = this;
    /**
     * Built once, when the fragment is constructed, against the base URL for code 20049.
     */
    private ApiServices RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(20049));

    public interface FirstPageRegistrationListener {
        void onClickItem(int pos);
    }

    /**
     * Each bank tile makes the other three tiles visible, writes its bank name into the label,
     * switches its own icon to the active drawable and then clicks pay, so one tap both selects
     * and pays. Any exception in a branch is caught and dropped.
     */
    @Override
    public void onClick(View view) {
        try{
            switch (view.getId()) {
                case R.id.bank_sbi:
                    tvAxis.setVisibility(View.VISIBLE);
                    tvIcici.setVisibility(View.VISIBLE);
                    tvHdfc.setVisibility(View.VISIBLE);
                    selectbanking.setText("State Bank of India");
                    tvSbi.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.sbi_active, 0, 0);
                    // performClick calls back into this method with R.id.pay at once, so
                    // onPayClicked sees the label that was just set.
                    paynow.performClick();
                    break;
                case R.id.bank_icici:
                    tvAxis.setVisibility(View.VISIBLE);
                    tvSbi.setVisibility(View.VISIBLE);
                    tvHdfc.setVisibility(View.VISIBLE);
                    selectbanking.setText("ICICI Bank");
                    tvIcici.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icici_active, 0, 0);
                    paynow.performClick();
                    break;
                case R.id.bank_hdfc:
                    tvAxis.setVisibility(View.VISIBLE);
                    tvSbi.setVisibility(View.VISIBLE);
                    tvIcici.setVisibility(View.VISIBLE);
                    selectbanking.setText("HDFC Bank");
                    tvHdfc.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.hdfc_active, 0, 0);
                    paynow.performClick();
                    break;
                case R.id.bank_axis:
                    tvHdfc.setVisibility(View.VISIBLE);
                    tvSbi.setVisibility(View.VISIBLE);
                    tvIcici.setVisibility(View.VISIBLE);
                    selectbanking.setText("AXIS Bank");
                    tvAxis.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.axis_active, 0, 0);
                    paynow.performClick();
                    break;
                case R.id.select_bank_button:
                    // The host is told first; the four tiles are then made visible again.
                    firstPageRegistrationListener.onClickItem(flagFromRightMenu);
                    tvAxis.setVisibility(View.VISIBLE);
                    tvHdfc.setVisibility(View.VISIBLE);
                    tvSbi.setVisibility(View.VISIBLE);
                    tvIcici.setVisibility(View.VISIBLE);
                    break;
                case R.id.pay:
                    onPayClicked();
                    break;

                case R.id.phone_no:
                    CommonUtilities.getInstance().callPhoneIntent(context, Constants.payment_assistance_no);
                    break;
                case R.id.chat:
                    // Logs the chat event through the shared service helper and tracks it with the
                    // stored id and domain.
                    CommonServiceCodes.getInstance().GamoogaApiCall(context, "Payment_CN");
                    Tracker.getInstance().track(1, Constants.MATRIID, Constants.LOGIN_DOMAIN_NAME);
                    break;
                default: {
                }
            }
        }catch (Exception e){
            e.getMessage();
        }

    }

    /**
     * Checks, in order, that a bank is chosen, that package_desc and bank_detail are both
     * non-null, and that the network is up; only then does it pick a flow and launch a gateway.
     */
    private void onPayClicked(){
        try {
            if (selectbanking.getText().toString().equalsIgnoreCase("Select Bank")) {
                CommonUtilities.getInstance().displayToastMessage("Please select Bank", getActivity());
                return;
            }
            if (package_desc != null && bank_detail != null) {
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    try {
                        // Reverse lookup of the code whose display name equals the label, ignoring
                        // case. Example: with {"B01" -> "Bank A"} and the label "bank a",
                        // Bank_code becomes "B01". A null value in the map throws, and the inner
                        // catch ends the method.
                        for (String s : bank_detail.keySet()) {
                            if (bank_detail.get(s).equalsIgnoreCase(selectbanking.getText().toString())) {
                                System.out.println(s);
                                Bank_code = s;
                                break;
                            }
                        }
                        // Upselling flow uses payment_option_map from the 2018 reply. If that
                        // reply has not filled the map, the get calls throw and the inner catch
                        // returns without starting a gateway.
                        if (bundle.getString("from_upselling") != null) {
                            if (bundle.getString("from_upselling").equalsIgnoreCase("upselling")) {
                                // Positional list of 19 entries; the order must match what
                                // getRetroFitParameters expects for code 2022, so insert or remove
                                // entries only in step with it.
                                ArrayList<String> arrayList = new ArrayList<>();
                                arrayList.add(sess_matriid);
                                arrayList.add(payment_option_map.get("ORDERID"));
                                arrayList.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "Country_Code"));
                                arrayList.add(bundle.getString("upselling_option_selected"));
                                arrayList.add(payment_option_map.get("ACTUALAMOUNT"));
                                arrayList.add(Bank_code);
                                arrayList.add(payment_option_map.get("PRODUCT_ID"));
                                arrayList.add(new UpsellingPayment().getSelectedAddons());
                                arrayList.add(sHigherPackEnable);
                                // Global referrer set just before launch so the next screen reads
                                // it.
                                Constants.trkReferrer = context.getResources().getString(R.string.PaymentSuccess);
                                arrayList.add(context.getResources().getString(R.string.PaymentUpselling));
                                arrayList.add(context.getResources().getString(R.string.Gateway));
                                arrayList.add(paynow.getText().toString());
                                arrayList.add("");
                                arrayList.add("");
                                arrayList.add("");
                                arrayList.add(payment_option_map.get("package_CURRENCY"));
                                arrayList.add(payment_option_map.get("TOTAL_AMOUNT"));
                                arrayList.add("");
                                arrayList.add("");

                                Map<String, String> upsellingUpgradePream = WebServiceUrlParameters.getInstance().getRetroFitParameters(arrayList, 2022);
                                Intent intent;
                                // "1" picks the first gateway activity; any other value picks the
                                // second.
                                if (Upselling_GatewayMode.equalsIgnoreCase("1")) {
                                    intent = new Intent(getActivity(), JuspayGateway.class);
                                } else {
                                    intent = new Intent(getActivity(), Gateway.class);
                                }
                                // The whole request map travels as one string extra named
                                // "params".
                                intent.putExtra("params", Constants.convertMaptoString(upsellingUpgradePream));
                                startActivity(intent);
                                return;
                            }
                            // from_upselling holds some other value: nothing is launched.
                            return;
                        }
                        // Normal flow: same 19-slot layout as above, filled from package_desc and
                        // pay_option.
                        ArrayList<String> arrayList = new ArrayList<>();
                        arrayList.add(sess_matriid);
                        arrayList.add(package_desc.get("ORDERID"));
                        arrayList.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "Country_Code"));
                        arrayList.add(pay_option);
                        arrayList.add(package_desc.get("ACTUALAMOUNT"));
                        arrayList.add(Bank_code);
                        arrayList.add(package_desc.get("PRODUCT_ID"));
                        arrayList.add(package_desc.get("AddonPacks"));
                        arrayList.add(sHigherPackEnable);
                        Constants.trkReferrer = context.getResources().getString(R.string.PaymentOptions);
                        arrayList.add(context.getResources().getString(R.string.Netbanking));
                        arrayList.add(context.getResources().getString(R.string.Gateway));
                        arrayList.add(paynow.getText().toString());
                        arrayList.add("");
                        arrayList.add("");
                        arrayList.add("");
                        arrayList.add(package_desc.get("package_CURRENCY"));
                        arrayList.add(package_desc.get("TOTAL_AMOUNT"));
                        arrayList.add("");
                        arrayList.add("");
                        Map<String, String> upgradePream = WebServiceUrlParameters.getInstance().getRetroFitParameters(arrayList, 2022);
                        Intent intent;
                        // This flow takes the gateway choice from the global
                        // Constants.GatewayMode, not from a server reply.
                        if(Constants.GatewayMode.equalsIgnoreCase("1")) {
                            intent = new Intent(getActivity(), JuspayGateway.class);
                        }else{
                            intent = new Intent(getActivity(), Gateway.class);
                        }
                        intent.putExtra("params", Constants.convertMaptoString(upgradePream));
                        startActivity(intent);
                        // The flag is static and is set by onCreateView for registration launches,
                        // so the event is sent only once that path has run.
                        if(RegistrationPayment.isFromRegPayment){
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,
                                    context.getResources().getString(R.string.category_Reg_payment),context.getResources().getString(R.string.action_click),
                                    context.getResources().getString(R.string.label_Upgrade_Now),1L);
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }

                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }
            } else {
                // One or both maps are null, for example after onDestroy cleared bank_detail.
                CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.vp_commom_error_600), getActivity());
            }
        }catch (Exception e){
            e.getMessage();
        }

    }


    /**
     * Order matters: arguments are read before the upselling request and before plan_detail uses
     * package_desc; the label is set after the click listeners; registration changes to layout
     * come last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.netbanking_main_fragment, container, false);
        String dt = "Amount Due ";
        secureText = (TextView) view.findViewById(R.id.secureText);
        secureText.setVisibility(View.GONE);
        line = view.findViewById(R.id.line);
        line.setVisibility(View.GONE);
        chat_phone_lyout = (LinearLayout) view.findViewById(R.id.chat_phone_lyout);
        chat_phone_lyout.setVisibility(View.GONE);

        sess_matriid = SharedPreferenceData.getInstance().getDataInSharedPreferences(getActivity(), "UserMatriId");

        bundle = getArguments();
        if (bundle != null) {
            pay_option = bundle.getString("pay_option");
            // The argument named "payment_option_map" goes into package_desc, not into the field
            // with that name.
            package_desc = (HashMap<String, String>) bundle.getSerializable("payment_option_map");
            bank_detail = (HashMap<String, String>) bundle.getSerializable("net_bank_map");
            countrycode = bundle.getString("countrycode");
            sHigherPackEnable=bundle.getString("HIGHERPACKENABLE");
        }

        // The 2018 request is sent while the view is built, so its reply can fill
        // payment_option_map before the user pays.
        if (bundle.getString("from_upselling")!=null){
            if (bundle.getString("from_upselling").equalsIgnoreCase("upselling")){
                // upselling call
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    // Positional list of 19 entries for code 2018.
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.add(sess_matriid);
                    arrayList.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "Country_Code"));
                    arrayList.add(bundle.getString("upselling_product_id"));
                    arrayList.add(UpdateTrack);
                    arrayList.add(bundle.getString("upselling_option_selected"));
                    arrayList.add("501");
                    arrayList.add("app");
                    arrayList.add("");
                    arrayList.add("");
                    Constants.trkReferrer = context.getResources().getString(R.string.Gateway);
                    arrayList.add(context.getResources().getString(R.string.PaymentUpselling));
                    arrayList.add(context.getResources().getString(R.string.Gateway));
                    arrayList.add("");
                    arrayList.add("");
                    arrayList.add("");
                    arrayList.add("");
                    arrayList.add("");
                    arrayList.add("");
                    arrayList.add("");
                    arrayList.add("");
                    Call<String> upgradePacks = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2018), WebServiceUrlParameters.getInstance().getRetroFitParameters(arrayList, 2018));
                    mCallList.add(upgradePacks);
                    // The reply comes back through onReceiveResult with request code 2018.
                    RetrofitConnect.getInstance().AddToEnqueue(upgradePacks, mListener, 2018);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(context);
                }
            }
        }

        selectbanking = (TextView) view.findViewById(R.id.select_bank_button);
        paynow = (Button) view.findViewById(R.id.pay);
        tvSbi = (TextView) view.findViewById(R.id.bank_sbi);
        tvIcici = (TextView) view.findViewById(R.id.bank_icici);
        tvHdfc = (TextView) view.findViewById(R.id.bank_hdfc);
        tvAxis = (TextView) view.findViewById(R.id.bank_axis);
        phoneno = (TextView) view.findViewById(R.id.phone_no);
        phoneno.setText(Constants.payment_assistance_no);
        plan_detail = (TextView) view.findViewById(R.id.plan_details);
        // Example: TOTAL_AMOUNT "999" shows "Amount Due 999". package_desc must be non-null here.
        plan_detail.setText(dt + package_desc.get("TOTAL_AMOUNT"));
        phoneno.setOnClickListener(this);
        chat = (TextView) view.findViewById(R.id.chat);
        chat.setOnClickListener(this);
        tvAxis.setOnClickListener(this);
        tvIcici.setOnClickListener(this);
        tvHdfc.setOnClickListener(this);
        tvSbi.setOnClickListener(this);

        paynow.setOnClickListener(this);
        // Arguments are read again for the menu flag, the bank map and the pay option.
        bundle = getArguments();
        if (bundle != null) {
            flagFromRightMenu = bundle.getInt("flagFromRightMenu");
            netmap = (HashMap<String, String>) bundle.getSerializable("net_bank_map");
            pay_option = bundle.getString("pay_option");
        }

        selectbanking.setOnClickListener(this);
        // Preselects a bank stored in Constants.selectbank; onResume, which runs after this, sets
        // "Select Bank" again.
        if (Constants.selectbank.length() > 0) {
            selectbanking.setText(Constants.selectbank);
        } else {
            selectbanking.setText("Select Bank");
        }

        // Registration launch: hides the amount and footer, relabels the pay button and removes
        // the card margins.
        if(bundle.getString("CallFrom")!=null && bundle.getString("CallFrom").equalsIgnoreCase("FromRegistration")){

            plan_detail.setVisibility(View.GONE);
            layPaymentFooter = (LinearLayout) view.findViewById(R.id.layPaymentFooter);
            layPaymentFooter.setVisibility(View.GONE);

            paynow.setText(context.getResources().getString(R.string.upgrade_now));
            // Static flag read in onPayClicked to send the registration analytics event; nothing
            // shown here resets it.
            RegistrationPayment.isFromRegPayment = true;
            CardView cardView = (CardView)view.findViewById(R.id.layCardDetails);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0,0,0,0);
            cardView.setLayoutParams(params);
        }

        return view;
    }

    /**
     * The ClassCastException thrown inside is caught by the outer handler, so attach goes on with
     * the listener left null when the host lacks the interface.
     */
    @Override
    public void onAttach(Activity context) {
        try {
            super.onAttach(context);
            this.context = context;
            try {
                firstPageRegistrationListener = (FirstPageRegistrationListener) context;
            } catch (ClassCastException e) {
                throw new ClassCastException(context.toString() + " must implemenet FirstPage_Registration_Fragment");
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Clears the selection each time the screen comes back, for example after returning from a
     * gateway, so a bank must be picked again.
     */
    @Override
    public void onResume() {
        super.onResume();
        selectbanking.setText("Select Bank");
    }



    /**
     * Clearing the static map makes later onPayClicked calls show the generic error until a new
     * view sets it again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        bank_detail = null;
    }

    /**
     * Handles only request 2018. A reply containing "ExceptionBlock" stores the text after the
     * first "~" and leaves the payment map as it was; a JSON reply with code "200" and "Success"
     * fills payment_option_map.
     */
    @Override
    public void onReceiveResult(int reqeustcode, Response retVal) {
        String response = (String) retVal.body();
        switch (reqeustcode) {
            case 2018:

                if (response != null && response.contains("ExceptionBlock")) {
                    try {
                        // Example: "ExceptionBlock~Timeout" stores "Timeout"; with no "~" the
                        // index throws and is ignored.
                        exception = response.split("~")[1];
                    } catch (Exception e) {
                    }
                    return;
                }
                if (response != null && !response.isEmpty()) {
                    try {
                        JSONObject joverAll = new JSONObject(response);
                        // The map is replaced before the status check, so a non-success reply
                        // leaves it empty, not null.
                        payment_option_map = new HashMap<>();
                        if (joverAll.getString("RESPONSECODE").equalsIgnoreCase("200")
                                && joverAll.getString("ERRORDESC").equalsIgnoreCase("Success")) {
                            //payment options
                            JSONObject paymentRedirect = joverAll.getJSONObject("PAYMENTREDIRECT");

                            JSONObject paymentRedirectDesc = paymentRedirect.getJSONObject("PACKAGERATEDESC");
                            payment_option_map.put("ORDERID", paymentRedirectDesc.getString("ORDERID"));
                            SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "", paymentRedirectDesc.getString("ORDERID"));
                            payment_option_map.put("package_CURRENCY", paymentRedirectDesc.getString("CURRENCY"));
                            payment_option_map.put("ACTUALAMOUNT", paymentRedirectDesc.getString("ACTUALAMOUNT"));
                            payment_option_map.put("DISPLAYTOTAMOUNTPAID", paymentRedirectDesc.getString("DISPLAYTOTAMOUNTPAID"));
                            currency_symbol =payment_option_map.get("DISPLAYTOTAMOUNTPAID");

                            JSONObject selectedPackage = paymentRedirect.getJSONObject("SELECTEDPACKAGE");

                            JSONObject selectedPackageDesc = selectedPackage.getJSONObject("SELECTEDPACKAGEDESC");
                            payment_option_map.put("NAME", selectedPackageDesc.getString("NAME"));
                            payment_option_map.put("VALIDMONTHS", selectedPackageDesc.getString("VALIDMONTHS"));
                            payment_option_map.put("VALIDDAYS", selectedPackageDesc.getString("VALIDDAYS"));
                            payment_option_map.put("PHONECOUNT", selectedPackageDesc.getString("PHONECOUNT"));
                            payment_option_map.put("SMSCOUNT", selectedPackageDesc.getString("SMSCOUNT"));
                            payment_option_map.put("PROFILEHIGHLIGHTERDAYS", selectedPackageDesc.getString("PROFILEHIGHLIGHTERDAYS"));
                            payment_option_map.put("RATE", selectedPackageDesc.getString("RATE"));
                            payment_option_map.put("PRODUCT_ID", selectedPackageDesc.getString("PRODUCT_ID"));
                            payment_option_map.put("selected_CURRENCY", selectedPackageDesc.getString("CURRENCY"));
                            // Overrides the default gateway mode for the upselling launch in
                            // onPayClicked.
                            Upselling_GatewayMode = joverAll.getString("ENABLEJUSTPAYBROWSER");
                        }

                    } catch (Exception e) {
                        // A missing key stops parsing part way, leaving the map partly filled.
                        e.printStackTrace();
                    }
                } else {
                    // Null or empty reply: generic error toast.
                    CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.vp_commom_error_600), context);
                }
                break;
        }
    }

    @Override
    public void onReceiveError(int resultcode, String msg) {

    }

}
