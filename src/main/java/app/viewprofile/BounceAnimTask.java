/*
 * Runs the first step of a three-step chain. It starts the bounce on detailText54 and slides the
 * photos forward, then schedules DragResetTask. That task slides the photos back and schedules
 * FakeDragEndTask, which ends the fake drag.
 */
package app.viewprofile;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.community.matrimony.R;
import com.brinora.utils.ExceptionTrack;

import app.ui.DampedOscillatorInterpolator;

/**
 * Task that performs a bounce animation with a sway effect using DampedOscillatorInterpolator.
 */
public final class BounceAnimTask implements Runnable {
    public final ViewProfileFragment fragment;

    public BounceAnimTask(ViewProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            Animation bounceAnim = AnimationUtils.loadAnimation(fragment.activity, R.anim.view_bounce);
            DampedOscillatorInterpolator interpolator = new DampedOscillatorInterpolator();
            interpolator.amplitude = 0.2;
            interpolator.frequency = 10.0;
            bounceAnim.setInterpolator(interpolator);

            View detailText54 = fragment.detailText54;
            // The bounce is skipped when detailText54 is null, but the photo slide still runs.
            if (detailText54 != null) {
                detailText54.startAnimation(bounceAnim);
            }
            ViewProfileFragment.animatePhotoSlide(fragment, true, 600);
            // 650 ms is 50 ms after the 600 ms forward slide ends, so the back slide never
            // overlaps it. Handler() posts on the calling thread's looper.
            new Handler().postDelayed(new DragResetTask(this), 650);
        } catch (Exception exception) {
            ExceptionTrack.getInstance().TrackLog(exception);
        }
    }
}
