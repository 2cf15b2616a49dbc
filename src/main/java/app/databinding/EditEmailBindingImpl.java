/*
 * Binds the edit-email screen: it maps the inflated layout into a bindings array, routes clicks on
 * the submit button to the view model, and forwards binding work to an included toolbar binding.
 * State lives in mDirtyFlags, a bit set guarded by this object's lock. Setters and change
 * callbacks set bits and request a rebind, and executeBindings takes and clears the bits before
 * acting. In this class only bit 4, set by invalidateAll, leads to view work; bits 1 and 2 just
 * mark the binding as pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import listeners.ClickListener;

import com.brinora.BR;
import com.community.matrimony.R;
import com.brinora.viewmodel.editprofile.EditEmailViewModel;
import com.google.android.material.textfield.TextInputLayout;

public final class EditEmailBindingImpl extends EditEmailBaseBinding implements ClickListener.ClickHandler {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    public long mDirtyFlags = -1L;

    public final ClickListener mCallback;

    static {
        // Ten slots: the app_toolbar include sits inside the view at slot 0, and its binding goes
        // to slot 2.
        INCLUDES = new ViewDataBinding.IncludedLayouts(10);
        INCLUDES.setIncludes(0, new String[]{"app_toolbar"}, new int[]{2}, new int[]{R.layout.app_toolbar});
        VIEW_IDS = new SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array, covering slots 3 to 9.
        VIEW_IDS.put(R.id.EditEmail_section, 3);
        VIEW_IDS.put(R.id.editEmail_Txtbx, 4);
        VIEW_IDS.put(R.id.editemail_info, 5);
        VIEW_IDS.put(R.id.Security_passcode_section, 6);
        VIEW_IDS.put(R.id.security_password, 7);
        VIEW_IDS.put(R.id.editProgress, 8);
        VIEW_IDS.put(R.id.editError, 9);
    }

    public EditEmailBindingImpl(DataBindingComponent confString, @NonNull View view) {
        this(confString, view, ViewDataBinding.mapBindings(confString, view, 10, INCLUDES, VIEW_IDS));
    }

    private EditEmailBindingImpl(DataBindingComponent confString, View v, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout and slot 2 the included toolbar binding; the
        // remaining slots are the views mapped above.
        super(confString, v, (TextInputLayout) bindings[3], (AppCompatButton) bindings[1],
                (TextInputLayout) bindings[6], (EditText) bindings[4], (TextView) bindings[9],
                (ProgressBar) bindings[8], (TextView) bindings[5], (EditText) bindings[7],
                (AbstractToolbarBinding) bindings[2]);

        this.submitButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);

        ViewDataBinding binding = this.appToolbarBinding;
        if (binding != null) {
            setContainedBinding(binding);
        }
        setRootTag(v);
        // Id 1 is passed back to onClick, which ignores it because this is the only callback.
        mCallback = new ClickListener(this, 1);
        // Must run after mCallback is assigned: it sets bit 4, and the first executeBindings then
        // attaches mCallback to the button.
        invalidateAll();
    }

    @Override
    public final void onClick(int s, View v) {
        EditEmailViewModel vm = viewModel;
        if (vm != null) {
            vm.onSubmitClicked();
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Bit 4 comes only from invalidateAll, so the listener is attached once per full
        // invalidation rather than on every view model change.
        if ((flags & 4) != 0) {
            this.submitButton.setOnClickListener(mCallback);
        }

        executeBindingsOn(this.appToolbarBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return appToolbarBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        appToolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((AbstractToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeToolbar(AbstractToolbarBinding toolbar, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(EditEmailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((EditEmailViewModel) variable);
            return true;
        }
        return false;
    }
}
