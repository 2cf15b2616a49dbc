package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.brinora.view.trustbagde.AutoFitTextureView;

/**
 * Texture binding with no variables and no viewIds table. The flag exists only so that
 * invalidation and a later pass line up.
 */
public final class CameraTextureBinding extends CameraTextureBaseBinding {

          public long dirtyFlags;

     public CameraTextureBinding(DataBindingComponent bindingComponent, View root, AutoFitTextureView textureView) {
        super(bindingComponent, root, textureView);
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
        // 1 marks the binding dirty until the next e().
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
