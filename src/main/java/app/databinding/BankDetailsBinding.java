/*
 * Binds a bank-details layout whose twelve text views are passed in by the caller and not looked
 * up in the root view. The layout has no variables and no observed fields. The dirty-flag methods
 * only track whether a rebind was asked for: invalidateAll() sets a bit and requests a rebind,
 * executeBindings() clears the bit without touching any view, and hasPendingBindings() reports
 * whether the bit is still set. setVariable() accepts no variable id, and onFieldChange() reports
 * no change.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import com.community.matrimony.R;
import com.brinora.helpers.CustomTextView;

public final class BankDetailsBinding extends BankDetailsBindingBase {

    /**
     * Maps twenty-two layout view ids to binding indices 1 through 22. It is static, so it is
     * filled once when the class loads and shared by every instance.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Holds the pending-rebind bits and is read and written only while synchronized on this
     * binding. The only bit ever set is 0x1.
     */
    public long mDirtyFlags;

    /**
     * Passes the views to the base class in the same order they arrive. Nothing here checks them
     * against the root view.
     */
    public BankDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                              CustomTextView accountName, CustomTextView accountNumber, CustomTextView accountType,
                              CustomTextView accountTypeValue, CustomTextView currency, CustomTextView currencyValue,
                              CustomTextView bankName, CustomTextView bankNameValue, CustomTextView branchName,
                              CustomTextView branchNameValue, CustomTextView ifscCode, CustomTextView ifscCodeValue) {
        super(bindingComponent, root,
                accountName,
                accountNumber,
                accountType,
                accountTypeValue,
                currency,
                currencyValue,
                bankName,
                bankNameValue,
                branchName,
                branchNameValue,
                ifscCode,
                ifscCodeValue
        );
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvAccName, 1);
        sViewsWithIds.put(R.id.tvAccNo, 2);
        sViewsWithIds.put(R.id.laytype, 3);
        sViewsWithIds.put(R.id.tvtype, 4);
        sViewsWithIds.put(R.id.laycurrency, 5);
        sViewsWithIds.put(R.id.tvcurrency, 6);
        sViewsWithIds.put(R.id.laybankname, 7);
        sViewsWithIds.put(R.id.tvbankname, 8);
        sViewsWithIds.put(R.id.laybranchname, 9);
        sViewsWithIds.put(R.id.tvbranchname, 10);
        sViewsWithIds.put(R.id.layifsccode, 11);
        sViewsWithIds.put(R.id.tvifsccode, 12);
        sViewsWithIds.put(R.id.laySwiftCode, 13);
        sViewsWithIds.put(R.id.tvSwiftCode, 14);
        sViewsWithIds.put(R.id.laycorrespondentname, 15);
        sViewsWithIds.put(R.id.tvcorrespondentname, 16);
        sViewsWithIds.put(R.id.laycorrespondentaccno, 17);
        sViewsWithIds.put(R.id.tvcorrespondentaccno, 18);
        sViewsWithIds.put(R.id.layaccdetails, 19);
        sViewsWithIds.put(R.id.tvaccdetails, 20);
        sViewsWithIds.put(R.id.laycorrespondentbankswiftcode, 21);
        sViewsWithIds.put(R.id.tvcorrespondentbankswiftcode, 22);
    }

    @Override
    public final void executeBindings() {
        // Clearing under the same lock that invalidateAll() and hasPendingBindings() use means
        // those calls never see a half-updated value.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // invalidateAll() sets one bit and requests a bind pass that just clears it again.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller this layout does not know the variable id, so any
        // variable set on it is ignored.
        return false;
    }
}
