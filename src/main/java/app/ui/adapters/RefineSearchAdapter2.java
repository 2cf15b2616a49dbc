/*
 * Lists refine-search rows and filters them by typed text. Each ListRow is either a section header
 * or a checkable List_Items option. getView inflates a new row on every call and binds either a
 * checkbox or a header label. The filter builds a new visible list from allItems, shows or hides
 * the no-result text in the activity, and sets the listMode and refineCount flags held in other
 * classes.
 */
package app.ui.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.community.matrimony.R;
import com.brinora.data.model.List_Header_Class;
import com.brinora.data.model.List_Items;
import com.brinora.ui.fragments.RefineSearchFragment;
import com.brinora.utils.Constants;

import java.util.ArrayList;

import callbacks.ListRow;
import search.RefineSearchState;

/**
 * Filterable adapter listing refine-search options under section headers.
 */
public final class RefineSearchAdapter2 extends BaseAdapter implements Filterable {

    public final Activity activity;
    public final LayoutInflater inflater;
    public final ArrayList<ListRow> allItems;
    /**
     * This field is static, so all instances share it: creating another adapter or filtering any
     * one of them replaces the rows that every instance shows.
     */
    public static ArrayList<ListRow> visibleItems;
    public ListRow currentItem;
    public List_Items currentChild;
    public CheckBox checkBox;
    public TextView headerView;
    public RefineSearchFilter searchFilter;

    public RefineSearchAdapter2(FragmentActivity context, ArrayList<ListRow> objects) {
        this.activity = context;
        inflater = LayoutInflater.from(context);
        this.allItems = objects;
        // Starts as the same list object as allItems. Filtering later swaps in a new list but
        // leaves allItems intact.
        visibleItems = objects;
    }

    @Override
    public int getCount() {
        return visibleItems.size();
    }

    @Override
    public Filter getFilter() {
        if (searchFilter == null) {
            searchFilter = new RefineSearchFilter();
        }
        return searchFilter;
    }

    @Override
    public Object getItem(int position) {
        return visibleItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // currentItem, currentChild, checkBox and headerView are overwritten on each call, so they
        // only ever hold the last row that was bound.
        currentItem = visibleItems.get(position);
        if (!currentItem.isSection()) {
            currentChild = (List_Items) currentItem;
            // The row is inflated with a null parent, so the root layout params of the row layout
            // are not applied.
            convertView = inflater.inflate(R.layout.common_refinesearch_adapter, null);
            convertView.setTag("child");
            checkBox = (CheckBox) convertView.findViewById(R.id.refine_adapter_checkBox);
            TextView textView = (TextView) convertView.findViewById(R.id.refine_adapter_textView);
            textView.setVisibility(View.GONE);
            // The checkbox shows isChecked, but this adapter attaches no change listener to it.
            checkBox.setChecked(currentChild.isChecked);
            checkBox.setText(currentChild.value);
        } else {
            List_Header_Class header = (List_Header_Class) currentItem;
            convertView = inflater.inflate(R.layout.header_row, null);
            convertView.setTag("header");
            headerView = (TextView) convertView.findViewById(R.id.header_textView);
            // For community key 2103, headers are hidden while Constants.isOccupation is set.
            // Every other community shows header_name.
            if (Constants.COMMUNITYID.equalsIgnoreCase("2103")
                    || Constants.regCommunityKey.equalsIgnoreCase("2103")) {
                if (Constants.isOccupation) {
                    headerView.setVisibility(View.GONE);
                } else {
                    headerView.setVisibility(View.VISIBLE);
                    headerView.setText(header.getHeader_name());
                }
            } else {
                headerView.setVisibility(View.VISIBLE);
                headerView.setText(header.getHeader_name());
            }
        }
        return convertView;
    }

    /**
     * Filter for searching items in the list.
     */
    public final class RefineSearchFilter extends Filter {

        @Override
        public Filter.FilterResults performFiltering(CharSequence constraint) {
            // Matching is a case-insensitive prefix test on item values without their whitespace,
            // as the query comes without it; section headers are always dropped from filtered
            // results.
            String query = constraint.toString().toLowerCase();
            Filter.FilterResults results = new Filter.FilterResults();
            // A non-empty query sets listMode to 1 and keeps only the options that match.
            if (query.length() > 0) {
                RefineSearchFragment.listMode = 1;
                RefineSearchState.refineCount = 1;
                int count = allItems.size();
                ArrayList<ListRow> filtered = new ArrayList<ListRow>(count);
                for (int i = 0; i < count; i++) {
                    ListRow item = allItems.get(i);
                    if (!item.isSection()
                            && ((List_Items) item).getValue().replaceAll("\\s", "").toLowerCase().startsWith(query)) {
                        filtered.add((ListRow) allItems.get(i));
                    }
                }
                results.values = filtered;
                results.count = filtered.size();
            } else {
                // An empty query brings back the full list, headers included, and sets listMode to
                // 0.
                RefineSearchFragment.listMode = 0;
                RefineSearchState.refineCount = 1;
                results.values = allItems;
                results.count = allItems.size();
            }
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, Filter.FilterResults results) {
            // Replaces the static list that getCount, getItem and getView read. An empty result,
            // such as "xyz" with no matching option, shows the no-result text.
            visibleItems = (ArrayList<ListRow>) results.values;
            if (visibleItems.size() == 0) {
                activity.findViewById(R.id.no_result_found_textView).setVisibility(View.VISIBLE);
            } else {
                activity.findViewById(R.id.no_result_found_textView).setVisibility(View.GONE);
            }
            // Makes the list view query getCount again and redraw with the new rows.
            notifyDataSetChanged();
        }
    }
}
