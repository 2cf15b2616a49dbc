/*
 * Thin ViewDataBinding base that passes the component, root view and observable field count
 * straight to the superclass and adds no fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ExpandableItemBaseBinding extends ViewDataBinding {

    public ExpandableItemBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
