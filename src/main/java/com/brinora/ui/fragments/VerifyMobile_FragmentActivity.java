package com.brinora.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.community.matrimony.R;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.brinora.view.login.LoginMainActivity;

import org.json.JSONObject;

import java.util.ArrayList;

import base.BaseActivity;
import retrofit2.Response;

/**
 * The registration's last step: an OTP is sent to the mobile given on the first page (20202) and
 * checked (20203) for the new member (Constants.memberID); once it is verified the member logs in
 * on the login screen. A wrong OTP shows the server's message and stays.
 */
public class VerifyMobile_FragmentActivity extends BaseActivity implements View.OnClickListener, ApiRequestListener {

    /**
     * These codes go to UrlGenerator and the parameter builder, and they come back in the
     * callbacks.
     */
    public static final int SEND_OTP = 20202;
    public static final int VERIFY_OTP = 20203;

    public EditText otpEditText;
    public TextView errorTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verify_mobile);
        ((TextView) findViewById(R.id.verify_mobile_number)).setText(Constants.regCountryCode + " " + Constants.regMobileNumber);
        otpEditText = findViewById(R.id.verify_mobile_otp);
        errorTextView = findViewById(R.id.verify_mobile_error);
        findViewById(R.id.verify_mobile_button).setOnClickListener(this);
        findViewById(R.id.verify_mobile_resend).setOnClickListener(this);
        // An OTP is sent as soon as the screen opens, with no tap needed.
        send(null, SEND_OTP);
    }

    @Override
    public void onClick(View view) {
        // Resend sends again with an empty OTP.
        if (view.getId() == R.id.verify_mobile_resend) {
            send(null, SEND_OTP);
        } else if (otpEditText.getText().toString().trim().isEmpty()) {
            errorTextView.setText(R.string.otp_enter);
        } else {
            send(otpEditText.getText().toString().trim(), VERIFY_OTP);
        }
    }

    /** Request code, then country code, mobile, OTP and the new member's id. */
    public void send(String otp, int requestCode) {
        ArrayList<String> params = new ArrayList<>();
        params.add(Constants.regCountryCode);
        params.add(Constants.regMobileNumber);
        // SEND_OTP passes null, which goes out as an empty string.
        params.add(otp == null ? "" : otp);
        params.add(Constants.memberID);
        CommonUtilities.getInstance().showProgressDialog(this, getString(R.string.progressmsg));
        RetrofitConnect.getInstance().AddToEnqueue(RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(requestCode))
                .getStringData(UrlGenerator.getRetrofitRequestUrlForPost(requestCode),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(params, requestCode)), this, requestCode);
    }

    @Override
    public void onReceiveResult(int requestCode, Response<?> response) {
        CommonUtilities.getInstance().cancelProgressDialog(this);
        try {
            JSONObject answer = CommonUtilities.getInstance().convertToJsonObject((String) response.body());
            // optString returns "" for a missing code, so a missing code counts as a failure too.
            // Any failure shows ERRORDESC and keeps the screen.
            if (!"200".equals(answer.optString("RESPONSECODE"))) {
                errorTextView.setText(answer.optString("ERRORDESC"));
            } else if (requestCode == SEND_OTP) {
                // A successful send only updates the message line.
                errorTextView.setText(R.string.otp_sent);
            } else {
                // A verified OTP moves on to the login screen, and this screen finishes so Back
                // cannot return to it.
                CommonUtilities.getInstance().displayToastMessage(getString(R.string.verify_mobile_done), this);
                startActivity(new Intent(this, LoginMainActivity.class));
                finish();
            }
        } catch (Exception e) {
            // A body that cannot be read is logged together with the request code and the
            // response.
            ExceptionTrack.getInstance().TrackResponseCatch(e, String.valueOf(requestCode), response);
        }
    }

    @Override
    public void onReceiveError(int requestCode, String error) {
        CommonUtilities.getInstance().cancelProgressDialog(this);
        // A network failure shows the common error message and keeps the screen for another try.
        errorTextView.setText(R.string.common_error_msg);
    }
}
