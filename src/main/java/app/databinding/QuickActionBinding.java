/*
 * Binds a card with two custom text views and a click callback. The constructor collects six slots
 * from the tree (the card at 0, the text views at 1 and 2, and id-mapped views at 3 to 5), creates
 * the callback and marks everything dirty. executeBindings later takes the dirty word and,
 * depending on its bits, applies the click listener and the texts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.community.matrimony.R;
import com.brinora.helpers.CustomTextView;
import com.google.android.material.card.MaterialCardView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import listeners.ClickListener;

public final class QuickActionBinding extends CustomTextBindingBase implements ClickListener.ClickHandler {

    public static final SparseIntArray viewIndexMap;

    @NonNull
    public final MaterialCardView selectedLayout;
    /**
     * Callback with source id 1, built once so the same listener object is reused on every rebind.
     */
    public final ClickListener mCallback1;

    public long mDirtyFlags = -1L;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.quickImg, 3);
        viewIndexMap.put(R.id.view, 4);
        viewIndexMap.put(R.id.quickTxt, 5);
    }


    public QuickActionBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6,
                null, viewIndexMap));
    }

    // Receives the views already looked up in the layout.
    private QuickActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CustomTextView) bindings[1], (CustomTextView) bindings[2]);

        this.selectedLayout = (MaterialCardView) bindings[0];
        this.selectedLayout.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Must be assigned before invalidateAll, because the rebind it schedules installs this
        // callback on the card.
        this.mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }


    @Override
    public final void onClick(int sourceId , View callbackArg_0) {}

    @Override
    public final boolean onFieldChange(int index, Object obj, int localFieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // The word is copied and cleared inside the lock and the views are written outside it; a
        // change arriving in the meantime sets new bits for another pass.
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        long _dirtyFlags = dirtyFlags;
        dirtyFlags = _dirtyFlags & 0x5L;

        if (dirtyFlags != 0 && dirtyFlags != 0) {
            _dirtyFlags |= 0x8L;
        }

        // Only the full invalidation bit 0x4 installs the listener; when 0x4 is set, 0x4 & 0x5 is
        // also nonzero, so the texts are set as well.
        if ((_dirtyFlags & 0x4L) != 0) {
            this.selectedLayout.setOnClickListener(this.mCallback1);
        }
        // Runs on bit 0x1 or bit 0x4, setting the subtitle and title through the adapter.
        if ((_dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, null);
            TextViewBindingAdapter.setText(this.title, null);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
