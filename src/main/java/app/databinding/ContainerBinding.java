/*
 * Abstract binding base that keeps the LinearLayout a subclass locates for its layout, and it
 * watches no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout layoutContainer;
    public ContainerBinding(DataBindingComponent _bindingComponent, View _root,
        LinearLayout layoutContainer) {
        // Passes zero as the number of observable field slots this binding tracks.
        super(_bindingComponent, _root, 0);
        this.layoutContainer = layoutContainer;
    }
}
