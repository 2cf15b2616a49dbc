package com.brinora.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.LoginModel;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.brinora.viewmodel.login.LoginOTPViewModel;
import com.community.matrimony.R;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import app.databinding.LoginOtpBinding;
import base.BaseActivity;
import login.OtpResendTimer;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Login by a one-time password: the member gives the country code and mobile number, the server sends an OTP to it, and the right OTP logs in as the password
 * login does (one account: home; several: the account choice, which then asks for a new
 * password).
 */
public class LoginViaOTP extends BaseActivity implements Observer, ApiRequestListener {

    /** The request codes of sending the OTP to a mobile and of logging in with it. */
    public static final int SEND_LOGIN_OTP = 20200;
    /**
     * Each code picks the base address, the path and the parameter set, and tells the two answers
     * apart in onReceiveResult.
     */
    public static final int VERIFY_LOGIN_OTP = 20201;

    public LoginOtpBinding binding;
    public LoginOTPViewModel viewModel;
    public OtpResendTimer resendTimer;
    /** Whether an OTP has been sent: the form then asks for it. */
    public boolean otpSent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_log_via_otp);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setTitle(R.string.action_viaotp);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        viewModel = new LoginOTPViewModel();
        viewModel.addObserver(this);
        binding.setViewModel(viewModel);
        // +91 is used when no country code has been chosen yet.
        viewModel.code.set(Constants.regCountryCode.isEmpty() ? "+91" : Constants.regCountryCode);
        // the code and phone fields show while the form's state is otp_title
        viewModel.error.set(getString(R.string.otp_title));
        viewModel.hint.set(getString(R.string.otp_mobile_hint));
        binding.captionText.setText(R.string.otp_send);
        binding.otpInput.setVisibility(View.GONE);
        binding.hintText.setOnClickListener(view -> {
            // Resending is possible only after a first send and once the timer has ended. The
            // "resend_otp" notice clears resendTimer; until then, taps on the hint are ignored.
            if (otpSent && resendTimer == null) {
                sendOtp();
            }
        });
        binding.executePendingBindings();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /** Clicks the view model hands on: the caption sends the OTP or logs in. */
    @Override
    public void update(Observable observable, Object data) {
        if (data == binding.captionText) {
            if (!otpSent) {
                sendOtp();
            } else {
                verifyOtp();
            }
        } else if ("resend_otp".equals(data)) {
            resendTimer = null;
            viewModel.hint.set(getString(R.string.otp_resend));
        }
    }

    public String mobile() {
        return binding.phoneInput.getText().toString().trim();
    }

    public void sendOtp() {
        // Only the number is checked here; the country code is sent as typed.
        if (!CommonUtilities.getInstance().isValidPhoneNumber(mobile())) {
            binding.phoneLayout.setError(getString(R.string.mobile_number_enter));
            return;
        }
        binding.phoneLayout.setError(null);
        ArrayList<String> params = new ArrayList<>();
        params.add(binding.codeInput.getText().toString().trim());
        params.add(mobile());
        send(params, SEND_LOGIN_OTP);
    }

    public void verifyOtp() {
        String otp = binding.otpInput.getText().toString().trim();
        if (otp.isEmpty()) {
            binding.otpInput.setError(getString(R.string.otp_enter));
            return;
        }
        ArrayList<String> params = new ArrayList<>();
        params.add(binding.codeInput.getText().toString().trim());
        params.add(mobile());
        params.add(otp);
        send(params, VERIFY_LOGIN_OTP);
    }

    public void send(ArrayList<String> params, int requestCode) {
        if (!CommonUtilities.getInstance().isNetAvailable(this)) {
            CommonUtilities.getInstance().displayToastMessage(getString(R.string.network_msg), this);
            return;
        }
        CommonUtilities.getInstance().showProgressDialog(this, getString(R.string.progressmsg));
        // A service is built for each call from the request code's base address.
        Call<String> call = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(requestCode))
                .getStringData(UrlGenerator.getRetrofitRequestUrlForPost(requestCode),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(params, requestCode));
        RetrofitConnect.getInstance().AddToEnqueue(call, this, requestCode);
    }

    @Override
    public void onReceiveResult(int requestCode, Response<?> response) {
        CommonUtilities.getInstance().cancelProgressDialog(this);
        try {
            if (requestCode == SEND_LOGIN_OTP) {
                // The call is a Call<String>, so the body is the raw JSON text.
                org.json.JSONObject answer = CommonUtilities.getInstance().convertToJsonObject((String) response.body());
                if (CommonUtilities.getInstance().isServiceResponseValidOrNot(answer.optString("RESPONSECODE"), answer.optString("ERRORDESC"))) {
                    otpSent = true;
                    binding.otpInput.setVisibility(View.VISIBLE);
                    binding.captionText.setText(R.string.otp_verify);
                    // The hint stays empty while the timer runs.
                    viewModel.hint.set(null);
                    resendTimer = new OtpResendTimer(viewModel);
                    resendTimer.start();
                    CommonUtilities.getInstance().displayToastMessage(getString(R.string.otp_sent), this);
                } else {
                    // The message comes from Constants.errorMessage, not from this answer's
                    // ERRORDESC.
                    CommonUtilities.getInstance().displayToastMessage(Constants.errorMessage, this);
                }
            } else {
                LoginModel loginModel = RetrofitConnect.getInstance().dataConvertor(response, LoginModel.class);
                int status = CommonServiceCodes.getInstance().checkNormalLoginValidity(this, loginModel.ERRORDESC, 0, loginModel);
                // An invalid or suspended login keeps the form, and the running timer, so the
                // member can try again.
                if (status == CommonServiceCodes.LOGIN_INVALID || status == CommonServiceCodes.LOGIN_SUSPENDED) {
                    CommonUtilities.getInstance().displayToastMessage(loginModel.ERRORDESC, this);
                    return;
                }
                // The timer is stopped before the screen is left.
                if (resendTimer != null) {
                    resendTimer.cancel();
                }
                // The tokens are stored before either route, so both the account choice and home
                // find them.
                CommonUtilities.storeTokenDetails(loginModel, this);
                if (status == CommonServiceCodes.LOGIN_MULTIPLE) {
                    // the account choice stands in the login screen; a choice made there asks for a new password
                    startActivity(new Intent(this, LoginMainActivity.class).putExtra("multiuserlogindetails", loginModel)
                            .putExtra("loginviaotp", true));
                } else {
                    CommonServiceCodes.getInstance().callHomeMobileVerify(this, loginModel);
                }
                // This screen is finished in both routes, so back does not return to the OTP form.
                finish();
            }
        } catch (Exception e) {
            // Any failure, including a body that is not JSON, is tracked together with the
            // response and shown as a common error.
            ExceptionTrack.getInstance().TrackResponseCatch(e, String.valueOf(requestCode), response);
            CommonUtilities.getInstance().displayToastMessage(getString(R.string.common_error_msg), this);
        }
    }

    @Override
    public void onReceiveError(int requestCode, String error) {
        CommonUtilities.getInstance().cancelProgressDialog(this);
        // Only a lost connection gets the network message; any other error gets the common one.
        CommonUtilities.getInstance().displayToastMessage(getString(RetrofitConnect.NETWORK_FAILURE.equals(error)
                ? R.string.network_msg : R.string.common_error_msg), this);
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so it cannot notify the view model after the screen is gone.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        super.onDestroy();
    }
}
