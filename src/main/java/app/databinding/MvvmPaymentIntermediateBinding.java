package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of mvvm_payment_intermediate, which binds no view but its root.
 */
public final class MvvmPaymentIntermediateBinding extends ViewDataBinding {

    /**
     * Starts at -1, with all bits set, so the binding reads as pending from the moment it is
     * constructed.
     */
    public long dirtyFlags = -1L;

    public MvvmPaymentIntermediateBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Clears the inflation tag first so that setRootTag can mark the root as belonging to this
        // binding.
        root.setTag(null);
        setRootTag(root);
        // Requests the first bind, which only resets the flag to 0.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
