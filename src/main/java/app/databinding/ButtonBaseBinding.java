/*
 * Base binding that keeps the layout's one CustomButton as a public final field. The 0 passed to
 * the superclass means no observed fields are tracked.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.CustomButton;

public abstract class ButtonBaseBinding extends ViewDataBinding {
     @NonNull
     public final CustomButton button;

     public ButtonBaseBinding(DataBindingComponent bindingComponent, View buttonView, CustomButton button) {
        super(bindingComponent, buttonView, 0);
        this.button = button;
    }
}
