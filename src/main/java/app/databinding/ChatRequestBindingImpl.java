/*
 * Concrete chat request binding whose update pass does no view work. invalidateAll() only records
 * that a pass was asked for, and executeBindings() resets the mask so hasPendingBindings() turns
 * false again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.community.matrimony.R;
import com.brinora.helpers.CustomTextView;

/**
 * A chat request binding with no expressions; executeBindings() only clears the flags.
 */
public final class ChatRequestBindingImpl extends ChatRequestBinding  {

    /**
     * Maps each listed layout view id to a slot index in a bindings array. Slots 1 to 4 are keyed
     * by view id, not by binding tag.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.tvChatDeclined, 1);
        viewIdMap.put(R.id.tvChatDeclineTime, 2);
        viewIdMap.put(R.id.tvChatViewprofile, 3);
        viewIdMap.put(R.id.btnChatAccept, 4);
    }

    public ChatRequestBindingImpl(DataBindingComponent bindingComponent, View root,
            CustomTextView declinedText, CustomTextView declineTimeText,
            CustomTextView viewProfileText) {
        super(bindingComponent, root, declinedText, declineTimeText, viewProfileText);
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is set only to request one pass through executeBindings(), which does nothing beyond
                // clearing the flags.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so every change is reported as unhandled by returning
        // false.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Declares no layout variables, so every variable id is rejected with false.
        return false;
    }
}
