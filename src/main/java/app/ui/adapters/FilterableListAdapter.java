/*
 * BaseAdapter that shows refine-search values as simple text rows and narrows them in place as the
 * user types. The constructor keeps the caller's list as the shown list and copies its contents
 * into allItems, so filter can rebuild from the full set on every call. Because the shown list is
 * the caller's own object, filter changes that list too. Each filter call matches
 * case-insensitively, orders prefix hits first, may add a placeholder row, passes the result
 * through a TreeSet and then notifies the view.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.community.matrimony.R;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.utils.ExceptionTrack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.TreeSet;

public final class FilterableListAdapter extends BaseAdapter {
    public final Context context;
    public final LayoutInflater inflater;
    public final ArrayList<RefineSearchCheckBox_ModelClass> filteredItems;
    public final ArrayList<RefineSearchCheckBox_ModelClass> allItems;
    /**
     * Starts at 0, so filter adds the placeholder row on an empty result unless a caller sets this
     * to 78.
     */
    public int menuType = 0;

    public FilterableListAdapter(Context context, ArrayList<RefineSearchCheckBox_ModelClass> items) {
        this.context = context;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.filteredItems = items;
        this.allItems = new ArrayList<>();
        allItems.addAll(items);
    }

    @Override
    public final int getCount() {
        return filteredItems.size();
    }

    @Override
    public final Object getItem(int position) {
        return filteredItems.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ItemHolder holder;
        // A row is inflated only when no recycled view is given; the ItemHolder stored in the tag
        // spares the findViewById lookup when a view is reused.
        if (view == null) {
            holder = new ItemHolder();
            view = inflater.inflate(R.layout.common_registration_adapter, null);
            holder.textView = (TextView) view.findViewById(R.id.value_textView);
            view.setTag(holder);

        } else {
            holder = (ItemHolder)view.getTag();
        }

        // set value into textview
        if (filteredItems.size() != 0) {
            holder.textView.setText(filteredItems.get(position).getValue());
        } else {
            holder.textView.setText("");
        }

        return view;
    }

    // Filters the list by the given text, matches that start with it first
    public final void filter(String s) {
        try {
            // Lowercasing both the query and each value with the default locale makes matching
            // case-insensitive, e.g. "Che" finds both "Chennai" and "Manchester".
            String charText = s.toLowerCase(Locale.getDefault());
            filteredItems.clear();
            // An empty query restores every item from allItems.
            if (charText.length() == 0) {
                filteredItems.addAll(allItems);
            } else {
                for (RefineSearchCheckBox_ModelClass cityModel : allItems) {
                    if (cityModel.getValue().toLowerCase(Locale.getDefault()).contains(charText)) {
                        filteredItems.add(cityModel);
                    }
                }
                // PrefixComparator puts values that start with the query ahead of those that only
                // contain it; for "che", "chennai" comes before "manchester".
                Collections.sort(filteredItems, new PrefixComparator(charText));

                // Unless menuType is 78, an empty result shows a single "no result found" placeholder
                // row.
                if (filteredItems.size() == 0 && menuType != 78) {
                    RefineSearchCheckBox_ModelClass cityModel = new RefineSearchCheckBox_ModelClass();
                    cityModel.value = context.getResources().getString(R.string.noresultfound);
                    filteredItems.add(0, cityModel);
                }
            }
            // The TreeSet drops items that RefineItemComparator(1) treats as equal and yields the
            // rest in that comparator's order, which is the order the shown list is rebuilt in.
            TreeSet<RefineSearchCheckBox_ModelClass> set = new TreeSet<RefineSearchCheckBox_ModelClass>(new app.utils.RefineItemComparator(1));
            set.addAll(filteredItems);
            // With nothing matched and the placeholder skipped, the list is already empty and
            // stays that way.
            if (filteredItems.size() > 0) {
                filteredItems.clear();
                filteredItems.addAll(set);
            }
            notifyDataSetChanged();
        } catch (Exception e) {

            // A null query or a null item value throws inside the try; the error is logged and the
            // view is not notified.
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Caches a row's text view in that row's tag.
     */
    public final class ItemHolder {

        public TextView textView;
    }


}
