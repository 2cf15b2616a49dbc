/*
 * Holds the twelve bank-details text views as final fields, and the constructor assigns each one
 * exactly once. Because the constructor declares zero observed local fields, subclasses never
 * receive field-change callbacks from observable objects.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.brinora.helpers.CustomTextView;

public abstract class BankDetailsBindingBase extends ViewDataBinding{
    @NonNull
    public final CustomTextView accountName;
    @NonNull
    public final CustomTextView accountNumber;
    @NonNull
    public final CustomTextView accountType;
    @NonNull
    public final CustomTextView accountTypeValue;
    @NonNull
    public final CustomTextView currency;
    @NonNull
    public final CustomTextView currencyValue;
    @NonNull
    public final CustomTextView bankName;
    @NonNull
    public final CustomTextView bankNameValue;
    @NonNull
    public final CustomTextView branchName;
    @NonNull
    public final CustomTextView branchNameValue;
    @NonNull
    public final CustomTextView ifscCode;
    @NonNull
    public final CustomTextView ifscCodeValue;

    /**
     * Several parameters share the same CustomTextView type and are matched only by position. A
     * subclass that passes two of them in swapped order still compiles, but the fields then name
     * the wrong views.
     */
    public BankDetailsBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root,
                              CustomTextView accountName, CustomTextView accountNumber, CustomTextView accountType,
                              CustomTextView accountTypeValue, CustomTextView currency, CustomTextView currencyValue,
                              CustomTextView bankName, CustomTextView bankNameValue, CustomTextView branchName,
                              CustomTextView branchNameValue, CustomTextView ifscCode, CustomTextView ifscCodeValue
                              ) {
        // A local field count of 0 means the base class registers no listeners on observable
        // fields for this binding.
        super(bindingComponent, root, 0);
        this.accountName = accountName;
        this.accountNumber = accountNumber;
        this.accountType = accountType;
        this.accountTypeValue = accountTypeValue;
        this.currency = currency;
        this.currencyValue = currencyValue;
        this.bankName = bankName;
        this.bankNameValue = bankNameValue;
        this.branchName = branchName;
        this.branchNameValue = branchNameValue;
        this.ifscCode = ifscCode;
        this.ifscCodeValue = ifscCodeValue;

    }
}
