/*
 * Base binding for layouts whose bound view is a root ConstraintLayout, kept as a non-null public
 * field; the constructor passes 0 as ViewDataBinding's local field count, so nothing here is
 * observed.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractConstraintBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public AbstractConstraintBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
    }
}
