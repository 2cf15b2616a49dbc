package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinora.viewmodel.phonecall.PhoneCallViewModel;
import listeners.ClickListener;

/**
 * Binding base for the phone-number popup: the profile image, the four detail texts, the two buttons, and the view model.
 */
public abstract class PhoneCallBindingBase extends ViewDataBinding implements ClickListener.ClickHandler {

    @NonNull
    public final ImageView profileImage;

    @NonNull
    public final TextView dView;

    @NonNull
    public final TextView eView;

    @NonNull
    public final TextView fView;

    @NonNull
    public final TextView gView;

    @NonNull
    public final TextView primaryButton;

    @NonNull
    public final TextView secondaryButton;

    /**
     * Null until set; the abstract setter leaves storing and rebinding to the subclass.
     */
    public PhoneCallViewModel viewModel;

    /**
     * bindingComponent comes last in this parameter list, but super still takes it first.
     */
    public PhoneCallBindingBase(View root, ImageView profileImage, TextView dView, TextView eView, TextView fView, TextView gView, TextView primaryButton, TextView secondaryButton, DataBindingComponent bindingComponent) {
        // Reserves four local fields, so ids that the subclass observes must be 0 to 3.
        super(bindingComponent, root, 4);
        this.profileImage = profileImage;
        this.dView = dView;
        this.eView = eView;
        this.fView = fView;
        this.gView = gView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    public abstract void setViewModel(PhoneCallViewModel viewModel);
}
