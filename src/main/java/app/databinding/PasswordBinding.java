/*
 * Binds a password form layout that includes a toolbar layout and has one submit button. The
 * public constructor finds the views with mapBindings(), hands them to the base class, links the
 * included toolbar binding, creates the single click callback and calls invalidateAll(). That call
 * sets bit 0x4, so the first executeBindings() attaches the callback to the submit button and also
 * runs the toolbar binding. A click passes the clicked view to the stored profile summary's
 * publishView(). Changes to the toolbar or to the summary only set dirty bits that
 * executeBindings() does not read.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.brinora.BR;
import com.community.matrimony.R;
import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomTextView;
import com.google.android.material.textfield.TextInputLayout;

import login.AuthRequestManager;
import listeners.ClickListener;

public final class PasswordBinding extends MatrimonyFormBinding implements ClickListener.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ClickListener mCallback1;
    public long mDirtyFlags;

    static {
        // There are ten binding slots. Slot 0, the root, includes the app_toolbar layout, and that
        // layout's binding is placed in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[] {"app_toolbar"}, new int[] {2}, new int[] {R.layout.app_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Views found by id fill slots 3 to 9. Slots 0 and 1 are found through the layout's
        // binding tags, and slot 2 holds the included toolbar.
        sViewsWithIds.put(R.id.img_logo, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.main_layout, 5);
        sViewsWithIds.put(R.id.txt_new_pwd_layout, 6);
        sViewsWithIds.put(R.id.txt_new_pwd, 7);
        sViewsWithIds.put(R.id.txt_confirm_pwd_layout, 8);
        sViewsWithIds.put(R.id.txt_confirm_pwd, 9);
    }

    @SuppressWarnings("this-escape")
    public PasswordBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PasswordBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast to the types the base constructor expects, in its parameter order. A view
        // of a different type at one of these slots makes the cast throw ClassCastException.
        super(bindingComponent, root,
                (CustomButton) bindings[1],
                (AbstractToolbarBinding) bindings[2],
                (CustomTextView) bindings[4],
                (EditText) bindings[9],
                (TextInputLayout) bindings[8],
                (EditText) bindings[7],
                (TextInputLayout) bindings[6]
                );
        // All bits set until the constructor's invalidateAll() call narrows them to 0x4.
        this.mDirtyFlags = -1L;
        // Clears the binding tag that mapBindings() read from this view.
        this.submitButton.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        // mark this binding as the container of the included toolbar
        ViewDataBinding toolbarBinding = this.toolbarInclude;
        if (toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }

        // Stores this binding on the root view, where DataBindingUtil lookups can find it.
        setRootTag(root);
        // listeners
        this.mCallback1 = new ClickListener(this, 1);
        // invalidate all observable fields
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and cleared under the lock, so a setProfileSummary() call made
        // while the views update keeps its bit for the next pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x4 is only set by invalidateAll(), so the submit listener is attached once per full invalidate.
        if ((dirtyFlags & 0x4L) != 0) {
            this.submitButton.setOnClickListener(this.mCallback1);
        }
        // Runs the included toolbar's pending bindings on every pass, even when none of this
        // binding's own bits were set.
        executeBindingsOn(toolbarInclude);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts, so anything waiting on
        // hasPendingBindings() also waits for the toolbar.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Invalidating the toolbar as well keeps a full refresh from skipping the included layout.
        toolbarInclude.invalidateAll();
        // requestRebind() schedules the bind pass instead of running executeBindings() inline.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the included toolbar binding. Any other id reports no change.
            case 0 :
                return onChangeToolbarInclude((AbstractToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarInclude(AbstractToolbarBinding ToolbarInclude, int fieldId) {
        // Field id 0 means every property of the toolbar changed. It sets bit 0x1, which
        // executeBindings() does not read, and returning true makes the framework request a
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // profileSummary
        AuthRequestManager profileSummary = this.profileSummary;
        // profileSummary != null
        boolean profileSummaryJavaLangObjectNull = false;



        // The field is read once into a local, so the null check and the call both use the same
        // object even if setProfileSummary() runs in between.
        profileSummaryJavaLangObjectNull = (profileSummary) != (null);
        if (profileSummaryJavaLangObjectNull) {


            // sourceId is not checked because the only callback, number 1, is the one attached to
            // the submit button.
            profileSummary.publishView(callbackArg_0);
        }
    }
    @Override
    public final void setProfileSummary(AuthRequestManager ProfileSummary) {
        this.profileSummary = ProfileSummary;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of profileSummary after storing the summary, then requests a rebind.
        notifyPropertyChanged(BR.profileSummary);
        requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): toolbarInclude
        flag 1 (0x2L): profileSummary
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false, telling the caller this layout does not use that
        // variable.
        if (BR.profileSummary == variableId) {
            setProfileSummary((AuthRequestManager) variable);
            return true;
        }
        return false;
    }
}
