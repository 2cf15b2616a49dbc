package com.brinora.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.brinora.data.parser.BranchList;
import com.community.matrimony.R;

import java.util.ArrayList;

/**
 * One branch of the list that BranchLocatorFragment hands over ("BranchArrayList", "BranchPos"):
 * its place, address and phone, and its location opened in the phone's map app.
 */
public class BranchMap extends BaseScreenActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branch_map);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ArrayList<BranchList> branches = (ArrayList<BranchList>) getIntent().getSerializableExtra("BranchArrayList");
        // Both extras are expected. Without "BranchArrayList" this throws, and the position
        // defaults to 0.
        final BranchList branch = branches.get(getIntent().getIntExtra("BranchPos", 0));
        getSupportActionBar().setTitle(branch.getLocality());
        ((TextView) findViewById(R.id.tvAddress)).setText(branch.getAddress());
        ((TextView) findViewById(R.id.tvPhoneNo)).setText(branch.getPhoneNo());
        // The coordinates center the map, and the q query marks the point with the locality as its
        // label. The label is encoded so spaces and commas don't break the query.
        findViewById(R.id.tvShowMap).setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:" + branch.getLatitude() + "," + branch.getLongitude() + "?q="
                        + branch.getLatitude() + "," + branch.getLongitude() + "(" + Uri.encode(branch.getLocality()) + ")"))));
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
