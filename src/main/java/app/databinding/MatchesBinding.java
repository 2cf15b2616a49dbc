/*
 * Binds a matches tile layout that has no data variable: a full rebind writes fixed texts to
 * titleText and matchesText and sets a click listener on rootLayout. invalidateAll sets bit 0x4
 * and schedules executeBindings, which takes and clears mDirtyFlags under the lock and gates each
 * write on those bits. No fields are observed and setVariable accepts no variable.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.community.matrimony.R;
import com.brinora.helpers.CustomTextView;

import listeners.ClickListener;

public final class MatchesBinding extends SingleTextBinding implements ClickListener.ClickHandler {

    /**
     * Maps discoverImg, which has no binding expressions, to slot 3 of the four-slot array built
     * by the public constructor.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.discoverImg, 3);
    }

    /**
     * Starts as all ones and is set to 0x4 by invalidateAll at the end of the constructor.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final CustomTextView matchesText;
    public final ClickListener mCallback4;

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Example: after invalidateAll the flags are 0x4, so 0x4 & 0x5 is non-zero, the boolean
        // becomes true and matchesText receives "0 Matches".
        long matchesDirtyFlags = dirtyFlags & 0x5L;
        boolean discoverMatchesisMatchesMatchesCount0;
        if (matchesDirtyFlags != 0) {
            discoverMatchesisMatchesMatchesCount0 = true;
            if (matchesDirtyFlags != 0) {
                dirtyFlags |= 0x10L;
            }
        } else {
            discoverMatchesisMatchesMatchesCount0 = false;
        }
        java.lang.String matchesMatchesCountGetValue = null;
        // This text is chosen only when bit 0x8 is set; otherwise the fallback is null.
        java.lang.String nullMatchesText = (dirtyFlags & 0x8L) != 0 ? "null Matches" : null;
        long matchesTextDirtyFlags = dirtyFlags & 0x5L;
        if (matchesTextDirtyFlags != 0) {
            matchesMatchesCountGetValue = discoverMatchesisMatchesMatchesCount0 ? "0 Matches" : nullMatchesText;
        }
        if (matchesTextDirtyFlags != 0) {
            // Passes the value 0 as text. This line runs on
            // every full rebind.
            TextViewBindingAdapter.setText(this.titleText, "0");
            TextViewBindingAdapter.setText(this.matchesText, matchesMatchesCountGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // rootLayout clicks go to mCallback4, built with id 1, which calls the onClick below.
            this.rootLayout.setOnClickListener(mCallback4);
        }
    }

    /**
     * The body is empty, so clicks arriving here do nothing.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced by the single
                // full-rebind bit.
                mDirtyFlags = 0x4L;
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

    public MatchesBinding(DataBindingComponent bindingComponent, @NonNull View root
    ) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }
    private MatchesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes the base class's titleText, while slot 0 (the root layout) and slot 2
        // (matchesText) are stored below.
        super(bindingComponent, root
            , (CustomTextView) bindings[1]
            );
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.matchesText = (CustomTextView) bindings[2];
        this.matchesText.setTag(null);

        setRootTag(root);
        // listeners
        this.mCallback4 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This binding has no variables, so every id is rejected.
        return false;
    }
}
