/*
 * Binding for a layout with no variables and no observed fields. It keeps only a one-bit dirty
 * flag, so invalidateAll can schedule a rebind and executeBindings can clear it. Views arrive
 * ready-made through the constructor, and VIEW_IDS maps sixteen view ids to slots 1 to 16 of a
 * bindings array.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.community.matrimony.R;
import com.google.android.material.button.MaterialButton;

public final class OnboardingBindingImpl extends ButtonBaseBinding2 {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    /**
     * Starts at 0, so a new instance reports no pending bindings until invalidateAll sets it.
     */
    public long mDirtyFlags;

    public OnboardingBindingImpl(DataBindingComponent confString, View view, TextView firstText,
            MaterialButton button, TextView secondText, TextView thirdText, TextView fourthText) {
        // Views are passed in directly rather than found through mapBindings.
        super(confString, view, firstText, button, secondText, thirdText, fourthText);
    }

    @Override
    public final void executeBindings() {
        // There is nothing to apply; clearing the flag is what makes hasPendingBindings return
        // false again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind(); // ask binding to refresh
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false; // No observable fields, so no changes handled
    }

    static {
        VIEW_IDS.put(R.id.selection_container, 1);
        VIEW_IDS.put(R.id.selection_layout, 2);
        VIEW_IDS.put(R.id.viewPager, 3);
        VIEW_IDS.put(R.id.splash_container, 4);
        VIEW_IDS.put(R.id.onboard_image, 5);
        VIEW_IDS.put(R.id.imageView6, 6);
        VIEW_IDS.put(R.id.desc_heading, 7);
        VIEW_IDS.put(R.id.desc, 8);
        VIEW_IDS.put(R.id.lang_selection_content, 9);
        VIEW_IDS.put(R.id.config_btn, 10);
        VIEW_IDS.put(R.id.new_user, 11);
        VIEW_IDS.put(R.id.create_account, 12);
        VIEW_IDS.put(R.id.or, 13);
        VIEW_IDS.put(R.id.bottom_linear, 14);
        VIEW_IDS.put(R.id.already_register, 15);
        VIEW_IDS.put(R.id.btn_login, 16);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no binding variables, so every variable id is rejected.
        return false;
    }
}
