/*
 * Abstract binding base that holds the included right-menu SearchListBinding and declares one
 * observable local field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RightMenuBindingBase extends ViewDataBinding {

    @NonNull
    public final SearchListBinding rightMenu;

    public RightMenuBindingBase(
            DataBindingComponent confString,
            View view,
            SearchListBinding rightMenu
    ) {
        // The subclass's onFieldChange treats local field 0 as this nested menu binding.
        super(confString, view, 1);
        this.rightMenu = rightMenu;
    }
}
