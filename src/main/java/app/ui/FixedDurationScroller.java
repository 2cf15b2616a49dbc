/*
 * Scroller that runs every scroll for a fixed 100 ms with the given interpolator, whatever
 * duration the caller asks for.
 */
package app.ui;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.widget.Scroller;

public final class FixedDurationScroller extends Scroller {

    public final int duration;

    public FixedDurationScroller(Context context, AccelerateInterpolator interpolator) {
        super(context, interpolator);
        duration = 100;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is dropped in favour of the field.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
