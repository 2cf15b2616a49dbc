/*
 * RecyclerView adapter that shows each PREFEREDCOUNT entry's LABEL as a radio-style text chip. The
 * row at selectedPosition is drawn with the checked background and white text, and every other row
 * with the unchecked background and black text. Each bind attaches a fresh RadioClickListener
 * holding that bind's position, and that listener reports taps to the callback given to the
 * constructor.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.community.matrimony.R;
import com.brinora.data.model.SearchResultsModel;
import app.viewprofile.EditFieldListener;
import app.callbacks.ApiCallbacks;

import java.util.ArrayList;

public final class PreferredCountAdapter extends RecyclerView.Adapter {
    public final ArrayList<SearchResultsModel.PREFEREDCOUNT> items;
    /**
     * Receives onItemSelected(index, VALUE) from RadioClickListener; the constructor stores an
     * EditFieldListener here, so that type must be an ApiCallbacks.
     */
    public final ApiCallbacks clickListener;
    public final LayoutInflater inflater;
    /**
     * Starts at 0, so the first row is drawn checked until another value is assigned.
     */
    public int selectedPosition;

    public PreferredCountAdapter(Context context, ArrayList<SearchResultsModel.PREFEREDCOUNT> items, EditFieldListener clickListener) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.activity_textitem_prefprof, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        holder.textView = (TextView) view.findViewById(R.id.tv);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder view, final int position) {
        ItemViewHolder holder = (ItemViewHolder) view;
        TextView textView = holder.textView;
        textView.setText(items.get(position).LABEL);

        // Both branches set the background and the text color, so a recycled view never keeps the
        // previous row's look.
        if (position == selectedPosition) {
            textView.setBackgroundResource(R.drawable.radiobutton_checked);
            textView.setTextColor(Color.WHITE);
        } else {
            textView.setBackgroundResource(R.drawable.radiobutton_unchecked);
            textView.setTextColor(Color.BLACK);
        }

        textView.setOnClickListener(new RadioClickListener(this, holder, position));

    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public ItemViewHolder(View view) {
            super(view);
        }
    }
}
