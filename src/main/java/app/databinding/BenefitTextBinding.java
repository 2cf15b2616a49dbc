/*
 * Binds a layout with one text view, txtBenefit, which the base keeps as textView. It declares no
 * variables and observes nothing. invalidateAll() sets dirtyFlags to 1 and requests a rebind,
 * executeBindings() only resets it to 0, and hasPendingBindings() reports whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.community.matrimony.R;
import com.brinora.helpers.CustomTextView;

public final class BenefitTextBinding extends TextBaseBinding {

          public long dirtyFlags;
          public static final SparseIntArray viewIds;

     static {
          viewIds = new SparseIntArray();
          // Only one id is mapped, to slot 1.
          viewIds.put(R.id.txtBenefit, 1);
    }

     public BenefitTextBinding(DataBindingComponent bindingComponent, View root, CustomTextView txtBenefit) {
        super(bindingComponent, root, txtBenefit);
        }

     @Override
     public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

     @Override
     public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

     @Override
     public final void invalidateAll() {
        // 1 flags the binding for a pass, and requestRebind() requests it.
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

     @Override
     public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // The base passes 0 observed fields, so no change can arrive here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // false tells the caller that no variable with this id exists here.
        return false;
    }
}
