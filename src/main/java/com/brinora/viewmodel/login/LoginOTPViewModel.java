package com.brinora.viewmodel.login;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import java.util.Observable;

/**
 * View model of the OTP login form: the texts of its fields, whether the form may be submitted, and
 * the clicked views handed to its observers, the screen.
 */
public class LoginOTPViewModel extends Observable {

    /**
     * Each field holds null until the form or screen sets it.
     */
    public final ObservableField<String> name = new ObservableField<>();
    public final ObservableField<String> email = new ObservableField<>();
    public final ObservableField<String> password = new ObservableField<>();
    public final ObservableField<String> referral = new ObservableField<>();
    public final ObservableField<String> otp = new ObservableField<>();
    public final ObservableField<String> mobile = new ObservableField<>();
    public final ObservableField<String> code = new ObservableField<>();
    public final ObservableField<String> phone = new ObservableField<>();
    public final ObservableField<String> hint = new ObservableField<>();
    public final ObservableField<String> action = new ObservableField<>();
    public final ObservableField<String> error = new ObservableField<>();
    public final ObservableBoolean filedState = new ObservableBoolean();
    /** The resend countdown's text ("... Resend OTP in 25 seconds"), which login.OtpResendTimer updates; it is the hint, so it shows where the hint does. */
    public final ObservableField<String> resendOtpMessage = hint;

    /** Lets the resend timer notify the screen: observers hear notifyObservers only after setChanged. */
    public static void markChanged(LoginOTPViewModel viewModel) {
        // This only marks the model as changed; the caller must still call notifyObservers, which
        // also clears the mark.
        viewModel.setChanged();
    }

    /**
     * Observers get the clicked view and must tell the buttons apart by it.
     */
    public void onClick(View view) {
        setChanged();
        notifyObservers(view);
    }
}
