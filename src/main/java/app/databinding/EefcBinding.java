/*
 * Wraps two included child bindings and passes the binding lifecycle on to them. invalidateAll,
 * hasPendingBindings and executeBindings each handle the list binding before the global one.
 * Change notifications arrive through onFieldChange as local field 0 (global) or 1 (list) and set
 * dirty bits 0x1 or 0x2, while invalidateAll sets 0x8. No variables are accepted.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.community.matrimony.R;

public final class EefcBinding extends EefcBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Of four slots, the includes under slot 1 put eefc_list_global in slot 2 and eefc_list in
        // slot 3.
        sIncludes.setIncludes(1, new String[] {"eefc_list_global", "eefc_list"}, new int[] {2, 3}, new int[] {R.layout.eefc_list_global, R.layout.eefc_list});
    }

    /**
     * Starts at 0, so before invalidateAll only the children can make hasPendingBindings true.
     */
    public long mDirtyFlags;

    public EefcBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout container, BankDetailsBindingBase global, SingleTextBaseBinding list) {
        super(bindingComponent, root, container, global, list);
    }
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the children's pending bindings, list first and then global.
        executeBindingsOn(listBinding);
        executeBindingsOn(globalBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (listBinding.hasPendingBindings()) {
            return true;
        }
        if (globalBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // The children are invalidated before requestRebind, so the scheduled pass finds them
        // dirty as well.
        listBinding.invalidateAll();
        globalBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 maps to the global binding and field 1 to the list binding; other ids return
        // false.
        if (localFieldId == 0) {
            return onChangeGlobalBinding((BankDetailsBindingBase) object, fieldId);
        } else if (localFieldId == 1) {
            return onChangeListBinding((SingleTextBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGlobalBinding(BankDetailsBindingBase GlobalBinding, int fieldId) {
        // Only fieldId 0 sets 0x1; other property ids leave the flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListBinding(SingleTextBaseBinding ListBinding, int fieldId) {
        // Only fieldId 0 sets 0x2 for the list binding.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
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
