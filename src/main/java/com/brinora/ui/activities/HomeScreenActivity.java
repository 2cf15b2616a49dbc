package com.brinora.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brinora.data.model.ProfileInfoModel;
import com.brinora.ui.fragments.FilterRefineFragment;
import com.brinora.ui.fragments.MatchesFragment;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.community.matrimony.R;
import com.google.android.material.tabs.TabLayout;

import base.BaseActivity;

/**
 * The logged-in home screen: its pages under tabs (the member's matches, the search) and the
 * left navigation drawer. It keeps the member's own profile info for the other screens.
 */
public class HomeScreenActivity extends BaseActivity implements FilterRefineFragment.PaymentPopupListener {
    /** The member's own profile info (request code 5), as the older screens read and set it. */
    public static ProfileInfoModel profileInfo;
    /** The same profile info under the name the newer screens read. */
    public static ProfileInfoModel profileInfoModel;
    /** The home screen's tabs (matches, search, ...). */
    public static TabLayout homeTabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_screen);
        Constants.home = this;
        CommonUtilities.getInstance().loadSharedPreferencesIntoConstants(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.Menu, R.string.Menu);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        ViewPager pager = findViewById(R.id.pager);
        final int[] titles = {R.string.ln_matches, R.string.search};
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // 1: all matches (MatchesFragment's list types: 1 all, 2 latest, 3 who shortlisted the member)
                return position == 0 ? MatchesFragment.newInstance(1, null) : new FilterRefineFragment("search");
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        homeTabs = findViewById(R.id.homeTabs);
        homeTabs.setupWithViewPager(pager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Constants.home == this) {
            Constants.home = null;
        }
    }

    /** The search's payment promotion was closed without upgrading: back to the first page. */
    @Override
    public void onPopupDismiss() {
        homeTabs.getTabAt(0).select();
    }
}
