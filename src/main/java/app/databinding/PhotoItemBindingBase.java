/*
 * Abstract binding base whose only member is a nested ImageBaseBinding, passed in by the concrete
 * subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PhotoItemBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageBaseBinding photoItem;

    public PhotoItemBindingBase(
            DataBindingComponent confString,
            View view,
            ImageBaseBinding photoItem
    ) {
        // Declares one observable local field to ViewDataBinding.
        super(confString, view, 1);
        this.photoItem = photoItem;
    }
}
