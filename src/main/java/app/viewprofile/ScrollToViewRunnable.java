/*
 * Scrolls the fragment's scroll view so that the given view's top edge sits at the top of the
 * visible area, with the horizontal offset at zero.
 */
package app.viewprofile;

import android.view.View;

import com.brinora.ui.fragments.ScrollableFormFragment;

public final class ScrollToViewRunnable implements Runnable {
    public final ScrollableFormFragment fragment;
    public final View view;

    public ScrollToViewRunnable(ScrollableFormFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void run() {
        fragment.scrollView.scrollTo(0, view.getTop());
    }
}
