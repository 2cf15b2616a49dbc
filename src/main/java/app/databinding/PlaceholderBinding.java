/*
 * Binding with no variables, includes or observed fields: invalidateAll() sets its single dirty
 * bit 0x1 and requests a rebind, and executeBindings() only clears that bit, so no view is
 * changed.
 */
package app.databinding;

import android.view.View;

public final class PlaceholderBinding extends ViewDataBindingBase {

    public long dirtyFlags;

    public PlaceholderBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // With no observed fields, every change callback returns false.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
