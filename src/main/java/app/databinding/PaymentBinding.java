/*
 * Concrete binding for the payment screen. The constructor collects sixteen views and nested
 * bindings from the inflated tree, hands them to the base holder, and registers the toolbar,
 * option header and footer as contained bindings. A single dirty word, guarded by the object lock,
 * records pending work: footer and header changes and invalidateAll each set their own bit.
 * executeBindings clears the word and runs the three children; no variables are bound here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.community.matrimony.R;
import com.brinora.helpers.CustomTextView;
import com.google.android.material.appbar.AppBarLayout;

public final class PaymentBinding extends PaymentBaseBinding {

    /**
     * Sixteen slots; the three includes sit inside views 1, 2 and 3 and are stored at indexes 4, 5
     * and 6 as the toolbar, option header and footer bindings.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Views without binding tags are found by id and placed at indexes 7 to 15 of the same array.
     */
    public static final SparseIntArray viewIndexMap;

    public final AbstractToolbarBinding appToolbar;

    public long mDirtyFlags = -1L;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(16);
        includedLayouts.setIncludes(
                1, new String[] {"app_toolbar"},
                new int[] {4}, new int[] {R.layout.app_toolbar});
        includedLayouts.setIncludes(
                2, new String[] {"payment_option_header"},
                new int[] {5}, new int[] {R.layout.payment_option_header});
        includedLayouts.setIncludes(
                3, new String[] {"layout_payment_footer"},
                new int[] {6}, new int[] {R.layout.layout_payment_footer});
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.wvPayment, 7);
        viewIndexMap.put(R.id.sv_main, 8);
        viewIndexMap.put(R.id.cv_payment_details, 9);
        viewIndexMap.put(R.id.layPaymentDetails, 10);
        viewIndexMap.put(R.id.ll_image_layout, 11);
        viewIndexMap.put(R.id.lay_connection, 12);
        viewIndexMap.put(R.id.no_payment_content, 13);
        viewIndexMap.put(R.id.tv_message, 14);
        viewIndexMap.put(R.id.right_sliding_forbank_frameLayout, 15);
    }


    public PaymentBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16,
                includedLayouts, viewIndexMap));
    }

    // Receives the views already looked up in the layout.
    private PaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is the drawer root, 1 the app bar, 2 the content layout and 3 the root frame;
        // the other indexes follow the two maps above.
        super(bindingComponent, root, (AppBarLayout) bindings[1], (ConstraintLayout) bindings[2],
                (DrawerLayout) bindings[0], (FrameLayout) bindings[3],
                (FrameLayout) bindings[12], (ButtonTextBaseBinding) bindings[6],
                (PaymentOptionHeaderBinding) bindings[5],
                (LinearLayout) bindings[10], (LinearLayout) bindings[11],
                (LinearLayout) bindings[13], (FrameLayout) bindings[15],
                (ScrollView) bindings[8], (CustomTextView) bindings[14]);

        this.appBar.setTag(null);
        this.contentLayout.setTag(null);
        this.drawerLayout.setTag(null);
        this.rootFrame.setTag(null);
        if (this.paymentFooter != null) {
            setContainedBinding(this.paymentFooter);
        }
        if (this.paymentOptionHeader != null) {
            setContainedBinding(this.paymentOptionHeader);
        }
        // Kept in this class because the base holder has no toolbar field.
        this.appToolbar = (AbstractToolbarBinding) bindings[4];
        if (this.appToolbar != null) {
            setContainedBinding(this.appToolbar);
        }
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public final boolean onFieldChange(int index, Object obj, int localFieldId) {
        switch (index) {
            case 0 :
                return onChangePaymentFooter((ButtonTextBaseBinding) obj, localFieldId);
            case 1 :
                return onChangePaymentOptionHeader((PaymentOptionHeaderBinding) obj, localFieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1; because index 0 is routed here, a footer change keeps hasPendingBindings true
     * until the next executeBindings.
     */
    private boolean onChangePaymentFooter(ButtonTextBaseBinding PaymentFooter, int fieldId) {
        // Field id 0 stands for a change of the whole included binding.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Works like the footer handler but sets 0x2; any other field id returns false, so the change
     * is not treated as handled.
     */
    private boolean onChangePaymentOptionHeader(PaymentOptionHeaderBinding PaymentOptionHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Assigns 0x4 rather than OR-ing it in, which replaces earlier footer or header bits; the
     * children are invalidated too, so each still rebinds.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x4L;
        }
        this.appToolbar.invalidateAll();
        this.paymentOptionHeader.invalidateAll();
        this.paymentFooter.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.appToolbar.hasPendingBindings()) {
            return true;
        }
        if (this.paymentOptionHeader.hasPendingBindings()) {
            return true;
        }
        if (this.paymentFooter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.appToolbar);
        executeBindingsOn(this.paymentOptionHeader);
        executeBindingsOn(this.paymentFooter);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
