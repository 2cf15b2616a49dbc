/*
 * Abstract binding base for a layout with a drawer, an app bar, three EditText inputs with their
 * TextInputLayout wrappers, two frames, a progress bar and several text views. A concrete subclass
 * finds each view and nested binding and hands them all to the single constructor, which only
 * stores them in final fields. Two of the members, drawerContent and toolbar, are nested bindings
 * rather than views.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

public abstract class DrawerBindingBase extends ViewDataBinding {

    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final EditText emailInput;
    /**
     * Holds a nested binding object, not a view, so its contents are reached through that
     * binding's own fields.
     */
    @NonNull
    public final ConnectionTimeoutBinding drawerContent;
    @NonNull
    public final FrameLayout frameTop;
    @NonNull
    public final TextInputLayout emailLayout;
    @NonNull
    public final FrameLayout frameBottom;
    @NonNull
    public final TextInputLayout passwordLayout;
    @NonNull
    public final TextInputLayout confirmLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * The second nested binding; with drawerContent, it is one of exactly two members that are not
     * views.
     */
    @NonNull
    public final AbstractToolbarBinding toolbar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final EditText passwordInput;
    @NonNull
    public final EditText confirmInput;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView footerText;

    /**
     * Argument order matters: callers pass views by position, so two arguments of the same type in
     * swapped places, such as the three EditText inputs, would compile yet land in the wrong
     * fields.
     */
    public DrawerBindingBase(
            DataBindingComponent confString,
            View view,
            DrawerLayout drawerLayout,
            AppBarLayout appBar,
            TextView headerText,
            EditText emailInput,
            ConnectionTimeoutBinding drawerContent,
            FrameLayout frameTop,
            TextInputLayout emailLayout,
            FrameLayout frameBottom,
            TextInputLayout passwordLayout,
            TextInputLayout confirmLayout,
            ProgressBar progressBar,
            ConstraintLayout contentLayout,
            AbstractToolbarBinding toolbar,
            TextView titleText,
            EditText passwordInput,
            EditText confirmInput,
            TextView hintText,
            TextView footerText
    ) {
        // Declares two observable local fields to ViewDataBinding, the slots a subclass can
        // register observables in.
        super(confString, view, 2);

        this.drawerLayout = drawerLayout;
        this.appBar = appBar;
        this.headerText = headerText;
        this.emailInput = emailInput;
        this.drawerContent = drawerContent;
        this.frameTop = frameTop;
        this.emailLayout = emailLayout;
        this.frameBottom = frameBottom;
        this.passwordLayout = passwordLayout;
        this.confirmLayout = confirmLayout;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.passwordInput = passwordInput;
        this.confirmInput = confirmInput;
        this.hintText = hintText;
        this.footerText = footerText;
    }
}
