/*
 * Holds the views of a chat entry that shows a phone number: a layout and two text views, which a
 * subclass hands in and which stay in final fields for direct access.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.CustomTextView;

public abstract class AbstractChatPhoneBinding extends ViewDataBinding {
    @NonNull
    public final CustomTextView phoneNumberText;
    @NonNull
    public final LinearLayout chatPhoneLayout;
    @NonNull
    public final CustomTextView chatText;

    public AbstractChatPhoneBinding(View root, LinearLayout chatPhoneLayout, DataBindingComponent bindingComponent, CustomTextView phoneNumberText, CustomTextView chatText) {
        // Passes zero, so this binding watches no observable data fields for changes.
        super(bindingComponent, root, 0);
        this.phoneNumberText = phoneNumberText;
        this.chatPhoneLayout = chatPhoneLayout;
        this.chatText = chatText;
    }
}
