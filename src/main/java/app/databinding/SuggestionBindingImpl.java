/*
 * Binding for a card holding an edit text and a CustomButton, with no variables or observed
 * fields. invalidateAll sets bit 4. executeBindings reacts to that bit by attaching the click
 * callback, clearing the button text and the edit text's hint and text, and hiding the edit text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import listeners.ClickListener;

import com.community.matrimony.R;
import com.brinora.helpers.CustomButton;
import com.google.android.material.card.MaterialCardView;

public final class SuggestionBindingImpl extends CardEditBaseBinding implements ClickListener.ClickHandler {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long mDirtyFlags = -1;
    public final ClickListener callback;

    @NonNull
    public final CustomButton button;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    static {
        VIEW_IDS.put(R.id.pcsImg, 3);
        VIEW_IDS.put(R.id.pcsDec, 4);
    }

    public SuggestionBindingImpl(DataBindingComponent confString, @NonNull View view) {
        // Five slots: 0 is the card, 1 the edit text, 2 the button, and 3 and 4 the views listed
        // in VIEW_IDS.
        this(confString, view, mapBindings(confString, view, 5, null, VIEW_IDS));
    }

    private SuggestionBindingImpl(DataBindingComponent confString, View view, Object[] bindings) {
        super(confString, view, (MaterialCardView) bindings[0], ((EditText) bindings[1]));
        // The button is kept in this class, while the card and the edit text go to the base.
        this.button = (CustomButton)bindings[2];

        this.button.setTag(null);
        this.cardView.setTag(null);
        ((EditText)bindings[1]).setTag(null);

        setRootTag(view);
        this.callback = new ClickListener(this, 1);
        // Must follow the callback assignment, because the pass it schedules attaches callback to
        // the button.
        invalidateAll();
    }

    @Override
    public final void onClick(int i, View view) {
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Bits 1 and 4 both count. After invalidateAll the flags are 4, so 4 & 5 = 4 is nonzero
        // and visibility becomes 8, which is View.GONE.
        long maskedFlags = dirtyFlags & 5;
        int visibility = 0;
        if (maskedFlags != 0) {
            if (maskedFlags != 0) {
                dirtyFlags |= 8;
            }
            visibility = 8;
        }
        if ((dirtyFlags & 4) != 0) {
            this.button.setOnClickListener(this.callback);
        }
        // Text and hint are cleared, and the edit text's text is set to null.
        if ((dirtyFlags & 5) != 0) {
            this.button.setText("");
            this.editText.setHint("");
            TextViewBindingAdapter.setText(this.editText, null);
            // With visibility at 8, this hides the edit text after every full invalidation.
            this.editText.setVisibility(visibility);
        }

    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
