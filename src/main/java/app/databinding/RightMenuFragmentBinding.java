/*
 * Binding for a fragment layout that only wraps an included right-menu binding, with no views or
 * variables of its own. It forwards invalidation, pending checks and execution to that child. Its
 * own dirty bits are 1 for a child change, reported as local field 0, and 4 for a full
 * invalidation.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.community.matrimony.R;

public final class RightMenuFragmentBinding extends RightMenuBindingBase {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    public long mDirtyFlags;

    public RightMenuFragmentBinding(
            DataBindingComponent confString,
            View view,
            SearchListBinding rightMenu
    ) {
        super(confString, view, rightMenu);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The child's bindings run on every pass, whatever bits were set.
        executeBindingsOn(rightMenu);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return rightMenu.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        // The child keeps its own dirty state, so it must be invalidated separately for its views
        // to refresh.
        rightMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeRightMenu((SearchListBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeRightMenu(SearchListBinding object, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    static {
        // Two slots: the fragment_common_rightmenu include sits inside the view at slot 0, and its
        // binding takes slot 1.
        INCLUDES = new ViewDataBinding.IncludedLayouts(2);
        INCLUDES.setIncludes(0,
                new String[]{"fragment_common_rightmenu"},
                new int[]{1},
                new int[]{R.layout.fragment_common_rightmenu});
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
