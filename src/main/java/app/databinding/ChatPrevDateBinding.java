/*
 * Binds a single previous-date text view, passing it to SingleTextBaseBinding2. Its only state is
 * a dirty flag: invalidateAll sets it and requests a rebind, executeBindings clears it without
 * updating any view, and hasPendingBindings reports whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.community.matrimony.R;

public final class ChatPrevDateBinding extends SingleTextBaseBinding2  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the previous-date view id to slot 1.
        sViewsWithIds.put(R.id.tvChatPrevDate, 1);
    }

    /**
     * Starts at 0, so no bindings are pending until invalidateAll runs.
     */
    public long mDirtyFlags;

    public ChatPrevDateBinding(DataBindingComponent bindingComponent, View root, TextView date) {
        super(bindingComponent, root, date);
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
        // No variables exist, so every id is rejected with false.
        return false;
    }
}
