package com.brinora.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.brinora.utils.Constants;
import com.community.matrimony.R;

import app.viewprofile.PaymentPlanFragment;
import base.BaseActivity;

/**
 * The payment options of one chosen plan: the plans, membership details and upgrade offers open it
 * with the plan under "payBundle" ("HashMap" the plan's fields, "currency"), which becomes the
 * arguments of the plan's payment fragment.
 */
public class PaymentCardsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_cards_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.PaymentOptions));
        // Only on first creation: after a recreation the fragment manager restores the fragment
        // with its arguments, and adding it again would put a second one in the frame.
        if (savedInstanceState == null) {
            PaymentPlanFragment fragment = new PaymentPlanFragment();
            fragment.setArguments(getIntent().getBundleExtra("payBundle"));
            getSupportFragmentManager().beginTransaction().replace(R.id.payment_frame, fragment).commit();
        }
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
        // Leaving the payment options always puts the shared flag back to 0.
        Constants.flagPaymentFragment = 0;
    }
}
