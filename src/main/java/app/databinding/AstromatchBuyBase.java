/*
 * Holds an app bar, a buy button and a root ConstraintLayout as public final fields. A subclass
 * finds these views in the inflated layout and passes them in through this constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AstromatchBuyBase extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final AppCompatButton btnBuyAstromatch;

    @NonNull
    public final ConstraintLayout rootLayout;

    public AstromatchBuyBase(DataBindingComponent _bindingComponent, View _root, AppBarLayout appBar, AppCompatButton btnBuyAstromatch, ConstraintLayout rootLayout) {
        // Zero observed local fields: this layout tracks no observable variables, so onFieldChange
        // never receives a field id it must handle.
        super(_bindingComponent, _root, 0);
        this.appBar = appBar;
        this.btnBuyAstromatch = btnBuyAstromatch;
        this.rootLayout = rootLayout;
    }

}
