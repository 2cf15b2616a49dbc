/*
 * Binds the help-center layout, which has one mapped view id and no variables or observed fields.
 * invalidateAll sets dirty bit 2 and requests a rebind, hasPendingBindings reports any nonzero
 * flags, and executeBindings just clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.community.matrimony.R;

public final class HelpCenterBinding extends ViewDataBindingBase {
    public static final SparseIntArray idIndexMap = new SparseIntArray();
    public long mDirtyFlags;

    static {
        idIndexMap.put(R.id.dash_helpcenter, 1);
    }

    /**
     * Takes the component as a plain Object and lets the caller choose the local field count, both
     * passed straight to the parent.
     */
    public HelpCenterBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
