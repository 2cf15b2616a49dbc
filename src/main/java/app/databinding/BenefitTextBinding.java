package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.community.matrimony.R;
import com.brinora.helpers.CustomTextView;

/**
 * Single-text binding with no variables. The constructor's txtBenefit becomes the base's textView.
 */
public final class BenefitTextBinding extends TextBaseBinding {

          public long dirtyFlags;
          public static final SparseIntArray viewIds;

     static {
          // txtBenefit takes slot 1 in the view lookup.
          viewIds = new SparseIntArray();
          viewIds.put(R.id.txtBenefit, 1);
    }

     public BenefitTextBinding(DataBindingComponent bindingComponent, View root, CustomTextView txtBenefit) {
        super(bindingComponent, root, txtBenefit);
        }

     @Override
     public final void e() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

     @Override
     public final boolean j() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

     @Override
     public final void k() {
        // 1 flags the binding for a pass, and q() requests it.
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        q();
    }

     @Override
     public final boolean p(int localFieldId, int fieldId, Object obj) {
        return false;
    }
}
