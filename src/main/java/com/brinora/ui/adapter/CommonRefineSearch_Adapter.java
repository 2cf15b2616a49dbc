/*
 * Shows a searchable list of refine-search options, either as plain text rows (load type 5) or as
 * checkboxes whose clicks keep the selection consistent with a leading "Any" or "Doesn't matter"
 * entry. Two list references are kept: valuesListModels is what is shown and indexed by row
 * position, and search_arrayList is the full list that filtering reads from. Both start as the
 * same list, and setData reassigns both. The filter replaces valuesListModels with the matching
 * entries, so a click's position is resolved in the shown list, while the "Any" and all-selected
 * checks look at the full list. Selection state lives on the model objects, which the two lists
 * share.
 */
package com.brinora.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("DefaultLocale")
@SuppressWarnings("unchecked")
public class CommonRefineSearch_Adapter extends ArrayAdapter<RefineSearchCheckBox_ModelClass> implements Filterable {

	/**
	 * Entries currently shown. getCount, getView and the click handlers index into this list, and
	 * publishResults replaces it with the filter result.
	 */
	public ArrayList<RefineSearchCheckBox_ModelClass> valuesListModels;
    /**
     * Full list that the filter searches. It is the same object as valuesListModels until a
     * non-empty search publishes a narrower list.
     */
    public ArrayList<RefineSearchCheckBox_ModelClass> search_arrayList;
	public Activity context;
    private LayoutInflater inflater;
    private ModelFilter filter;
    /**
     * Load type chosen by the caller: 5 shows text only, 6 with community "3" gives a single
     * choice, 139 lets a click drop a selected first entry, and several others turn off the
     * all-selected check.
     */
    private int loadTypeFlag;
    /**
     * Set true when a click leaves a concrete value chosen, and false when the leading "Any" row
     * at position 0 is clicked. publishResults reads it to deselect a still-selected "Any" row
     * after filtering.
     */
    public boolean isChecked;

    public CommonRefineSearch_Adapter(Activity context, int type, ArrayList<RefineSearchCheckBox_ModelClass> valuesListModels) {
		super(context, R.layout.common_refinesearch_adapter, valuesListModels);
		this.context = context;
		this.valuesListModels = valuesListModels;
        this.search_arrayList = valuesListModels;
        this.loadTypeFlag=type;
        // Creates the filter up front; the returned instance is not needed here.
        getFilter();
	}


    @Override
    public int getCount() {
        // Counts the current shown list rather than the list given to the superclass, so it
        // follows setData and filter results. A null list gives zero rows.
        return valuesListModels != null ? valuesListModels.size() : 0;
    }

    public ArrayList<RefineSearchCheckBox_ModelClass> getData() {
        return valuesListModels;
    }

    @Override
    public Filter getFilter() {
        if (filter == null){
            filter = new ModelFilter();
        }
        return filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Binds the entry at this position of the shown list, whether or not the view is recycled.
        final RefineSearchCheckBox_ModelClass rowItem = valuesListModels.get(position);

        if (convertView == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.common_refinesearch_adapter, null);

            holder = new ViewHolder();
            holder.refine_adapter_textView = (TextView) convertView.findViewById(R.id.refine_adapter_textView);
            holder.refine_adapter_checkBox = (CheckBox) convertView.findViewById(R.id.refine_adapter_checkBox);

            // Listeners are attached only when a row is inflated. Because a recycled checkbox is
            // retagged with its new position further down, each handler reads the position from
            // the tag instead of capturing it.
            if(loadTypeFlag==5){
                holder.refine_adapter_textView.setVisibility(View.VISIBLE);
                holder.refine_adapter_checkBox.setVisibility(View.GONE);
            }else{
                // Single-choice mode: picking a concrete value clears all others through
                // selectedValueCheck, while the handling around "Any" matches the other branch.
                if(Constants.COMMUNITYID.equals("3") && loadTypeFlag==6){
                    holder.refine_adapter_textView.setVisibility(View.GONE);
                    holder.refine_adapter_checkBox.setVisibility(View.VISIBLE);
                    holder.refine_adapter_checkBox.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            CheckBox cb = (CheckBox) v;
                            int clickedPos = (Integer) cb.getTag();
                            // Stores the checkbox's new state on the clicked entry before deciding
                            // how the other entries must change.
                            valuesListModels.get(clickedPos).setSelected(cb.isChecked());
                            // Any explicit choice clears a selected "Any" at the head of the full
                            // list; in this branch only "Any" is matched, not "Doesn't matter".
                            if(search_arrayList.get(0).isSelected() && search_arrayList.get(0).getValue().equalsIgnoreCase("Any")){
                                search_arrayList.get(0).setSelected(false);
                                notifyDataSetChanged();
                            }
                              // If every entry after the first is now selected, the selection
                              // collapses back to the first entry alone in both lists. For
                              // example, with Any, A, B, C and A and B already checked, checking C
                              // selects Any and clears A, B and C.
                              if(checkBoxState()){
                                    notifyData();
                                    notifySearchList();
                              }else{
                                  // Clicking the leading "Any" or "Doesn't matter" row itself
                                  // resets the selection to that row only.
                                  if(clickedPos==0 && (valuesListModels.get(0).getValue().equalsIgnoreCase("Any") || valuesListModels.get(0).getValue().equalsIgnoreCase("Doesn't matter"))){
                                      isChecked=false;
                                      notifyData();
                                      notifySearchList();
                                  }else{
                                      // When the shown list still starts with a selected "Any" or
                                      // "Doesn't matter", that entry is swapped for the clicked
                                      // one.
                                      if(valuesListModels.get(0).isSelected() && (valuesListModels.get(0).getValue().equalsIgnoreCase("Any") || valuesListModels.get(0).getValue().equalsIgnoreCase("Doesn't matter"))){
                                          isChecked=true;
                                          valuesListModels.get(0).setSelected(false);
                                          valuesListModels.get(clickedPos).setSelected(true);
                                      }else{
                                          isChecked=true;
                                          selectedValueCheck(clickedPos);
                                      }
                                  }
                              }
                            notifyDataSetChanged();

                        }
                    });
                }else{
                    holder.refine_adapter_textView.setVisibility(View.GONE);
                    holder.refine_adapter_checkBox.setVisibility(View.VISIBLE);
                    holder.refine_adapter_checkBox.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            CheckBox cb = (CheckBox) v;
                            int clickedPos = (Integer) cb.getTag();
                            valuesListModels.get(clickedPos).setSelected(cb.isChecked());
                            // Same handling as the single-choice branch, but a leading "Doesn't
                            // matter" is cleared as well.
                            if(search_arrayList.get(0).isSelected() && (search_arrayList.get(0).getValue().equalsIgnoreCase("Any") || search_arrayList.get(0).getValue().equalsIgnoreCase("Doesn't matter"))){
                                search_arrayList.get(0).setSelected(false);
                                notifyDataSetChanged();
                            }
                            if(checkBoxState()){
                                notifyData();
                                notifySearchList();
                                notifyDataSetChanged();
                            }else{
                                if (clickedPos == 0 && (valuesListModels.get(0).getValue().equalsIgnoreCase("Any") || valuesListModels.get(0).getValue().equalsIgnoreCase("Doesn't matter"))) {
                                    isChecked = false;
                                    notifyData();
                                    notifySearchList();
                                    notifyDataSetChanged();
                                } else {
                                    if (valuesListModels.get(0).isSelected() && (valuesListModels.get(0).getValue().equalsIgnoreCase("Any") || valuesListModels.get(0).getValue().equalsIgnoreCase("Doesn't matter"))) {
                                        isChecked = true;
                                        valuesListModels.get(0).setSelected(false);
                                        valuesListModels.get(clickedPos).setSelected(true);
                                        notifyDataSetChanged();
                                    } else {
                                        // Load type 139 treats any selected first entry as
                                        // exclusive, whatever its text, and replaces it with the
                                        // clicked one.
                                        if(valuesListModels.get(0).isSelected() && loadTypeFlag==139){
                                            isChecked = true;
                                            valuesListModels.get(0).setSelected(false);
                                            valuesListModels.get(clickedPos).setSelected(true);
                                            notifyDataSetChanged();
                                        }else{
                                            // Otherwise the clicked entry simply joins the
                                            // existing multi-selection.
                                            isChecked = true;
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Runs for both new and recycled rows. Updating the tag keeps the click handler pointed at
        // this row's entry.
        if(loadTypeFlag==5){
            holder.refine_adapter_textView.setText(rowItem.getValue());
        }else{
            holder.refine_adapter_checkBox.setTag(position);
            holder.refine_adapter_checkBox.setText(rowItem.getValue());
            holder.refine_adapter_checkBox.setChecked(rowItem.isSelected());
        }
        return convertView;
    }

    class ViewHolder {
        TextView refine_adapter_textView;
        CheckBox refine_adapter_checkBox;
    }

    /**
     * Selects the first shown entry and clears every other shown entry; it needs at least one
     * entry.
     */
    public void notifyData(){
        valuesListModels.get(0).setSelected(true);
        for (int i = 1; i < valuesListModels.size(); i++) {
            valuesListModels.get(i).setSelected(false);
        }
    }

    /**
     * Applies the same reset to the full list, so entries hidden by a search are cleared too.
     */
    private void notifySearchList(){
        search_arrayList.get(0).setSelected(true);
        for (int i = 1; i < search_arrayList.size(); i++) {
            search_arrayList.get(i).setSelected(false);
        }
    }

    /**
     * Clears positions 1 onward in both lists, then selects the entry at pos of the shown list
     * in each.
     */
    public void selectedValueCheck(int pos){
        for (int i = 1; i < valuesListModels.size(); i++) {
            valuesListModels.get(i).setSelected(false);
        }
        for (int i = 1; i < search_arrayList.size(); i++) {
            search_arrayList.get(i).setSelected(false);
        }
        // indexOf maps the shown position to the same entry's index in the full list, since the
        // filtered list holds entries taken from that list.
        search_arrayList.get(search_arrayList.indexOf(valuesListModels.get(pos))).setSelected(true);
        valuesListModels.get(pos).setSelected(true);
    }

    // True when every entry after the first is selected, except for the excluded load types
    private boolean checkBoxState(){
        boolean selected = false;
        int counter = 0;
        // For these load types the method always returns false, so selecting everything never
        // collapses the choice to the first entry.
        if (loadTypeFlag != 104 && loadTypeFlag != 105 && loadTypeFlag != 107 && loadTypeFlag != 108
                && loadTypeFlag!= 109 && loadTypeFlag!= 130 && loadTypeFlag!= 128) {
            for (int i = 1; i < search_arrayList.size(); i++) {
                RefineSearchCheckBox_ModelClass refSchModel = search_arrayList.get(i);
                if (refSchModel.isSelected()) {
                    counter++;
                }
            }
            // True when the number of selected entries after the first equals the list size minus
            // one. For example, four entries with all three after the first selected gives 3 == 3.
            selected = (search_arrayList.size() - 1 == counter);
        }
        return selected;
    }

	/**
	 * Points both the shown list and the full list at the new data, so later searches run over it
	 * and any earlier filter result is dropped.
	 */
	public void setData( ArrayList<RefineSearchCheckBox_ModelClass> newData ) {
        // set the data
        this.valuesListModels = newData;
        this.search_arrayList = newData;
        notifyDataSetChanged();
	}

    class ModelFilter extends Filter{

        /**
         * Keeps entries whose value contains the lowercased text, ignoring case, in the full
         * list's order.
         */
        protected FilterResults performFiltering(CharSequence constraint) {
            constraint = constraint.toString().toLowerCase();
            FilterResults result = new FilterResults();
                if(constraint != null && constraint.toString().length() > 0){
                    List<RefineSearchCheckBox_ModelClass> filterfList = new ArrayList<>();
                    for(int i=0,l=search_arrayList.size();i<l;i++){
                        RefineSearchCheckBox_ModelClass refModelClass = search_arrayList.get(i);
                        if(refModelClass.getValue().toLowerCase().contains(constraint.toString().toLowerCase())){
                            refModelClass.setValue(search_arrayList.get(i).getValue());
                            refModelClass.setPosition(search_arrayList.get(i).getPosition());
                            filterfList.add(refModelClass);
                        }
                    }
                    result.count = filterfList.size();
                    result.values = filterfList;
                }else{
                    // With empty text the full list object itself is published, so the shown list
                    // and the full list become one object again.
                    synchronized(this){
                        result.values = search_arrayList;
                        result.count = search_arrayList.size();
                    }
                }
            return result;
        }

        protected void publishResults(CharSequence constraint, FilterResults results){
            // After this, click positions refer to the filtered list.
            valuesListModels = (ArrayList<RefineSearchCheckBox_ModelClass>)results.values;
                // After a search, a concrete value chosen earlier (isChecked) wins over a
                // still-selected leading "Any" or "Doesn't matter" entry.
                if (valuesListModels.size()>0 && valuesListModels != null && isChecked && valuesListModels.get(0).isSelected() && (valuesListModels.get(0).getValue().equalsIgnoreCase("Any") || valuesListModels.get(0).getValue().equalsIgnoreCase("Doesn't matter"))) {
                    valuesListModels.get(0).setSelected(false);
                    notifyDataSetChanged();
                }
            try
            {
                // Shows the hosting activity's no-results text when nothing matched. If that view
                // is absent, findViewById returns null and the resulting exception is caught and
                // printed.
                if(valuesListModels.size()==0)
                    context.findViewById(R.id.no_result_found_textView).setVisibility(View.VISIBLE);
                else
                    context.findViewById(R.id.no_result_found_textView).setVisibility(View.GONE);
            }catch (Exception e){
                e.printStackTrace();
            }
            notifyDataSetChanged();
        }
    }

}
