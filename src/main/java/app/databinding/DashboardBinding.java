package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.community.matrimony.R;

/**
 * Binding for a layout with no variables and no included bindings. Its only dirty bit is the one
 * set by invalidateAll().
 */
public final class DashboardBinding extends ViewDataBindingBase {

    /**
     * Maps each static view id to its slot in the binding's view array. Two views take slots 1 and
     * 2.
     */
    public static final SparseIntArray dashIdMap;
    static {
        dashIdMap = new SparseIntArray();
        dashIdMap.put(R.id.dashTitle, 1);
        dashIdMap.put(R.id.dashRecycler, 2);
    }
    public long dirtyFlags;

    public DashboardBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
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
            // 0x2 is the only bit this class ever sets. It is assigned, not OR-ed, so invalidateAll() always
            // leaves exactly this one bit.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
