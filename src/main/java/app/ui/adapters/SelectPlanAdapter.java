/*
 * Shows the payment plans as a single-choice list with one row checked at a time, each row giving
 * its name, price, an optional struck-through original price and a recommended badge. The checked
 * index lives in selectedPosition. Calling selectPlan or tapping a row or its radio button changes
 * that index, reports the chosen plan and list size to the activity, and redraws every row so only
 * the new row stays checked. The activity, plans and currencySymbol fields must be assigned before
 * the list binds or a selection is made, as no constructor sets them.
 */
package app.ui.adapters;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.community.matrimony.R;
import com.brinora.data.model.PaymentMembershipPlans;
import com.brinora.ui.activities.PaymentOffersActivityNew;
import com.brinora.utils.CommonUtilities;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Purpose : adapter for list of available payment packages plans list.
 */

public final class SelectPlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<PaymentMembershipPlans> plans;
    /**
     * Index into plans of the checked row, compared against each bound position.
     */
    public int selectedPosition;
    public PaymentOffersActivityNew activity;
    public String currencySymbol;


    /**
     * Replaces the list, then tells the activity about the plan at selectedPosition before
     * redrawing. An out-of-range index or unset activity throws and is only printed, while the new
     * list and index stay stored.
     */
    public void selectPlan(int selectedPosition, ArrayList<PaymentMembershipPlans> plans) {
        try {
            this.plans = plans;
            this.selectedPosition = selectedPosition;
            activity.onPlanSelected(plans.get(selectedPosition),plans.size());
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_select_plan, parent, false);
        return new PlanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String symbol = currencySymbol;
        PaymentMembershipPlans plan = plans.get(position);
            PlanViewHolder viewHolder = (PlanViewHolder) holder;


                // Set on every bind, so recycled rows lose a stale check after
                // notifyDataSetChanged.
                viewHolder.radioButton.setChecked(selectedPosition == position);
                viewHolder.radioButton.setText(plan.getNAME());

            if (plan.getRECOMMENDTAG().equals("1")) {
                viewHolder.recommendedLabel.setVisibility(View.VISIBLE);
            } else {
                viewHolder.recommendedLabel.setVisibility(View.GONE);
            }
            // RATE must be an integer string. The pattern groups thousands, so "12500" shows as
            // the symbol followed by "12,500".
            viewHolder.price.setText(CommonUtilities.getInstance().setFromHtml(symbol) + " " + new DecimalFormat("#,###,###").format(Integer.parseInt(plan.getRATE())));
                // With an offer, OFFERRATE replaces the main price and RATE moves to the
                // struck-through view: RATE "5000" and OFFERRATE "3500" show "3,500" beside a
                // crossed "5,000".
                if ((plan.getOFFERAVAILABLE()).equalsIgnoreCase("1")) {
                    viewHolder.discountPrice.setVisibility(View.VISIBLE);
                    viewHolder.price.setText(CommonUtilities.getInstance().setFromHtml(symbol) + " " + new DecimalFormat("#,###,###").format(Integer.parseInt(plan.getOFFERRATE())));
                    viewHolder.discountPrice.setText(CommonUtilities.getInstance().setFromHtml(symbol) + " " +new DecimalFormat("#,###,###").format(Integer.parseInt(plan.getRATE())));
                    viewHolder.discountPrice.setPaintFlags(viewHolder.discountPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    viewHolder.discountPrice.setVisibility(View.GONE);
                 }

    }


    @Override
    public int getItemCount() {
        return plans.size();
    }


    /**
     * Inner rather than static so its listeners can update selectedPosition and reach activity and
     * plans.
     */
    public final class PlanViewHolder extends RecyclerView.ViewHolder {
        public final RadioButton radioButton;
        public final TextView discountPrice,price,recommendedLabel;


        public PlanViewHolder(View itemView) {
            super(itemView);
           
            radioButton = itemView.findViewById(R.id.rb_more_alerts_one);
            recommendedLabel = itemView.findViewById(R.id.txtRecommended);
            discountPrice = itemView.findViewById(R.id.txtPlanDiscountPrice);
            price = itemView.findViewById(R.id.txtPlanPrice);

            


            // Tapping anywhere on the row selects it. The position is read at click time, so it
            // stays correct after items shift.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedPosition = getAdapterPosition();
                    activity.onPlanSelected(plans.get(selectedPosition), plans.size());
                    notifyDataSetChanged();
                }
            });

            // The radio button takes its own clicks, so it repeats the row's selection logic.
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedPosition = getAdapterPosition();
                    activity.onPlanSelected(plans.get(selectedPosition), plans.size());
                    notifyDataSetChanged();
                }
            });
        }
    }
}
