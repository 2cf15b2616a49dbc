/*
 * Holder through which HideViewTask and ScrollOffsetTask reach the profile fragment; it declares
 * no methods.
 */
package app.viewprofile;

import androidx.core.widget.NestedScrollView;

public final class ScrollListener implements NestedScrollView.d_2 {
    public final ViewProfileFragment fragment;

    public ScrollListener(ViewProfileFragment fragment) {
        this.fragment = fragment;
    }
}
