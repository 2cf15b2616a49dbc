/*
 * Abstract holder for the recent-chat views: an included connection-timeout binding, the root
 * layout and a content layout. Subclasses add the dirty-flag handling.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RecentChatBindingBase extends ViewDataBinding {

    @NonNull
    public final ConnectionTimeoutBinding connectionTimeout;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout contentLayout;

    public RecentChatBindingBase(DataBindingComponent bindingComponent, View root,
                                    ConnectionTimeoutBinding connectionTimeout, ConstraintLayout rootLayout,
                                    ConstraintLayout contentLayout) {
        // The 1 must match the local field id 0 handled in the subclass onFieldChange().
        super(bindingComponent, root, 1);
        // Must be non-null: RecentChatBinding calls hasPendingBindings() and invalidateAll() on it
        // directly.
        this.connectionTimeout = connectionTimeout;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
    }

}
