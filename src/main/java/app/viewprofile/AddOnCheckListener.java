/*
 * Keeps a payment fragment's add-on selection and running price in step with one check box.
 * Checking adds the box's tag to the selected ids and that add-on's OFFERRATE to the total.
 * Unchecking reverses both, and either way the total label and the stored offer-rate string are
 * redrawn.
 */
package app.viewprofile;

import android.view.View;
import android.widget.CompoundButton;

import com.brinora.helpers.CustomCheckBox;
import com.brinora.utils.ExceptionTrack;

import java.text.DecimalFormat;

import org.json.JSONObject;

public final class AddOnCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final JSONObject addOns;
    public final CustomCheckBox checkBox;
    public final PaymentPlanFragment fragment;

    public AddOnCheckListener(CustomCheckBox customCheckBox, JSONObject jSONObject, PaymentPlanFragment paymentPlanFragment) {
        this.fragment = paymentPlanFragment;
        this.checkBox = customCheckBox;
        this.addOns = jSONObject;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        JSONObject jSONObject = this.addOns;
        View view = this.checkBox;
        PaymentPlanFragment paymentPlanFragment = this.fragment;
        try {
            if (z) {
                paymentPlanFragment.selectedAddonIds.add(view.getTag().toString());
                // The tag is the add-on's key in addOns. The id is recorded before the rate is
                // looked up, so if the lookup or parse throws, the id change stays while the total
                // and label are left as they were.
                paymentPlanFragment.totalAmount += Double.parseDouble(String.valueOf(jSONObject.getJSONObject(view.getTag().toString()).getString("OFFERRATE")));
            } else {
                paymentPlanFragment.selectedAddonIds.remove(view.getTag().toString());
                paymentPlanFragment.totalAmount -= Double.parseDouble(String.valueOf(jSONObject.getJSONObject(view.getTag().toString()).getString("OFFERRATE")));
            }
            // Format "0.#" keeps at most one decimal and drops a zero one: a total of 250.0 plus
            // 99.5 shows as "349.5", and unchecking that add-on again shows "250".
            paymentPlanFragment.addonTotalView.setText(paymentPlanFragment.responseJson.getString("CURRENCY") + " " + new DecimalFormat("0.#").format(paymentPlanFragment.totalAmount));
            paymentPlanFragment.offerRate = new DecimalFormat("0.#").format(paymentPlanFragment.totalAmount);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }
}
