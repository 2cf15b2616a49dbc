/*
 * Binding for a connection-timeout layout whose RelativeLayout is held by the
 * ConnectionTimeoutBinding base; with no variables, invalidateAll sets dirtyFlags to 1 and
 * requests a rebind, and executeBindings only clears it back to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.community.matrimony.R;

public final class ConnectionTimeoutBinding2 extends ConnectionTimeoutBinding {

    /**
     * Maps the imageView1 and connection_timeout ids to slots 1 and 2.
     */
    public static final SparseIntArray viewIds;

    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.imageView1, 1);
        viewIds.put(R.id.connection_timeout, 2);
    }

    public ConnectionTimeoutBinding2(DataBindingComponent bindingComponent, View root, RelativeLayout constraintLayout) {
        super(bindingComponent, root, constraintLayout);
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
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No observable fields are registered, and this always returns false, so field changes
        // never mark the binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
