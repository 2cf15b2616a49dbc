package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.CustomTextView;

/**
 * Binding base for the payment option header: plan name, rates, validity, failure reason, add-ons and GST.
 */
public abstract class PaymentOptionHeaderBinding extends ViewDataBinding {

    /**
     * This base declares no variable, so values reach these views only through its fields.
     */
    @NonNull
    public final CustomTextView gstContent;

    @NonNull
    public final LinearLayout gstLayout;

    @NonNull
    public final CustomTextView gstRate;

    @NonNull
    public final LinearLayout layAddons;

    @NonNull
    public final LinearLayout layFailureReason;

    @NonNull
    public final LinearLayout llchangeplan;

    @NonNull
    public final TextView planFail;

    @NonNull
    public final TextView planName;

    @NonNull
    public final TextView planOfferRate;

    @NonNull
    public final TextView planRate;

    @NonNull
    public final TextView planValidity;

    @NonNull
    public final TextView tvAddonTotalRate;

    @NonNull
    public final CustomTextView tvPrevPackRate;

    @NonNull
    public final CustomTextView tvPrevPackText;

    /**
     * Takes fourteen positional views: four CustomTextViews, six TextViews and four LinearLayouts.
     * Swapping two of the same type compiles and binds the wrong view.
     */
    public PaymentOptionHeaderBinding(DataBindingComponent bindingComponent, View root, CustomTextView gstContent, LinearLayout gstLayout, CustomTextView gstRate, LinearLayout layAddons, LinearLayout layFailureReason, LinearLayout llchangeplan, TextView planFail, TextView planName, TextView planOfferRate, TextView planRate, TextView planValidity, TextView tvAddonTotalRate, CustomTextView tvPrevPackRate, CustomTextView tvPrevPackText) {
        // Zero local fields, so nothing in this layout is observed through the binding.
        super(bindingComponent, root, 0);
        this.gstContent = gstContent;
        this.gstLayout = gstLayout;
        this.gstRate = gstRate;
        this.layAddons = layAddons;
        this.layFailureReason = layFailureReason;
        this.llchangeplan = llchangeplan;
        this.planFail = planFail;
        this.planName = planName;
        this.planOfferRate = planOfferRate;
        this.planRate = planRate;
        this.planValidity = planValidity;
        this.tvAddonTotalRate = tvAddonTotalRate;
        this.tvPrevPackRate = tvPrevPackRate;
        this.tvPrevPackText = tvPrevPackText;
    }
}
