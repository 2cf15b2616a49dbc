package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * Binding of dash_adapter_loading: the loading row of the dashboard lists.
 */
public final class DashAdapterLoadingBinding extends ViewDataBindingBase {

    /** The layout's bound views carry binding_N tags; none is looked up by id. */
    public static final SparseIntArray viewsWithIds = null;

    /**
     * Starts at 0, so hasPendingBindings stays false until invalidateAll sets 0x1. executeBindings
     * clears the flag and sets nothing.
     */
    public long dirtyFlags;

    public DashAdapterLoadingBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single flag, so any invalidation means a full rebind.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
