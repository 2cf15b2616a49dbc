/*
 * Base binding that exposes a layout's single ImageView as a non-null public field; defaultFlags,
 * which is 0, goes to ViewDataBinding as the local field count, so no observable fields are
 * tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractImageBinding extends ViewDataBinding {

    public static final int defaultFlags = 0;
    @NonNull
    public final ImageView imageView;

    public AbstractImageBinding(DataBindingComponent bindingComponent, View root, ImageView imageView) {
        super(bindingComponent, root, defaultFlags);
        this.imageView = imageView;
    }
}
