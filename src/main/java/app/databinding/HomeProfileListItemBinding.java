package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of home_profile_list_item: a profile card of the home lists, bound through its root.
 */
public final class HomeProfileListItemBinding extends SingleLinearBinding {

    /** The layout's bound views carry binding_N tags; none is looked up by id. */
    public static final SparseIntArray viewsWithIds = null;

    /**
     * 0x1 means a rebind is pending and 0 means up to date. It starts at 0, so nothing is pending
     * until invalidateAll runs.
     */
    public long dirtyFlags;

    /**
     * container goes to SingleLinearBinding; this class adds only the dirty-flag bookkeeping.
     */
    public HomeProfileListItemBinding(DataBindingComponent bindingComponent, View root, LinearLayout container) {
        super(bindingComponent, root, container);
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
        // Returns false for every id, telling callers that no variable was taken.
        return false;
    }
}
