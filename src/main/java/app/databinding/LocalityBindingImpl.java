/*
 * Binds a screen with an app bar, two tappable images and an included toolbar layout that has its
 * own nested binding. It has no variables or observables: its update pass attaches click listeners
 * on a full rebind, then always runs the nested toolbar's pass. invalidateAll() and
 * hasPendingBindings() also reach into the nested binding, so parent and child are refreshed and
 * checked together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.community.matrimony.R;
import com.google.android.material.appbar.AppBarLayout;
import listeners.ClickListener;

public final class LocalityBindingImpl extends AppBarBinding implements listeners.ClickListener.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray viewIdMap;
    static {
        // Eight slots in all. The app_toolbar layout included in the view at slot 1 has its
        // binding stored at slot 4, and the views found by id take slots 5 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[] {"app_toolbar"}, new int[] {4}, new int[] {R.layout.app_toolbar});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.conlay1, 5);
        viewIdMap.put(R.id.tvLocality, 6);
        viewIdMap.put(R.id.tvAddress, 7);
    }
    // views
    public final AbstractToolbarBinding mboundView1;
    public final ClickListener mCallback6;
    public final ClickListener mCallback5;

    public LocalityBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, viewIdMap));
    }
    private LocalityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // leftImage is taken from slot 3 and rightImage from slot 2, not in slot order.
        super(bindingComponent, root
            , (AppBarLayout) bindings[1]
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            );
        this.appBar.setTag(null);
        this.leftImage.setTag(null);
        this.rightImage.setTag(null);
        ConstraintLayout view0 = (ConstraintLayout) bindings[0];
        view0.setTag(null);
        // Slot 4 holds the nested toolbar binding that mapBindings built for the include.
        this.mboundView1 = (AbstractToolbarBinding) bindings[4];
        // the included toolbar binding is contained in this one
        if (this.mboundView1 != null) {
            // Registering it as contained routes its rebind requests through this parent binding.
            setContainedBinding(this.mboundView1);
        }
        setRootTag(root);
        // listeners
        mCallback6 = new ClickListener(this, 2);
        mCallback5 = new ClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the parent also invalidates the nested toolbar, so one call refreshes both.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested toolbar counts as pending here, even when this binding's own
        // mask is clear.
        if (mboundView1.hasPendingBindings()) {
            return true;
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
        // 0x2 is the full-rebind bit set by invalidateAll(), and listeners are attached only when
        // it is set.
        if ((dirtyFlags & 0x2L) != 0) {

            this.leftImage.setOnClickListener(this.mCallback6);
            this.rightImage.setOnClickListener(this.mCallback5);
        }
        // Runs the nested toolbar's pass after the parent's own work, on every call, whatever bits
        // were set.
        executeBindingsOn(mboundView1);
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
