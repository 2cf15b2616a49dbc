package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.community.matrimony.R;

/**
 * Toolbar binding for the search filter screen with no variables; all views are looked up by id
 * only.
 */
public final class SearchFilterBinding extends AbstractToolbarBinding {

    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Indices 1 to 14 must stay unique; index 0 is the root.
        sViewsWithIds.put(R.ViewIds.toolbar_title, 1);
        sViewsWithIds.put(R.ViewIds.tv_save_search, 2);
        sViewsWithIds.put(R.ViewIds.tv_Reset, 3);
        sViewsWithIds.put(R.ViewIds.tv_enable_all, 4);
        sViewsWithIds.put(R.ViewIds.tv_selected_img, 5);
        sViewsWithIds.put(R.ViewIds.tvViewProfile, 6);
        sViewsWithIds.put(R.ViewIds.rrMailBoxFilter, 7);
        sViewsWithIds.put(R.ViewIds.imgFilter, 8);
        sViewsWithIds.put(R.ViewIds.txtFilterIndicator, 9);
        sViewsWithIds.put(R.ViewIds.constHome, 10);
        sViewsWithIds.put(R.ViewIds.title, 11);
        sViewsWithIds.put(R.ViewIds.rlProfileInfoBar, 12);
        sViewsWithIds.put(R.ViewIds.iv_image, 13);
        sViewsWithIds.put(R.ViewIds.toolbar_tit, 14);
    }

    public SearchFilterBinding(androidx.databinding.e_2 bindingComponent, View root,
                               Toolbar toolbar, TextView toolbarTitle) {
        super(bindingComponent, root, toolbar, toolbarTitle);

    }

    @Override
    public final void e() {
        synchronized (this) {
            // Clearing the flag is the whole execution since nothing is data-bound.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean j() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void k() {
        synchronized (this) {
            // Requests one rebind; repeated calls keep the value at 1 rather than accumulating
            // bits.
            dirtyFlags = 1;
        }
        q();
    }

    @Override
    public final boolean p(int localFieldId, int fieldId, Object object) {
        // Always false because no observable is registered.
        return false;
    }

}
