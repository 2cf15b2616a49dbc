package app.viewprofile;

import android.view.View;

import com.brinora.ui.fragments.CommonRightMenuFragment;
import com.brinora.utils.Constants;

/**
 * "Add" under an empty college (78) or organisation (79) search: the typed name becomes the pick,
 * with key "0" (not in the list), and the host is told as for a listed pick.
 */
public final class AddOrgClickListener implements View.OnClickListener {

    public final CommonRightMenuFragment fragment;

    public AddOrgClickListener(CommonRightMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String typed = fragment.searchEditText.getText().toString().trim();
        // Any menu type other than 79 is treated as the college search.
        if (fragment.menuType == 79) {
            Constants.ORGANIZATION_VAL = typed;
            Constants.ORGANIZATION_KEY = "0";
            // The Constants are set before the listener runs, so the host can read them there; the
            // position passed is always 0.
            fragment.listener.onOptionSelected(0, Constants.ORGANIZATION_KEY, Constants.ORGANIZATION_VAL);
        } else {
            Constants.INSTITUTION_VAL = typed;
            Constants.INSTITUTION_KEY = "0";
            fragment.listener.onOptionSelected(0, Constants.INSTITUTION_KEY, Constants.INSTITUTION_VAL);
        }
    }
}
