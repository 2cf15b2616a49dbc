/*
 * Holds an image, a heading container and the binding of an included toolbar layout as public
 * final fields, for a subclass that maps them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarIncludeBase extends ViewDataBinding {

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final LinearLayout layoutHeading;

    @NonNull
    public final AbstractToolbarBinding toolbar;

    public ToolbarIncludeBase(DataBindingComponent _bindingComponent, View _root, ImageView imageView2, LinearLayout layoutHeading, AbstractToolbarBinding toolbar) {
        // One observed local field, which arrives as id 0 in the subclass's onFieldChange.
        super(_bindingComponent, _root, 1);
        this.imageView2 = imageView2;
        this.layoutHeading = layoutHeading;
        this.toolbar = toolbar;
    }

}
