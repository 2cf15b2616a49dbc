/*
 * Binds a connection-timeout layout that declares no variables or observed fields. It registers
 * two view ids in slots 1 and 2 and passes the root layout to its superclass, and its binding pass
 * only resets the dirty flag to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.community.matrimony.R;

public final class ConnectionTimeoutBinding3 extends AbstractRootBinding {

    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView1, 1);
        sViewsWithIds.put(R.id.connection_timeout, 2);
    }

    public ConnectionTimeoutBinding3(DataBindingComponent bindingComponent, View root,
                                     ConstraintLayout rootLayout) {
        super(bindingComponent, root, rootLayout);

    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flag is set before the rebind request, so hasPendingBindings reports true until
            // executeBindings resets it to 0.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so every field-change callback is ignored.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
