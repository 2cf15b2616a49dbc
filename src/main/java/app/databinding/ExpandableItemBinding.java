/*
 * Binds an expandable item whose only state is a dirty flag. invalidateAll sets it to 0x2 and
 * schedules a rebind, executeBindings clears it without updating views, and hasPendingBindings
 * reports whether it is nonzero. The image and title view ids map to slots 1 and 2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.community.matrimony.R;

public final class ExpandableItemBinding extends ExpandableItemBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.expImg, 1);
        sViewsWithIds.put(R.id.expTittle, 2);
    }

    /**
     * Starts at 0, so nothing is pending until invalidateAll.
     */
    public long mDirtyFlags;

    /**
     * The field count is passed through unchanged; this class itself registers no observables.
     */
    public ExpandableItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }
}
