/*
 * Click handler for one PreferredCountAdapter row. Unless EditFieldListener.selectionLocked is
 * set, it marks the tapped row checked. When the row's position differs from
 * EditFieldListener.selectedPosition, it also reports the index and that item's VALUE through the
 * adapter's clickListener.
 */
package app.ui.adapters;

import android.view.View;

import com.community.matrimony.R;
import app.viewprofile.EditFieldListener;

public final class RadioClickListener implements View.OnClickListener {
    public final PreferredCountAdapter adapter;
    public final PreferredCountAdapter.ItemViewHolder holder;
    public final int position;

    public RadioClickListener(PreferredCountAdapter adapter, PreferredCountAdapter.ItemViewHolder holder, int position){
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(!EditFieldListener.selectionLocked){
            holder.textView.setBackgroundResource(R.drawable.radiobutton_checked);
            int selectedIndex = EditFieldListener.selectedPosition;
            // Tapping the row already recorded as selected only repaints it and makes no callback.
            if(position != selectedIndex){
                int clickedIndex = position;
                adapter.clickListener.onItemSelected(clickedIndex,
                        adapter.items.get(clickedIndex).VALUE);
            }
        }
    }
}
