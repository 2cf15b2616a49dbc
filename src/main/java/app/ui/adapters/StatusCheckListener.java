/*
 * Checkbox listener for the status flow. It keeps "Any" apart from the other choices, gathers the
 * selection again through collectLookingStatus, and recolours the box: white when checked, the
 * flow colour when not.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.community.matrimony.R;
import com.brinora.data.model.StatusModel;
import com.brinora.helpers.FlowLayout;
import com.brinora.ui.activities.RegisterPPActivity;

import java.util.ArrayList;

public final class StatusCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final PartnerPreferenceAdapter adapter;
    public final ArrayList mList;
    public final FlowLayout layout;

    public StatusCheckListener(FlowLayout flowLayout, ArrayList resultsList, PartnerPreferenceAdapter partnerPreferenceAdapter) {
        adapter = partnerPreferenceAdapter;
        mList = resultsList;
        layout = flowLayout;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        RegisterPPActivity temp = adapter.callback;
        if (isChecked) {
            // Checking "Any" unchecks every other box. Checking any other box unchecks the last
            // entry in the list. Each uncheck fires this listener again with isChecked false,
            // which runs collectLookingStatus again.
            if (compoundButton.getText().toString().equalsIgnoreCase("Any")) {
                // The loop unchecks every box except the clicked "Any" box.
                for (int i = 0; i < mList.size(); i++) {
                    View item = layout.getChildAt(i);
                    if (item instanceof CheckBox && item != compoundButton) {
                        ((CheckBox) item).setChecked(false);
                        ((StatusModel) mList.get(i)).setSelected(false);
                    }
                }
            } else {
                View item = layout.getChildAt(mList.size() - 1);
                if (item instanceof CheckBox) {
                    ((CheckBox) item).setChecked(false);
                    ((StatusModel) mList.get(mList.size() - 1)).setSelected(false);
                }
            }

            compoundButton.setChecked(isChecked);

            // Runs after the other boxes are cleared, so the stored selection reflects the final
            // state.
            PartnerPreferenceAdapter.collectLookingStatus(layout, mList, adapter);

            compoundButton.setTextColor(v3.ColorHelper.ColorResolver.resolve(temp, R.color.white));
        } else {
            PartnerPreferenceAdapter.collectLookingStatus(layout, mList, adapter);

            compoundButton.setTextColor(v3.ColorHelper.ColorResolver.resolve(temp, R.color.flow_button));
        }
    }
}
