/*
 * Binds a chat message row: the constructor hands the sender layout and the receiver and date text
 * views to PairTextBinding, and this class binds no variables. Its dirty flag only records whether
 * invalidateAll has run since the last executeBindings. executeBindings clears that flag without
 * touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.community.matrimony.R;

public final class ChatMessageBinding extends PairTextBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the message and date view ids to binding slots 1 and 2.
        sViewsWithIds.put(R.id.tvMsg, 1);
        sViewsWithIds.put(R.id.tvChatDate, 2);
    }

    /**
     * Defaults to 0, so hasPendingBindings returns false until invalidateAll sets 0x1.
     */
    public long mDirtyFlags;

    public ChatMessageBinding(DataBindingComponent bindingComponent, View root, LinearLayout sender, TextView receiver, TextView date) {
        super(bindingComponent, root, sender, receiver, date);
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
        // Returns false for every id, telling the framework that no variable was accepted.
        return false;
    }
}
