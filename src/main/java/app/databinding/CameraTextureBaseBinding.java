/*
 * Base binding that exposes the layout's AutoFitTextureView as textureView, set once in the
 * constructor. The superclass receives 0 observed fields, so no field changes reach it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinora.view.trustbagde.AutoFitTextureView;

public abstract class CameraTextureBaseBinding extends ViewDataBinding {
     @NonNull
     public final AutoFitTextureView textureView;

     public CameraTextureBaseBinding(DataBindingComponent bindingComponent, View root, AutoFitTextureView textureView) {
        super(bindingComponent, root, 0);
        this.textureView = textureView;
    }
}
