/*
 * Runnable that, in the full layout, scrolls to the about heading and stores that offset; in
 * compact layout it only hides the divider during a touch.
 */
package app.viewprofile;

import android.view.View;

public final class ScrollOffsetTask implements Runnable {
    public final ScrollListener holder;

    public ScrollOffsetTask(ScrollListener holder) {
        this.holder = holder;
    }


    @Override
    public final void run() {
        ViewProfileFragment fragment = holder.fragment;
        if (!fragment.isCompactLayout) {
            // Adding the grandparent's top lifts the heading's top one level up, e.g. 400 + 120 =
            // 520.
            int top = ((View) fragment.aboutHeadingX.getParent().getParent()).getTop();
            fragment.scrollPosition = top + fragment.aboutHeadingX.getTop();
            fragment.scrollView.w(fragment.scrollPosition);
        } else if (fragment.isRefreshRequired) {
            fragment.divider.setVisibility(View.INVISIBLE);
        }

    }
}
