/*
 * Completes PaymentOptionHeaderBinding for a plan-failure layout whose views carry no binding
 * expressions, so binding comes down to clearing one dirty flag. The constructor receives the
 * views already resolved and passes all fourteen straight to the superclass in the same order. The
 * static map assigns slot indices 1 to 16 to view ids for the failure reason, plan details, rates,
 * validity, previous pack, add-ons and GST rows.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.community.matrimony.R;
import com.brinora.helpers.CustomTextView;

public final class PlanFailureBinding extends PaymentOptionHeaderBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots begin at 1, leaving slot 0 for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layFailureReason, 1);
        sViewsWithIds.put(R.id.plan_fail, 2);
        sViewsWithIds.put(R.id.plan_name, 3);
        sViewsWithIds.put(R.id.plan_rate, 4);
        sViewsWithIds.put(R.id.plan_offer_rate, 5);
        sViewsWithIds.put(R.id.plan_validity, 6);
        sViewsWithIds.put(R.id.tvPrevPackText, 7);
        sViewsWithIds.put(R.id.tvPrevPackRate, 8);
        sViewsWithIds.put(R.id.llchangeplan, 9);
        sViewsWithIds.put(R.id.layAddons, 10);
        sViewsWithIds.put(R.id.gstLayout, 11);
        sViewsWithIds.put(R.id.gstContent, 12);
        sViewsWithIds.put(R.id.gstRate, 13);
        sViewsWithIds.put(R.id.tvAddonTotalRate, 14);
        sViewsWithIds.put(R.id.tvGstContent, 15);
        sViewsWithIds.put(R.id.tv_textview, 16);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so the pass only clears the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Only true after invalidateAll, since the flag starts at 0 and the constructor does
            // not invalidate.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single bit, and it means invalidate everything.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so no change triggers a rebind.
        return false;
    }

    public PlanFailureBinding(DataBindingComponent bindingComponent, View root, CustomTextView gstContent, LinearLayout gstLayout, CustomTextView gstRate, LinearLayout layAddons, LinearLayout layFailureReason, LinearLayout llchangeplan, TextView planFail, TextView planName, TextView planOfferRate, TextView planRate, TextView planValidity, TextView tvAddonTotalRate, CustomTextView customTextView, CustomTextView customTextView2) {
        // Arguments keep the exact parameter order, so any change to the superclass signature
        // requires the same reordering here.
        super(bindingComponent, root, gstContent, gstLayout, gstRate, layAddons, layFailureReason, llchangeplan,
                planFail, planName, planOfferRate, planRate, planValidity, tvAddonTotalRate, customTextView,
                customTextView2);
    }

    // dirty flag
    public long mDirtyFlags;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }
}
