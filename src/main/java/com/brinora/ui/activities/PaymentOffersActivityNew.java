package com.brinora.ui.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.PaymentMembershipPlans;
import com.brinora.data.model.PaymentPackagesType;
import com.brinora.database.SharedPreferenceData;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.brinora.view.payment.Payment_Cards_new;
import com.community.matrimony.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Timer;

import app.splash.CallSupportSpan;
import app.splash.CnPaymentClickSpan;
import app.splash.ExitPopupClickListener;
import app.splash.PaymentGatewayCheckTask;
import app.ui.adapters.SelectPlanAdapter;
import base.BaseActivity;
import payment.listeners.BenefitsAdapter;
import payment.listeners.TabsAdapter;
import retrofit2.Call;
import retrofit2.Response;

/**
 * The newer plans screen (opened from the upgrade offer of a profile action): the plan groups as
 * tabs, the plans of the chosen group to pick one from, the chosen plan's benefits, and a pay
 * button that opens its payment options. Leaving it the first time offers a discount (request code
 * 20022).
 */
public class PaymentOffersActivityNew extends BaseActivity {

    /** Offer request code of the exit popup. */
    public static final int EXIT_OFFER_REQUEST = 20022;
    /** A payment was started from here (pay, chat). */
    public static boolean paymentInProgress = false;
    /** The payment help's chat or the offers link was used. */
    public static boolean isChatClicked = false, isOffersLinkClicked = false;

    public Context context;
    public String matriId;
    /**
     * Built with the plans request's base URL.
     */
    public final ApiServices apiService = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(PaymentOffersActivity.PLANS_REQUEST));
    public final ArrayList<Call<?>> activeCalls = new ArrayList<>();
    public final ApiRequestListener responseCallback = new ApiRequestListener() {
        @Override
        public void onReceiveResult(int requestCode, Response<?> response) {
            // The progress dialog is closed on every answer and error, whatever the request.
            CommonUtilities.getInstance().cancelProgressDialog(PaymentOffersActivityNew.this);
            if (requestCode == PaymentOffersActivity.PLANS_REQUEST) {
                showPlans((PaymentPackagesType) response.body());
            } else if (requestCode == EXIT_OFFER_REQUEST) {
                // The exit offer's body arrives as a string; without OFFERMESSAGE the dialog shows
                // ERRORDESC.
                JSONObject answer = CommonUtilities.getInstance().convertToJsonObject((String) response.body());
                new AlertDialog.Builder(PaymentOffersActivityNew.this)
                        .setMessage(answer.optString("OFFERMESSAGE", answer.optString("ERRORDESC")))
                        .setPositiveButton(android.R.string.ok, null).show();
            }
        }

        @Override
        public void onReceiveError(int requestCode, String error) {
            CommonUtilities.getInstance().cancelProgressDialog(PaymentOffersActivityNew.this);
            progressBar.setVisibility(View.GONE);
            CommonUtilities.getInstance().displayToastMessage(getString(R.string.vp_commom_error_600), context);
        }
    };

    private PaymentPackagesType packages;
    private PaymentMembershipPlans selectedPlan;
    private RecyclerView tabsList, plansList, benefitsList;
    private ProgressBar progressBar;
    private SelectPlanAdapter planAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.payment_offers_new);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.MembershipPackages));
        matriId = Constants.MATRIID;
        progressBar = findViewById(R.id.payment_progress);
        tabsList = findViewById(R.id.payment_tab_list);
        plansList = findViewById(R.id.payment_plan_list);
        benefitsList = findViewById(R.id.payment_benefit_list);
        tabsList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        plansList.setLayoutManager(new LinearLayoutManager(this));
        benefitsList.setLayoutManager(new LinearLayoutManager(this));
        Button payButton = findViewById(R.id.pay);
        payButton.setOnClickListener(view -> pay());
        ArrayList<String> params = new ArrayList<>();
        params.add(matriId);
        params.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(this, "Country_Code"));
        // Always asks for pack 1, the plans.
        params.add("1");
        params.add(Constants.trkReferrer);
        Call<PaymentPackagesType> call = apiService.getPaymentPackages(UrlGenerator.getRetrofitRequestUrlForPost(PaymentOffersActivity.PLANS_REQUEST),
                WebServiceUrlParameters.getInstance().getRetroFitParameters(params, PaymentOffersActivity.PLANS_REQUEST));
        activeCalls.add(call);
        RetrofitConnect.getInstance().AddToEnqueue(call, responseCallback, PaymentOffersActivity.PLANS_REQUEST);
    }

    private void showPlans(PaymentPackagesType answer) {
        progressBar.setVisibility(View.GONE);
        // Same rule as the older plans screen: a non-"200" code or no plans ends in the error
        // toast.
        if (!"200".equals(answer.RESPONSECODE) || answer.PACKAGES.isEmpty()) {
            responseCallback.onReceiveError(PaymentOffersActivity.PLANS_REQUEST, answer.ERRORDESC);
            return;
        }
        packages = answer;
        if (answer.PAYMENTASSISTANCE != null) {
            Constants.payment_assistance_no = answer.PAYMENTASSISTANCE;
        }
        // One adapter per answer; every tab pick reuses it with that tab's plans.
        planAdapter = new SelectPlanAdapter();
        planAdapter.activity = this;
        planAdapter.currencySymbol = answer.CURRENCY;
        tabsList.setAdapter(new TabsAdapter(this, answer.TABS, this, answer.TABHINTS));
        // The first key in the map's iteration order opens first; TABS must hold at least one
        // entry.
        onTabSelected(0, String.valueOf(answer.TABS.keySet().iterator().next()));
        showHelp();
    }

    /** A tab was picked: its plans are listed, the first one chosen. */
    public void onTabSelected(int position, String tabIndex) {
        ArrayList<PaymentMembershipPlans> plans = new ArrayList<>();
        for (PaymentMembershipPlans plan : packages.PACKAGES) {
            // Plans match a tab on the trimmed TABINDEX, ignoring case.
            if (plan.getTABINDEX().trim().equalsIgnoreCase(tabIndex)) {
                plans.add(plan);
            }
        }
        plansList.setAdapter(planAdapter);
        planAdapter.selectPlan(0, plans);
    }

    /** A plan was picked: its benefits are shown and it is the one paid for. */
    public void onPlanSelected(PaymentMembershipPlans plan, int planCount) {
        selectedPlan = plan;
        benefitsList.setAdapter(new BenefitsAdapter(this, plan));
    }

    /** "Call <number> | Live Chat" under the plans: the call and the chat links. */
    private void showHelp() {
        TextView help = findViewById(R.id.txtHelp);
        String call = "Call " + Constants.payment_assistance_no;
        SpannableString text = new SpannableString(call + " | Live Chat");
        // The call link covers "Call <number>"; the chat link covers the last 9 characters,
        // exactly "Live Chat".
        text.setSpan(new CallSupportSpan(this), 0, call.length(), 17);
        text.setSpan(new CnPaymentClickSpan(this), text.length() - 9, text.length(), 17);
        help.setText(text);
        help.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void pay() {
        // Pay does nothing until a plan has been chosen.
        if (selectedPlan == null) {
            return;
        }
        // The product id goes into Constants for the payment screens.
        Constants.PAY_PRODUCT_ID = selectedPlan.getPRODUCT_ID();
        startActivity(new Intent(this, Payment_Cards_new.class).putExtra("plan", selectedPlan)
                .putExtra("currency", packages.CURRENCY));
        // A minute later the payment counts as started, unless a gateway page is open by then.
        new Timer(true).schedule(new PaymentGatewayCheckTask(this), 60_000L);
    }

    /** The first time the member leaves, a discount is offered (once). */
    @Override
    public void onBackPressed() {
        // The offer shows only once the plans have loaded and while "ExitPopupClicked" is not "1";
        // otherwise back works as usual.
        if (packages != null && !"1".equals(SharedPreferenceData.getInstance().getDataInSharedPreferences(this, "ExitPopupClicked"))) {
            AlertDialog dialog = new AlertDialog.Builder(this).setMessage(getString(R.string.payment_exit_offer))
                    .setPositiveButton(R.string.payment_get_offer, null)
                    .setNegativeButton(R.string.payment_leave, (d, which) -> finish()).show();
            // Set after show(), since getButton returns null before; it replaces the dialog's own
            // handler, so tapping "get offer" does not close the dialog by itself.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ExitPopupClickListener(this));
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up goes through onBackPressed so the exit offer applies to it too.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
