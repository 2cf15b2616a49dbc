/*
 * Hosts one of several profile lists in a single fragment container, choosing the title and the
 * fragment from the "from" and "checkSavedSearch" intent extras. An unsaved profile search shows a
 * refine fragment that calls back through ProfileSearchInterface to put a result count in the
 * title, expand its panel or report an empty result, and the save-search text view forwards its
 * click to that fragment. Static values shared with MatchesFragment and Constants (searchId, flag,
 * selectedTabName, alllistdata) are set in onCreate before the fragment transaction is committed.
 * Back navigation first closes the refine fragment's drawer or collapses its expanded view, and
 * finishes the activity only when neither applies. onResume asks a visible matches fragment to
 * refresh when the shared list is empty and the activity is returning from a pause.
 */
package com.brinora.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.ui.fragments.FilterRefineFragment;
import com.brinora.ui.fragments.MatchesFragment;
import com.brinora.ui.interfaces.ProfileSearchInterface;
import com.brinora.utils.CommonUtilities;

import java.util.ArrayList;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.ActionBar;

/**
 * purpose Common Screen can be used for Searched Profiles, Blocked Profiles screen, Ignored Profiles.
 */
public class CommonListingActivity extends BaseScreenActivity implements View.OnClickListener, ProfileSearchInterface {
    /**
     * Static, so it outlives this instance; each onCreate overwrites it from the checkSavedSearch
     * extra, which defaults to false when absent.
     */
    public static boolean isSavedSearch = false;
    private CoordinatorLayout coordinatLayList;
    private LinearLayout llConnectionTimeout;
    private TextView connection_timeout;
    private ActionBar actionbar;
    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;
    /**
     * True from onCreate until the first onPause, so the onResume that directly follows creation
     * skips the refresh; onResume sets it back to true after it triggers one, so a second resume
     * without a pause does not refresh again.
     */
    private boolean isFromOncreate = false;
    FrameLayout.LayoutParams nestedScroll;
    private TextView mTvSaveSearch;
    /**
     * Set when the refine fragment reports the "prfile_search_more" status and cleared when back
     * collapses that view; it decides which back-press branch runs.
     */
    private boolean mIsProfSearchMore = false;
    private RelativeLayout mRlParent;
    private RelativeLayout filterRefineRl;
    private NestedScrollView parentScroll;
    private FrameLayout frameContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The whole setup sits in one try, so an exception at any step, such as a missing
            // "from" extra leaving fromIntent null at the first equalsIgnoreCase, is printed and
            // the remaining steps are skipped.
            setContentView(R.layout.common_listing_activity);

            Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
            // Removes the inset between the navigation icon and the title.
            mToolbar.setContentInsetStartWithNavigation(0);
            setSupportActionBar(mToolbar);
            actionbar = getSupportActionBar();
            coordinatLayList = (CoordinatorLayout) findViewById(R.id.coordinatLayList);

            llConnectionTimeout = (LinearLayout) findViewById(R.id.ll_connection_timeout);
            llConnectionTimeout.setVisibility(View.GONE);
            connection_timeout = (TextView) findViewById(R.id.connection_timeout);
            mTvSaveSearch = (TextView) findViewById(R.id.tv_save_search);
            filterRefineRl = (RelativeLayout) findViewById(R.id.filterRefineRl);
            mTvSaveSearch.setOnClickListener(this);
            Intent mGetIntent = getIntent();
            String fromIntent = mGetIntent.getStringExtra("from");
            isSavedSearch = mGetIntent.getBooleanExtra("checkSavedSearch", false);

            if (actionbar != null) {
                actionbar.setDisplayHomeAsUpEnabled(true);
                mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        backpressed();
                    }
                });

                // Comparisons ignore case; a "from" value matching none of the three resource
                // strings becomes the title verbatim.
                if (fromIntent.equalsIgnoreCase(getResources().getString(R.string.searchedProfiles))) {
                    actionbar.setTitle("Search Results");
                    // The save-search action is offered only for a new search, since a saved
                    // search already exists.
                    if (!isSavedSearch) {
                        mTvSaveSearch.setVisibility(View.VISIBLE);
                    } else {
                        mTvSaveSearch.setVisibility(View.GONE);
                    }
                } else if (fromIntent.equalsIgnoreCase(getResources().getString(R.string.blockedProfiles))) {
                    actionbar.setTitle("Blocked Profiles");
                } else if (fromIntent.equalsIgnoreCase(getResources().getString(R.string.ignoredProfiles))) {
                    actionbar.setTitle("Ignored Profiles");
                } else {
                    actionbar.setTitle(fromIntent);
                }
            }

            // A non-empty search id sets the shared flag to 16; a null or empty one, such as "",
            // sets it to 0.
            if (null != MatchesFragment.searchId && MatchesFragment.searchId.length() != 0) {
                MatchesFragment.flag = 16;
            } else {
                MatchesFragment.flag = 0;
            }

            isFromOncreate = true;
            Constants.selectedTabName = fromIntent;
            // The shared list is reset to empty here, which keeps the refresh condition in
            // onResume true until a fragment fills it.
            Constants.alllistdata = new ArrayList<>();
            mFragmentManager = getSupportFragmentManager();
            mFragmentTransaction = mFragmentManager.beginTransaction();
            // An unsaved search opens the refine fragment, a saved search and the other lists open
            // the matches fragment (of the "listType" extra); both sit in the same container.
            if (fromIntent.equalsIgnoreCase(getResources().getString(R.string.searchedProfiles))) {
                if (!isSavedSearch) {
                    if (getIntent().getStringExtra("type") != null && getIntent().getStringExtra("type").equalsIgnoreCase("searchagain")) {
                        mFragmentTransaction.add(R.id.frame_filter_refine, new FilterRefineFragment("profile_search", getIntent().getStringExtra("type"), this), "filter_refine");
                    } else {
                        mFragmentTransaction.add(R.id.frame_filter_refine, new FilterRefineFragment("profile_search", getIntent().getStringExtra("type"), this), "filter_refine");
                    }
                } else {
                    mFragmentTransaction.replace(R.id.frame_filter_refine, new MatchesFragment("search", this), "matches_fragment");
                }
                mFragmentTransaction.commit();
            } else {
                mFragmentTransaction.replace(R.id.frame_filter_refine, MatchesFragment.newInstance(mGetIntent.getIntExtra("listType", 0), null), "matches_fragment");
                mFragmentTransaction.commit();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in order, so with the view expanded and the drawer open, the first back closes
     * the drawer, the second collapses the view and clears the flag, and the third finishes the
     * activity.
     */
    private void backpressed() {
        try {
            FilterRefineFragment mfFragmentTransaction1 = (FilterRefineFragment) getSupportFragmentManager().findFragmentByTag("filter_refine");
            if (mIsProfSearchMore && mfFragmentTransaction1 != null && mfFragmentTransaction1.isVisible() && mfFragmentTransaction1.isDrawerOpen()) {
                mfFragmentTransaction1.closeDrawer();
            } else if (mIsProfSearchMore && mfFragmentTransaction1 != null && mfFragmentTransaction1.isVisible() && !mfFragmentTransaction1.isDrawerOpen()) {
                mfFragmentTransaction1.collapseView();
                mIsProfSearchMore = false;
            } else if (mfFragmentTransaction1 != null && mfFragmentTransaction1.isVisible() && mfFragmentTransaction1.isDrawerOpen()){
                mfFragmentTransaction1.closeDrawer();
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the refine container's height to the full display height in pixels, so a display 1920
     * pixels tall gives the container a height of 1920, and its width to match the parent.
     */
    private void profSearchMore() {
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int height = displayMetrics.heightPixels;
            int width = displayMetrics.widthPixels;
            filterRefineRl.getLayoutParams().height = height;
            filterRefineRl.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void updateMatchesCount(String matches) {
        // Wraps the title in small HTML text, so a count of "25" shows "Search Results (25)" in a
        // smaller size.
        actionbar.setTitle(CommonUtilities.getInstance().setFromHtml("<small>Search Results" + " (" + matches + ")" + "</small>"));
    }

    @Override
    public void viewMoreClicked(String status) {
        try {
            // The status is compared ignoring case against "prfile_search_more" as written; any
            // other status is ignored.
            if (status.equalsIgnoreCase("prfile_search_more")) {
                mIsProfSearchMore = true;
                profSearchMore();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void profileSearchEmpyt() {
        // Keeps the timeout container hidden and sets its text to the no-profiles-match-filter
        // message.
        llConnectionTimeout.setVisibility(View.GONE);
        connection_timeout.setText(getResources().getString(R.string.noprof_meet_filter));
    }

    /**
     * Required by ProfileSearchInterface; this screen takes no action on these callbacks.
     */
    @Override
    public void matchesScroll(String phoneVisible, int position) {

    }

    @Override
    public void setPositionToScroll(int position) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so that the next onResume, after returning from another screen, can refresh the
        // list.
        isFromOncreate = false;
    }

    @Override
    public void onBackPressed() {
        backpressed();
    }

    @Override
    public void onPanelOpened() {

    }

    @Override
    public void onPanelClosed() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (!isFromOncreate) {
                // Refreshes only when the shared list exists and is empty: with size 0 the visible
                // matches fragment updates, with size 3 nothing happens.
                if (Constants.alllistdata != null && Constants.alllistdata.size() <= 0) {
                    isFromOncreate = true;
                    MatchesFragment mFragment = (MatchesFragment) getSupportFragmentManager().findFragmentByTag("matches_fragment");
                    if (mFragment != null && mFragment.isVisible()) {
                        mFragment.updateFragment();
                    }
                }
            }
            if (mIsProfSearchMore) {
                getSupportFragmentManager().findFragmentByTag("filter_refine");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save_search:
                // Saving is delegated to the refine fragment, and the click does nothing when that
                // fragment is absent or not visible.
                FilterRefineFragment frag = (FilterRefineFragment) getSupportFragmentManager().findFragmentByTag("filter_refine");
                if (frag != null && frag.isVisible())
                frag.saveSearch();
                break;
        }
    }
}
