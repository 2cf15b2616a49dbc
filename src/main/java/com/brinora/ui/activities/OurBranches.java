package com.brinora.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.brinora.ui.fragments.BranchLocatorFragment;
import com.community.matrimony.R;

/**
 * The branches near the member (the drawer's "Our branches"), or with "CallFrom" = "CallUs" the
 * contact page; BranchLocatorFragment shows either.
 */
public class OurBranches extends BaseScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_our_branches);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.branch);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.branchContainer, new BranchLocatorFragment()).commit();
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
