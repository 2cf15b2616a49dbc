/*
 * Passes an untyped binding component, the root view and the local field count straight to
 * ViewDataBinding's constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewDataBindingBase extends ViewDataBinding{

    public ViewDataBindingBase(Object bindingComponent, View root,
                                  int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
