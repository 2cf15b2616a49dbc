/*
 * Binds the communication-reply screen, whose only active binding is a click listener on the send
 * button. The public constructor maps 13 slots, passes slot 1 as the send button and slot 0 as the
 * root ConstraintLayout, then builds the listener and calls invalidateAll. That sets dirty bit 2
 * and requests a rebind, and executeBindings attaches the listener when it sees bit 2. No
 * variables are accepted and no fields are observed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.community.matrimony.R;
import com.brinora.helpers.CustomButton;
import listeners.ClickListener;

public final class CommunicationReplyBinding extends AbstractCommunicationReplyBinding implements ClickListener.ClickHandler {
    /**
     * Eleven view ids take slots 2 to 12; slots 0 and 1 hold the root layout and send button,
     * which the constructor reads directly.
     */
    public static final SparseIntArray idIndexMap = new SparseIntArray();
    public final ClickListener sendClickListener;
    public long mDirtyFlags;

    static {
        idIndexMap.put(R.id.toolbar, 2);
        idIndexMap.put(R.id.sender_communitcation, 3);
        idIndexMap.put(R.id.txt_sent_comm_message_tittle, 4);
        idIndexMap.put(R.id.txt_sent_comm_message_content, 5);
        idIndexMap.put(R.id.comm_view, 6);
        idIndexMap.put(R.id.txt_date, 7);
        idIndexMap.put(R.id.txt_communication_title, 8);
        idIndexMap.put(R.id.txt_communication_message, 9);
        idIndexMap.put(R.id.txt_communication_message_readmore, 10);
        idIndexMap.put(R.id.txt_communication_reply_titlte, 11);
        idIndexMap.put(R.id.et_mssage_reply, 12);
    }

    public CommunicationReplyBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count: the highest mapped index, 12, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, idIndexMap));
    }

    // Receives the views mapped from the layout before the base class is set up.
    private CommunicationReplyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CustomButton) bindings[1]);
        // Starts with every bit set; invalidateAll below replaces this with bit 2.
        this.mDirtyFlags = -1L;
        // Clears the tags mapBindings used to locate these views; the root is then tagged with
        // this binding.
        this.sendBtn.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.sendClickListener = new ClickListener(this, 1);
        this.invalidateAll();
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only invalidateAll sets bit 2, so the listener is attached on the first bind and after
        // each full invalidation.
        if ((dirtyFlags & 2) != 0) {
            this.sendBtn.setOnClickListener(this.sendClickListener);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
