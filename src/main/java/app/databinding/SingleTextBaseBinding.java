/*
 * Base binding that keeps the layout's one CustomTextView as textView, set once in the
 * constructor. It passes 0 observed fields to ViewDataBinding, so no field changes are tracked.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.CustomTextView;

public abstract class SingleTextBaseBinding extends ViewDataBinding {
     @NonNull
     public final CustomTextView textView;

     public SingleTextBaseBinding(DataBindingComponent bindingComponent, View aView, CustomTextView textView) {
        super(bindingComponent, aView, 0);
        this.textView = textView;
    }
}
