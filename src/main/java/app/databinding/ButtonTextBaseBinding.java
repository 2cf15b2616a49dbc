/*
 * Base binding that exposes a button, a linear layout and a text view from one layout as public
 * final fields, each set once in the constructor. Subclasses add the dirty-flag handling, and the
 * 0 passed up registers no observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomTextView;

public abstract class ButtonTextBaseBinding extends ViewDataBinding {
     @NonNull
     public final CustomButton actionButton;
     @NonNull
     public final LinearLayout contentLayout;
     @NonNull
     public final CustomTextView infoText;

     public ButtonTextBaseBinding(DataBindingComponent bindingComponent, View buttonView, CustomButton actionButton, LinearLayout contentLayout, CustomTextView infoText) {
        super(bindingComponent, buttonView, 0);
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.infoText = infoText;
    }
}
