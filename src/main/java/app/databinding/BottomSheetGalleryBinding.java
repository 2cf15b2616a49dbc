package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of bottom_sheet_gallery: the gallery sheet with its two photo lists.
 */
public final class BottomSheetGalleryBinding extends ScrollListBinding {

    /** The layout's bound views carry binding_N tags; none is looked up by id. */
    public static final SparseIntArray viewsWithIds = null;

    /**
     * 0x1 means a full rebind is pending and 0 means up to date. It starts at 0, so nothing is
     * pending until invalidateAll runs.
     */
    public long dirtyFlags;

    public BottomSheetGalleryBinding(DataBindingComponent bindingComponent, View root, NestedScrollView scrollView, ImageView imageView, RecyclerView recyclerView, RecyclerView secondRecyclerView) {
        super(bindingComponent, root, scrollView, imageView, recyclerView, secondRecyclerView);
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock as the writers, because plain long reads and writes are not
        // guaranteed atomic in Java.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since this layout has only one flag.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag, because the layout binds no expressions.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
