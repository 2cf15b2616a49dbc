package com.brinora.view.payment;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.community.matrimony.R;

import java.util.HashMap;

import app.viewprofile.PaymentDoorstepFragment;
import base.BaseActivity;

/**
 * Doorstep collection of a plan's payment, which a plan's payment options open with the plan
 * ("name", "months", "rate", "symbol_currency", "product_id", "AddonPacks"): the doorstep screen
 * asks for a collection.
 */
public class DoorStepPayment extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_cards_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.PaymentOptions));
        // This runs only on first creation. After recreation the fragment manager restores the
        // fragment with its arguments, and replacing it again would discard that restored one.
        if (savedInstanceState == null) {
            HashMap<String, String> plan = new HashMap<>();
            // Intent keys are renamed to the keys the fragment reads from "payment_option_map". An
            // extra that is absent is stored as a null value.
            plan.put("NAME", getIntent().getStringExtra("name"));
            plan.put("VALIDMONTHS", getIntent().getStringExtra("months"));
            plan.put("RATE", getIntent().getStringExtra("rate"));
            plan.put("selected_CURRENCY", getIntent().getStringExtra("symbol_currency"));
            plan.put("PRODUCT_ID", getIntent().getStringExtra("product_id"));
            plan.put("AddonPacks", getIntent().getStringExtra("AddonPacks"));
            plan.put("TOTAL_AMOUNT", getIntent().getStringExtra("TOTAL_AMOUNT"));
            Bundle args = new Bundle();
            args.putSerializable("payment_option_map", plan);
            args.putString("pay_option", getIntent().getStringExtra("pay_option"));
            PaymentDoorstepFragment fragment = new PaymentDoorstepFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.payment_frame, fragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow behaves exactly like Back.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
