package com.brinora.ui.activities;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.brinora.data.model.SearchResultsModel;
import com.brinora.ui.adapter.ViewProfileAdapter;
import com.brinora.ui.fragments.ViewProfileFragment;
import com.brinora.utils.Constants;
import com.community.matrimony.R;

import java.util.ArrayList;

import base.BaseActivity;

/**
 * Pages through members' full profiles, one ViewProfileFragment a page. A list screen opens it with
 * "from" (where it came from) and "selecteditem" (the row, in Constants.alllistdata, to show first);
 * a single member (a search by id, a push, a daily match) comes with "matriId", "maskedMatriId"
 * and "UserName" and is shown alone.
 */
public class ViewProfileActivity extends BaseActivity {

    /** Where the profiles were opened from ("searchbyid", "DailyMatches", "communication", a list). */
    public static String from = "";
    /** "frompush" when a notification opened the profile. */
    public static String push;
    /** The list of extended matches the profiles came from, if any. */
    public static String isfrom;
    /** The member whose notification opened the profile ("matriId"); its push action applies to that profile only. */
    public static String selectedMatrimonyId = "";
    /** "yes" when a notification's action opened the profile. */
    public static String RichAction;
    /** Set when the member acted on a profile (block, ignore, ...), so the list refreshes. */
    public static boolean QuickCheckProcess = false;

    /** The profile on screen; its fragment sets itself here. */
    public ViewProfileFragment viewProfileFragment;
    private ViewPager pager;
    private ViewProfileAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_profile);
        // A missing "from" becomes "", so comparisons need no null check.
        from = getIntent().getStringExtra("from") == null ? "" : getIntent().getStringExtra("from");
        push = getIntent().getStringExtra("push");
        isfrom = getIntent().getStringExtra("isfrom");
        RichAction = getIntent().getStringExtra("RichAction");
        // Likewise "" when no "matriId" came.
        selectedMatrimonyId = getIntent().getStringExtra("matriId") == null ? "" : getIntent().getStringExtra("matriId");

        // the own profile's openers pass "actionFor" "edit"; any other profile is another member's
        Constants.isSelfProfile = "edit".equals(getIntent().getStringExtra("actionFor"));
        ArrayList<SearchResultsModel.PROFILE> profiles = new ArrayList<>();
        int selected = 0;
        String matriId = getIntent().getStringExtra("matriId");
        // A non-empty "matriId" shows that member alone; otherwise the whole shared list is paged.
        if (matriId != null && !matriId.isEmpty()) {
            SearchResultsModel.PROFILE profile = new SearchResultsModel.PROFILE();
            profile.MATRIID = matriId;
            // Without a masked id the real id is shown in its place.
            profile.MASKEDMATRIID = getIntent().getStringExtra("maskedMatriId") == null ? matriId : getIntent().getStringExtra("maskedMatriId");
            profile.NAME = getIntent().getStringExtra("UserName");
            profiles.add(profile);
        } else {
            // Copied into a new list, so later changes to Constants.alllistdata don't alter the
            // pages.
            profiles.addAll(Constants.alllistdata);
            // Without "selecteditem" the shared list position opens.
            selected = getIntent().getIntExtra("selecteditem", Constants.selected_list_item_position);
        }
        pager = findViewById(R.id.viewprofile_pager);
        adapter = new ViewProfileAdapter(getSupportFragmentManager(), this, profiles, pager);
        pager.setAdapter(adapter);
        // Clamped to the list: 7 with 5 profiles opens index 4, a negative value opens 0, and an
        // empty list gives max(0, -1) = 0.
        pager.setCurrentItem(Math.max(0, Math.min(selected, profiles.size() - 1)), false);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up works the same as back.
        onBackPressed();
        return true;
    }
}
