/*
 * Shows a list that mixes section headers with checkable value rows for the refine-search picker,
 * and narrows it by a typed prefix. getView picks the row layout from isSection: headers are plain
 * text, and values are a checkbox whose label and checked state come from List_Items. ItemFilter
 * builds the visible list from the full list. publishResults stores that list in the static
 * filteredData, toggles the activity's no-result text and refreshes the rows. Each filtering pass
 * also updates the fragment's static searchFlage.
 */
package com.brinora.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.data.model.List_Header_Class;
import com.brinora.data.model.List_Items;
import com.brinora.ui.fragments.CommonRefineSearch_Fragment;

import callbacks.ListRow;

import java.util.ArrayList;

public class ListView_Header_Adapter extends BaseAdapter implements Filterable {
    /**
     * Static, so every instance of this adapter shares one visible list, and the newest
     * constructor or filter result replaces it for all of them.
     */
    public static ArrayList<ListRow> filteredData;
    private Activity context;
    private LayoutInflater mInflater;
    private ListRow header_Interface;
    private TextView header_textView;
    private List_Items list_Items;
    private CheckBox checkBox = null;
    private TextView refine_adapter_textView = null;
    private ArrayList<ListRow> arrayList;
    private ItemFilter filter;

    public ListView_Header_Adapter(Activity context, ArrayList<ListRow> arrayList) {

        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.arrayList = arrayList;

        // Starts as the same list object as arrayList, not a copy, so until a filter runs the
        // visible rows are the full list.
        this.filteredData = this.arrayList;

    }

    @Override
    public int getCount() {
        return filteredData.size();
    }

    @Override
    public Filter getFilter() {
        // Created once and reused, so repeated getFilter calls return the same filter.
        if (filter == null){
            filter = new ItemFilter();
        }
        return filter;
    }

    @Override
    public Object getItem(int position) {
        return filteredData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh row and ignores convertView, because headers and values use
        // different layouts. The tags "header" and "child" mark which kind a row is.
        header_Interface = filteredData.get(position);
        if (header_Interface.isSection()) {
            List_Header_Class header_Item = (List_Header_Class) header_Interface;
            convertView = mInflater.inflate(R.layout.header_row, null);
            convertView.setTag("header");
            header_textView = (TextView) convertView.findViewById(R.id.header_textView);
            header_textView.setText(header_Item.getHeader_name());
        } else {
            list_Items = (List_Items) header_Interface;
            convertView = mInflater.inflate(R.layout.common_refinesearch_adapter, null);
            convertView.setTag("child");
            checkBox = (CheckBox) convertView.findViewById(R.id.refine_adapter_checkBox);
            refine_adapter_textView = (TextView) convertView.findViewById(R.id.refine_adapter_textView);
            // The separate text view is hidden, and the checkbox's own label shows the value.
            refine_adapter_textView.setVisibility(View.GONE);
            checkBox.setChecked(list_Items.isChecked);
            checkBox.setText(list_Items.value);
        }
        return convertView;
    }

    class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Runs off the UI thread, and constraint must be non-null. Matching is a
            // case-insensitive prefix test: "ch" keeps "Chennai" but not "Kochi".
            String filterString = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();
            int count = 0;
            if (filterString.length() > 0) {
                // The picker's flag is 1 while a search is active.
                CommonRefineSearch_Fragment.searchFlage = 1;
                count = arrayList.size();
                ArrayList<ListRow> nlist = new ArrayList(count);
                String filterableString;
                ListRow filterableObject;
                for (int i = 0; i < count; i++) {
                    filterableObject = arrayList.get(i);
                    // Section headers are never kept while searching, so matches appear without
                    // their headings.
                    if (!filterableObject.isSection()) {
                        filterableString = ((List_Items) filterableObject).getValue();
                        if (filterableString.toLowerCase().startsWith(filterString)) {
                            nlist.add(arrayList.get(i));
                        }
                    }
                }
                results.values = nlist;
                count = nlist.size();

            } else {
                CommonRefineSearch_Fragment.searchFlage = 0;
                // An empty constraint restores the full list object itself.
                results.values = arrayList;
                count = arrayList.size();
            }
            results.count = count;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread. The activity's layout must contain no_result_found_textView,
            // which is shown only when nothing matches.
            filteredData = (ArrayList<ListRow>) results.values;
            if (filteredData.size() == 0) {
                context.findViewById(R.id.no_result_found_textView).setVisibility(View.VISIBLE);
            } else {
                context.findViewById(R.id.no_result_found_textView).setVisibility(View.GONE);
            }
            notifyDataSetChanged();
        }

    }
}
