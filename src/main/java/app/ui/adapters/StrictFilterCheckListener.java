/*
 * Reacts to a checkbox change on one strict-filter row, found by the adapter and position given at
 * construction. For rows whose strictFlag is "1" it stores the new state as checkedFlag "1" or
 * "0", marks the activity's filter as changed, and keeps the location rows consistent. Checking
 * State or District/City also checks the broader rows above it, and unchecking Country or State
 * also unchecks the narrower ones. Rows that are not strict show a message and are switched back
 * off.
 */
package app.ui.adapters;

import android.widget.CompoundButton;

import com.brinora.ui.activities.StrictFilterActivity;
import com.brinora.utils.CommonUtilities;

public final class StrictFilterCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final StrictFilterAdapter adapter;
    public final int position;
    public StrictFilterCheckListener(StrictFilterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        StrictFilterActivity activity=this.adapter.activity;
        // strictFlag must be non-null for the row; a null value throws on the comparison below.
        String StrictValue = this.adapter.items.get(this.position).strictFlag;
        String Label=this.adapter.items.get(position).label;
        if (StrictValue.equalsIgnoreCase("1"))
        {
            if (buttonView.isChecked()) {
                this.adapter.items.get(position).checkedFlag = "1";
                // Every accepted change sets filterChanged, whichever way the box moved.
                activity.filterChanged = true;
                if(Label != null) {
                    // Checking State also checks Country, so a narrower location filter is never
                    // left on without its broader one.
                    if(Label.equalsIgnoreCase("State")) {
                        if(StrictFilterAdapter.selectItemByValue(this.adapter,  "Country"))
                        {
                            // The row found by selectItemByValue is updated through
                            // adapter.selectedPosition, so the lookup has to run just before this
                            // call.
                            StrictFilterAdapter.updateItemValue(this.adapter,this.adapter.selectedPosition,  "1");
                        }
                    }
                    if(Label != null){
                        // District/City depends on both broader rows, so Country and State are
                        // each looked up and checked in turn.
                        if(Label.equalsIgnoreCase("District/City")) {
                            if (StrictFilterAdapter.selectItemByValue(this.adapter, "Country"))
                            {
                                StrictFilterAdapter.updateItemValue(this.adapter,this.adapter.selectedPosition,  "1");
                            }
                            if (StrictFilterAdapter.selectItemByValue(this.adapter, "State"))
                            {
                                StrictFilterAdapter.updateItemValue(this.adapter,this.adapter.selectedPosition,  "1");
                            }
                        }
                    }
                }
            } else if (!buttonView.isChecked()) {
                this.adapter.items.get(position).checkedFlag = "0";
                activity.filterChanged = true;
                if (Label != null) {
                    // Unchecking Country clears both narrower rows, State and District/City, so no
                    // narrower filter stays on without it.
                    if (Label.equalsIgnoreCase("Country")) {
                        if (StrictFilterAdapter.selectItemByValue(this.adapter, "State")) {
                            StrictFilterAdapter.updateItemValue(this.adapter,this.adapter.selectedPosition, "0");
                        }
                        if (StrictFilterAdapter.selectItemByValue(this.adapter, "District/City")) {
                            StrictFilterAdapter.updateItemValue(this.adapter,this.adapter.selectedPosition, "0");
                        }
                    }
                }
                if(Label != null) {
                    // The comparison ignores case, so this lowercase "state" still matches the
                    // "State" label used when checking.
                    if(Label.equalsIgnoreCase("state"))
                    {
                        if (StrictFilterAdapter.selectItemByValue(this.adapter, "District/City")) {
                            StrictFilterAdapter.updateItemValue(this.adapter,this.adapter.selectedPosition, "0");
                        }
                    }
                }
            }
        }
        else
        {
            // Non-strict rows never get checkedFlag or filterChanged set here; the box is only
            // turned back off.
            CommonUtilities.getInstance().displayToastMessage(" Occupation is not a strict filter", this.adapter.parentActivity);
            buttonView.setChecked(false);
        }
    }
}
