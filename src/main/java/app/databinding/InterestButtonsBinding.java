/*
 * Completes InterestButtonsBase for a layout with no binding expressions. The views are passed in
 * already found, and executeBindings only clears the dirty flag. The id map records slots 1 to 3
 * for the container and both buttons.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.community.matrimony.R;
import com.brinora.helpers.CustomButton;

public final class InterestButtonsBinding extends InterestButtonsBase {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots start at 1 because slot 0 is the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llInterestButtons, 1);
        sViewsWithIds.put(R.id.btnChatAccept, 2);
        sViewsWithIds.put(R.id.btnChatDecline, 3);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // The flag stays 0 until invalidateAll is called, because the field has no initial value
        // and the constructor does not invalidate.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, because executeBindings tests no bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so every change is reported as irrelevant.
        return false;
    }

    public InterestButtonsBinding(DataBindingComponent bindingComponent, View root, CustomButton btnChatAccept, CustomButton btnChatDecline, LinearLayout llInterestButtons) {
        super(bindingComponent, root, btnChatAccept, btnChatDecline, llInterestButtons);
    }

    // dirty flag
    public long mDirtyFlags;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }
}
