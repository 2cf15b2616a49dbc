/*
 * Backs a chat row showing a phone number, with no variables and no observed fields. Its dirty
 * flag only records that a rebind was requested: invalidateAll sets it to 1 and calls
 * requestRebind, hasPendingBindings reports it, and executeBindings resets it to 0 without
 * changing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.community.matrimony.R;
import com.brinora.helpers.CustomTextView;

public final class ChatPhoneBinding extends AbstractChatPhoneBinding {
    /**
     * Assigns slots 1 to 6 to six layout view ids for lookup when the layout is mapped.
     */
    public static final SparseIntArray idIndexMap = new SparseIntArray();
    public long mDirtyFlags;

    static {
        idIndexMap.put(R.id.cardImage, 1);
        idIndexMap.put(R.id.secureText, 2);
        idIndexMap.put(R.id.line, 3);
        idIndexMap.put(R.id.chat_phone_lyout, 4);
        idIndexMap.put(R.id.phone_no, 5);
        idIndexMap.put(R.id.chat, 6);
    }

    /**
     * The root view comes first here, matching the parent constructor's parameter order rather
     * than the bindingComponent-first order of the other bindings.
     */
    public ChatPhoneBinding(View root, LinearLayout chatPhoneLayout, DataBindingComponent bindingComponent, CustomTextView phoneNumberText, CustomTextView chatText) {
        super(root, chatPhoneLayout, bindingComponent, phoneNumberText, chatText);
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
        return false;
    }
}
