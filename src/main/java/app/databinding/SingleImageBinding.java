/*
 * Completes AbstractLogoBinding for a layout that holds a single ImageView with no binding
 * expressions. executeBindings only clears the dirty flag, and invalidateAll sets bit 0x1 and asks
 * for a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

public final class SingleImageBinding extends AbstractLogoBinding {

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Stays false until invalidateAll, since the flag starts at 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public SingleImageBinding(DataBindingComponent bindingComponent, View root, ImageView imageView) {
        super(bindingComponent, root, imageView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long mDirtyFlags;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, as the layout declares no variables.
        return false;
    }
}
