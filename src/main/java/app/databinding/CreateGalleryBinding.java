/*
 * Tracks pending rebinds for a layout whose only bound part is an included toolbar, and passes
 * rebinding on to that include. The toolbar's change callback sets bit 0x1, invalidateAll() sets
 * 0x2, and executeBindings() clears both before rebinding the toolbar. dirtyFlags is read and
 * written under this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.community.matrimony.R;
import com.google.android.material.appbar.AppBarLayout;

public final class CreateGalleryBinding extends GalleryBaseBinding {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIdMap;

    static {
        // Five slots, 0 to 4: the toolbar include takes slot 2 inside the view in slot 1, and
        // viewIdMap places the two IDs below in slots 3 and 4.
        includes = new ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(1, new String[]{"app_toolbar"}, new int[]{2}, new int[]{R.layout.app_toolbar});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.fragment_create_gallery_flipper, 3);
        viewIdMap.put(R.id.fragment_create_gallery_listview, 4);
    }

    public long dirtyFlags;

    public CreateGalleryBinding(DataBindingComponent _bindingComponent, View _root, AppBarLayout appBar_id,
                                GridView gridViewAdapter, AbstractToolbarBinding includeToolbar) {
        super(_bindingComponent, _root, appBar_id, gridViewAdapter, includeToolbar);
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
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed, so a pending 0x1 is replaced; the bits are only tested
            // for non-zero in hasPendingBindings().
            dirtyFlags = 0x2L;
        }

        toolbarInclude.invalidateAll();

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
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
    }

    private boolean onChangeToolbar(AbstractToolbarBinding binding, int fieldId) {
        // Only property ID 0 marks the toolbar dirty, turning 0 into 0x1; any other ID returns
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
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
