/*
 * Click listener for the profile screen's upgrade prompt. Both branches share the message naming
 * the profile and the fragment's lastMessage; only the label resource differs.
 */
package app.viewprofile;

import android.view.View;

import com.community.matrimony.R;
import com.brinora.data.model.ViewProfileModelNew;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import f1.ContextualText;

/**
 * 点击升级提示时，若网络可用则弹出对应的付费推广弹窗，否则提示网络不可用
 */

public final class UpgradeClickListener implements View.OnClickListener {
    public final ViewProfileFragment fragment;
    public final int promoType;

    public UpgradeClickListener(ViewProfileFragment fragment, int promoType) {
        this.fragment = fragment;
        this.promoType = promoType;
    }

    @Override
    public void onClick(View view) {
        if (CommonUtilities.getInstance().isNetAvailable(fragment.context)) {
            // This static flag is cleared on every online click, before either promo is shown.
            Constants.ADDON_SEPERATE = false;
            // The name comes from fragment.nameMap via ViewProfileModelNew.fetchValue; the text
            // keeps its leading space.
            String message = " Become a premium member & contact " + ViewProfileModelNew.fetchValue(fragment.nameMap) + " directly";
            // Only promoType 1 uses label_Upgrade_After_EI; every other value, not just 2, takes
            // label_Upgrade_After_Accepted.
            if (promoType == 1) {
                // The last argument starts as the contextual-promo label plus " - " and is passed
                // with the chosen resource id to ContextualText.appendString; the fourth argument
                // is null.
                CommonServiceCodes.getInstance().showContexualPaymentPromo(fragment.context, message, fragment.lastMessage, null, fragment.context.getResources().getString(R.string.category_View_Profile), fragment.context.getResources().getString(R.string.category_List_View), ContextualText.appendString(fragment.context, R.string.label_Upgrade_After_EI, new StringBuilder().append(fragment.context.getResources().getString(R.string.label_contexual_promo)).append(" - ")));
            } else {
                CommonServiceCodes.getInstance().showContexualPaymentPromo(fragment.context, message, fragment.lastMessage, null, fragment.context.getResources().getString(R.string.category_View_Profile), fragment.context.getResources().getString(R.string.category_List_View), ContextualText.appendString(fragment.context, R.string.label_Upgrade_After_Accepted, new StringBuilder().append(fragment.context.getResources().getString(R.string.label_contexual_promo)).append(" - ")));
            }

        } else {
            // When offline, only a toast appears and the static flag keeps its previous value.
            CommonUtilities.getInstance().displayToastMessage(fragment.context.getResources().getString(R.string.network_msg), fragment.context);
        }
    }
}
