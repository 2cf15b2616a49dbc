/*
 * Base binding for a list row. It exposes a divider view and a title TextView as final fields,
 * plus a public multiLoginViewModel that the constructor leaves null for callers to assign. The
 * superclass gets 0 observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import login.AuthRequestManager;

public abstract class ViewListBaseBinding extends ViewDataBinding {
     @NonNull
     public final View divider;
     @NonNull
     public final TextView titleView;
     /** The request manager of the multi-login list that holds this row. */
     public AuthRequestManager multiLoginViewModel;

     public ViewListBaseBinding(DataBindingComponent bindingComponent, View root, View aView, TextView titleView) {
        super(bindingComponent, root, 0);
        this.divider = aView;
        this.titleView = titleView;
    }
}
