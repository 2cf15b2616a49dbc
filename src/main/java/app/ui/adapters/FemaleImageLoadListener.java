/*
 * A Glide listener for one gallery pager page. When a load fails, it reports the error under the
 * "Gallery" tag together with the image URL, which is rebuilt from the adapter's photo path at the
 * stored position. Both callbacks return false, so Glide goes on with its normal handling of the
 * failed or ready image.
 */
package app.ui.adapters;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.brinora.utils.CommonUtilities;
import com.brinora.utils.ExceptionTrack;

/**
 * Image load listener used when the stored Gender is "2".
 * Reports image load failures.
 */
public final class FemaleImageLoadListener implements RequestListener<Drawable> {

    public final GalleryPagerAdapter adapter;
    /**
     * This is an index into adapter.photoPaths. It is read only when a failure happens, so it must
     * still be valid for that list at that time.
     */
    public final int position;

    public FemaleImageLoadListener(GalleryPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLoadFailed(GlideException e,
            Object model,
            Target<Drawable> target,
            boolean isFirstResource) {
        // Any exception raised while building the URL or reporting it is only printed, so it
        // cannot escape from Glide's callback.
        try {
            ExceptionTrack.getInstance().TrackImageFailure(e, "Gallery",
                    CommonUtilities.getInstance()
                            .getimageUrl(((String) adapter.photoPaths.get(position))
                                    .trim()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model,
            Target<Drawable> target, DataSource dataSource,
            boolean isFirstResource) {
        return false;
    }
}
