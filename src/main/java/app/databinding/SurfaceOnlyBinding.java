package app.databinding;

import android.view.SurfaceView;
import android.view.View;

/**
 * Has nothing to bind; it only keeps the dirty-flag bookkeeping that ViewDataBinding needs.
 */
public final class SurfaceOnlyBinding extends SurfaceBinding {

    public long mDirtyFlags;

    public SurfaceOnlyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, SurfaceView surfaceView) {
        super(bindingComponent, root, surfaceView);
    }

    @Override
    public final void e() {
        synchronized (this) {
            // Binding just clears the flags, since there are no expressions to apply.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean j() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void k() {
        synchronized (this) {
            // One bit is enough to mark the whole binding as invalid.
            mDirtyFlags = 0x1L;
        }
        q();
    }

    @Override
    public final boolean p(
            int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            // No local fields are observed, so every change is ignored.
            default:
                return false;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
