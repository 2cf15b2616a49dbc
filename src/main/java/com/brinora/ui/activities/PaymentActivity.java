package com.brinora.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.brinora.data.api.RetrofitConnect;
import com.brinora.database.SharedPreferenceData;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.community.matrimony.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.viewprofile.BankSearchFragment;
import app.viewprofile.NetBankingFragment;
import app.viewprofile.PaymentBranchFragment;
import app.viewprofile.PaymentCardFragment;
import app.viewprofile.PaymentDoorstepFragment;
import base.BaseActivity;
import retrofit2.Call;
import retrofit2.Response;

/**
 * One way to pay for a chosen plan. A plan's payment options open it with the options ("pay_option"),
 * the one picked ("position"), the product ("PRODUCTID"), its add-ons ("AddonPacks"), the amount
 * due ("TOTAL_AMOUNT") and "HIGHERPACKENABLE". It first places the order (request code 2018),
 * then shows the screen of that way: card, net banking (with its bank search), doorstep
 * collection, or the bank accounts to transfer to (bank transfer, branch, international); the
 * in-app purchase (15) goes on to the gateway's page.
 */
public class PaymentActivity extends BaseActivity implements ApiRequestListener,
        NetBankingFragment.BankSelectListener, BankSearchFragment.OnBankSelectedListener {

    /** Request code of placing the order of a plan and payment way. */
    public static final int ORDER_REQUEST = 2018;

    private HashMap<String, String> option;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_cards_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ArrayList<HashMap<String, String>> options = (ArrayList<HashMap<String, String>>) getIntent().getSerializableExtra("pay_option");
        option = options.get(getIntent().getIntExtra("position", 0));
        getSupportActionBar().setTitle(option.get("LABEL"));
        if (savedInstanceState == null) {
            placeOrder();
        }
    }

    private void placeOrder() {
        if (!CommonUtilities.getInstance().isNetAvailable(this)) {
            CommonUtilities.getInstance().showNetworkErrorDialog(this);
            return;
        }
        CommonUtilities.getInstance().showProgressDialog(this, getString(R.string.progressmsg));
        ArrayList<String> params = new ArrayList<>();
        params.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(this, "UserMatriId"));
        params.add(getIntent().getStringExtra("countrycode"));
        params.add(getIntent().getStringExtra("PRODUCTID"));
        params.add("true");
        params.add(option.get("PAYMENTOPTION"));
        params.add("501");
        params.add("app");
        params.add(getIntent().getStringExtra("AddonPacks"));
        params.add(getIntent().getStringExtra("HIGHERPACKENABLE"));
        params.add(getString(R.string.PaymentOptions));
        params.add(option.get("LABEL"));
        Call<String> call = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(ORDER_REQUEST))
                .getStringData(UrlGenerator.getRetrofitRequestUrlForPost(ORDER_REQUEST),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(params, ORDER_REQUEST));
        RetrofitConnect.getInstance().AddToEnqueue(call, this, ORDER_REQUEST);
    }

    @Override
    public void onReceiveResult(int requestCode, Response<?> response) {
        CommonUtilities.getInstance().cancelProgressDialog(this);
        try {
            JSONObject answer = new JSONObject((String) response.body());
            if (!"200".equals(answer.getString("RESPONSECODE"))) {
                onReceiveError(requestCode, answer.optString("ERRORDESC"));
                return;
            }
            if (answer.has("PAYMENTASSISTANCE")) {
                Constants.payment_assistance_no = answer.getString("PAYMENTASSISTANCE");
            }
            Constants.GatewayMode = answer.optString("ENABLEJUSTPAYBROWSER", Constants.GatewayMode);
            JSONObject redirect = answer.getJSONObject("PAYMENTREDIRECT");
            JSONObject rate = redirect.getJSONObject("PACKAGERATEDESC");
            JSONObject plan = redirect.getJSONObject("SELECTEDPACKAGE").getJSONObject("SELECTEDPACKAGEDESC");
            HashMap<String, String> order = new HashMap<>();
            order.put("ORDERID", rate.getString("ORDERID"));
            order.put("package_CURRENCY", rate.getString("CURRENCY"));
            order.put("ACTUALAMOUNT", rate.getString("ACTUALAMOUNT"));
            order.put("DISPLAYTOTAMOUNTPAID", rate.getString("DISPLAYTOTAMOUNTPAID"));
            for (String key : new String[]{"NAME", "VALIDMONTHS", "VALIDDAYS", "PHONECOUNT", "SMSCOUNT", "RATE", "PRODUCT_ID"}) {
                order.put(key, plan.optString(key));
            }
            order.put("selected_CURRENCY", plan.optString("CURRENCY"));
            order.put("AddonPacks", getIntent().getStringExtra("AddonPacks"));
            order.put("TOTAL_AMOUNT", getIntent().getStringExtra("TOTAL_AMOUNT"));

            Bundle args = new Bundle();
            args.putString("pay_option", option.get("PAYMENTOPTION"));
            args.putSerializable("payment_option_map", order);
            args.putString("countrycode", getIntent().getStringExtra("countrycode"));
            args.putString("HIGHERPACKENABLE", getIntent().getStringExtra("HIGHERPACKENABLE"));
            if (answer.has("NETBANKLIST")) {
                HashMap<String, String> banks = new HashMap<>();
                JSONObject list = answer.getJSONObject("NETBANKLIST");
                for (Iterator<String> codes = list.keys(); codes.hasNext(); ) {
                    String code = codes.next();
                    banks.put(code, list.getString(code));
                }
                args.putSerializable("net_bank_map", banks);
            }
            if (answer.has("PAYMENTDETAILS")) {
                args.putString("PaymentDetails", answer.getJSONObject("PAYMENTDETAILS").toString());
            }
            if ("15".equals(option.get("PAYMENTOPTION"))) {
                // the in-app purchase has no screen here: the gateway's page pays through Google Play
                startActivity(new Intent(this, Gateway.class).putExtra("product_id", order.get("PRODUCT_ID")).putExtra("option_selected", "15"));
                finish();
                return;
            }
            Fragment screen = screenOf(option.get("PAYMENTOPTION"));
            if (screen == null) {
                onReceiveError(requestCode, option.get("PAYMENTOPTION"));
                return;
            }
            screen.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.payment_frame, screen).commit();
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackResponseCatch(e, String.valueOf(requestCode), response);
            onReceiveError(requestCode, String.valueOf(e));
        }
    }

    /** The screen of a payment way, or null for a way that has none here. */
    private static Fragment screenOf(String payOption) {
        switch (payOption) {
            case "1":
            case "2":
            case "8":
            case "9":
                return new PaymentCardFragment();
            case "3":
                return new NetBankingFragment();
            case "4":
                return new PaymentDoorstepFragment();
            case "6":
            case "7":
            case "12":
            case "14":
                return new PaymentBranchFragment();
            default:
                return null;
        }
    }

    @Override
    public void onReceiveError(int requestCode, String error) {
        CommonUtilities.getInstance().cancelProgressDialog(this);
        CommonUtilities.getInstance().displayToastMessage(getString(R.string.vp_commom_error_600), this);
    }

    /** Net banking's "select bank": the search over the order's banks, over the net-banking screen. */
    @Override
    public void openBankSelector(int flagFromRightMenu) {
        if (NetBankingFragment.netBankMap == null) {
            return;
        }
        BankSearchFragment search = new BankSearchFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("netbank", new ArrayList<>(NetBankingFragment.netBankMap.values()));
        search.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.payment_frame, search).addToBackStack(null).commit();
    }

    /** A bank was picked in the search: back to the net-banking screen, which shows it. */
    @Override
    public void onBankSelected() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
