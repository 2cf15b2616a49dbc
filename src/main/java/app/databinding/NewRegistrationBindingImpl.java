/*
 * Binds a registration prompt with one tagged text view that forwards taps to this class through a
 * ClickListener with source id 1. There are no variables or observables. invalidateAll() sets the
 * full-rebind bit, and the next executeBindings() attaches the listener and clears the mask.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.community.matrimony.R;
import com.brinora.helpers.CustomTextView;
import listeners.ClickListener;

public final class NewRegistrationBindingImpl extends TextOnlyBase  implements listeners.ClickListener.ClickHandler {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.newRegTitle, 2);
        viewIdMap.put(R.id.newRegDesc, 3);
    }
    public final ClickListener mCallback4;

    public NewRegistrationBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, the tagged text view at 1, and the title and description
        // views found by id at 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }
    private NewRegistrationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slot 1 is passed to the base class as textView.
        super(bindingComponent, root
            , (CustomTextView) bindings[1]
            );
        this.textView.setTag(null);
        ConstraintLayout view0 = (ConstraintLayout) bindings[0];
        view0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings() checks, so after this call the click listener is
                // attached on the next pass.
                mDirtyFlags = 0x2L;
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
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x2 is set only by invalidateAll() and by the field's initial all-ones value, so the
        // listener is attached on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {

            this.textView.setOnClickListener(this.mCallback4);
        }
    }
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
