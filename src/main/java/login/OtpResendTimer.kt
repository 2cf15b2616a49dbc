/*
 * Counts down to enabling OTP resend, updating the view model's countdown text each second and
 * notifying its observers with "resend_otp" when done.
 */
package login

import android.os.CountDownTimer

import com.brinora.viewmodel.login.LoginOTPViewModel

import java.util.concurrent.TimeUnit

// Counts down 30 seconds before the user may ask for the OTP again
class OtpResendTimer(val viewModel: LoginOTPViewModel): CountDownTimer(30000L, 1000) {
    override fun onFinish() {
        LoginOTPViewModel.markChanged(viewModel)
        viewModel.notifyObservers("resend_otp")
    }

    override fun onTick(millisUntilFinished: Long) {
        // Seconds are truncated, so 29500 ms left shows 29.
        viewModel.resendOtpMessage.set("Didn't get the OTP? Resend OTP in " +
                "${TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)}" +
                " seconds")
    }
}
