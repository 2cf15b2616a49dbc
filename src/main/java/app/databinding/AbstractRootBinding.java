/*
 * Base binding holding a layout's root ConstraintLayout as a non-null public field, built like
 * AbstractConstraintBinding with zero observed local fields passed to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractRootBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public AbstractRootBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
    }
}
