/*
 * Supplies two fixed pages, an AssistedServiceFragment and a CommonBrandsFragment. Their titles
 * come from a static array that every construction resets.
 */
package com.brinora.ui.adapter;

import com.brinora.ui.fragments.AssistedServiceFragment;
import com.brinora.ui.fragments.CommonBrandsFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class ServicesPagerAdapter extends FragmentPagerAdapter {

    /**
     * This is static and reassigned on each construction. getCount and getPageTitle both read it,
     * so the page count is its length, which is two.
     */
    public static String[] TITLES;

    public ServicesPagerAdapter(FragmentManager fm, int pageCount) {
        super(fm);
        TITLES = new String[]{"Assisted Service", "Elite Matrimony"};
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE: always recreate pages
        return -2;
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
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new AssistedServiceFragment();
            case 1:
                // The second page passes its own position, 1, to newInstance.
                return CommonBrandsFragment.newInstance(position);
            default:
                throw new IllegalArgumentException("The item position should be less or equal to:" + TITLES.length);
        }
    }
}
