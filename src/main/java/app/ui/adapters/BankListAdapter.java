/*
 * Supplies bank names to an Android list view: each row inflates a layout holding one text view
 * and shows the bank name of the displayList entry at the same position. Inflated rows keep a
 * holder in their tag, so a recycled row skips findViewById and only has its text replaced.
 */
package app.ui.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.community.matrimony.R;
import com.brinora.data.model.Banklist;

import java.util.ArrayList;

/**
 * List adapter for banks. Counts and rows come from displayList; fullList keeps every bank for the
 * search to filter from.
 */
public final class BankListAdapter  extends BaseAdapter {
    public LayoutInflater inflater;
    public ArrayList<Banklist> fullList;
    public ArrayList<Banklist> displayList;
    public int getCount()
    {
        // Throws if displayList has not been assigned.
        return displayList.size();
    }
    public Object getItem(int position) {
        return displayList.get(position);
    }

    public long getItemId(int position) {
        // The id is the position itself, so an id names a different bank once displayList is
        // reassigned or reordered.
        return position;
    }

    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater=this.inflater;
        final ArrayList<Banklist> Banks=this.displayList;
        BankViewHolder holder;
        View countryview;
        if(convertView ==null){
            holder = new BankViewHolder();
            // The row is inflated with a null parent, so layout parameters on the XML root are not
            // applied; the lint warning for this is suppressed on the method.
            countryview=inflater.inflate(R.layout.common_registration_adapter, null);

            holder.valueView= countryview.findViewById(R.id.value_textView);
            countryview.setTag(holder);

        }
        else{
            holder=(BankViewHolder) convertView.getTag();
            countryview=convertView;
        }
        // The list only asks for positions below getCount, so Banks.get(position) is in range
        // whichever branch runs.
        if(Banks.size() ==0) {
            holder.valueView.setText(Banks.get(position).getbank());
        }else {
            holder.valueView.setText(Banks.get(position).getbank());
        }
        return countryview;
    }
    /**
     * Caches the row's text view; it is stored as the row's tag when inflated and read back on
     * reuse.
     */
    public final class BankViewHolder {
        public TextView valueView;

    }
}
