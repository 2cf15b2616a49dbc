package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of registration_pay_option: one payment option row.
 */
public final class RegistrationPayOptionBinding extends PaymentOptionBinding {

    /** The layout's bound views carry binding_N tags; none is looked up by id. */
    public static final SparseIntArray viewsWithIds = null;

    /**
     * 0x1 means a rebind is pending and 0 means up to date. It starts at 0, so nothing is pending
     * until invalidateAll runs.
     */
    public long dirtyFlags;

    /**
     * The seven views go straight to PaymentOptionBinding in the same order. Three of them are
     * ImageViews, so their positions must not be swapped.
     */
    public RegistrationPayOptionBinding(DataBindingComponent bindingComponent, View root, ImageView imageStart, ImageView imageEnd, FrameLayout container, TextView titleText, LinearLayout optionsLayout, TextView descriptionText, ImageView checkIcon) {
        super(bindingComponent, root, imageStart, imageEnd, container, titleText, optionsLayout, descriptionText, checkIcon);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, telling callers that this binding takes no variable.
        return false;
    }
}
