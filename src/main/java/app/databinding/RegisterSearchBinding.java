/*
 * Search-list binding that owns an included connection-timeout binding, contentView, and passes
 * the binding lifecycle on to it. Eleven slots are laid out: the include under slot 1 fills slot
 * 2, and eight id-mapped views fill slots 3 to 10. A change notification on local field 0 sets
 * dirty bit 0x1, and invalidateAll sets 0x2. No variables are accepted.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.community.matrimony.R;
import com.brinora.helpers.CustomEditText;

public final class RegisterSearchBinding extends SearchListBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, new String[]{"connection_timeout"}, new int[]{2}, new int[]{R.layout.connection_timeout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.drawer_close, 3);
        sViewsWithIds.put(R.id.reg_search_editText, 4);
        sViewsWithIds.put(R.id.reg_listView, 5);
        sViewsWithIds.put(R.id.no_clg_ins_fund, 6);
        sViewsWithIds.put(R.id.incorrect_spell, 7);
        sViewsWithIds.put(R.id.ll_org_add, 8);
        sViewsWithIds.put(R.id.tv_org_empty, 9);
        sViewsWithIds.put(R.id.tv_org_add, 10);
    }

    /**
     * Starts at 0, so before invalidateAll only contentView can make hasPendingBindings true.
     */
    public long mDirtyFlags;

    public RegisterSearchBinding(DataBindingComponent bindingComponent, View root, ImageView drawerClose, ListView regListView, CustomEditText regSearchEditText, ConnectionTimeoutBinding connectionTimeOut) {
        super(bindingComponent, root, drawerClose, regListView, regSearchEditText, connectionTimeOut);
    }
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Clearing this binding's flag alone does no view work; the included binding's pending
        // updates still run here.
        executeBindingsOn(contentView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending contentView keeps the whole binding pending even when its own flag is zero.
        if (contentView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // contentView is invalidated before requestRebind, so the scheduled pass finds both dirty.
        contentView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is contentView; other ids return false.
        if (localFieldId == 0) {
            return onChangeContentView((ConnectionTimeoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentView(ConnectionTimeoutBinding Contentview, int fieldId) {
        // Only fieldId 0 records a change by setting 0x1.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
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
