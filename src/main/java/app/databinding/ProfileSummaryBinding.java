/*
 * Binding with no variables or children: its only state is a dirty word that invalidateAll sets to
 * 0x1 and executeBindings clears, plus three id-to-index entries for views at indexes 1 to 3.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.community.matrimony.R;

public final class ProfileSummaryBinding extends ViewDataBindingBase {

    public static final SparseIntArray viewIndexMap;

    /**
     * Starts at zero because the constructor never calls invalidateAll, so hasPendingBindings
     * reports false until invalidateAll runs.
     */
    public long mDirtyFlags;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.ivProfileImg, 1);
        viewIndexMap.put(R.id.tvProfileUsername, 2);
        viewIndexMap.put(R.id.tvMatriid, 3);
    }


    public ProfileSummaryBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }


    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the word is the whole bind step; no view is written.
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int index, Object obj, int localFieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
