/*
 * Base binding for a layout that exposes a single SurfaceView, stored once by the constructor,
 * with no observed local fields.
 */
package app.databinding;

import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class SurfaceBinding extends ViewDataBinding {

    @NonNull
    public final SurfaceView surfaceView;

    public SurfaceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                             SurfaceView surfaceView) {
        super(bindingComponent, root, 0);
        this.surfaceView = surfaceView;
    }
}
