/*
 * Supplies full-screen photo pages to a ViewPager. instantiateItem inflates a page, decides
 * whether to blur it and offer Add Photo, loads the photo with Glide, and adds the page to the
 * pager. destroyItem removes the page again. When albumPath is empty, the URL comes from the photo
 * path alone and the listener depends on the stored Gender. Otherwise the path is prefixed with
 * albumPath.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.community.matrimony.R;
import com.brinora.database.SharedPreferenceData;
import com.brinora.helpers.TouchImageView;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter showing gallery photos full screen.
 */
public final class GalleryPagerAdapter extends PagerAdapter {

    public final AppCompatActivity context;
    public final ArrayList<String> photoPaths;
    public String albumPath;
    /**
     * Once this is true, each later instantiateItem empties albumPath, which moves loading over to
     * the plain-path branch for good.
     */
    public boolean resetPath;
    public final String profileType;

    public GalleryPagerAdapter(AppCompatActivity context, List<String> photos,
            String albumPath, String profileType) {
        resetPath = false;
        this.context = context;
        // The list is cast rather than copied, so the caller must pass an ArrayList. The load
        // listeners read this same list by position.
        photoPaths = (ArrayList<String>) photos;
        this.albumPath = albumPath;
        this.profileType = profileType;
    }

    @Override
    public void destroyItem(ViewGroup pager, int position, Object object) {
        pager.removeView((RelativeLayout) object);
    }

    @Override
    public int getCount() {
        return photoPaths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup pager, int position) {
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService("layout_inflater");
        View view = inflater.inflate(R.layout.self_gallery, pager, false);

        TouchImageView image = view.findViewById(R.id.flag);
        View blurEffect = view.findViewById(R.id.blur_effect);
        View addPhoto = view.findViewById(R.id.btnAddPhoto);

        // Blurring is considered only when viewing another profile (not "self") and SESSPAIDSTATUS
        // is not "1".
        if (!profileType.equals("self")
                && !Constants.SESSPAIDSTATUS.equals("1")) {

            // When the viewer's cookie info has both PHOTOSTATUS and PHOTOPENDINGVAL equal to "0",
            // the first page stays clear and the later pages are blurred with an Add Photo button.
            // For example, position 0 is clear while positions 1 and 2 are blurred.
            if (HomeScreenActivity.profileInfo != null
                    && HomeScreenActivity.profileInfo.COOKIEINFO != null
                    && HomeScreenActivity.profileInfo.COOKIEINFO.PHOTOSTATUS.equalsIgnoreCase("0")
                    && HomeScreenActivity.profileInfo.COOKIEINFO.PHOTOPENDINGVAL
                            .equalsIgnoreCase("0")) {

                if (position <= 0) {
                    blurEffect.setVisibility(View.GONE);
                } else {
                    blurEffect.setVisibility(View.VISIBLE);
                    addPhoto.setOnClickListener(new AddPhotoClickListener(this));
                }
            } else {
                blurEffect.setVisibility(View.GONE);
            }
        } else {
            blurEffect.setVisibility(View.GONE);
        }

        if (resetPath) {
            albumPath = "";
        }
        if (albumPath.isEmpty()) {
            // A Gender other than "1" or "2" matches neither branch, so that page starts no image
            // request.
            if (SharedPreferenceData.getInstance()
                    .getDataInSharedPreferences(context, "Gender")
                    .equalsIgnoreCase("1")) {
                Glide.with(context)
                        .load(CommonUtilities.getInstance()
                                .getimageUrl(
                                        ((String) photoPaths.get(position)).trim()))
                        .listener(new MaleImageLoadListener(this, position))
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.no_image))
                        .into(image);
            } else if (SharedPreferenceData.getInstance()
                    .getDataInSharedPreferences(context, "Gender")
                    .equalsIgnoreCase("2")) {
                Glide.with(context)
                        .load(CommonUtilities.getInstance()
                                .getimageUrl(
                                        ((String) photoPaths.get(position)).trim()))
                        .listener(new FemaleImageLoadListener(this, position))
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.no_image))
                        .into(image);
            }
        } else {
            // For example, albumPath "a" and photo path " p.jpg " become "a/p.jpg" before
            // getimageUrl runs.
            Glide.with(context)
                    .load(CommonUtilities.getInstance()
                            .getimageUrl(albumPath + "/"
                                    + ((String) photoPaths.get(position)).trim()))
                    .listener(new EmptyImageLoadListener())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.no_image))
                    .into(image);
        }
        // The page view itself is returned as the key object, which isViewFromObject matches by
        // identity.
        pager.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
