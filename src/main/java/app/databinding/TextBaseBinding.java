/*
 * Base binding whose only member is the final CustomTextView textView taken from the constructor.
 * The 0 given to ViewDataBinding registers no observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.CustomTextView;

public abstract class TextBaseBinding extends ViewDataBinding {
     @NonNull
     public final CustomTextView textView;

     public TextBaseBinding(DataBindingComponent bindingComponent, View aView, CustomTextView textView) {
        super(bindingComponent, aView, 0);
        this.textView = textView;
    }
}
