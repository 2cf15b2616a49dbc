package com.brinora.view.webview;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.community.matrimony.R;
import com.razorpay.Razorpay;

import org.json.JSONException;
import org.json.JSONObject;

import base.BaseActivity;
import webview.RazorpayValidationListener;
import webview.WebViewPageClient;

/**
 * The payment screens' web view. With "policyId" it shows a policy page (1 the terms, 3 the wallet
 * policy, else the privacy policy). With "razorpay_payload" (the payment's fields as JSON) it pays
 * through the card gateway's in-app checkout: the fields are checked, the payment submitted, and
 * the outcome handed back as the activity's result ("razor_pay": empty when paid, else why not).
 */
public class WebViewActivity extends BaseActivity {

    public static final String TERMS_URL = Constants.PROTOCOL + "://m.portal.example/cbsmob/registration/terms.php";
    public static final String PRIVACY_URL = Constants.PROTOCOL + "://m.portal.example/cbsmob/registration/privacypolicy.php";
    public static final String WALLET_POLICY_URL = Constants.PROTOCOL + "://m.portal.example/cbsmob/payment/walletpolicy.php";

    /** The checkout of a payment made here; null while showing a page. */
    public Razorpay razorpay;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_webview);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Back");
        WebView webView = findViewById(R.id.webView);
        // With a payment payload the activity returns before the web view is set up, so no page
        // loads and progressDialog stays null.
        String payload = getIntent().getStringExtra("razorpay_payload");
        if (payload != null) {
            try {
                JSONObject fields = new JSONObject(payload);
                razorpay = new Razorpay(this);
                razorpay.validateFields(fields, new RazorpayValidationListener(this, fields));
            } catch (JSONException e) {
                // A payload that is not valid JSON ends the payment here, before any checkout
                // object is created.
                handlePaymentFailure();
            }
            return;
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The page client gets this dialog; onDestroy dismisses it if it is still showing, so it
        // does not outlive the activity.
        progressDialog = ProgressDialog.show(this, "Loading", "Please wait for a moment...");
        webView.setWebViewClient(new WebViewPageClient(this, progressDialog));
        // A missing policyId reads as 0 and shows the privacy policy; so does any id other than 1
        // or 3, such as 2.
        int policyId = getIntent().getIntExtra("policyId", 0);
        webView.loadUrl(policyId == 1 ? TERMS_URL : policyId == 3 ? WALLET_POLICY_URL : PRIVACY_URL);
    }

    /** The payment did not go through: the member is told, and the payer gets the failure. */
    public void handlePaymentFailure() {
        CommonUtilities.getInstance().displayToastMessage(getString(R.string.payment_failure_title), this);
        // The caller gets RESULT_CANCELED, with the failure title as the non-empty "razor_pay"
        // reason.
        setResult(RESULT_CANCELED, new Intent().putExtra("razor_pay", getString(R.string.payment_failure_title)));
        finish();
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow acts exactly like the back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
