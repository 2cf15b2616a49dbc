/*
 * Turns the animator's running total into per-frame deltas for the fragment's
 * viewPager.fakeDragBy, negating each delta when reverse is set.
 */
package app.viewprofile;

import android.animation.ValueAnimator;

import com.brinora.utils.ExceptionTrack;

/**
 * 动画更新时按增量对翻页控件进行模拟拖动
 */
public final class FakeDragAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final ViewProfileFragment fragment;
    public int lastValue;
    public final boolean reverse;

    public FakeDragAnimatorListener(ViewProfileFragment fragment, boolean reverse) {
        this.reverse = reverse;
        this.fragment = fragment;

        this.lastValue = 0;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        try {
            int value = (Integer) animator.getAnimatedValue();
            // Example: values 0, 30, 70 give drags of 30 then 40; lastValue is never reset, so
            // each animation needs a fresh listener.
            int delta = value - lastValue;
            lastValue = value;
            fragment.viewPager.fakeDragBy(delta * (reverse ? -1 : 1));
        } catch (Exception e) {
            // Any exception, such as a failed cast, is logged and that frame skipped.
            ExceptionTrack.getInstance().TrackLog(e);
        }

    }
}
