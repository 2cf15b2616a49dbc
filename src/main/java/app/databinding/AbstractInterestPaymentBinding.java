/*
 * Keeps nine views of the interest-payment layout: four buttons, an icon, two text views, an
 * editable text field and the root ConstraintLayout. A subclass pulls them from the mapped layout
 * in its constructor and attaches click listeners and text to them when bindings run.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomEditText;
import com.brinora.helpers.CustomTextView;

public abstract class AbstractInterestPaymentBinding extends ViewDataBinding {
    @NonNull
    public final CustomButton firstButton;
    @NonNull
    public final CustomButton secondButton;
    @NonNull
    public final CustomButton thirdButton;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final CustomButton fourthButton;
    @NonNull
    public final CustomTextView contentText;
    @NonNull
    public final CustomEditText inputText;
    @NonNull
    public final CustomTextView descriptionText;
    @NonNull
    public final ConstraintLayout rootLayout;

    public AbstractInterestPaymentBinding(DataBindingComponent bindingComponent, View root, CustomButton firstButton, CustomButton secondButton, CustomButton thirdButton, ImageView iconImage, CustomButton fourthButton, CustomTextView contentText, CustomEditText inputText, CustomTextView descriptionText, ConstraintLayout rootLayout) {
        // Declares three observable local fields; the subclass watches ObservableField values in
        // slots 0, 1 and 2 through onFieldChange, and each slot sets its own dirty bit.
        super(bindingComponent, root, 3);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.iconImage = iconImage;
        this.fourthButton = fourthButton;
        this.contentText = contentText;
        this.inputText = inputText;
        this.descriptionText = descriptionText;
        this.rootLayout = rootLayout;
    }
}
