package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** A colour or drawable resource read through the context's theme. */
public final class ResourceHelper {

    private ResourceHelper() {
    }

    public static final class ColorResolver {
        /**
         * ContextCompat picks the call that suits the running Android release, so this also works
         * below API 23.
         */
        public static int getColor(Context context, int id) {
            return ContextCompat.getColor(context, id);
        }
    }

    public static final class DrawableResolver {
        public static Drawable getDrawable(Context context, int id) {
            return ContextCompat.getDrawable(context, id);
        }
    }
}
