/*
 * Base binding that keeps a single LinearLayout container for a concrete subclass and reserves no
 * local observable fields, passing 0 to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class SingleLinearBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    public SingleLinearBinding(DataBindingComponent bindingComponent, View root,
                               LinearLayout container) {
        super(bindingComponent, root, 0);
        this.container = container;
    }
}
