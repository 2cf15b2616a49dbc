package com.brinora.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brinora.data.model.ProfileInfoModel;
import com.brinora.ui.fragments.ChatMembersFragment;
import com.brinora.ui.fragments.DashboardFragment;
import com.brinora.ui.fragments.FilterRefineFragment;
import com.brinora.ui.fragments.MatchesFragment;
import com.brinora.ui.fragments.MenuFragment;
import com.brinora.utils.Constants;
import com.community.matrimony.R;
import com.google.android.material.tabs.TabLayout;

import base.BaseActivity;

/**
 * The logged-in home screen: its pages under tabs (the dashboard, the search, the chats, the
 * member's matches) and the left navigation drawer (MenuFragment). It keeps the member's own profile info
 * for the other screens.
 */
public class HomeScreenActivity extends BaseActivity implements DashboardFragment.DashListener,
        MenuFragment.MenuFragmentListener, FilterRefineFragment.PaymentPopupListener {
    /** The member's own profile info (request code 5), which every screen reads and sets. */
    public static ProfileInfoModel profileInfo;
    /** The home screen's tabs (dashboard, search, chat, matches). */
    public static TabLayout homeTabs;
    /** The dashboard of the running home screen, which the list adapters refresh. */
    private static DashboardFragment dashboardFragment;

    /** The chat page (the drawer's chat item and the unread badge name tab 2). */
    private static final int CHAT_PAGE = 2;
    /** The page of the member's matches. */
    private static final int MATCHES_PAGE = 3;

    private DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_screen);
        // Points at this screen until onDestroy clears it.
        Constants.home = this;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.Menu, R.string.Menu);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        ViewPager pager = findViewById(R.id.pager);
        // Made before the adapter so that position 0 returns this same instance, which the static
        // refresh methods use.
        dashboardFragment = DashboardFragment.newInstance(0, pager, null);
        final int[] titles = {R.string.home_tab, R.string.search, R.string.chat, R.string.ln_matches};
        // Only the page on screen is resumed. The others stay created but paused.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        // getItem runs only when the pager has no fragment for the position. A
                        // restored dashboard comes through instantiateItem instead.
                        return dashboardFragment;
                    case 1:
                        return new FilterRefineFragment("search");
                    case CHAT_PAGE:
                        // "ChatNotify": opened from a chat message's notification
                        return new ChatMembersFragment(null, getIntent().getBooleanExtra("ChatNotify", false));
                    // Position 3, MATCHES_PAGE.
                    default:
                        // MatchesFragment's list types: 1 all, 2 latest, 3 who shortlisted, 4 who viewed the member
                        return MatchesFragment.newInstance(1, null);
                }
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Object item = super.instantiateItem(container, position);
                if (position == 0 && item instanceof DashboardFragment) {
                    // After a recreation the pager hands back the restored dashboard
                    dashboardFragment = (DashboardFragment) item;
                }
                return item;
            }

            @Override
            public int getCount() {
                // The page count comes from titles. A new page needs both a title here and a case
                // in getItem.
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        homeTabs = findViewById(R.id.homeTabs);
        homeTabs.setupWithViewPager(pager);
        // Chosen after the tabs are tied to the pager, so the tab and the page agree.
        if (getIntent().getBooleanExtra("ChatNotify", false)) {
            pager.setCurrentItem(CHAT_PAGE);
        }

        // After a recreation the drawer's MenuFragment is restored, and replacing it would drop
        // its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.left_drawer, new MenuFragment()).commit();
        }
        // The signed-in member goes online in the chat (connects its socket).
        ChatScreen.getInstance().enableOnlineActivityTask();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if this is still the current home screen. A newer one may already have set
        // Constants.home, and its dashboard must stay.
        if (Constants.home == this) {
            Constants.home = null;
            dashboardFragment = null;
        }
    }

    /** Rebinds the dashboard's lists after an action on one of their members (shortlist, interest). */
    public static void refreshInnerDashAdapters() {
        // Callers may arrive with no home screen or a detached dashboard, and then nothing
        // happens.
        if (dashboardFragment != null && dashboardFragment.isAdded()) {
            dashboardFragment.refreshDashInnerAdapters();
        }
    }

    /** Loads the dashboard's top section again. */
    public static void callDashTopAdapter() {
        if (dashboardFragment != null && dashboardFragment.isAdded()) {
            dashboardFragment.callDashTopAdapter();
        }
    }

    /**
     * The member's profile info came (request code 5): the dashboard, drawn from its starting
     * counts until then, takes the member's counts and redraws its middle card.
     */
    public static void updateDashCounts() {
        // Checks the view rather than isAdded, since redrawing the middle card needs the views.
        if (dashboardFragment != null && dashboardFragment.getView() != null) {
            dashboardFragment.setProfileCountDetails();
            dashboardFragment.updatemiddleSec();
        }
    }

    /**
     * After an action in a list that the home screen shows: true loads the dashboard's top section
     * again, false rebinds its lists.
     */
    public void notifyAdapter(boolean reloadTop) {
        if (reloadTop) {
            callDashTopAdapter();
        } else {
            refreshInnerDashAdapters();
        }
    }

    /**
     * A dashboard card: 0 the interests awaiting a reply (mailbox), 1 who shortlisted and 2 who
     * viewed the member (the list screen with MatchesFragment's list type 3 or 4), 3 latest and
     * 4, 5 all matches (the matches page).
     */
    @Override
    public void cardClicked(int num) {
        // Cards 3, 4, 5 and any other number go to the matches page.
        switch (num) {
            case 0:
                startActivity(new Intent(this, MailBox.class));
                break;
            case 1:
                startActivity(new Intent(this, CommonListingActivity.class).putExtra("from", getString(R.string.category_dash_whoshortlisted)).putExtra("listType", 3));
                break;
            case 2:
                startActivity(new Intent(this, CommonListingActivity.class).putExtra("from", getString(R.string.category_dash_whoviewed)).putExtra("listType", 4));
                break;
            default:
                onMatchesTapped();
                break;
        }
    }

    /** The drawer's matches item: the matches page. */
    @Override
    public void onMatchesTapped() {
        drawerLayout.closeDrawers();
        // Tab 3 exists only while the pager has four pages.
        homeTabs.getTabAt(MATCHES_PAGE).select();
    }

    /** The search's payment promotion was closed without upgrading: back to the dashboard. */
    @Override
    public void onPopupDismiss() {
        // Tab 0 is the dashboard.
        homeTabs.getTabAt(0).select();
    }
}
