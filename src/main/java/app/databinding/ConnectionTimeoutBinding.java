/*
 * Abstract holder for a connection-timeout layout whose only referenced view is its root
 * RelativeLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ConnectionTimeoutBinding extends ViewDataBinding {

    public static final int DEFAULT_STATE = 0;
    @NonNull
    public final RelativeLayout rootLayout;

    public ConnectionTimeoutBinding(DataBindingComponent bindingComponent, View root,
                                       RelativeLayout rootLayout) {
        // Zero observable local fields, so nothing in this layout is tracked for changes.
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
    }

}
