/*
 * Holds an accept button, a decline button and the LinearLayout that contains them as public final
 * fields, with no variables.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.CustomButton;

public abstract class InterestButtonsBase extends ViewDataBinding {

    @NonNull
    public final CustomButton btnChatAccept;

    @NonNull
    public final CustomButton btnChatDecline;

    @NonNull
    public final LinearLayout llInterestButtons;

    public InterestButtonsBase(DataBindingComponent _bindingComponent, View _root, CustomButton btnChatAccept, CustomButton btnChatDecline, LinearLayout llInterestButtons) {
        // Zero local fields: nothing here is observed, so no field change can trigger a rebind.
        super(_bindingComponent, _root, 0);
        this.btnChatAccept = btnChatAccept;
        this.btnChatDecline = btnChatDecline;
        this.llInterestButtons = llInterestButtons;
    }

}
