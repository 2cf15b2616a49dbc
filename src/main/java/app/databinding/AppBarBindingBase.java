/*
 * Abstract binding base that only holds the layout's app bar view, which the concrete subclass
 * finds and passes to the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarBindingBase extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;

    public AppBarBindingBase(
            DataBindingComponent confString,
            View view,
            AppBarLayout appBar
    ) {
        // The final 0 tells ViewDataBinding that this binding watches no observable local fields.
        super(confString, view, 0);
        this.appBar = appBar;
    }
}
