package com.brinora.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.brinora.ui.adapter.ActivityBoardAdapter;
import com.brinora.ui.interfaces.onScrollForActionBarShowOrHide;
import com.community.matrimony.R;
import com.google.android.material.tabs.TabLayout;

/**
 * The activity board, opened from the home drawer: the members whose contact the member viewed
 * (tab 0) and the members who viewed the member's contact (tab 1); the extra "TabPosition" ("0" or
 * "1") picks the tab it opens on.
 */
public class ActivityBoard extends BaseScreenActivity implements onScrollForActionBarShowOrHide {

    /**
     * Static, so the tabs' pages can read the current tab through the getters. The values are
     * shared by all instances.
     */
    private static int tabPosition;
    private static boolean seconTabSelected;
    private ActivityBoardAdapter adapter;

    public static int getTabPosition() {
        return tabPosition;
    }

    public static boolean isSeconTabSelected() {
        return seconTabSelected;
    }

    public static void setIsSeconTabSelected(boolean selected) {
        seconTabSelected = selected;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String tab = getIntent().getStringExtra("TabPosition");
        // Any extra other than "1", including none, opens tab 0.
        tabPosition = "1".equals(tab) ? 1 : 0;
        seconTabSelected = tabPosition == 1;
        setContentView(R.layout.activity_board);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.activity_board_title);
        final ViewPager pager = findViewById(R.id.mViewpager);
        TabLayout tabs = findViewById(R.id.mTabLayout);
        adapter = new ActivityBoardAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        tabs.setupWithViewPager(pager);
        // Set before the page listener is added; the static fields already hold this tab.
        pager.setCurrentItem(tabPosition);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The statics change before the adapter is notified, so pages it rebuilds read the
                // new tab.
                tabPosition = position;
                seconTabSelected = position == 1;
                adapter.notifyDataSetChanged();
            }
        });
    }

    /** A page's request timed out: the shown pages load again. */
    @Override
    public void onConnectionTimeOut() {
        adapter.notifyDataSetChanged();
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
