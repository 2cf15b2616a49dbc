/*
 * Base binding that exposes the card's RelativeLayout as mainLayout and its LinearLayout as
 * footerLayout, both set once in the constructor. The superclass receives 0 observed fields, so no
 * field changes are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileCardBaseBinding extends ViewDataBinding {
     @NonNull
     public final LinearLayout footerLayout;
     @NonNull
     public final RelativeLayout mainLayout;

     public ProfileCardBaseBinding(DataBindingComponent bindingComponent, View root, RelativeLayout mainLayout, LinearLayout footerLayout) {
        super(bindingComponent, root, 0);
        this.mainLayout = mainLayout;
        this.footerLayout = footerLayout;
    }
}
