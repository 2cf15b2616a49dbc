/*
 * Keeps the single logo image of its layout in a final field; zero is passed to the parent, so no
 * observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractLogoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView logoImage;

    public AbstractLogoBinding(DataBindingComponent bindingComponent, View root, ImageView logoImage) {
        super(bindingComponent, root, 0);
        this.logoImage = logoImage;
    }
}
