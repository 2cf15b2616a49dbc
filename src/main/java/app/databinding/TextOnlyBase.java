/*
 * Holds the single CustomTextView of a text-only layout, with no variables and a local field count
 * of 0.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.CustomTextView;

public abstract class TextOnlyBase extends ViewDataBinding {

    @NonNull
    public final CustomTextView textView;

    public TextOnlyBase(DataBindingComponent _bindingComponent, View _root, CustomTextView textView) {
        super(_bindingComponent, _root, 0);
        this.textView = textView;
    }

}
