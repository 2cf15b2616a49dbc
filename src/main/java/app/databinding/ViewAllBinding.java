/*
 * Binding with one mapped view and no variables. Its only work is keeping one dirty value, which
 * invalidateAll sets before asking for a rebind and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.community.matrimony.R;

public final class ViewAllBinding extends ViewDataBindingBase  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewAll, 1);
    }
    public long mDirtyFlags;

    /**
     * All three arguments, descLayout included, go to the superclass unchanged.
     */
    public ViewAllBinding(Object bindingComponent, View root, int descLayout) {
        super(bindingComponent, root, descLayout);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value makes hasPendingBindings report true until executeBindings runs.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
