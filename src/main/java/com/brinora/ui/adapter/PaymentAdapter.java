/*
 * Feeds payment options to a list view, one text row per entry. Each entry is a map read by two
 * keys: "PAYMENTOPTION", a number that picks the row's left icon, and "LABEL", the row's text.
 * Rows are recycled through a ViewHolder kept in the view's tag, so the text view is looked up
 * only once for each inflated row.
 */
package com.brinora.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinora.R;

import java.util.ArrayList;
import java.util.HashMap;

public class PaymentAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflator;
    private ArrayList<HashMap<String, String>> payment_plan_Result;
    private String currency_symbol;

    /**
     * Leaves every field null, so the three-argument constructor is needed before the list view
     * calls getCount or getView.
     */
    public PaymentAdapter() {
    }

    /**
     * Keeps a reference to the caller's list, so every call reads whatever that list holds at that
     * moment.
     */
    public PaymentAdapter(Context context, ArrayList<HashMap<String, String>> payment_plan_Result, String currency_symbol) {
        this.context = context;
        inflator = LayoutInflater.from(context);
        this.payment_plan_Result = new ArrayList<>();
        this.payment_plan_Result = payment_plan_Result;
        this.currency_symbol = currency_symbol;
    }

    @Override
    public int getCount() {
        return payment_plan_Result.size();

    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, rather than the row's map, so callers that need the
        // data must index the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated without a parent, which the InflateParams suppression
        // acknowledges.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflator.inflate(R.layout.payment_option_card, null);
            viewHolder.payment_option_card = (TextView) convertView.findViewById(R.id.payment_creditcard);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            convertView.setTag(viewHolder);
        }

        // Icon depends on the payment option code of the row
        switch (Integer.parseInt(payment_plan_Result.get(position).get("PAYMENTOPTION"))) {
            // PAYMENTOPTION is parsed as an int, and a missing or non-numeric value throws
            // NumberFormatException. For example, "3" gives the net banking icon, while 5 or any
            // other unlisted code falls to default and clears the icon, which also drops an icon
            // left over from a recycled row.
            case 1:
                viewHolder.payment_option_card.setCompoundDrawablesWithIntrinsicBounds(R.drawable.credit_card, 0, 0, 0);
                break;
            case 2:
                viewHolder.payment_option_card.setCompoundDrawablesWithIntrinsicBounds(R.drawable.debit_card, 0, 0, 0);
                break;
            case 3:
                viewHolder.payment_option_card.setCompoundDrawablesWithIntrinsicBounds(R.drawable.net_banking, 0, 0, 0);
                break;
            case 4:
                viewHolder.payment_option_card.setCompoundDrawablesWithIntrinsicBounds(R.drawable.door_step, 0, 0, 0);
                break;
            case 6:
                viewHolder.payment_option_card.setCompoundDrawablesWithIntrinsicBounds(R.drawable.rtgs_neft, 0, 0, 0);
                break;
            case 7:
                viewHolder.payment_option_card.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pay_at_bank, 0, 0, 0);
                break;
            default:
                viewHolder.payment_option_card.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
        }
        if (payment_plan_Result.get(position).get("LABEL").equalsIgnoreCase("free doorstep collection")) {
        } else if (payment_plan_Result.get(position).get("LABEL").equalsIgnoreCase("american express / discover")) {
        }
        // The label is shown as given, and the colour is set on every bind so that recycled rows
        // all look alike.
        viewHolder.payment_option_card.setText(payment_plan_Result.get(position).get("LABEL"));
        viewHolder.payment_option_card.setTextColor(Color.parseColor("#3b3b3b"));
        return convertView;
    }

    /**
     * Holds the single text view of a row and is stored as the row's tag.
     */
    public static class ViewHolder {
        TextView payment_option_card;
    }
}
