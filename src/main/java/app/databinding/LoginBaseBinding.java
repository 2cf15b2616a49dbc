package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding base for the login host screen: app bar, root layout, the connection-timeout include and
 * the toolbar include.
 */
public abstract class LoginBaseBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Both includes are bindings of other layouts, not views, and they are passed in this exact
     * order.
     */
    @NonNull
    public final ConnectionTimeoutBinding networkInclude;

    @NonNull
    public final AbstractToolbarBinding toolbarInclude;

    public LoginBaseBinding(DataBindingComponent bindingComponent, View root, AppBarLayout appBar,
                            ConstraintLayout rootLayout, ConnectionTimeoutBinding networkInclude,
                            AbstractToolbarBinding toolbarInclude) {
        // Reserves two local fields, so ids that the subclass observes must be 0 or 1.
        super(bindingComponent, root, 2);
        this.appBar = appBar;
        this.rootLayout = rootLayout;
        this.networkInclude = networkInclude;
        this.toolbarInclude = toolbarInclude;
    }
}
