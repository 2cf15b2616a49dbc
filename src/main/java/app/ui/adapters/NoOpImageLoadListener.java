package app.ui.adapters;

import android.graphics.drawable.Drawable;

/**
 * No-op image load listener for photos loaded from an album path.
 * Returns false (does not consume the event) for failures and readiness.
 */
public final class NoOpImageLoadListener implements sd.h_2 {

    @Override
    public boolean onLoadFailed(dd.r_2 e,
            Object model,
            td.i_2 target,
            boolean isFirstResource) {
        // Not consuming the event keeps the loader's own placeholder and display behaviour.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model,
            td.i_2 target, bd.a_2 dataSource,
            boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        return false;
    }
}
