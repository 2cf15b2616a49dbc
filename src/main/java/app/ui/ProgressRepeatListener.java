/*
 * Advances HorizontalDottedProgress's priority counter once per animation repeat; start and end do
 * nothing.
 */
package app.ui;

import android.view.animation.Animation;

import com.brinora.helpers.HorizontalDottedProgress;

public final class ProgressRepeatListener implements Animation.AnimationListener{

    public final HorizontalDottedProgress progress;

    public ProgressRepeatListener(HorizontalDottedProgress progress) {
        this.progress = progress;
    }

    @Override public void onAnimationStart(Animation animation) {
    }
    @Override public void onAnimationEnd(Animation animation) {
    }

    @Override public void onAnimationRepeat(Animation animation) {
        // With dotCount 3 the counter cycles 0, 1, 2, 0 as repeats arrive.
        progress.priority++;
        if (progress.priority == progress.dotCount)
            progress.priority = 0;
    }
}
