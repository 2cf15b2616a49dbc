/*
 * Pages through profiles in a fragment-state ViewPager, using a private copy of the given list.
 * The page count follows that copy, and setProfiles replaces the copy's contents and notifies the
 * pager. Because getItemPosition returns POSITION_NONE, each notify treats every existing page as
 * gone. When a is called for a fragment, it clears that fragment's per-position entries and
 * releases the drawables of its profile image.
 */
package app.ui.adapters;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.community.matrimony.R;
import com.brinora.data.model.SearchResultsModel;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.utils.CommonUtilities;

import java.util.ArrayList;

/**
 * Pager adapter for the view profile screen, paging through a list of profiles.
 */
public final class ProfilePagerAdapter extends FragmentStatePagerAdapter {

    public final ViewProfileActivity activity;
    public final ArrayList<SearchResultsModel.PROFILE> profiles;
    public ViewPager currentPager;
    public ViewPager viewPager;

    public ProfilePagerAdapter(FragmentManager fragmentManager,
            ViewProfileActivity activity, ArrayList<SearchResultsModel.PROFILE> profiles,
            ViewPager pager) {
        super(fragmentManager);
        // The list is copied so that later changes to the caller's list leave the pager alone
        // until setProfiles is called.
        this.profiles = new ArrayList<>();
        this.profiles.addAll(profiles);
        this.activity = activity;
        this.viewPager = pager;
    }

    @Override
    public void a(ViewPager pager, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (d == null) {
            d = c.beginTransaction();
        }
        // Pads e with nulls so that the index exists before set. For example, size 2 with position
        // 4 adds three nulls.
        while (e.size() <= position) {
            e.add(null);
        }
        // The fragment's saved state is stored only if the fragment is added; otherwise null is
        // stored.
        e.set(position, fragment.isAdded() ? c.saveFragmentInstanceState(fragment) : null);
        f.set(position, null);

        d.g(fragment);
        if (fragment.equals(g)) {
            g = null;
        }
        currentPager = pager;
        // The fragment may have no view at this point, so the image lookup is guarded against
        // null.
        ImageView img = fragment.getView() != null
                ? (ImageView) fragment.getView().findViewById(R.id.profileimage) : null;
        if (img != null) {
            CommonUtilities.getInstance().unbindDrawables(img);
        }
        pager.removeView(currentPager);
        currentPager.removeView(currentPager);
    }

    @Override
    public int getCount() {
        return profiles != null ? profiles.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void setProfiles(ArrayList<SearchResultsModel.PROFILE> profiles) {
        // A null list is ignored, which leaves the current profiles and the pager unchanged.
        if (profiles != null) {
            this.profiles.clear();
            this.profiles.addAll(profiles);
            notifyDataSetChanged();
        }
    }
}
