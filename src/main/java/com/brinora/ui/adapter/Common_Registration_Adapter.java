/*
 * Shows a text-only list that filter narrows in place by a search string. The constructor keeps a
 * private copy of the entries as the source for every search. arrayList is the caller's own list,
 * and filter clears and refills it on each call, so getCount, getItem and getView reflect the last
 * search. When a search matches nothing, a single placeholder entry carrying the no-result text is
 * shown instead.
 */
package com.brinora.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

public class Common_Registration_Adapter extends BaseAdapter {

	public LayoutInflater mInflater;
	private Context context;
	/**
	 * The caller's own list; filter changes it directly.
	 */
	private ArrayList<RefineSearchCheckBox_ModelClass> arrayList;
	private ArrayList<RefineSearchCheckBox_ModelClass> search_arrayList;

	public Common_Registration_Adapter(Context context,
			ArrayList<RefineSearchCheckBox_ModelClass> arrayList) {
		this.context = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.arrayList = arrayList;
		// Snapshot taken at construction that every search reads from; it is not changed
		// afterwards.
		search_arrayList = new ArrayList<RefineSearchCheckBox_ModelClass>();
		search_arrayList.addAll(arrayList);
	}

	// Entries starting with the search text are sorted before those that only contain it
	public void filter(String charText) {
		try
		{
			final String finalCharText = charText.toLowerCase(Locale.getDefault());
			arrayList.clear();
			// Empty text restores every entry in its original order, without sorting.
			if (finalCharText.length() == 0) {
				arrayList.addAll(search_arrayList);
			} else {
				for (RefineSearchCheckBox_ModelClass model : search_arrayList) {
					if (model.getValue().toLowerCase(Locale.getDefault())
							.contains(finalCharText)) {
						arrayList.add(model);
					}
				}
				Collections.sort(arrayList,
						new Comparator<RefineSearchCheckBox_ModelClass>() {
							@Override
							public int compare(RefineSearchCheckBox_ModelClass first_model,
									RefineSearchCheckBox_ModelClass second_model) {
								String first = first_model.getValue().toLowerCase();
								String second = second_model.getValue().toLowerCase();
								// Entries in the same group (both start with the text, or neither
								// does) are ordered alphabetically. For example, for "ma", Mango
								// and Mary come before Amazon.
								if ((!first.startsWith(finalCharText) && !second
										.startsWith(finalCharText) || first
										.startsWith(finalCharText) && second
										.startsWith(finalCharText))) {
									return first.compareTo(second);
								} else {
									if (first.startsWith(finalCharText)
											&& !second.startsWith(finalCharText)) {
										return -1;
									} else if (!first.startsWith(finalCharText)
											&& second.startsWith(finalCharText)) {
										return 1;
									} else {
										return 0;
									}
								}
							}
						});
				// The placeholder has only its value set and becomes the sole row.
				if(arrayList.size()==0)
				{
					RefineSearchCheckBox_ModelClass model = new RefineSearchCheckBox_ModelClass();
					model.value = context.getResources().getString(R.string.noresultfound);
					arrayList.add(0, model);
				}
			}
			notifyDataSetChanged();
		}catch (Exception e){
			e.printStackTrace();
		}
	}



	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public RefineSearchCheckBox_ModelClass getItem(int position) {
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		private TextView value_textView;

	}

	/**
	 * Rows are recycled through the holder stored in the view tag, and each bind sets the text
	 * from the current filtered list.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		if(convertView==null){
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.common_registration_adapter, null);
			holder.value_textView = (TextView) convertView
					.findViewById(R.id.value_textView);
		
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		
		
		arrayList.size();
		
		
		holder.value_textView.setText(arrayList.get(position).getValue());
		return convertView;
	}
}
