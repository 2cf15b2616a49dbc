/*
 * Binds a layout with a text, an activate button and a help text. The views are passed up to
 * ButtonTextBaseBinding, so subclasses and callers reach them as actionButton, contentLayout and
 * infoText. No variables are declared, so no text or listener is set here. The dirty flag is set
 * by invalidateAll() and cleared by executeBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.community.matrimony.R;
import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomTextView;

public final class OtherPackageActivateBinding extends ButtonTextBaseBinding {

          public long dirtyFlags;
          /**
           * Maps txtotherpackage, btnActivate and txtHelp to slots 1 to 3.
           */
          public static final SparseIntArray viewIds;

     static {
          viewIds = new SparseIntArray();
          viewIds.put(R.id.txtotherpackage, 1);
          viewIds.put(R.id.btnActivate, 2);
          viewIds.put(R.id.txtHelp, 3);
    }

     /**
      * The parameter names differ from the base fields: activationButton becomes actionButton,
      * rlOtherPackage becomes contentLayout, and txtHelp becomes infoText.
      */
     public OtherPackageActivateBinding(DataBindingComponent bindingComponent, View root, CustomButton activationButton, LinearLayout rlOtherPackage, CustomTextView txtHelp) {
        super(bindingComponent, root, activationButton, rlOtherPackage, txtHelp);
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
        // 1 marks the binding pending until executeBindings() runs.
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

     @Override
     public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Returns false because nothing is observed.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
