/*
 * Abstract binding base that holds a container and two text labels located for its layout;
 * subclasses pass in the views they find, and no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PairTextBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout layoutContainer;
    @NonNull
    public final TextView labelPrimary;
    @NonNull
    public final TextView labelSecondary;
    public PairTextBinding(DataBindingComponent _bindingComponent, View _root,
        LinearLayout layoutContainer, TextView labelPrimary,
        TextView labelSecondary) {
        // Passes zero as the number of observable field slots, so this base registers no fields.
        super(_bindingComponent, _root, 0);
        this.layoutContainer = layoutContainer;
        this.labelPrimary = labelPrimary;
        this.labelSecondary = labelSecondary;
    }
}
