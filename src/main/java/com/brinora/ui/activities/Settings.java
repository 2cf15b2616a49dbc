package com.brinora.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.brinora.ui.webview.WebViewActivity;
import com.community.matrimony.R;

/**
 * The drawer's settings: privacy settings, deleting the profile and the terms and privacy pages.
 * Opened with "from" = "helpSection" it is the help section: contact us and the same two pages.
 */
public class Settings extends BaseScreenActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Help mode only for "from" exactly "helpSection"; any other or missing value shows the
        // settings.
        boolean help = "helpSection".equals(getIntent().getStringExtra("from"));
        getSupportActionBar().setTitle(help ? R.string.label_help_section : R.string.ln_settings);
        // Settings show privacy and delete; help shows contact us; terms and privacy policy show
        // in both.
        findViewById(R.id.tvPrivacySettings).setVisibility(help ? View.GONE : View.VISIBLE);
        findViewById(R.id.tvDeleteAccount).setVisibility(help ? View.GONE : View.VISIBLE);
        findViewById(R.id.tvContactUs).setVisibility(help ? View.VISIBLE : View.GONE);
        // All five get the listener, including the hidden ones, which can't be tapped while gone.
        for (int id : new int[]{R.id.tvPrivacySettings, R.id.tvDeleteAccount, R.id.tvContactUs, R.id.tvTerms, R.id.tvPrivacyPolicy}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvPrivacySettings) {
            startActivity(new Intent(this, PrivacySettings.class));
        } else if (id == R.id.tvDeleteAccount) {
            startActivity(new Intent(this, DeleteAccount.class));
        } else if (id == R.id.tvContactUs) {
            startActivity(new Intent(this, OurBranches.class).putExtra("CallFrom", "CallUs"));
        } else if (id == R.id.tvTerms) {
            // The web page picks its content by "policyId": 1 the terms, 2 the privacy policy.
            startActivity(new Intent(this, WebViewActivity.class).putExtra("policyId", 1));
        } else if (id == R.id.tvPrivacyPolicy) {
            startActivity(new Intent(this, WebViewActivity.class).putExtra("policyId", 2));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
