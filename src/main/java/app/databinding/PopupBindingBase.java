/*
 * Holds the popup's text view and button as final fields, plus a public listener that subclasses
 * store through setListener(). It observes no local fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomTextView;

import popup.ViewListener;

public abstract class PopupBindingBase extends ViewDataBinding {

    @NonNull
    public final CustomTextView textView;
    @NonNull
    public final CustomButton button;

    public ViewListener listener;

    public abstract void setListener(ViewListener mListener);

    public PopupBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root, CustomTextView textView, CustomButton button) {
        super(bindingComponent, root, 0);
        this.textView = textView;
        this.button = button;
    }
}
