/*
 * Maps the branch-list layout into eight slots and wires the included connection-timeout layout as
 * a contained binding. Clicks on the include's root are routed back to the bound BranchHandler
 * through one ClickListener with source id 1. executeBindings attaches that listener when bit 0x4
 * is dirty, a bit that invalidateAll sets. The listener looks up mBranchHandler on every click, so
 * replacing the handler needs no re-attachment. Dirty bits: 0x1 means the include changed, 0x2
 * means the handler was set, and 0x4 means a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinora.BR;
import com.community.matrimony.R;
import com.brinora.helpers.CustomTextView;

import branch.BranchHandler;
import listeners.ClickListener;

public final class BranchListBinding extends BranchListBase implements ClickListener.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root ConstraintLayout, which holds the include whose binding lands in slot
        // 1; slots 2 to 7 come from the id map below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"connection_timeout"}, new int[] {1}, new int[] {R.layout.connection_timeout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layBranchList, 2);
        sViewsWithIds.put(R.id.tvHead, 3);
        sViewsWithIds.put(R.id.lvBranchList, 4);
        sViewsWithIds.put(R.id.WebviewBranch, 5);
        sViewsWithIds.put(R.id.clMainLayout, 6);
        sViewsWithIds.put(R.id.progressBranch, 7);
    }
    // listeners
    public final ClickListener clickListener;

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a bit set while binding runs is
            // kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation reattaches the listener; bits 0x1 and 0x2 on their own skip
        // this step because the listener object never changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnonnectionTimout.rootLayout.setOnClickListener(clickListener);
        }
        // Runs the include's pending bindings inside this same pass.
        executeBindingsOn(btnonnectionTimout);
    }

    public BranchListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (btnonnectionTimout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    private BranchListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (WebView) bindings[5]
            , (ConnectionTimeoutBinding) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (ListView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (ProgressBar) bindings[7]
            , (CustomTextView) bindings[3]
            );
        FrameLayout clMainLayout = (FrameLayout) bindings[6];
        if (this.btnonnectionTimout != null) {
            // Makes this binding the parent of the include, so changes in the include reach this
            // binding through onFieldChange().
            setContainedBinding(this.btnonnectionTimout);
        }
        // Only the root carried a binding tag, so only the root is cleared.
        this.main.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        // The listener already exists at this point, so the first executeBindings that this call
        // schedules can attach it.
        invalidateAll();
    }
    // Listeners
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        BranchHandler branchHandler = mBranchHandler;
        boolean branchHandlerJavaLangObjectNull = false;
        branchHandlerJavaLangObjectNull = (branchHandler) != (null);
        // A click that arrives before setBranchHandler, or after the handler is set to null, does
        // nothing.
        if (branchHandlerJavaLangObjectNull) {
            branchHandler.onViewClick(callbackArg_0);
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the bits rather than ORing them in, because 0x4 alone is enough for
                // executeBindings to redo everything.
                mDirtyFlags = 0x4L;
        }
        // The include is invalidated as well, so both rebind together on the next pass.
        btnonnectionTimout.invalidateAll();
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the connection-timeout include; other ids are not observed and
                // report no change.
                return onChangeConnectionTimeout((ConnectionTimeoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConnectionTimeout(ConnectionTimeoutBinding ConnectionTimeout, int fieldId) {
        switch (fieldId) {
            // 0 stands for a change of any property of the included layout
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                // Returning true tells the base class that the change affects this binding, so a
                // rebind gets scheduled.
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setBranchHandler(BranchHandler branchHandler) {
        this.mBranchHandler = branchHandler;
        synchronized(this) {
            // Bit 0x2 marks the handler change; executeBindings has no branch for it because the
            // handler is read at click time.
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding are told that the branchHandler property changed.
        notifyPropertyChanged(BR.branchHandler);
        super.requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only BR.branchHandler; a value of another type passed under that id fails the
        // cast with a ClassCastException.
        if (BR.branchHandler == variableId) {
            setBranchHandler((BranchHandler) variable);
            return true;
        }
        return false;
    }
}
