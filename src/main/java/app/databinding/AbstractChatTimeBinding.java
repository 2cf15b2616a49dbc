/*
 * Keeps the two text views of a chat row in final fields, set once by a subclass, so callers can
 * reach them without a view lookup.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.CustomTextView;

public abstract class AbstractChatTimeBinding extends ViewDataBinding {
    @NonNull
    public final CustomTextView primaryText;
    @NonNull
    public final CustomTextView secondaryText;

    public AbstractChatTimeBinding(DataBindingComponent bindingComponent, View root, CustomTextView primaryText, CustomTextView secondaryText) {
        // Passes zero, so no observable fields are tracked.
        super(bindingComponent, root, 0);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
