/*
 * Tracks pending rebinds for a layout whose only bound parts are two included layouts, an
 * AbstractToolbarBinding and a ScrollListBinding, and passes rebinding on to them; it binds no
 * variables of its own. Changes from the includes arrive through onFieldChange(), which sets a bit
 * in dirtyFlags. hasPendingBindings() reports those bits or any pending include, and
 * executeBindings() clears the flags and then rebinds both includes. Each read and write of
 * dirtyFlags here holds this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;

import com.community.matrimony.R;
import com.google.android.material.appbar.AppBarLayout;

public final class CameraGalleryBinding extends CameraBaseBinding {

    /**
     * Nine binding slots, 0 to 8: the two includes fill slots 2 and 3, and viewIdMap fills slots 4
     * to 8.
     */
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIdMap;

    static {
        includes = new ViewDataBinding.IncludedLayouts(9);
        // The view in slot 0 holds bottom_sheet_gallery, bound in slot 3.
        includes.setIncludes(0, new String[]{"bottom_sheet_gallery"}, new int[]{3}, new int[]{R.layout.bottom_sheet_gallery});
        // The view in slot 1 holds app_toolbar, bound in slot 2.
        includes.setIncludes(1, new String[]{"app_toolbar"}, new int[]{2}, new int[]{R.layout.app_toolbar});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.flCameraContainer, 4);
        viewIdMap.put(R.id.capture, 5);
        viewIdMap.put(R.id.llRecy, 6);
        viewIdMap.put(R.id.rvGridGalleryOuter, 7);
        viewIdMap.put(R.id.txtTop, 8);
    }

    /**
     * Bit 0x1 means the toolbar changed, 0x2 the gallery list changed, and 0x4 is set by
     * invalidateAll(); zero means nothing is pending.
     */
    public long dirtyFlags;

    public CameraGalleryBinding(DataBindingComponent _bindingComponent, View root, AppBarLayout appBarCameraGallery,
                                ScrollListBinding includeGalleryImages, ImageView captureVideo,
                                CoordinatorLayout rootCameraCoordinator, ConstraintLayout cameraConstraintId,
                                RecyclerView rvThumb, AbstractToolbarBinding toolbarCameraId, TextView cameraSubTitle) {
        super(_bindingComponent, root, appBarCameraGallery, includeGalleryImages, captureVideo,
                rootCameraCoordinator, cameraConstraintId, rvThumb, toolbarCameraId, cameraSubTitle);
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
        if (galleryInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigned, not OR-ed, so pending include bits are dropped; executeBindings() reads no
            // bits and rebinds both includes anyway.
            dirtyFlags = 0x4L;
        }

        toolbarInclude.invalidateAll();

        galleryInclude.invalidateAll();

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((AbstractToolbarBinding) object, fieldId);
            case 1:
                return onChangeGallery((ScrollListBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Cleared before the includes run, so a change reported during rebinding sets a fresh
            // bit and stays pending.
            dirtyFlags = 0L;
        }

        executeBindingsOn(toolbarInclude);
        executeBindingsOn(galleryInclude);
    }

    private boolean onChangeToolbar(AbstractToolbarBinding binding, int fieldId) {
        // Only property ID 0 counts: onFieldChange(0, toolbar, 0) turns dirtyFlags 0 into 0x1; any
        // other ID returns false and changes nothing.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeGallery(ScrollListBinding binding, int fieldId) {
        // Same rule with bit 0x2: onFieldChange(1, gallery, 0) turns 0x1 into 0x3.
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
