/*
 * Binds a flat list of ProfileItem rows for the strict filter screen. Each row is either a
 * category title or a setting with a label, a description and an on/off switch. onBindViewHolder
 * picks which views to show and wires the switch, the text and the More/Less label to helper
 * listeners that are given this adapter. The static helpers work on an adapter passed in to update
 * a row's value or find a row by its label.
 */
package app.ui.adapters;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.community.matrimony.R;
import com.brinora.ui.activities.StrictFilterActivity;
import com.brinora.utils.ExceptionTrack;

import java.util.List;

import app.ui.ProfileItem;

/**
 * RecyclerView adapter for StrictFilterActivity, listing category headers and filter items.
 *
 * <p>Responsibilities:
 * <ul>
 *   <li>Display category headers and setting items in a flat list</li>
 *   <li>Handle toggle switch on/off changes</li>
 *   <li>Wire the value text and its More/Less label to their click handlers</li>
 * </ul>
 */
public final class StrictFilterAdapter extends RecyclerView.Adapter {

    /**
     * No constructor here sets this list, so callers must assign it. getItemCount reports 0 while
     * it is null or empty.
     */
    public List<ProfileItem> items;
    public StrictFilterActivity activity;
    public StrictFilterActivity parentActivity;
    /**
     * Written by selectItemByValue with the index of the matched label.
     */
    public int selectedPosition;
    public int scrollPosition;

    @Override
    public int getItemCount() {
        if (items != null && items.size() > 0) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StrictViewHolder holder = (StrictViewHolder) viewHolder;
        // Errors are logged through ExceptionTrack instead of being thrown, so a bad row is left
        // partly bound rather than crashing the list. A null filterValue on a setting row is one
        // example.
        try {
            String category = items.get(position).category;
            String label = items.get(position).label;
            String displayText = items.get(position).displayText;
            String filterValue = items.get(position).filterValue;
            boolean isCategory = items.get(position).isCategory;
            View compulsoryIndicator = holder.txt_compulsory;
            View itemLayout = holder.layout;
            SwitchCompat toggleSwitch = holder.toggleSwitch;
            TextView descriptionText = holder.TxtValue;
            TextView categoryTitle = holder.titleText;

            try {
                // The compulsory marker appears only on the "Basic Preference" category title,
                // compared without regard to case.
                if (isCategory && category.equalsIgnoreCase("Basic Preference")) {
                    compulsoryIndicator.setVisibility(View.VISIBLE);
                } else {
                    compulsoryIndicator.setVisibility(View.GONE);
                }

                // Category rows hide the item layout and show only the title, and setting rows do
                // the reverse. Both branches set both views, because a recycled holder may carry
                // either state.
                if (isCategory) {
                    itemLayout.setVisibility(View.GONE);

                    categoryTitle.setVisibility(View.VISIBLE);
                    categoryTitle.setText(category);
                } else {
                    itemLayout.setVisibility(View.VISIBLE);

                    categoryTitle.setVisibility(View.GONE);
                    holder.titleTv.setText(label);

                    descriptionText.setText(displayText);

                    // Only "1" (in any case) turns the switch on. Any other value, such as "0",
                    // leaves it off.
                    if (filterValue.equalsIgnoreCase("1")) {
                        toggleSwitch.setChecked(true);
                    } else {
                        toggleSwitch.setChecked(false);
                    }
                }

                // The listener is set after setChecked, so the state change made during binding
                // does not reach this new listener.
                toggleSwitch.setOnCheckedChangeListener(new StrictFilterCheckListener(
                        this,
                        position));

                descriptionText.setOnClickListener(new EventWindowHandler(
                        this,
                        holder,
                        position));

                // Posted, so it runs on a later pass of the view's message queue after this bind
                // has returned.
                descriptionText.post(new ExpandTextRunnable(this, holder));

                holder.more_lessTv.setOnClickListener(new ViewMoreClickListener(this, holder));
            } catch (Exception exception) {
                ExceptionTrack.getInstance().TrackLog(exception);
            }
        } catch (Exception ignored) {
            ExceptionTrack.getInstance().TrackLog(ignored);
        }
    }

    public static void updateItemValue(StrictFilterAdapter adapter,
            int position, String value) {
        // The value is stored right away. Only the refresh of the row is deferred.
        adapter.items.get(position).filterValue = value;

        // The Handler is bound to the calling thread's looper, so the row refresh runs after the
        // current callback finishes.
        new Handler().post(new NotifyItemRunnable(adapter, position));
    }

    /**
     * Returns true for the first row whose label equals value, compared with case. It returns
     * false if no row matches, or if the list is null, in which case the exception is logged.
     */
    public static boolean selectItemByValue(StrictFilterAdapter adapter,
            String value) {
        java.util.List<ProfileItem> list = adapter.items;
        boolean found = false;

        try {
            for (ProfileItem item : list) {
                if (item.label.equals(value)) {
                    adapter.selectedPosition = list.indexOf(item);
                    found = true;
                    return found;
                }
            }
        } catch (Exception ignored) {
            ExceptionTrack.getInstance().TrackLog(ignored);
        }
        return found;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row uses the one strict_item layout and viewType is ignored, so category and
        // setting rows differ only in which views onBindViewHolder makes visible.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.strict_item, viewGroup, false);
        return new StrictViewHolder(view);
    }

    /**
     * ViewHolder for strict filter items.
     */
    public static final class StrictViewHolder extends RecyclerView.ViewHolder {

        public final ConstraintLayout layout;
        public final TextView titleText;
        public final TextView txt_compulsory;
        public final TextView titleTv;
        public final TextView TxtValue;
        public final TextView more_lessTv;
        public final SwitchCompat toggleSwitch;

        public StrictViewHolder(View view) {
            super(view);

            layout = view.findViewById(R.id.llStrictItem);

            titleText = view.findViewById(R.id.txtStrictCategory);

            txt_compulsory = view.findViewById(R.id.txt_compulsory);

            titleTv = view.findViewById(R.id.txtTitle);

            TxtValue = view.findViewById(R.id.txtValue);

            more_lessTv = view.findViewById(R.id.txtMoreLess);

            toggleSwitch = view.findViewById(R.id.switchOnOFF);
        }
    }
}
