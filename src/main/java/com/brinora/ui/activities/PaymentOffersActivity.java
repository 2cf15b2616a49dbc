package com.brinora.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.PaymentPackagesType;
import com.brinora.database.SharedPreferenceData;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.community.matrimony.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import app.ui.adapters.PaymentPagerAdapter;
import base.BaseActivity;
import retrofit2.Call;
import retrofit2.Response;

/**
 * The membership plans, which the upgrade links open (the drawer, profiles, daily matches, chat,
 * services) with "paymentPack" (1 the plans, 5 the plans of a member whose photo or number is
 * masked), "activity" (where it was opened from) and "isFromMenu". It asks for the plans
 * (request code 2014) and shows them in a tab for each plan group; a plan's pay button opens its
 * payment options.
 */
public class PaymentOffersActivity extends BaseActivity implements ApiRequestListener {

    /** Request code of the plans. */
    public static final int PLANS_REQUEST = 2014;

    /** The screen now open, for the plan fragments that reset its title. */
    public static PaymentOffersActivity instance;
    /** Set when the assistance chat was opened from the plans. */
    public static boolean isgamoogaOpened = false;

    private ProgressBar progressBar;
    private TextView errorText;
    private ViewPager pager;
    private TabLayout tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here and again in onResume, so the plan fragments reach the screen in front;
        // onDestroy clears it only while it still points here.
        instance = this;
        setContentView(R.layout.payment_offers_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setToolbarTitle("Membership Packages");
        progressBar = findViewById(R.id.payment_progress);
        errorText = findViewById(R.id.payment_error);
        pager = findViewById(R.id.payment_pager);
        tabs = findViewById(R.id.payment_tabs);
        // Tapping the error text asks for the plans again.
        errorText.setOnClickListener(view -> requestPlans());
        // The referrer changes only when "activity" is given; otherwise the previous one is kept
        // and sent with the plans request.
        if (getIntent().getStringExtra("activity") != null) {
            Constants.trkReferrer = getIntent().getStringExtra("activity");
        }
        requestPlans();
    }

    public void setToolbarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    private void requestPlans() {
        errorText.setVisibility(View.GONE);
        // Without a network no request is made: the message shows and the progress bar stays
        // hidden.
        if (!CommonUtilities.getInstance().isNetAvailable(this)) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(getString(R.string.network_msg));
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        ArrayList<String> params = new ArrayList<>();
        params.add(Constants.MATRIID);
        params.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(this, "Country_Code"));
        // A missing "paymentPack" asks for pack 1, the plans.
        params.add(String.valueOf(getIntent().getIntExtra("paymentPack", 1)));
        params.add(Constants.trkReferrer);
        Call<PaymentPackagesType> call = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(PLANS_REQUEST))
                .getPaymentPackages(UrlGenerator.getRetrofitRequestUrlForPost(PLANS_REQUEST),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(params, PLANS_REQUEST));
        RetrofitConnect.getInstance().AddToEnqueue(call, this, PLANS_REQUEST);
    }

    @Override
    public void onReceiveResult(int requestCode, Response<?> response) {
        progressBar.setVisibility(View.GONE);
        PaymentPackagesType plans = (PaymentPackagesType) response.body();
        // A code other than "200" or an empty plan list counts as an error; the member sees the
        // generic message, not ERRORDESC.
        if (!"200".equals(plans.RESPONSECODE) || plans.PACKAGES.isEmpty()) {
            onReceiveError(requestCode, plans.ERRORDESC);
            return;
        }
        // The assistance number is replaced only when the answer carries one.
        if (plans.PAYMENTASSISTANCE != null) {
            Constants.payment_assistance_no = plans.PAYMENTASSISTANCE;
        }
        pager.setAdapter(new PaymentPagerAdapter(getSupportFragmentManager(), plans.PACKAGES, plans.TABS, plans));
        tabs.setupWithViewPager(pager);
        // With a single plan group the tab strip is hidden.
        tabs.setVisibility(plans.TABS.size() > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onReceiveError(int requestCode, String error) {
        progressBar.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(getString(R.string.vp_commom_error_600));
    }

    @Override
    protected void onResume() {
        super.onResume();
        instance = this;
        isgamoogaOpened = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An older screen destroyed after a newer one was created must not clear the newer
        // reference.
        if (instance == this) {
            instance = null;
        }
    }
}
