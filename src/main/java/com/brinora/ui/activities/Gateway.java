package com.brinora.ui.activities;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.UrlGenerator;
import com.community.matrimony.R;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import base.BaseActivity;
import retrofit2.Call;
import retrofit2.Response;

/**
 * The payment gateway's page of a card or net-banking payment: the payment screens open it with the
 * payment's form ("params", as Constants.convertMaptoString writes it, its "ReqCode" the
 * gateway request: 2020 card, 2022 net banking), "product_id" and "option_selected". It sends the
 * form to the gateway and shows the gateway's answer: the payment went through, or why it failed.
 * Option 15, the in-app purchase, goes through Google Play's billing service instead of a form.
 */
public class Gateway extends BaseActivity implements ApiRequestListener, BillingClientStateListener, PurchasesUpdatedListener {

    private TextView statusText;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gateway_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.Gateway));
        statusText = findViewById(R.id.gateway_status);
        progressBar = findViewById(R.id.gateway_progress);
        Button doneButton = findViewById(R.id.gateway_done);
        doneButton.setOnClickListener(view -> finish());
        Map<String, String> form = formOf(getIntent().getStringExtra("params"));
        // A missing ReqCode gives 0. A value that is not a number throws here in onCreate.
        int requestCode = Integer.parseInt(form.containsKey("ReqCode") ? form.get("ReqCode") : "0");
        // The lead call goes out for every option, including 15, before the branch below.
        CommonServiceCodes.getInstance().callPaymentLeadAPI("4", getIntent().getStringExtra("product_id"),
                getIntent().getStringExtra("option_selected"), "0");
        // Option 15 never posts the form. The billing client's answers come to the listeners below
        // instead.
        if ("15".equals(getIntent().getStringExtra("option_selected"))) {
            BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build().startConnection(this);
            return;
        }
        Call<String> call = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(requestCode))
                .getStringData(UrlGenerator.getRetrofitRequestUrlForPost(requestCode), form);
        RetrofitConnect.getInstance().AddToEnqueue(call, this, requestCode);
    }

    /** The fields of a form body ("name=value&..."). */
    static Map<String, String> formOf(String body) {
        // LinkedHashMap keeps the fields in the body's order. A null or empty body gives an empty
        // map, so ReqCode falls back to 0.
        Map<String, String> form = new LinkedHashMap<>();
        if (body != null && !body.isEmpty()) {
            // Example: "a=1&b=x%20y&c" gives a="1", b="x y" and c="". Only the first '=' splits,
            // so "k=a=b" gives k="a=b". A repeated name keeps its last value.
            for (String field : body.split("&")) {
                int eq = field.indexOf('=');
                form.put(Uri.decode(eq < 0 ? field : field.substring(0, eq)), eq < 0 ? "" : Uri.decode(field.substring(eq + 1)));
            }
        }
        return form;
    }

    @Override
    public void onReceiveResult(int requestCode, Response<?> response) {
        // The form request is a Call<String>, so the body is read as a String.
        JSONObject answer = CommonUtilities.getInstance().convertToJsonObject((String) response.body());
        // Only "200" counts as paid. Without an ERRORDESC the failure shows the generic error
        // text.
        if ("200".equals(answer.optString("RESPONSECODE"))) {
            showOutcome(getString(R.string.payment_success_title), answer.optString("DISPLAYMESSAGE"));
        } else {
            showOutcome(getString(R.string.payment_failure_title), answer.optString("ERRORDESC", getString(R.string.vp_commom_error_600)));
        }
    }

    @Override
    public void onReceiveError(int requestCode, String error) {
        showOutcome(getString(R.string.payment_failure_title), getString(R.string.vp_commom_error_600));
    }

    /** Google Play's billing service answered the connection (option 15). */
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // The setup result goes through the same check. A failed setup shows the failure, and an
        // OK one shows nothing and leaves the progress bar running.
        onPurchasesUpdated(billingResult, null);
    }

    /** A billing answer other than OK: the in-app purchase did not go through. */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // An OK answer, with or without purchases, changes nothing on the page.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            showOutcome(getString(R.string.payment_failure_title), billingResult.getDebugMessage());
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        showOutcome(getString(R.string.payment_failure_title), getString(R.string.vp_commom_error_600));
    }

    private void showOutcome(String title, String message) {
        // Every outcome hides the progress bar and shows the title and message on two lines.
        progressBar.setVisibility(View.GONE);
        statusText.setText(title + "\n" + message);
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
