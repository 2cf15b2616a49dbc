/*
 * Binds an app bar whose only bound content is an included toolbar binding, so its own work is
 * bookkeeping around that child. The constructor collects the views, clears their lookup tags,
 * registers the toolbar as a contained binding and marks everything dirty. After that,
 * invalidateAll, hasPendingBindings and executeBindings each act on the dirty word under the
 * object lock and then forward to the toolbar.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.community.matrimony.R;
import com.google.android.material.appbar.AppBarLayout;

public final class AppBarToolbarBinding extends AppBarBindingBase {

    /**
     * Sized for three binding slots; the app_toolbar include found inside the view at index 1 is
     * stored at index 2.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    public final AbstractToolbarBinding appToolbar;

    /**
     * Bit 0x2 is what invalidateAll sets and executeBindings resets it to zero; any nonzero value
     * counts as pending.
     */
    public long mDirtyFlags = -1L;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        includedLayouts.setIncludes(
                1, new String[] {"app_toolbar"},
                new int[] {2}, new int[] {R.layout.app_toolbar});
    }


    public AppBarToolbarBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
                root, 3, includedLayouts, null));
    }

    // Receives the views already looked up in the layout.
    private AppBarToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppBarLayout) bindings[1]);
        // Clears the tags mapBindings read to find these views; index 0 is the coordinator root
        // and index 1 the app bar.
        this.appBar.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.appToolbar = (AbstractToolbarBinding) bindings[2];
        if (this.appToolbar != null) {
            setContainedBinding(this.appToolbar);
        }
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public final boolean onFieldChange(int index, Object obj, int localFieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x2L;
        }
        this.appToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.appToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.appToolbar);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
