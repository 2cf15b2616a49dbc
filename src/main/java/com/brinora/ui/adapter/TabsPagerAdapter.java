/*
 * Builds three match-list pages, each one a MatchesFragment, with titles taken from a fixed array.
 */
package com.brinora.ui.adapter;

import com.brinora.ui.fragments.MatchesFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class TabsPagerAdapter extends FragmentPagerAdapter {

    private final String[] TITLES = {"All Matches", "Latest Matches", "Shortlisted"};

    public TabsPagerAdapter(FragmentManager fm) {
        super(fm);

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE: always recreate pages
        return -2;
    }

    /**
     * The position is shifted by one before it is passed on. Tab 0 ("All Matches") gets 1 and tab
     * 2 ("Shortlisted") gets 3, and the second argument is always null.
     */
    @Override
    public Fragment getItem(int position) {
        // Create fragment object
        return MatchesFragment.newInstance(position + 1, null);
    }
}
