/*
 * Binding for a layout with a single wedding image in slot 1 and no variables. Only a dirty flag
 * is kept: invalidateAll() sets it to 0x2 and executeBindings() clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.community.matrimony.R;

public final class WeddingBinding extends InflatedViewBinding {

    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.weddingImg, 1);
    }

    public long dirtyFlags;

    /**
     * Passes the component, typed as a plain Object, and the local field count through to the
     * superclass unchanged.
     */
    public WeddingBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass just clears the flag under the lock.
            this.dirtyFlags = 0x0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Uses bit 0x2 as its initial-bind flag. Any non-zero value makes hasPendingBindings() report dirty.
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
