package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.CustomButton;

/**
 * Binding base for the communication reply screen, holding its send button.
 */
public abstract class AbstractCommunicationReplyBinding extends ViewDataBinding {

    @NonNull
    public final CustomButton sendBtn;

    public AbstractCommunicationReplyBinding(DataBindingComponent bindingComponent, View root, CustomButton sendBtn) {
        // The 0 is the local field count, so this binding observes no values through the runtime.
        super(bindingComponent, root, 0);
        this.sendBtn = sendBtn;
    }
}
