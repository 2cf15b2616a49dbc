/*
 * Opens a popup describing the add-on behind one check box. The box's tag picks the add-on in
 * addOns; its first ADDONDESC entry becomes the text and its ADDONREFID picks the picture. A close
 * button dismisses the popup.
 */
package app.viewprofile;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.community.matrimony.R;
import com.brinora.helpers.CustomCheckBox;
import com.brinora.utils.ExceptionTrack;

import org.json.JSONObject;

public final class AddOnDescClickListener implements View.OnClickListener {
    public final JSONObject addOns;
    public final CustomCheckBox checkBox;
    public final PaymentPlanFragment fragment;

    public AddOnDescClickListener(CustomCheckBox customCheckBox, JSONObject jSONObject, PaymentPlanFragment paymentPlanFragment) {
        this.fragment = paymentPlanFragment;
        this.addOns = jSONObject;
        this.checkBox = customCheckBox;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        JSONObject jSONObject = this.addOns;
        View view2 = this.checkBox;
        try {
            // Any lookup failure below, such as a missing tag key or an empty ADDONDESC array, is
            // logged and the dialog is never shown, since show() is the last step.
            Dialog dialog = new Dialog(this.fragment.activity);
            dialog.requestWindowFeature(1);
            dialog.setContentView(R.layout.profilehilight_desc_popup);
            // Makes the window behind the popup layout transparent, so only the inflated layout is
            // drawn.
            dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            ImageView imageView = (ImageView) dialog.findViewById(R.id.ivImage);
            ((TextView) dialog.findViewById(R.id.tvProfHlghtDesc)).setText(jSONObject.getJSONObject(view2.getTag().toString()).getJSONArray("ADDONDESC").getString(0));
            // Only reference ids "1" and "2", compared ignoring case, swap the image; any other id
            // keeps the picture the layout inflates with.
            if (jSONObject.getJSONObject(view2.getTag().toString()).getString("ADDONREFID").equalsIgnoreCase("1")) {
                imageView.setImageResource(R.drawable.profilehlght_desc);
            } else if (jSONObject.getJSONObject(view2.getTag().toString()).getString("ADDONREFID").equalsIgnoreCase("2")) {
                imageView.setImageResource(2131230867);
            }
            ((Button) dialog.findViewById(R.id.btnDialogClose)).setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view3) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }
}
