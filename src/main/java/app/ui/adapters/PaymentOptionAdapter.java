/*
 * Fills each row of a payment option list from a list of string maps, reading the PAYMENTOPTION,
 * LABEL and DESCRIPTION keys of the entry at the row's position. getView inflates a card the first
 * time and stores its two text views in a ViewHolder tag, so recycled cards skip the lookups. Each
 * bind then resets the left icon, label text and description visibility, so nothing from the row a
 * recycled card last showed carries over.
 */
package app.ui.adapters;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.community.matrimony.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Displays the payment options.
 */
public final class PaymentOptionAdapter extends BaseAdapter {
    public final LayoutInflater inflater;
    /**
     * Holds the caller's list reference, and getCount reads its current size on each call.
     */
    public final ArrayList<HashMap<String,String>> items;

    public PaymentOptionAdapter(FragmentActivity context, ArrayList<HashMap<String,String>> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override public int getCount() { return items.size(); }
    /**
     * Returns the position itself rather than the map, so callers read the entry through items
     * directly.
     */
    @Override public Object getItem(int position) { return position; }
    @Override public long getItemId(int position) { return position; }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        View myView;
            if (view == null) {
                holder = new ViewHolder();
                // Inflated with no parent, so layout params from the list are not applied to the
                // card root.
                myView = inflater.inflate(R.layout.payment_option_card, null);
                holder.label = myView.findViewById(R.id.payment_creditcard);
                holder.description = myView.findViewById(R.id.payment_creditcard_value);
                // The description starts hidden and is shown only for option 13 further down.
                holder.description.setVisibility(View.GONE);
                myView.setTag(holder);
            } else {
                myView = view;
                holder = (ViewHolder) myView.getTag();
            }
                // The icon depends on the payment option code
                switch (Integer.parseInt(items.get(i).get("PAYMENTOPTION"))) {
                    // PAYMENTOPTION must hold a decimal integer, because a missing or non-numeric
                    // value makes parseInt throw. Options 6 and 14 use the same icon.
                    case 1:
                        holder.label.setCompoundDrawablesWithIntrinsicBounds(2131230967, 0, 0, 0);
                        break;
                    case 2:
                        holder.label.setCompoundDrawablesWithIntrinsicBounds(2131230972, 0, 0, 0);
                        break;
                    case 3:
                        holder.label.setCompoundDrawablesWithIntrinsicBounds(2131231366, 0, 0, 0);
                        break;
                    case 4:
                        holder.label.setCompoundDrawablesWithIntrinsicBounds(2131230982, 0, 0, 0);
                        break;
                    case 6:
                        holder.label.setCompoundDrawablesWithIntrinsicBounds(2131231486, 0, 0, 0);
                        break;
                    case 7:
                        holder.label.setCompoundDrawablesWithIntrinsicBounds(2131231394, 0, 0, 0);
                        break;
                    case 13:
                        holder.label.setCompoundDrawablesWithIntrinsicBounds(2131231425, 0, 0, 0);
                        break;
                    case 14:
                        holder.label.setCompoundDrawablesWithIntrinsicBounds(2131231486, 0, 0, 0);
                        break;
                    case 15:
                        holder.label.setCompoundDrawablesWithIntrinsicBounds(2131231225, 0, 0, 0);
                        break;
                    // Any other code clears the icon, which also drops an icon left on a recycled
                    // card.
                    default:
                        holder.label.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        break;
                }

        if (!items.get(i).get("LABEL").equalsIgnoreCase("free doorstep collection") && !items.get(i).get("LABEL").equalsIgnoreCase("american express / discover")) {
        holder.label.setText(items.get(i).get("LABEL"));
        holder.label.setTextColor(Color.parseColor("#3b3b3b"));
    } else {
        holder.label.setText(items.get(i).get("LABEL"));
        holder.label.setTextColor(Color.parseColor("#3b3b3b"));
    }

        // Only code "13" gets a description: with DESCRIPTION "Pay on delivery" the line reads
        // "Pay on delivery *". The key must exist for that code, and an empty value hides the line
        // instead.
        if ((items.get(i).get("PAYMENTOPTION")).equalsIgnoreCase("13")) {
            if (!items.get(i).get("DESCRIPTION").isEmpty()) {
                holder.description.setText(items.get(i).get("DESCRIPTION") + " *");
                holder.description.setVisibility(View.VISIBLE);
            } else {
                holder.description.setVisibility(View.GONE);
            }
        } else {
            // Hidden explicitly for every other code because a recycled card may still show a
            // previous description.
            holder.description.setVisibility(View.GONE);
        }
            return myView;
    }

    /**
     * Kept in the card's tag so findViewById runs once per inflated card.
     */
    public static final class ViewHolder { public TextView label, description; }
}
