/*
 * Concrete binding for a dialog whose header, sub-header, enable and cancel texts live in the
 * StatusTextsBinding base; it has no variables or observed fields, so dirtyFlags only records a
 * pending invalidateAll and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.community.matrimony.R;

public final class ConfirmDialogBinding2 extends StatusTextsBinding {

    /**
     * Maps the four text view ids to binding slots 1 to 4; slot 0 is not mapped here.
     */
    public static final SparseIntArray viewIds;

    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tv_header, 1);
        viewIds.put(R.id.tv_sub_header, 2);
        viewIds.put(R.id.tv_enable, 3);
        viewIds.put(R.id.tv_cancel, 4);
    }

    public ConfirmDialogBinding2(DataBindingComponent bindingComponent, View root, TextView txtEnable, TextView txtHeader, TextView txtSubHeader, TextView tvCancel) {
        super(bindingComponent, root, txtEnable, txtHeader, txtSubHeader, tvCancel);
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
        synchronized (this) {
            // Setting 1 makes hasPendingBindings report true until the next executeBindings resets
            // it to 0.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
