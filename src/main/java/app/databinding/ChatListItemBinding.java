/*
 * Binds a chat list row whose layout declares no variables, so a binding pass only clears its
 * dirty flag. The static table maps eight view ids to binding slots, and the root layout is handed
 * to the superclass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.community.matrimony.R;

public final class ChatListItemBinding extends AbstractConstraintBinding {

    /**
     * Keys are resource view ids, and values are the slots 1 to 8 that each view takes in the
     * bindings array. Slot 0 is not listed here.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * A nonzero value means a rebind is pending. Each method that reads or writes it holds this
     * object's lock.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivRecentProfileImg, 1);
        sViewsWithIds.put(R.id.ivDefProfileImg, 2);
        sViewsWithIds.put(R.id.tvChatUserName, 3);
        sViewsWithIds.put(R.id.tvRecentMsg, 4);
        sViewsWithIds.put(R.id.consReight, 5);
        sViewsWithIds.put(R.id.tvChatDate, 6);
        sViewsWithIds.put(R.id.ivChatIcon, 7);
        sViewsWithIds.put(R.id.tvChatMsgCount, 8);
    }

    public ChatListItemBinding(DataBindingComponent bindingComponent, View root,
                               ConstraintLayout rootLayout) {
        super(bindingComponent, root, rootLayout);

    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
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
            // Any nonzero value works here, because executeBindings has nothing to refresh and
            // hasPendingBindings only tests for nonzero.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id, because this layout declares no variables to
        // accept.
        return false;
    }
}
