/*
 * Handles a tap on a search-result photo. The overlay icon first shows a drawable chosen by
 * Constants.USER_GENDER, then the thumbnail of the Constants.alllistdata entry indexed by the
 * tapped view's tag is loaded into photoView with Glide. On success the photo is enabled and the
 * overlay hidden; on failure handling is passed to ProfileFlags.handlePhotoLoadFailure with the
 * same context, views and callback.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brinora.utils.Constants;

public final class SearchPhotoClickListener implements View.OnClickListener {
    public final ProfileFlags callback;
    public final ImageView overlayIcon;
    public final Context context;
    public final ImageView photoView;

    public SearchPhotoClickListener(Context context, ImageView overlayIcon, ImageView photoView, ProfileFlags callback) {
        this.callback = callback;
        this.overlayIcon = overlayIcon;
        this.context = context;
        this.photoView = photoView;
    }

    @Override
    public void onClick(View view) {
        // Only "1" selects the first drawable; any other value, including an empty string, selects
        // the second.
        if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
            overlayIcon.setImageResource(2131230854);
        } else {
            overlayIcon.setImageResource(2131230855);
        }
        // The tapped view's tag must hold an Integer index into Constants.alllistdata; a null tag
        // or one of another type makes the cast throw.
        Glide.with(context).load(Constants.alllistdata.get((int) view.getTag()).THUMBNAME)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        String thumbName = Constants.alllistdata.get((int) view.getTag()).THUMBNAME;
                        ProfileFlags.handlePhotoLoadFailure(context, photoView, overlayIcon, callback);
                        // Returning false lets Glide still apply its own failure handling to
                        // photoView.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Once loaded, the overlay is hidden and its click listener dropped, so
                        // the overlay no longer reacts to taps.
                        photoView.setEnabled(true);
                        overlayIcon.setVisibility(View.GONE);
                        overlayIcon.setOnClickListener(null);
                        return false;
                    }
                }
                ).into(photoView);
    }
}
