/*
 * Binds the password-recovery screen and routes clicks on its back and login text views to an
 * AuthRequestManager. The public constructor maps nine slots, creates a ClickListener for each
 * clickable text and calls invalidateAll, which sets bit 2 and requests a rebind. executeBindings
 * attaches both listeners when bit 2 is set. onClick forwards the clicked view to the handler
 * stored by setHandler or setVariable.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import login.AuthRequestManager;
import com.brinora.BR;
import com.community.matrimony.R;
import com.brinora.helpers.CustomTextView;
import com.google.android.material.textfield.TextInputLayout;
import listeners.ClickListener;

public final class ForgotPasswordBinding extends AbstractForgotPasswordBinding implements ClickListener.ClickHandler {
    /**
     * Slots 3 to 8 come from view ids; slots 0 to 2 are the root ScrollView and the two clickable
     * text views.
     */
    public static final SparseIntArray idIndexMap = new SparseIntArray();
    public final ClickListener loginClickListener;
    public final ClickListener backClickListener;
    public long mDirtyFlags;

    static {
        idIndexMap.put(R.id.main_layout, 3);
        idIndexMap.put(R.id.img_logo, 4);
        idIndexMap.put(R.id.tv_title, 5);
        idIndexMap.put(R.id.txt_forgotpwd_layout, 6);
        idIndexMap.put(R.id.txt_forgotpwd, 7);
        idIndexMap.put(R.id.tv_forgotpwd_msg, 8);
    }

    public ForgotPasswordBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, idIndexMap));
    }

    // Receives the views mapped from the layout before the base class is set up.
    private ForgotPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 are the back and login texts, 5 the title, 7 the input field and 6 the
        // layout wrapping it, given in the parent's argument order.
        super(bindingComponent, root, (CustomTextView) bindings[1], (CustomTextView) bindings[2], (CustomTextView) bindings[5], (EditText) bindings[7], (TextInputLayout) bindings[6]);
        this.mDirtyFlags = -1L;
        this.backText.setTag(null);
        this.loginText.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        this.setRootTag(root);
        // Login uses source id 2 and back uses 1, matching the cases in onClick.
        this.loginClickListener = new ClickListener(this, 2);
        this.backClickListener = new ClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setHandler(AuthRequestManager handler) {
        this.handler = handler;
        synchronized (this) {
            // Bit 1 records the handler change; executeBindings acts on bit 2 only, so no listener
            // is reattached, and onClick reads the current handler at click time.
            this.mDirtyFlags |= 0x1L;
        }
        // BR.handler is notified so observers of this binding learn the handler changed.
        this.notifyPropertyChanged(BR.handler);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((dirtyFlags & 2) != 0) {
            this.backText.setOnClickListener(this.backClickListener);
            this.loginText.setOnClickListener(this.loginClickListener);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Both cases pass the clicked view, so the back and login clicks differ only in which view
        // reaches publishView.
        switch (sourceId) {
            case 2: {
                AuthRequestManager authRequestManager = this.handler;
                // A click that arrives before setHandler runs, or after the handler is set to
                // null, is ignored.
                if (authRequestManager != null) {
                    authRequestManager.publishView(view);
                }
                break;
            }
            case 1: {
                AuthRequestManager authRequestManager = this.handler;
                if (authRequestManager != null) {
                    authRequestManager.publishView(view);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id is rejected with false.
        if (BR.handler == variableId) {
            setHandler((AuthRequestManager) variable);
            return true;
        }
        return false;
    }
}
