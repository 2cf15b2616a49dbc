package app.ui.adapters;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.brinora.utils.CommonUtilities;
import com.brinora.utils.ExceptionTrack;

/**
 * Image load listener used when the stored Gender is "1".
 * Reports image load failures.
 */
public final class MaleImageLoadListener implements RequestListener<Drawable> {

    /**
     * The adapter's photoPaths is read at failure time to report which image URL failed.
     */
    public final GalleryPagerAdapter adapter;
    public final int position;

    public MaleImageLoadListener(GalleryPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLoadFailed(GlideException e,
            Object model,
            Target<Drawable> target,
            boolean isFirstResource) {
        try {
            // Reports the failure together with the resolved URL of this position's photo. An
            // error while building the report is printed and not rethrown.
            ExceptionTrack.getInstance().TrackImageFailure(e, "Gallery",
                    CommonUtilities.getInstance()
                            .getimageUrl(((String) adapter.photoPaths.get(position))
                                    .trim()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Returning false lets the image loader go on with its normal error handling, such as
        // showing a placeholder.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model,
            Target<Drawable> target, DataSource dataSource,
            boolean isFirstResource) {
        return false;
    }
}
