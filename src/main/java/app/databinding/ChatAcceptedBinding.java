/*
 * Backs a chat row for an accepted request with no variables or observed fields, so its bind cycle
 * only tracks whether a rebind is pending. invalidateAll sets a flag and requests a rebind,
 * hasPendingBindings reports that flag, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.community.matrimony.R;
import com.brinora.helpers.CustomTextView;

public final class ChatAcceptedBinding extends AbstractChatTimeBinding {
    /**
     * Maps the two text view ids to binding slots 1 and 2.
     */
    public static final SparseIntArray idIndexMap = new SparseIntArray();
    public long mDirtyFlags;

    static {
        idIndexMap.put(R.id.tvChatAccepted, 1);
        idIndexMap.put(R.id.tvChatAcceptTime, 2);
    }

    public ChatAcceptedBinding(DataBindingComponent bindingComponent, View root, CustomTextView primaryText, CustomTextView secondaryText) {
        super(bindingComponent, root, primaryText, secondaryText);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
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
        // Accepts no variable, so every id returns false.
        return false;
    }
}
