/*
 * Tracks pending rebinds for a layout whose bound parts are two includes, a
 * ConnectionTimeoutBinding and a toolbar binding, and forwards rebinding to both. Change callbacks
 * set 0x1 for the network include and 0x2 for the toolbar, invalidateAll() sets 0x4, and
 * executeBindings() clears the flags and rebinds both includes without reading the bits.
 * dirtyFlags is accessed under this object's lock in every method here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.community.matrimony.R;
import com.google.android.material.appbar.AppBarLayout;

public final class LoginBinding extends LoginBaseBinding {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIdMap;

    static {
        // Five slots: connection_timeout sits in slot 3 inside the view in slot 0, app_toolbar in
        // slot 2 inside slot 1, and the loginfragment ID maps to slot 4.
        includes = new ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(0, new String[]{"connection_timeout"}, new int[]{3}, new int[]{R.layout.connection_timeout});
        includes.setIncludes(1, new String[]{"app_toolbar"}, new int[]{2}, new int[]{R.layout.app_toolbar});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.loginfragment, 4);
    }

    public long dirtyFlags;

    public LoginBinding(DataBindingComponent _bindingComponent, View _root, AppBarLayout appBar_id,
                        ConstraintLayout loginfragment_id, ConnectionTimeoutBinding includeNetworkId, AbstractToolbarBinding includeToolbar) {
        super(_bindingComponent, _root, appBar_id, loginfragment_id, includeNetworkId, includeToolbar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        if (networkInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigned, not OR-ed, so bits 0x1 and 0x2 are dropped; executeBindings() rebinds both
            // includes regardless.
            dirtyFlags = 0x4L;
        }

        toolbarInclude.invalidateAll();

        networkInclude.invalidateAll();

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the network include here and 1 is the toolbar, the reverse of the
        // toolbar-first order in CameraGalleryBinding.
        switch (localFieldId) {
            case 0:
                return onChangeNetwork((ConnectionTimeoutBinding) object, fieldId);
            case 1:
                return onChangeToolbar((AbstractToolbarBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }

        executeBindingsOn(toolbarInclude);
        executeBindingsOn(networkInclude);
    }

    private boolean onChangeNetwork(ConnectionTimeoutBinding binding, int fieldId) {
        // Only property ID 0 counts: onFieldChange(0, network, 0) turns 0 into 0x1; other IDs
        // return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbar(AbstractToolbarBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
