/*
 * Static helper whose nested BoundsHelper returns the current window bounds through
 * getCurrentWindowMetrics, which needs API level 30 or later.
 */
package app.ui2;

import android.graphics.Rect;
import android.view.WindowManager;

import androidx.annotation.NonNull;

public final class WindowUtils {

    public static final int DEFAULT_VALUE = 0;

    public static final class BoundsHelper {

        @NonNull
        public static Rect currentBounds(@NonNull final WindowManager windowManager) {
            return windowManager.getCurrentWindowMetrics().getBounds();
        }
    }
}
