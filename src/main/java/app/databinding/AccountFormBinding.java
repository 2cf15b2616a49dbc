/*
 * Holds the views of an account entry form (three text inputs, each wrapped in a TextInputLayout,
 * four labels, a title and a photo) plus a field for an AuthRequestManager view model. Subclasses
 * supply setViewModel() and the binding logic. This class only keeps the references handed to its
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.CustomEditText;
import com.brinora.helpers.CustomTextView;
import com.google.android.material.textfield.TextInputLayout;

import login.AuthRequestManager;

public abstract class AccountFormBinding extends ViewDataBinding {

    @NonNull
    public final CustomTextView titleText;
    @NonNull
    public final ImageView photoImage;
    @NonNull
    public final CustomTextView firstLabel;
    @NonNull
    public final CustomTextView secondLabel;
    @NonNull
    public final CustomTextView thirdLabel;
    @NonNull
    public final CustomTextView fourthLabel;
    @NonNull
    public final CustomEditText firstInput;
    @NonNull
    public final TextInputLayout firstInputLayout;
    @NonNull
    public final CustomEditText secondInput;
    @NonNull
    public final TextInputLayout secondInputLayout;
    @NonNull
    public final CustomEditText thirdInput;
    @NonNull
    public final TextInputLayout thirdInputLayout;
    /**
     * Not final and not assigned in this class, so it stays null unless a subclass sets it.
     */
    public AuthRequestManager viewModel;

    public AccountFormBinding(DataBindingComponent bindingComponent, View root,
                                 CustomTextView titleText, ImageView photoImage, CustomTextView firstLabel,
                                 CustomTextView secondLabel, CustomTextView thirdLabel, CustomTextView fourthLabel,
                                 CustomEditText firstInput, TextInputLayout firstInputLayout,
                                 CustomEditText secondInput, TextInputLayout secondInputLayout,
                                 CustomEditText thirdInput, TextInputLayout thirdInputLayout) {
        // The 0 is the count of observable local fields, so the base class sets up no field
        // listeners for this layout.
        super(bindingComponent, root, 0);
        // Views are stored in parameter order without checks. Callers must pass each input
        // together with its own layout, since nothing here verifies that firstInput sits inside
        // firstInputLayout.
        this.titleText = titleText;
        this.photoImage = photoImage;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.firstInput = firstInput;
        this.firstInputLayout = firstInputLayout;
        this.secondInput = secondInput;
        this.secondInputLayout = secondInputLayout;
        this.thirdInput = thirdInput;
        this.thirdInputLayout = thirdInputLayout;
    }

    /**
     * Left to the subclass, which decides how the new view model is stored and when a rebind is
     * requested.
     */
    public abstract void setViewModel(AuthRequestManager viewModel);

}
