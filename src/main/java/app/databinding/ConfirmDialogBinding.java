/*
 * Concrete binding for a confirmation dialog with header, sub-header, enable and cancel texts. It
 * has no variables or observed fields, so its binding work reduces to setting and clearing one
 * dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.community.matrimony.R;

public final class ConfirmDialogBinding extends StatusTextBinding {

    /**
     * Maps each of the four view ids to its slot index, 1 to 4, in the bindings array.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.tv_header, 1);
        VIEWS_WITH_IDS.put(R.id.tv_sub_header, 2);
        VIEWS_WITH_IDS.put(R.id.tv_enable, 3);
        VIEWS_WITH_IDS.put(R.id.tv_cancel, 4);
    }

    public long dirtyFlags;

    public ConfirmDialogBinding(DataBindingComponent bindingComponent, View root, TextView cancelText,
            TextView enableText, TextView headerText, TextView subHeaderText) {
        // The text views go to the superclass in cancel, enable, header, sub-header order, which
        // must match that constructor's parameter order.
        super(bindingComponent, root, cancelText, enableText, headerText, subHeaderText);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0x0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets the single initial-bind bit that hasPendingBindings() reports as pending.
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
