/*
 * Binds an upload preview screen whose only part with its own update pass is an included toolbar
 * with a nested binding. Its own mask drives no view work: executeBindings() clears it and runs
 * the toolbar's pass. invalidateAll() and hasPendingBindings() also cover the toolbar, so parent
 * and child are refreshed and checked together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.community.matrimony.R;

public final class UploadPreviewBindingImpl extends ToolbarIncludeBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray viewIdMap;
    static {
        // The root at slot 0 includes app_toolbar, whose binding goes to slot 1. The preview image
        // and upload layout are found by id at slots 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"app_toolbar"}, new int[] {1}, new int[] {R.layout.app_toolbar});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.ivPreview, 2);
        viewIdMap.put(R.id.llUpload, 3);
    }

    /**
     * Takes views that were already found instead of calling mapBindings, and does not call
     * invalidateAll(), so the mask starts at 0.
     */
    public UploadPreviewBindingImpl(DataBindingComponent bindingComponent, View root,
            ImageView previewImage, LinearLayout uploadLayout, AbstractToolbarBinding toolbar) {
        super(bindingComponent, root, previewImage, uploadLayout, toolbar);
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the parent also invalidates the nested toolbar binding.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here even when this mask is 0.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // A slot 0 change is cast to the toolbar binding and marked dirty only when fieldId is
            // 0.
            return onChangeAppToolbar((AbstractToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppToolbar(AbstractToolbarBinding AppToolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // A toolbar change sets bit 0x1, but executeBindings() never reads it and only clears
                        // the flags and runs the toolbar.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pass on every call, whatever bits were set.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): toolbar
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
