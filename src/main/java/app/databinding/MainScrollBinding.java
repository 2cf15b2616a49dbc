/*
 * Binds a scrolling screen that includes one connection-timeout layout and four trust-badge
 * layouts as child bindings, and runs their bind cycle together with its own. invalidateAll marks
 * this binding and invalidates each child, and hasPendingBindings is true if this binding or any
 * child has work. executeBindings clears its own flags, then runs each child's bindings.
 * onFieldChange maps the five child slots to dirty bits 0x1 to 0x10 when a child reports fieldId
 * 0. No variables are accepted.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.community.matrimony.R;

public final class MainScrollBinding extends ProfileHeaderBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray idIndexMap;

    public long mDirtyFlags;

    static {
        // 14 is the total slot count: the highest mapped index, 13, plus one.
        includedLayouts = new ViewDataBinding.IncludedLayouts(14);
        // The root, slot 0, includes the connection_timeout layout into slot 6.
        includedLayouts.setIncludes(0, new String[]{"connection_timeout"}, new int[]{6}, new int[]{R.layout.connection_timeout});
        // The view in slot 1 includes four trust_child_badge layouts, placed in slots 2 to 5 in
        // order.
        includedLayouts.setIncludes(1, new String[]{"trust_child_badge", "trust_child_badge", "trust_child_badge", "trust_child_badge"}, new int[]{2, 3, 4, 5}, new int[]{R.layout.trust_child_badge, R.layout.trust_child_badge, R.layout.trust_child_badge, R.layout.trust_child_badge});
        idIndexMap = new SparseIntArray();
        // Ids for the remaining plain views take slots 7 to 13.
        idIndexMap.put(R.id.consMainParent, 7);
        idIndexMap.put(R.id.top_background, 8);
        idIndexMap.put(R.id.trust_level, 9);
        idIndexMap.put(R.id.backIcn, 10);
        idIndexMap.put(R.id.txtTrust, 11);
        idIndexMap.put(R.id.scroll_view, 12);
        idIndexMap.put(R.id.progress, 13);
    }

    public MainScrollBinding(DataBindingComponent bindingComponent, View root, ImageView imageView, ConnectionTimeoutBinding toolbarBinding, ConstraintLayout constraintLayout, TrustCardBase actionOne, TrustCardBase actionTwo, TrustCardBase actionThree, TrustCardBase actionFour, FrameLayout frameLayout, ImageView secondImageView, TextView textView) {
        super(bindingComponent, root, imageView, toolbarBinding, constraintLayout, actionOne, actionTwo, actionThree, actionFour, frameLayout, secondImageView, textView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 64 is bit 0x40, above the five child bits 0x1 to 0x10, so a full refresh is told
            // apart from a child change.
            this.mDirtyFlags = 64;
        }
        // Each child is invalidated as well, so its views are refreshed when executeBindings runs
        // it.
        actionOne.invalidateAll();
        actionTwo.invalidateAll();
        actionThree.invalidateAll();
        actionFour.invalidateAll();
        toolbarBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Checks its own flags under the lock first, then asks the children one at a time,
            // stopping at the first with pending work.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (actionOne.hasPendingBindings()) {
            return true;
        }
        if (actionTwo.hasPendingBindings()) {
            return true;
        }
        if (actionThree.hasPendingBindings()) {
            return true;
        }
        if (actionFour.hasPendingBindings()) {
            return true;
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 sets 0x1, 1 sets 0x2, 2 sets 0x4, 3 (the connection view) sets 0x8 and 4 sets
        // 0x10; other ids return false.
        switch (localFieldId) {
            case 0: {
                return onChangeRecentVisitorsCpView((TrustCardBase) object, fieldId);
            }
            case 1: {
                return onChangeEmailVerifiedCpView((TrustCardBase) object, fieldId);
            }
            case 2: {
                return onChangeLocationSection((TrustCardBase) object, fieldId);
            }
            case 3: {
                return onChangeConnectionView((ConnectionTimeoutBinding) object, fieldId);
            }
            case 4: {
                return onChangeMatchesSection((TrustCardBase) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeRecentVisitorsCpView(TrustCardBase binding, int fieldId) {
        // Only fieldId 0 marks the bit; any other field change from the child is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEmailVerifiedCpView(TrustCardBase binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLocationSection(TrustCardBase binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeConnectionView(ConnectionTimeoutBinding view, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMatchesSection(TrustCardBase binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The flags are cleared without being read, since the only work left is running the
            // children.
            this.mDirtyFlags = 0;
        }
        // executeBindingsOn runs each child's bindings, the four badges first and the connection
        // view last.
        executeBindingsOn(actionOne);
        executeBindingsOn(actionTwo);
        executeBindingsOn(actionThree);
        executeBindingsOn(actionFour);
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variables, so every id returns false.
        return false;
    }
}
