/*
 * Binding for a layout with three mapped views that arrive already found through the constructor,
 * so it binds no variables. Its only state is one dirty value: invalidateAll sets it before asking
 * for a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.community.matrimony.R;
import com.brinora.helpers.CustomTextView;

public final class PlanOfferBinding extends DualTextBinding  {

    /**
     * Maps each layout view id to the index that view takes in the binding array.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutPlan, 1);
        sViewsWithIds.put(R.id.txtPlan, 2);
        sViewsWithIds.put(R.id.txtOffer, 3);
    }
    /**
     * A nonzero value means a rebind is pending; this class only ever writes 0 or 1 here.
     */
    public long mDirtyFlags;

    public PlanOfferBinding(View root, LinearLayout layoutPlan, DataBindingComponent bindingComponent, CustomTextView txtOffer, CustomTextView txtPlan) {
        super(root, layoutPlan, bindingComponent, txtOffer, txtPlan

        );
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so running the bindings only clears the flag. It uses the same lock as
        // hasPendingBindings and invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // hasPendingBindings stays true from here until executeBindings resets the flag.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
