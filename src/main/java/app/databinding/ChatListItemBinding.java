package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.community.matrimony.R;

/**
 * Binding for a chat list row; it has no variables, so only the initial refresh flag is ever set.
 */
public final class ChatListItemBinding extends AbstractConstraintBinding {

    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers start at 1 because slot 0 holds the root layout.
        sViewsWithIds.put(R.ViewIds.ivRecentProfileImg, 1);
        sViewsWithIds.put(R.ViewIds.ivDefProfileImg, 2);
        sViewsWithIds.put(R.ViewIds.tvChatUserName, 3);
        sViewsWithIds.put(R.ViewIds.tvRecentMsg, 4);
        sViewsWithIds.put(R.ViewIds.consReight, 5);
        sViewsWithIds.put(R.ViewIds.tvChatDate, 6);
        sViewsWithIds.put(R.ViewIds.ivChatIcon, 7);
        sViewsWithIds.put(R.ViewIds.tvChatMsgCount, 8);
    }

    public ChatListItemBinding(androidx.databinding.e_2 bindingComponent, View root,
                               ConstraintLayout rootLayout) {
        super(bindingComponent, root, rootLayout);

    }

    @Override
    public final void e() {
        synchronized (this) {
            // Nothing is bound from data here, so executing only clears the pending flag.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean j() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void k() {
        synchronized (this) {
            // A single bit is enough because there are no observed fields.
            dirtyFlags = 1;
        }
        q();
    }

    @Override
    public final boolean p(int localFieldId, int fieldId, Object object) {
        // There are no observed fields, so no change is ever handled.
        return false;
    }

}
