/*
 * Touch listener that sets the fragment's isRefreshRequired on finger down or move and clears it
 * on release, without consuming the touch.
 */
package app.viewprofile;

import android.view.MotionEvent;
import android.view.View;

public final class DragTouchListener implements View.OnTouchListener {

    public final ViewProfileFragment fragment;

    public DragTouchListener(ViewProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case 0:
            case 2:
                fragment.isRefreshRequired = true;
                break;
            case 1:
                fragment.isRefreshRequired = false;
        }
        // Returning false lets the view keep handling the touch normally; cancel events leave the
        // flag unchanged.
        return false;
    }
}
