/*
 * Backs a list of bank names with in-place text filtering. arrayList holds what is shown, and
 * search_arrayList keeps a copy of every entry taken at construction, so filter can rebuild the
 * shown list after each query.
 */
package com.brinora.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.data.model.Banklist;

import java.util.ArrayList;
import java.util.Locale;

public class Righmenu_Adapter extends BaseAdapter {
	private Context context;
	private ArrayList<Banklist> arrayList;
	private ArrayList<Banklist> search_arrayList;
	public LayoutInflater mInflater;

	/**
	 * The caller's list is kept by reference, and filter clears and refills it, so the caller's
	 * list changes along with the display.
	 */
	public Righmenu_Adapter(Context context, ArrayList<Banklist> arrayList){
		this.context=context;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.arrayList=arrayList;
		search_arrayList = new ArrayList<Banklist>();
		search_arrayList.addAll(arrayList);
	}

	// Filters the list by bank name
	public void filter(String charText) {
		// Matching is a case-insensitive substring test in the default locale. "ban" keeps any
		// bank whose name contains "BAN" in any case, and an empty query restores every entry.
		charText = charText.toLowerCase(Locale.getDefault());
		arrayList.clear();
		if (charText.length() == 0) {
			arrayList.addAll(search_arrayList);
		} else {
			for (Banklist wp : search_arrayList) {
				if (wp.getbank().toLowerCase(Locale.getDefault()).contains(charText)) {
					arrayList.add(wp);
				}
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}
	@Override
	public Banklist getItem(int position) {
		return arrayList.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder Holder;
		// Rows reuse convertView, with the TextView cached in the view's tag.
		if(convertView == null){
			Holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.common_registration_adapter, null);
			Holder.value_textView = (TextView) convertView.findViewById(R.id.value_textView);
			convertView.setTag(Holder);
		}else
			Holder = (ViewHolder) convertView.getTag();
		
		Holder.value_textView.setText(arrayList.get(position).getbank());
		return convertView;
	}
	class ViewHolder{
		private TextView value_textView;
	}
}
