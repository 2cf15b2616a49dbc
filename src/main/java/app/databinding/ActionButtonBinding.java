/*
 * Holds direct references to the views of an action button layout: a button, an icon, a container,
 * and title and subtitle texts. Concrete subclasses supply the views, and this class only stores
 * them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomTextView;

public abstract class ActionButtonBinding extends ViewDataBinding {

    @NonNull
    public final CustomButton button;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final CustomTextView titleText;
    @NonNull
    public final CustomTextView subtitleText;

    public ActionButtonBinding(DataBindingComponent bindingComponent, View root, CustomButton button, ImageView icon, ConstraintLayout container, CustomTextView titleText, CustomTextView subTitle) {
        // The 2 passed up is the number of local observable field slots the base ViewDataBinding
        // reserves for this binding.
        super(bindingComponent, root, 2);
        this.button = button;
        this.icon = icon;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subTitle;
    }
}
