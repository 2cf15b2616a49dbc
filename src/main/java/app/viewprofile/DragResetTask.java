package app.viewprofile;

import android.os.Handler;

/**
 * Slides the photos back and ends the fake drag once that slide has run.
 */
public final class DragResetTask implements Runnable {
    public final BounceAnimTask bounceTask;

    public DragResetTask(BounceAnimTask bounceTask) {
        this.bounceTask = bounceTask;
    }

    /**
     * Slide back runs 380 ms, and the drag is ended after the same 380 ms so the slide finishes
     * first.
     */
    @Override
    public void run() {
        ViewProfileFragment.animatePhotoSlide(bounceTask.fragment, false, 380);
        new Handler().postDelayed(new FakeDragEndTask(this), 380);
    }
}
