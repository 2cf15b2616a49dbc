/*
 * Abstract base binding for a header layout. It holds the layout's views, a
 * ConnectionTimeoutBinding and four TrustCardBase fields as public final fields, each set once by
 * the constructor. Unlike the other base bindings, which pass 0, it passes 5 to ViewDataBinding,
 * so subclasses get five local field slots for change tracking.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
     @NonNull
     public final TrustCardBase actionFour;
     @NonNull
     public final TrustCardBase actionOne;
     @NonNull
     public final TrustCardBase actionThree;
     @NonNull
     public final TrustCardBase actionTwo;
     @NonNull
     public final ConstraintLayout containerLayout;
     @NonNull
     public final FrameLayout frameLayout;
     @NonNull
     public final ImageView iconImage;
     @NonNull
     public final ImageView imageView;
     @NonNull
     public final ConnectionTimeoutBinding toolbarBinding;
     @NonNull
     public final TextView titleText;

    /**
     * The parameter order differs from the field order: imageView, toolbarBinding and
     * containerLayout come first, then actionOne to actionFour, then frameLayout, iconImage and
     * titleText.
     */
    public ProfileHeaderBinding(DataBindingComponent bindingComponent, View root, ImageView imageView, ConnectionTimeoutBinding toolbarBinding, ConstraintLayout containerLayout, TrustCardBase actionOne, TrustCardBase actionTwo, TrustCardBase actionThree, TrustCardBase actionFour, FrameLayout frameLayout, ImageView iconImage, TextView titleText) {
        super(bindingComponent, root, 5);
        this.imageView = imageView;
        this.toolbarBinding = toolbarBinding;
        this.containerLayout = containerLayout;
        this.actionOne = actionOne;
        this.actionTwo = actionTwo;
        this.actionThree = actionThree;
        this.actionFour = actionFour;
        this.frameLayout = frameLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }
}
