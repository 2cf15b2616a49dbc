/*
 * Supplies a two-tab chat pager: "Online Members" shows an OnlineMemberFragment and "My Chats" a
 * RecentChatFragment, with titles taken from the same array that sets the page count.
 */
package com.brinora.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brinora.ui.fragments.OnlineMemberFragment;
import com.brinora.ui.fragments.RecentChatFragment;

public class ChatViewPagerAdapter extends FragmentPagerAdapter {
    private final String[] Titles = {"Online Members", "My Chats"};

    public ChatViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return Titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment. FragmentPagerAdapter calls getItem only when the
        // manager holds no fragment for that position.
        switch (position) {
            case 0:
                return new OnlineMemberFragment();
            case 1:
                return new RecentChatFragment();
            default:
                // Any position other than 0 or 1 throws an IllegalArgumentException.
                throw new IllegalArgumentException(
                        "The item position should be less or equal to:"
                                + Titles.length);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0 to 1 throws ArrayIndexOutOfBoundsException.
        return Titles[position];
    }
}
