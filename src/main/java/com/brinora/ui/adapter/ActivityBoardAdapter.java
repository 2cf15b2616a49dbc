/*
 * A two-tab pager adapter: position 0 creates a ContactViewedFragment and position 1 a
 * ViewedContactFragment, each given its position. It keeps the most recently created instance of
 * each for the getters. When the pager asks for item positions, such as after
 * notifyDataSetChanged, getItemPosition tells each fragment to refresh itself.
 */
package com.brinora.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brinora.ui.fragments.ContactViewedFragment;
import com.brinora.ui.fragments.ViewedContactFragment;

public class ActivityBoardAdapter extends FragmentPagerAdapter {
    /**
     * Set only when getItem creates the fragment; the getters return null before then.
     */
    private ViewedContactFragment mViewedContactFragment;
    private ContactViewedFragment mContactViewedFragment;
    private final String[] Titles = {"Contact Viewed", "Viewed My Contact"};

    public ContactViewedFragment getCVFragment() {
        return mContactViewedFragment;
    }

    public ViewedContactFragment getVCFragment() {
        return mViewedContactFragment;
    }

    public ActivityBoardAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return Titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 or 1 returns null.
        if (position == 0) {
            mContactViewedFragment = new ContactViewedFragment(position);
            return mContactViewedFragment;
        } else if (position == 1) {
            mViewedContactFragment = new ViewedContactFragment(position);
            return mViewedContactFragment;

        } else
            return null;

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return Titles[position];
    }

    @Override
    public int getItemPosition(Object object) {

        // Refreshing here is a side effect of the pager's position query and runs once for each
        // attached fragment.
        if (object instanceof ContactViewedFragment)
            ((ContactViewedFragment) object).refreshPage();
        else if (object instanceof ViewedContactFragment)
            ((ViewedContactFragment) object).refreshPage();
        // The base class returns POSITION_UNCHANGED, so the fragments are refreshed in place
        // rather than replaced.
        return super.getItemPosition(object);
    }
}
