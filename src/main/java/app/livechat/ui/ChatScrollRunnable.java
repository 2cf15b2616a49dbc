/*
 * Scrolls the given ScrollView to its bottom each time it is run, via fullScroll(FOCUS_DOWN).
 */
package app.livechat.ui;

import android.view.View;
import android.widget.ScrollView;

public final class ChatScrollRunnable implements Runnable {
    public final ScrollView scrollView;

    public ChatScrollRunnable(ScrollView scrollView2) {
        this.scrollView = scrollView2;
    }

    public final void run() {
        this.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
