/*
 * ArrayAdapter that lists refine-search options and applies per-type selection rules as rows are
 * tapped. refineType decides the widget: plain text for 5 and 131, radio buttons for 148 and for
 * the yes/no rows of 153, and checkboxes otherwise. items is what is shown and is swapped by
 * RefineFilter, while allItems stays the constructor's list. Filtered lists hold the same element
 * objects, so a selected flag set through either list is seen in both. Listeners are attached once
 * per inflated row and find their row through the position tag set at each bind.
 */
package app.ui.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.community.matrimony.R;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;

import java.util.ArrayList;

@SuppressLint("DefaultLocale") public final class RefineSearchAdapter
        extends ArrayAdapter<RefineSearchCheckBox_ModelClass>
        implements Filterable {
    /**
     * Last radio position tapped; the type 153 radio handler reads it back as the row to select.
     */
    public int selectedIndex = 0;
    /**
     * Set by the sorting checkbox listener: 1 when checked, 0 when unchecked.
     */
    public int sortOrder = 1;
    /**
     * For type 153 this is true while a "Yes" row is chosen; binding shows the indented sub-option
     * rows only while it is true.
     */
    public boolean expanded = false;
    public final Activity activity;
    /**
     * Reassigned by publishResults; it starts as the same list object as allItems.
     */
    public ArrayList<RefineSearchCheckBox_ModelClass> items;
    public final ArrayList<RefineSearchCheckBox_ModelClass> allItems;
    public RefineFilter filter;
    public final int refineType;
    /**
     * A single LayoutParams object is shared by every row it is set on, so the margins set in
     * getView apply to all of those rows.
     */
    public final LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    public RefineSearchAdapter(FragmentActivity activity, int refineType, ArrayList<RefineSearchCheckBox_ModelClass> items) {
        super(activity, R.layout.common_refinesearch_adapter, items);
        this.activity = activity;
        this.items = items;
        this.allItems = items;
        this.refineType = refineType;
        // Creates the filter up front, so the filter field is non-null from construction on.
        getFilter();
    }

    @Override public final int getCount() {
        // Counts the shown list and falls back to 0 when it is null.
        return items != null ? items.size() : 0;
    }

    @Override public final Filter getFilter() {
        if(filter == null){
            filter = new RefineFilter();
        }
        return filter;
    }

    @Override public final View getView(int position,View convertView,ViewGroup parent) {
        View v = convertView;

        ViewHolder holder = null;
        // position indexes the shown list, which may be a filtered subset of allItems.
        RefineSearchCheckBox_ModelClass checkboxInf = (RefineSearchCheckBox_ModelClass)items.get(position);

        // Widgets and listeners are set up only when a row is inflated; a recycled view keeps
        // them, and the binding below updates only content, tags, checked state and some
        // visibility.
        if (v == null) {
            LayoutInflater vi = (LayoutInflater)activity.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.common_refinesearch_adapter, null);
            holder = new ViewHolder();
            holder.textView = (TextView)v.findViewById(R.id.refine_adapter_textView);
            holder.checkBox = (CheckBox)v.findViewById(R.id.refine_adapter_checkBox);
            holder.radioButton = (RadioButton)v.findViewById(R.id.refine_adapter_radioBox);
            holder.checkBoxContainer = (LinearLayout)v.findViewById(R.id.llSoringCheckbox);
            holder.sortingCheckBox = (CheckBox)v.findViewById(R.id.cbSorting);
            holder.checkBoxContainer.setVisibility(View.GONE);
            holder.parentLayout = (LinearLayout)v.findViewById(R.id.llParent);
            holder.divider = (View)v.findViewById(R.id.dividerView);
            holder.divider.setVisibility(View.GONE);
            // The initial sort checkbox state comes from Constants.withPhotoCheckBox and is set
            // before the change listener is attached, so setting it does not fire that listener.
            if(Constants.withPhotoCheckBox.equalsIgnoreCase("1")){
                holder.sortingCheckBox.setChecked(true);
            }else {
                holder.sortingCheckBox.setChecked(false);
            }

            holder.radioButton.setVisibility(View.GONE);
            // Types 5 and 131 show plain text rows without check boxes
            if(refineType != 5 && refineType != 131){
                holder.textView.setVisibility(View.GONE);
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View vcb) {

                        CheckBox cb = (CheckBox)vcb;
                        boolean anySelected =false;
                        // The tag holds the row's position from the latest bind, because this
                        // listener stays with the view when it is reused for other rows.
                        int position = (Integer)cb.getTag();
                        items.get(position).setSelected(cb.isChecked());

                        // Set when every option after the first one is selected
                        boolean isLetgo = false;
                        // Types in this list never collapse back to the first option when all the
                        // others are selected. For the remaining types, with four items and rows 1
                        // to 3 all selected, the count of 3 equals 4-1; a list with a single item
                        // always matches, since 0 equals 0.
                        if(refineType != 104 && refineType != 105 && refineType != 107 && refineType != 108 && refineType != 109 && refineType != 130 &&
                                refineType != 128 && refineType != 152 && refineType != 131 && refineType != 132 && refineType != 1004){

                            int selectedCount = 0;
                            for(int j = 1;j<allItems.size();j++){
                                if(allItems.get(j).isSelected()){
                                    selectedCount++;
                                }
                            }
                            if(allItems.size()-1 == selectedCount){
                                isLetgo = true;
                            }
                        }
                        // For 153 the flags are flipped twice. When items and allItems are the
                        // same list, a tap that checks the box goes true, then false, then true
                        // again, so the row ends up matching the box.
                        if(refineType == 153){
                            allItems.get(position).setSelected(!allItems.get(position).selected);
                            items.get(position).setSelected(!allItems.get(position).selected);
                            notifyDataSetChanged();
                        }else{
                            // Tapping a first row labelled "Any" or "Doesn't matter" makes it the
                            // sole pick in items, and applyAnyToggle then sets allItems from the
                            // box state; the early return also skips the all-selected check below.
                            if(position == 0 && ((items.get(0).getValue().equalsIgnoreCase("Any") || items.get(0).getValue().equalsIgnoreCase("Doesn't matter")))){
                                selectOnlyFirst(RefineSearchAdapter.this);
                                applyAnyToggle(RefineSearchAdapter.this, cb.isChecked());
                                notifyDataSetChanged();
                                return;
                            }
                            // Picking another row while the "Any" or "Doesn't matter" row is set
                            // clears that first row and applies the clicked state; this path
                            // returns before rows sharing the same code are synced and before the
                            // all-selected check.
                            if(items.get(0).isSelected() && ((items.get(0).getValue().equalsIgnoreCase("Any") || items.get(0).getValue().equalsIgnoreCase("Doesn't matter")))){
                                items.get(0).setSelected(false);
                                items.get(position).setSelected(cb.isChecked());
                                notifyDataSetChanged();
                                return;
                            }
                            // Type 139 treats its first row this way whatever its label, and it
                            // forces the clicked row on.
                            if(items.get(0).isSelected() && (refineType == 139)){
                                items.get(0).setSelected(false);
                                items.get(position).setSelected(true);
                                notifyDataSetChanged();
                                return;
                            }
                            // For type 151, row code "99" has its own rule. The loop tests the
                            // clicked row's code, so when items and allItems are the same list,
                            // every row takes the box state except rows coded "9997" or "0", which
                            // end up unselected either way.
                            if(refineType == 151 && items.get(position).position.equalsIgnoreCase("99")) {
                                selectOnlyFirst(RefineSearchAdapter.this);
                                anySelected =cb.isChecked();
                                allItems.get(position).setSelected(anySelected);
                                for(int i=0;i<allItems.size();i++){
                                    if(allItems.get(position).position.equalsIgnoreCase("99")){
                                        if(allItems.get(i).position.equalsIgnoreCase("9997") || allItems.get(i).position.equalsIgnoreCase("0")){
                                            if(anySelected){
                                                allItems.get(i).setSelected(!anySelected);
                                            }else{
                                                allItems.get(i).setSelected(anySelected);
                                            }
                                        }else {
                                            allItems.get(i).setSelected(anySelected);
                                        }
                                    }else{
                                        allItems.get(i).setSelected(!anySelected);
                                    }
                                }
                                notifyDataSetChanged();
                                return;
                            }
                            // Multi-select types copy the clicked state to every shown row that
                            // shares its position code, so an option listed twice stays in step; a
                            // null code throws and is logged.
                            if(refineType != 152 && refineType != 131 && refineType != 1004){
                                try{
                                    for(RefineSearchCheckBox_ModelClass refineSearchModelClass:items){
                                        if(refineSearchModelClass.getPosition().equals(items.get(position).getPosition())){
                                            refineSearchModelClass.setSelected(items.get(position).isSelected());
                                        }
                                    }
                                }catch (Exception e){
                                    ExceptionTrack.getInstance().TrackLog(e);
                                }
                                // Any other pick clears a first row of the full list that is
                                // labelled "Any" or "Doesn't matter".
                                if(allItems.get(0).getValue().equalsIgnoreCase("Any") || allItems.get(0).getValue().equalsIgnoreCase("Doesn't matter")){
                                    allItems.get(0).setSelected(false);
                                }
                                notifyDataSetChanged();
                            }else{
                                // For single-select types, items may be filtered, so the clicked
                                // element's index in allItems is looked up; selectSingle clears
                                // the other rows and notifies.
                                selectSingle(RefineSearchAdapter.this, allItems.indexOf(items.get(position)));
                            }
                        }
                        // Once every option after the first is selected, the list collapses to its
                        // first row. With "Any" first, applyAnyToggle then marks every row
                        // selected; with any other first label, only the first row stays selected.
                        if(isLetgo){
                            selectOnlyFirst(RefineSearchAdapter.this);
                            anySelected =true;
                            applyAnyToggle(RefineSearchAdapter.this, anySelected);
                            notifyDataSetChanged();
                        }
                    }
                });

                holder.radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        final RadioButton rb = (RadioButton)v;
                        int radioPosition = (Integer)rb.getTag();
                        selectedIndex = radioPosition;
                        if(refineType == 153){
                            // For 153, choosing the localized "yes" row shows rows 1 through
                            // size-3, selects the clicked row and clears the last two rows. With
                            // six rows, for example, rows 1 to 3 become visible and rows 4 and 5
                            // are cleared; earlier sub-option picks are kept.
                            if(allItems.get(radioPosition).getValue().equalsIgnoreCase(activity.getString(R.string.yes))){
                                expanded = true;
                                for(int i=1;i< allItems.size()-2;i++){
                                    allItems.get(i).setVisibility(true);
                                }
                                allItems.get(selectedIndex).setSelected(true);
                                for(int i = allItems.size()-2;i<allItems.size();i++){
                                    allItems.get(i).setSelected(false);
                                }
                                notifyDataSetChanged();
                            }
                            else if(allItems.get(selectedIndex).getValue().equalsIgnoreCase(activity.getString(R.string.no)) || allItems.get(selectedIndex).getValue().equalsIgnoreCase(activity.getString(R.string.doesnt_matter))){
                                for(int i=1;i< allItems.size()-2;i++){
                                    allItems.get(i).setVisibility(false);
                                }
                                selectSingle(RefineSearchAdapter.this, selectedIndex);
                                expanded = false;
                            }
                        }
                        else{
                            // Other types keep exactly one selected row among the shown items.
                            for(int i=0;i<items.size();i++){
                                items.get(i).setSelected(false);
                            }
                            items.get(radioPosition).setSelected(true);
                            notifyDataSetChanged();
                        }
                    }
                });

                // This box's tag is set only in the 148 branch of binding, which is also the only
                // branch that makes the box's container visible.
                holder.sortingCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Records the row position from the tag, which is reset on each bind.
                        Constants.SORTINGPHOTOITEM = (Integer)buttonView.getTag();
                        if(isChecked){
                            sortOrder =1;
                        }else{
                            sortOrder =0;
                        }
                        notifyDataSetChanged();
                    }
                });
            }
            else{
                // Types 5 and 131 show only the text view, and no click listeners are attached to
                // their rows.
                holder.textView.setVisibility(View.VISIBLE);
                holder.checkBox.setVisibility(View.GONE);
            }

            v.setTag(holder);
        }
        else {
            holder = (ViewHolder)v.getTag();
        }

        // Binding runs for every row, whether new or recycled, and sets the per-row state that the
        // listeners read.
        if(refineType == 5 || refineType == 131){
            holder.textView.setText(checkboxInf.getValue());
        }
        else if(refineType == 148){
            holder.checkBox.setVisibility(View.GONE);
            holder.radioButton.setVisibility(View.VISIBLE);
            holder.radioButton.setTag(position);
            holder.sortingCheckBox.setTag(position);
            holder.radioButton.setText(checkboxInf.getValue());
            holder.radioButton.setChecked(checkboxInf.isSelected());
            if(holder.radioButton.isChecked() && !allItems.get(position).position.equalsIgnoreCase("RELEVANCE_FUNC")) {
                holder.checkBoxContainer.setVisibility(View.VISIBLE);
            }else {
                holder.checkBoxContainer.setVisibility(View.GONE);
            }
        }
        else{
            holder.checkBox.setTag(position);
            holder.radioButton.setTag(position);
            holder.checkBox.setChecked(checkboxInf.isSelected());

            // Binding can only set expanded to true, which happens when it meets a selected row
            // whose value is literally "Yes"; only the no or doesn't-matter radio tap sets it back
            // to false.
            if(refineType == 153){
                if(allItems.get(position).value.equalsIgnoreCase("Yes") && allItems.get(position).selected){
                    expanded = true;
                }
                // The yes, no and doesn't-matter rows render as radio buttons with a divider;
                // every other row is an indented sub-option checkbox.
                if(allItems.get(position).getValue().equalsIgnoreCase(activity.getString(R.string.yes)) || allItems.get(position).getValue().equalsIgnoreCase(activity.getString(R.string.no)) || allItems.get(position).getValue().equalsIgnoreCase(activity.getString(R.string.doesnt_matter))){
                    v.setVisibility(View.VISIBLE);
                    holder.checkBox.setVisibility(View.GONE);
                    holder.radioButton.setVisibility(View.VISIBLE);
                    holder.divider.setVisibility(View.VISIBLE);

                    holder.radioButton.setText(checkboxInf.getValue());
                    holder.radioButton.setChecked(checkboxInf.selected);
                }else{
                    holder.divider.setVisibility(View.GONE);
                    holder.radioButton.setVisibility(View.GONE);
                    holder.checkBox.setTag(position);
                    holder.checkBox.setText(checkboxInf.getValue());
                    holder.checkBox.setChecked(checkboxInf.selected);

                    // Indents sub-option rows by the _10sdp dimension through the shared
                    // itemLayoutParams.
                    int dimen =  (int) activity.getResources().getDimension(R.dimen._10sdp);
                    itemLayoutParams.setMargins(dimen, 0, 0, 0);
                    holder.parentLayout.setLayoutParams(itemLayoutParams);

                    // Sub-option rows, both the row view and its checkbox, stay hidden until
                    // expanded is true.
                    if(expanded){
                        v.setVisibility(View.VISIBLE);
                        holder.checkBox.setVisibility(View.VISIBLE);
                    }else{
                        v.setVisibility(View.GONE);
                        holder.checkBox.setVisibility(View.GONE);
                    }
                }

            }
            else{
                holder.checkBox.setText(checkboxInf.getValue());
            }
        }

        return v;
    }

    /**
     * Selects the first shown row and clears the rest of items; it expects items to be non-empty.
     */
    public static void selectOnlyFirst(RefineSearchAdapter adapter) {
        adapter.items.get(0).setSelected(true);
        for(int i=1;i<adapter.items.size();i++){
            adapter.items.get(i).setSelected(false);
        }
    }

    /**
     * Sets the first row of allItems to state. Each other row also gets state when the first row
     * is labelled "Any", and the opposite otherwise; e.g. unchecking a "Doesn't matter" first row
     * selects every other row.
     */
    public static void applyAnyToggle(RefineSearchAdapter adapter, boolean state) {
        ArrayList<RefineSearchCheckBox_ModelClass> list = adapter.allItems;
        list.get(0).setSelected(state);
        for (int i = 1; i < list.size(); i++) {
            RefineSearchCheckBox_ModelClass item = list.get(i);
            boolean isDoesntMatter = list.get(0).getValue().equalsIgnoreCase("Any");
            item.setSelected(isDoesntMatter ? state : !state);
        }
    }

    /**
     * Clears every row in allItems, selects the row at selected and notifies, so callers don't
     * need to notify again; selected must be a valid index into allItems.
     */
    public static void selectSingle(RefineSearchAdapter adapter, int selected) {
        ArrayList<RefineSearchCheckBox_ModelClass> list = adapter.allItems;
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelected(false);
        }

        list.get(selected).setSelected(true);
        adapter.notifyDataSetChanged();
    }

    public final class ViewHolder {
        public TextView textView;
        public CheckBox checkBox,sortingCheckBox;
        public RadioButton radioButton;
        public LinearLayout checkBoxContainer,parentLayout;
        public View divider;
    }

    /**
     * As with Android's Filter, performFiltering runs on a worker thread and publishResults runs
     * on the main thread.
     */
    public final class RefineFilter
            extends Filter {
        @Override
        public final FilterResults performFiltering(CharSequence constraints) {
            String charString = constraints.toString().toLowerCase();

            FilterResults filterResults = new FilterResults();

            // Matches are case-insensitive substring hits and are kept as the same element objects
            // from allItems; the setValue and setPosition calls write each element's own values
            // back.
            if(charString.toString().length() > 0){
                ArrayList<RefineSearchCheckBox_ModelClass> filterList = new ArrayList<RefineSearchCheckBox_ModelClass>();

                for(int i = 0,l = allItems.size();i<l;i++){
                    RefineSearchCheckBox_ModelClass nct = allItems.get(i);
                    if(nct.getValue().toLowerCase().contains(charString.toString().toLowerCase())){
                        nct.setValue(allItems.get(i).getValue());
                        nct.setPosition(allItems.get(i).getPosition());
                        filterList.add(nct);
                    }
                }
                filterResults.values = filterList;
                filterResults.count = filterList.size();
                return filterResults;
            }
            // An empty query returns allItems itself, so items becomes the full list again.
            synchronized (this) {
                filterResults.values = allItems;
                filterResults.count =  allItems.size();
                return filterResults;
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public final void publishResults(CharSequence constraint,FilterResults results) {
            // The shown list is replaced rather than edited in place, and the full list is left
            // untouched.
            items = (ArrayList<RefineSearchCheckBox_ModelClass>)results.values;
            try {
                // Shows the activity's no_result_found_textView when nothing matches. If this step
                // fails, for example because the activity has no such view, the error is logged
                // and the list still refreshes.
                if (items.size() == 0) {
                    activity.findViewById(R.id.no_result_found_textView).setVisibility(View.VISIBLE);
                } else {
                    activity.findViewById(R.id.no_result_found_textView).setVisibility(View.GONE);
                }
            } catch (Exception e) {
                ExceptionTrack.getInstance().TrackLog(e);
            }
            notifyDataSetChanged();
        }

    }
}
