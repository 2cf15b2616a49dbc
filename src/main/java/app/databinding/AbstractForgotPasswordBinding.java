/*
 * Keeps the password-recovery screen's views: two clickable text views, a title, an input field
 * and the input layout that wraps it. It also carries the AuthRequestManager that clicks are
 * forwarded to. A subclass supplies the views from the mapped layout and implements setHandler to
 * store the manager.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import login.AuthRequestManager;
import com.brinora.helpers.CustomTextView;
import com.google.android.material.textfield.TextInputLayout;

public abstract class AbstractForgotPasswordBinding extends ViewDataBinding {
    @NonNull
    public final CustomTextView backText;
    @NonNull
    public final CustomTextView loginText;
    @NonNull
    public final CustomTextView txtAppName;
    @NonNull
    public final EditText txtForgotpwd;
    @NonNull
    public final TextInputLayout inputLayoutForgotpwd;
    /**
     * Stays null until setHandler runs; in the shown subclass, clicks arriving while it is null
     * are dropped.
     */
    public AuthRequestManager handler;

    public abstract void setHandler(AuthRequestManager handler);

    public AbstractForgotPasswordBinding(DataBindingComponent bindingComponent, View root, CustomTextView backText, CustomTextView loginText, CustomTextView txtAppName, EditText txtForgotpwd, TextInputLayout inputLayoutForgotpwd) {
        super(bindingComponent, root, 0);
        this.backText = backText;
        this.loginText = loginText;
        this.txtAppName = txtAppName;
        this.txtForgotpwd = txtForgotpwd;
        this.inputLayoutForgotpwd = inputLayoutForgotpwd;
    }
}
