/*
 * Abstract holder for a payment screen's views and two nested bindings, a footer and an option
 * header, which a subclass constructor supplies after looking them up. The fields are public and
 * final, so subclasses and callers reach the views directly without any further lookup.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.brinora.helpers.CustomTextView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class PaymentBaseBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final ButtonTextBaseBinding paymentFooter;
    @NonNull
    public final PaymentOptionHeaderBinding paymentOptionHeader;
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final FrameLayout connectionFrame;
    @NonNull
    public final LinearLayout paymentDetailsLayout;
    @NonNull
    public final LinearLayout imageLayout;
    @NonNull
    public final LinearLayout noPaymentLayout;
    @NonNull
    public final FrameLayout rightSlidingFrame;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final CustomTextView messageText;

    /**
     * Argument order differs from the field order, so positional callers must follow this
     * signature exactly; for example, rootFrame comes before the two nested bindings.
     */
    public PaymentBaseBinding(DataBindingComponent bindingComponent,
            View root, AppBarLayout appBar, ConstraintLayout contentLayout,
            DrawerLayout drawerLayout, FrameLayout rootFrame, FrameLayout connectionFrame,
            ButtonTextBaseBinding paymentFooter,
            PaymentOptionHeaderBinding paymentOptionHeader, LinearLayout paymentDetailsLayout,
            LinearLayout imageLayout, LinearLayout noPaymentLayout, FrameLayout rightSlidingFrame,
            ScrollView scrollView, CustomTextView messageText) {
        // Two observable slots; PaymentBinding's onFieldChange treats slot 0 as the footer binding
        // and slot 1 as the option header.
        super(bindingComponent, root, 2);
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.drawerLayout = drawerLayout;
        this.rootFrame = rootFrame;
        this.connectionFrame = connectionFrame;
        this.paymentFooter = paymentFooter;
        this.paymentOptionHeader = paymentOptionHeader;
        this.paymentDetailsLayout = paymentDetailsLayout;
        this.imageLayout = imageLayout;
        this.noPaymentLayout = noPaymentLayout;
        this.rightSlidingFrame = rightSlidingFrame;
        this.scrollView = scrollView;
        this.messageText = messageText;
    }
}
