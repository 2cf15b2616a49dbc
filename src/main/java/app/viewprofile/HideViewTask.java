/*
 * Runnable that sets the profile fragment's divider to GONE, reaching the fragment through its
 * ScrollListener; view changes belong on the UI thread.
 */
package app.viewprofile;

import android.view.View;

public final class HideViewTask implements Runnable {
    public final ScrollListener holder;

    public HideViewTask(ScrollListener holder) {
        this.holder = holder;
    }


    @Override
    public final void run() {
        holder.fragment.divider.setVisibility(View.GONE);
    }
}
