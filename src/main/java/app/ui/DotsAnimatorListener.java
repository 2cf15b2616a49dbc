package app.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;

import com.brinora.helpers.AnimatedDotsView;

/**
 * Keeps the dots looping by restarting animatorSet every time it ends, unless it was cancelled.
 * The repeat callback does nothing.
 */
public final class DotsAnimatorListener implements Animator.AnimatorListener {

    public final AnimatedDotsView dotsView;
    public final AnimatorSet animatorSet;
    private boolean cancelled;

    public DotsAnimatorListener(AnimatedDotsView dotsView, AnimatorSet animatorSet) {
        this.dotsView = dotsView;
        this.animatorSet = animatorSet;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        cancelled = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Restart the set so the dots animation loops
        if (!cancelled) {
            animatorSet.start();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
