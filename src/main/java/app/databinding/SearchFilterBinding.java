/*
 * Binds a search-filter toolbar header that has no variables, so its binding pass only clears a
 * dirty flag. It maps fourteen view ids to slots and hands the toolbar and its title view to
 * AbstractToolbarBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.community.matrimony.R;

public final class SearchFilterBinding extends AbstractToolbarBinding {

    /**
     * Slot numbers run from 1 to 14 in the order listed, and slot 0 is not mapped here.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_title, 1);
        sViewsWithIds.put(R.id.tv_save_search, 2);
        sViewsWithIds.put(R.id.tv_Reset, 3);
        sViewsWithIds.put(R.id.tv_enable_all, 4);
        sViewsWithIds.put(R.id.tv_selected_img, 5);
        sViewsWithIds.put(R.id.tvViewProfile, 6);
        sViewsWithIds.put(R.id.rrMailBoxFilter, 7);
        sViewsWithIds.put(R.id.imgFilter, 8);
        sViewsWithIds.put(R.id.txtFilterIndicator, 9);
        sViewsWithIds.put(R.id.constHome, 10);
        sViewsWithIds.put(R.id.title, 11);
        sViewsWithIds.put(R.id.rlProfileInfoBar, 12);
        sViewsWithIds.put(R.id.iv_image, 13);
        sViewsWithIds.put(R.id.toolbar_tit, 14);
    }

    public SearchFilterBinding(DataBindingComponent bindingComponent, View root,
                               Toolbar toolbar, TextView toolbarTitle) {
        super(bindingComponent, root, toolbar, toolbarTitle);

    }

    /**
     * With no binding expressions, a pass writes nothing to the views.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns false for every field change, and setVariable below does the same for every
     * variable, so outside changes never mark this binding dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
