/*
 * Concrete binding over a SurfaceView supplied by the caller, with no variables and no observed
 * fields. Its dirty bit only records that invalidateAll() asked for a rebind, and
 * executeBindings() clears that bit without changing any view.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.view.SurfaceView;
import android.view.View;

public final class SurfaceOnlyBinding extends SurfaceBinding {

    public long mDirtyFlags;

    public SurfaceOnlyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, SurfaceView surfaceView) {
        super(bindingComponent, root, surfaceView);
    }

    @Override
    public final void executeBindings() {
        // Clearing under the same lock that invalidateAll() and hasPendingBindings() use means
        // those calls never see a half-updated value.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, so setting a layout variable on this binding has no
        // effect.
        return false;
    }
}
