/*
 * Last step after DragResetTask. It acts only while the pager still reports a fake drag: it ends
 * slideAnimator first and then the fake drag. Any exception is logged, not thrown.
 */
package app.viewprofile;

import com.brinora.utils.ExceptionTrack;

/**
 * Ends the running fake drag on the fragment's ViewPager.
 */
public final class FakeDragEndTask implements Runnable {
    public final DragResetTask dragResetTask;

    public FakeDragEndTask(DragResetTask dragResetTask) {
        this.dragResetTask = dragResetTask;
    }

    @Override
    public void run() {
        try {
            if (dragResetTask.bounceTask.fragment.viewPager.isFakeDragging()) {
                dragResetTask.bounceTask.fragment.slideAnimator.end();
                dragResetTask.bounceTask.fragment.viewPager.endFakeDrag();
            }
        } catch (Exception exception) {
            ExceptionTrack.getInstance().TrackLog(exception);
        }
    }
}
