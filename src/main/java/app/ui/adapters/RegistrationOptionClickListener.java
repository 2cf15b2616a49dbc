/*
 * Click handler for one option button in a registration-page button group. The type of the hosting
 * activity picks which field the tap sets. On the third page, a marker entry in the adapter's
 * option array picks the field instead. It stores the tapped button's tag as the key, and the
 * label after the comma in the option at the button's id as the value, both in static Constants
 * fields. It then notifies the adapter's listener, marks the button selected and refreshes the
 * adapter.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.View;

import com.community.matrimony.R;
import com.brinora.ui.fragments.Registration_FirstPage_Home_FragmentActivity;
import com.brinora.ui.fragments.Registration_SecondPage_Home_FragmentActivity;
import com.brinora.ui.fragments.Registration_ThirdPage_Home_FragmentActivity;
import com.brinora.ui.fragments.ThirdPageFragment;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.Constants;

import java.util.Arrays;

public final class RegistrationOptionClickListener implements View.OnClickListener {
    public final RegistrationButtonAdapter holder;
    /**
     * Position of this option within its group. Only the family-status branch reads it.
     */
    public final int index;

    public RegistrationOptionClickListener(RegistrationButtonAdapter holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        RegistrationButtonAdapter adapter = holder;
        String[] splitYesNoArray = adapter.options;
        Context context = adapter.context;

        if (context instanceof Registration_FirstPage_Home_FragmentActivity) {
            CommonServiceCodes.getInstance().trackNavigationDrawer(context, 1, 201);
            Constants.regProfileCreatedByKey = v.getTag() + "";
            // Options are "key,label" strings indexed by the button's id. For example, an entry
            // "3,Label" stores "Label".
            Constants.regProfileCreatedBy = splitYesNoArray[v.getId()].split(",")[1];
        } else if (context instanceof Registration_SecondPage_Home_FragmentActivity) {
            CommonServiceCodes.getInstance().trackNavigationDrawer(context, 2, 204);
            Constants.regMaritalStatusKey = v.getTag() + "";
            // Changing marital status clears the children count and living-status answers and
            // their keys.
            Constants.regMaritalStatus = splitYesNoArray[v.getId()].split(",")[1];
            Constants.regNoofChildrens = "";
            Constants.regNoofChildrensKey = "";
            Constants.regChildrenLivingStatus = "";
            Constants.regChildrenLivingStatusKey = "";
        } else if (context instanceof Registration_ThirdPage_Home_FragmentActivity) {
            // Each third-page group is recognised by one marker entry, and the first match wins.
            // Family values records no navigation event.
            if (Arrays.asList(splitYesNoArray).contains("0,Normal")) {
                CommonServiceCodes.getInstance().trackNavigationDrawer(context, 3, 205);
                Constants.regPhysicalStatusKey = v.getTag() + "";
                Constants.regPhysicalStatus = splitYesNoArray[v.getId()].split(",")[1];
            } else if (Arrays.asList(splitYesNoArray).contains("1,Middle Class")) {
                CommonServiceCodes.getInstance().trackNavigationDrawer(context, 3, 212);
                Constants.regFamilyStatusKey = v.getTag() + "";
                Constants.regFamilyStatus = splitYesNoArray[v.getId()].split(",")[1];

                ThirdPageFragment reg_page3 = adapter.thirdPageFragment;
                // The option at index 2 reveals the family-type input. Any other option clears
                // that input, hides it and resets the flag.
                if (index == 2) {
                    reg_page3.familyTypeLayout.setVisibility(View.VISIBLE);
                    reg_page3.familyTypeInput.setFocusable(false);
                    Constants.isFamilyType = true;
                } else {
                    reg_page3.familyTypeInput.setText("");
                    reg_page3.familyTypeInput.setFocusable(false);
                    reg_page3.familyTypeLayout.setVisibility(View.GONE);
                    Constants.isFamilyType = false;
                }

            } else if (Arrays.asList(splitYesNoArray).contains("1,Joint family")) {
                CommonServiceCodes.getInstance().trackNavigationDrawer(context, 3, 206);
                Constants.regFamilyTypeKey = v.getTag() + "";
                Constants.regFamilyType = splitYesNoArray[v.getId()].split(",")[1];
            } else if (Arrays.asList(splitYesNoArray).contains("1,Orthodox")) {
                Constants.regFamilyValuesKey = v.getTag() + "";
                Constants.regFamilyValues = splitYesNoArray[v.getId()].split(",")[1];
            }
        }

        RegistrationButtonAdapter.OptionSelectionListener listener = (RegistrationButtonAdapter.OptionSelectionListener) adapter.listener;
        listener.onOptionSelected();

        // Change the selected button styles
        v.setBackgroundResource(R.drawable.rounded_selected_button);
        // The tapped view is styled first, and then the whole group is rebound.
        adapter.notifyDataSetChanged();
    }
}
