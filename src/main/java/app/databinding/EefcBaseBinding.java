/*
 * Holds a root constraint layout and two included child bindings, one of BankDetailsBindingBase
 * type and one SingleTextBaseBinding. Passing 2 as the field count gives subclasses two observable
 * slots for watching those children.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class EefcBaseBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final BankDetailsBindingBase globalBinding;

    @NonNull
    public final SingleTextBaseBinding listBinding;

    public EefcBaseBinding(DataBindingComponent _bindingComponent, View _root,
            ConstraintLayout root, BankDetailsBindingBase globalLayout, SingleTextBaseBinding listLayout) {
        super(_bindingComponent, _root, 2);
        this.rootLayout = root;
        this.globalBinding = globalLayout;
        this.listBinding = listLayout;
    }
}
