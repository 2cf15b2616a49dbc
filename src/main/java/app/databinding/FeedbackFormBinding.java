/*
 * Holds the views of a feedback screen (a rating bar, a star icon, a photo, a comment input with a
 * count text, and cancel, submit and skip buttons) together with a FeedbackViewModel field.
 * Subclasses implement setViewModel() and the binding work. This class only stores the references
 * passed in.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomEditText;
import com.brinora.helpers.CustomTextView;

import viewmodel.FeedbackViewModel;

public abstract class FeedbackFormBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final CustomTextView titleText;
    @NonNull
    public final CustomTextView descriptionText;
    @NonNull
    public final CustomTextView countText;
    @NonNull
    public final CustomEditText commentInput;
    @NonNull
    public final CustomButton cancelButton;
    @NonNull
    public final CustomButton submitButton;
    @NonNull
    public final android.widget.ImageView starIcon;
    @NonNull
    public final android.widget.ImageView photoImage;
    @NonNull
    public final android.widget.RatingBar ratingBar;
    @NonNull
    public final CustomButton skipButton;
    /**
     * Non-final and never assigned here, so it remains null until a subclass sets it.
     */
    public FeedbackViewModel viewModel;

    public FeedbackFormBinding(DataBindingComponent bindingComponent, View root,
                                  ConstraintLayout containerLayout, ConstraintLayout footerLayout, CustomTextView titleText,
                                  CustomTextView descriptionText, CustomTextView countText, CustomEditText commentInput,
                                  CustomButton cancelButton, CustomButton submitButton, android.widget.ImageView starIcon,
                                  android.widget.ImageView photoImage, android.widget.RatingBar ratingBar,
                                  CustomButton skipButton) {
        // Zero observable local fields, so no object in this layout can mark the binding dirty
        // through field callbacks.
        super(bindingComponent, root, 0);
        // The @NonNull fields rely on the caller passing non-null views; the constructor copies
        // them as given, without checks.
        this.containerLayout = containerLayout;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.countText = countText;
        this.commentInput = commentInput;
        this.cancelButton = cancelButton;
        this.submitButton = submitButton;
        this.starIcon = starIcon;
        this.photoImage = photoImage;
        this.ratingBar = ratingBar;
        this.skipButton = skipButton;
    }

    /**
     * Abstract, so each concrete binding chooses how it stores the view model and whether it
     * requests a rebind.
     */
    public abstract void setViewModel(FeedbackViewModel viewModel);

}
