/*
 * Declares typed references to a form's submit button, title, two input fields with their layouts
 * and an included toolbar, plus a bindable profileSummary variable whose setter a subclass
 * supplies. The constructor only stores the views and asks the base class for one observed local
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import login.AuthRequestManager;
import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomTextView;
import com.google.android.material.textfield.TextInputLayout;

public abstract class MatrimonyFormBinding extends ViewDataBinding {

    @NonNull
    public final CustomButton submitButton;
    @NonNull
    public final AbstractToolbarBinding toolbarInclude;
    @NonNull
    public final CustomTextView titleText;
    @NonNull
    public final EditText primaryInput;
    @NonNull
    public final TextInputLayout primaryInputLayout;
    @NonNull
    public final EditText secondaryInput;
    @NonNull
    public final TextInputLayout secondaryInputLayout;
    public AuthRequestManager profileSummary;

    public MatrimonyFormBinding(DataBindingComponent _bindingComponent, View _root, CustomButton customSubmitBtn,
                                AbstractToolbarBinding includeToolbar, CustomTextView matrimonyTitleId,
                                EditText matrimonyIdEditText, TextInputLayout matrimonyIdLayout, EditText formPasswordInput,
                                TextInputLayout formPasswordLay) {
        super(_bindingComponent, _root, 1);

        submitButton = customSubmitBtn;
        toolbarInclude = includeToolbar;
        titleText = matrimonyTitleId;
        // matrimonyIdEditText and formPasswordInput are stored as primaryInput and secondaryInput,
        // and their layouts likewise, so the arguments must come in this order.
        primaryInput = matrimonyIdEditText;
        primaryInputLayout = matrimonyIdLayout;
        secondaryInput = formPasswordInput;
        secondaryInputLayout = formPasswordLay;
    }

    /**
     * This class neither stores the summary nor sets any flag here; whether setting it triggers a
     * rebind is up to the implementation.
     */
    public abstract void setProfileSummary(AuthRequestManager profileSummary);

}
