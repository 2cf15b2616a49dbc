package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinora.viewmodel.payment.DoorStepPaymentModel;
import listeners.ClickListener;

/**
 * Binding base for the doorstep payment screen: plan texts, the link, the action button, the
 * toolbar include and the view model.
 */
public abstract class DoorStepPaymentBaseBinding extends ViewDataBinding implements ClickListener.ClickHandler {

    @NonNull
    public final TextView avail;

    @NonNull
    public final TextView avail1;

    @NonNull
    public final TextView linkText;

    @NonNull
    public final TextView options;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final TextView planDetails;

    @NonNull
    public final AbstractToolbarBinding toolbar;

    /**
     * Null until set. The setter is abstract, so storing the model and rebinding belong to the
     * subclass.
     */
    public DoorStepPaymentModel viewModel;

    /**
     * The arguments are positional, and five of them are TextViews. Their order must match the
     * caller's, or the wrong views get bound.
     */
    public DoorStepPaymentBaseBinding(DataBindingComponent bindingComponent, View root, TextView avail,
                                      TextView avail1, TextView linkText, TextView options,
                                      AppCompatButton actionButton, TextView planDetails, AbstractToolbarBinding toolbar) {
        // Reserves one local field, so any id the subclass observes must be 0.
        super(bindingComponent, root, 1);
        this.avail = avail;
        this.avail1 = avail1;
        this.linkText = linkText;
        this.options = options;
        this.actionButton = actionButton;
        this.planDetails = planDetails;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(DoorStepPaymentModel viewModel);
}
