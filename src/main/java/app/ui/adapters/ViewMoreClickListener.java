/*
 * Toggles the holder's value text between unlimited lines and a three-line limit. It decides by
 * the current label of the more view, then relabels that view with the matching localized string.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.community.matrimony.R;

public final class ViewMoreClickListener implements View.OnClickListener {
    public final StrictFilterAdapter owner;
    public final StrictFilterAdapter.StrictViewHolder holder;

    public ViewMoreClickListener(StrictFilterAdapter owner, StrictFilterAdapter.StrictViewHolder holder){
        this.owner = owner;
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        StrictFilterAdapter owner = this.owner;
        StrictFilterAdapter.StrictViewHolder holder = this.holder;

        Context context = owner.parentActivity;
        // Both names refer to moreView; only the max-lines calls touch the value text.
        TextView moreView = holder.moreView,
                valueView = holder.moreView;
        // The check compares against the literal "View More" and ignores case, so only that label
        // expands the text; any other label collapses it to three lines.
        if (moreView.getText().toString().equalsIgnoreCase("View More")) {
            holder.valueView.setMaxLines(Integer.MAX_VALUE);
            valueView.setText(context.getString(R.string.view_less));
        } else {
            // The three-line limit matches the threshold ExpandTextRunnable checks before it adds
            // its link.
            holder.valueView.setMaxLines(3);
            valueView.setText(context.getString(R.string.view_more));
        }

    }
}
