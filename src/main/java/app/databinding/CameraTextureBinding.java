/*
 * Binds the texture-view layout with no variables, no observed fields and no view id table. The
 * only state is dirtyFlags: invalidateAll() sets it and requests a rebind, hasPendingBindings()
 * reads it, and executeBindings() clears it without touching textureView.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.brinora.view.trustbagde.AutoFitTextureView;

public final class CameraTextureBinding extends CameraTextureBaseBinding {

          public long dirtyFlags;

     public CameraTextureBinding(DataBindingComponent bindingComponent, View root, AutoFitTextureView textureView) {
        super(bindingComponent, root, textureView);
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
        // 1 marks the binding dirty until the next executeBindings().
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

     @Override
     public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Always false, since no observed fields were registered.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so any id is refused.
        return false;
    }
}
