/*
 * Runnable that, once the holder's value text has been laid out, checks whether it spans more than
 * three lines. If it does, it passes the end of the third line to CommonUtilities.setMoreLessView
 * with the localized "more" label. getLineCount and getLayout reflect the last layout pass, so
 * running it earlier reads stale or absent layout.
 */
package app.ui.adapters;

import android.content.Context;
import android.widget.TextView;

import com.community.matrimony.R;
import com.brinora.utils.CommonUtilities;

public final class ExpandTextRunnable implements Runnable {
    public final StrictFilterAdapter owner;
    public final StrictFilterAdapter.StrictViewHolder holder;

    public ExpandTextRunnable(StrictFilterAdapter owner, StrictFilterAdapter.StrictViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    // Cuts text longer than three lines and appends a "more" link
    @Override
    public final void run() {
        StrictFilterAdapter owner = this.owner;
        StrictFilterAdapter.StrictViewHolder holder = this.holder;

        Context context = owner.parentActivity;
        TextView textView = holder.valueView;
        if (holder.valueView.getLineCount() > 3) {
            // Line indexes start at zero, so index 2 is the third line; the offset is also kept in
            // the owner's scrollPosition, which is state shared through the adapter.
            owner.scrollPosition = textView.getLayout().getLineVisibleEnd(2);
            CommonUtilities.getInstance().setMoreLessView(context,  textView, context.getString(R.string.more), owner.scrollPosition);
            textView.setTag(context.getString(R.string.more));
        }
    }
}
