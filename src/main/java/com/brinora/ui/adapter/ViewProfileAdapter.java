/*
 * Pages through a list of search-result profiles, creating a ViewProfileFragment for each entry.
 * The adapter works on its own copy of the list, which is changed through removeView or replaced
 * by updateList. Since getItemPosition reports every page as gone, every change rebuilds all
 * pages. destroyItem also releases the drawables of the profile image in a destroyed page.
 */
package com.brinora.ui.adapter;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brinora.R;
import com.brinora.data.model.SearchResultsModel;
import com.brinora.ui.fragments.ViewProfileFragment;
import com.brinora.utils.CommonUtilities;

import java.util.ArrayList;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class ViewProfileAdapter extends FragmentStatePagerAdapter {
    /**
     * Both the constructor and updateList copy elements into this list, so removals here leave the
     * caller's list as it was.
     */
    private ArrayList<SearchResultsModel.PROFILE> allProfilesInfo = new ArrayList<>();
    private View v;
    private Context context;
    private ViewPager pager;

    public ViewProfileAdapter(FragmentManager fm, Context context, ArrayList<SearchResultsModel.PROFILE> allProfilesInfo, ViewPager pager) {
        super(fm);
        this.allProfilesInfo.addAll(allProfilesInfo);
        this.context = context;
        this.pager = pager;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE: always recreate pages
        return -2;
    }

    /**
     * The adapter is detached, the entry is removed and the adapter is attached again, so the
     * pager rebuilds its pages against the new count. An out-of-range position makes
     * ArrayList.remove throw after the adapter is already detached.
     */
    public int removeView(ViewPager pager, int position) {
        pager.setAdapter(null);
        allProfilesInfo.remove(position);

        pager.setAdapter(this);
        return position;
    }


    public void destroyItem(View collection) {
        ((ViewPager) collection).removeView(collection);
    }

    public void setPager(ViewPager pager) {
        this.pager = pager;
    }

    @Override
    public int getCount() {
        if (allProfilesInfo != null) {
            return allProfilesInfo.size();
        } else {
            return 0;
        }
    }

    @Override
    public Fragment getItem(int i) {
        try {
            // An index past the end of the list yields null, and so does any exception raised
            // while building the fragment.
            if (allProfilesInfo != null && i<allProfilesInfo.size()) {
                return ViewProfileFragment.newInstance(allProfilesInfo.get(i), i, pager, context);
            } else {
                return null;
            }
        } catch (Exception e) {
            String str = e.getMessage();
            return null;

        }
    }

    /**
     * The contents are replaced in place before notifying, so the pager sees the new size right
     * away and rebuilds every page.
     */
    public void updateList(ArrayList<SearchResultsModel.PROFILE> allFilteredProfileInfo) {
        allProfilesInfo.clear();
        allProfilesInfo.addAll(allFilteredProfileInfo);
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The base class detaches the fragment first; the destroyed fragment's view is then searched
        // for the profile image so its drawables can be released.
        super.destroyItem(container, position, object);
        v = container;
        // getView returns null once the fragment has no view, so the image lookup is guarded.
        View page = ((Fragment) object).getView();
        ImageView v1 = page != null ? (ImageView) page.findViewById(R.id.profileimage) : null;
        if (v1 != null)
        {
            CommonUtilities.getInstance().unbindDrawables(v1);
        }
        container.removeView(v);
        destroyItem(v);
    }
}
