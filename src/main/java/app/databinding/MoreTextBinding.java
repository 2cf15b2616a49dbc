/*
 * Binds a container row, handing its LinearLayout to ContainerBinding. A dirty flag is its only
 * state: invalidateAll sets 0x1 and requests a rebind, executeBindings clears it without changing
 * any view, and hasPendingBindings checks it for nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.community.matrimony.R;

public final class MoreTextBinding extends ContainerBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the two text view ids to slots 1 and 2.
        sViewsWithIds.put(R.id.txtMore, 1);
        sViewsWithIds.put(R.id.txtMoreComm, 2);
    }

    /**
     * Defaults to 0, so no bindings are pending before invalidateAll.
     */
    public long mDirtyFlags;

    public MoreTextBinding(DataBindingComponent bindingComponent, View root, LinearLayout constraints) {
        super(bindingComponent, root, constraints);
    }
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because this binding has no variables.
        return false;
    }
}
