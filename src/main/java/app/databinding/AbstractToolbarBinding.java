/*
 * Base binding for a toolbar layout, holding the Toolbar and its title TextView as non-null fields
 * with zero observed local fields; MembershipInfoBinding nests it as an included layout and
 * forwards invalidation and rebinding to it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractToolbarBinding extends ViewDataBinding {

    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView titleView;

    public AbstractToolbarBinding(DataBindingComponent bindingComponent, View root, Toolbar toolbar, TextView titleView) {
        super(bindingComponent, root, 0);
        this.toolbar = toolbar;
        this.titleView = titleView;
    }
}
