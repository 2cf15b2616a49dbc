/*
 * Base binding for a payment option row that keeps references to two images, a container, a title,
 * an options layout, a description and a check icon. The static inflate method inflates the
 * registration_pay_option layout through DataBindingUtil and returns the result as this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.community.matrimony.R;

public abstract class PaymentOptionBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageStart;
    @NonNull
    public final ImageView imageEnd;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout optionsLayout;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final ImageView checkIcon;

    public PaymentOptionBinding(DataBindingComponent bindingComponent,
                                View root, ImageView imageStart, ImageView imageEnd,
                                FrameLayout container,
                                TextView titleText, LinearLayout optionsLayout,
                                TextView descriptionText, ImageView checkIcon) {
        // 0 local observable fields are reserved, so this class observes nothing itself.
        super(bindingComponent, root, 0);
        this.imageStart = imageStart;
        this.imageEnd = imageEnd;
        this.container = container;
        this.titleText = titleText;
        this.optionsLayout = optionsLayout;
        this.descriptionText = descriptionText;
        this.checkIcon = checkIcon;
    }

    @NonNull
    public static PaymentOptionBinding inflate(@NonNull LayoutInflater inflater,
                                               ViewGroup root) {
        // attachToParent is false, so root only supplies layout parameters, and the caller must
        // add the returned root view itself. A null root inflates with no parent parameters. The
        // cast requires the layout's binding to be this class or a subclass.
        return (PaymentOptionBinding) androidx.databinding.DataBindingUtil.inflate(inflater,
                R.layout.registration_pay_option, root, false);
    }
}
