package app.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;

import com.brinora.helpers.AnimatedDotsView;

/**
 * Keeps the dots looping by restarting animatorSet every time it ends. The start, cancel and
 * repeat callbacks do nothing.
 */
public final class DotsAnimatorListener implements Animator.AnimatorListener {

    public final AnimatedDotsView dotsView;
    public final AnimatorSet animatorSet;

    public DotsAnimatorListener(AnimatedDotsView dotsView, AnimatorSet animatorSet) {
        this.dotsView = dotsView;
        this.animatorSet = animatorSet;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Restart the set so the dots animation loops
        animatorSet.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
