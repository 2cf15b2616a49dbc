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
 * Binding base for the make-call popup: the profile image, the name and address texts, the report text and the two call actions, and the view model.
 */
public abstract class PhoneCallBaseBinding extends ViewDataBinding implements ClickListener.ClickHandler {

    @NonNull
    public final ImageView profileImage;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView firstAction;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView rptAddressText;

    @NonNull
    public final TextView tvReportDescri;

    @NonNull
    public final TextView secondAction;

    /**
     * Null until set. setViewModel is abstract, so storing the model and rebinding belong to the
     * subclass.
     */
    public PhoneCallViewModel viewModel;

    /**
     * bindingComponent comes last in this parameter list, but it is still passed first to super.
     */
    public PhoneCallBaseBinding(View root, ImageView profileImage, TextView addressText, TextView firstAction, TextView nameText, TextView rptAddressText, TextView tvReportDescri, TextView secondAction, DataBindingComponent bindingComponent) {
        // Reserves three local fields, so ids that the subclass observes must be 0 to 2.
        super(bindingComponent, root, 3);
        this.profileImage = profileImage;
        this.addressText = addressText;
        this.firstAction = firstAction;
        this.nameText = nameText;
        this.rptAddressText = rptAddressText;
        this.tvReportDescri = tvReportDescri;
        this.secondAction = secondAction;
    }

    public abstract void setViewModel(PhoneCallViewModel viewModel);
}
