package com.brinora.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.PhoneDetailModel;
import com.brinora.database.SharedPreferenceData;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.community.matrimony.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Checks the changed mobile number ("changedmobileno", from EditMobileno) with the OTP that the
 * server sent to it: the OTP goes with the save request (2047) as "OTPVerification", and the number
 * stands only once the server accepts it. "Resend" asks the same request to send a new OTP ("SendSms").
 */
public class EditVerifyMobileActivity extends BaseScreenActivity implements View.OnClickListener, ApiRequestListener {

    /** The request that saves the number and sends (SendSms) or checks (OTPVerification) its OTP. */
    public static final int VERIFY_REQUEST = 2047;

    private final ApiServices retroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
    private String changedMobileNo;
    private EditText otpText;
    /**
     * Set by every send and read by onReceiveResult to tell a resend's answer from a
     * verification's. Only the latest send's kind is kept, so an answer is read as the kind of
     * whatever send came last.
     */
    private boolean resending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_verify_mobile);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        changedMobileNo = getIntent().getStringExtra("changedmobileno");
        ((TextView) findViewById(R.id.tvVerifyMobileNo)).setText(getString(R.string.edit_otp_sent_to, changedMobileNo));
        otpText = findViewById(R.id.edtVerifyOtp);
        findViewById(R.id.btnVerifyOtp).setOnClickListener(this);
        findViewById(R.id.tvResendOtp).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Checked before either button's work, so no progress dialog opens for a request that is
        // never sent.
        if (!CommonUtilities.getInstance().isNetAvailable(this)) {
            CommonUtilities.getInstance().displayToastMessage(getString(R.string.network_msg), this);
            return;
        }
        if (view.getId() == R.id.btnVerifyOtp) {
            String otp = otpText.getText().toString().trim();
            // An OTP that is empty after trimming is never posted. Resend needs no input and skips
            // this check.
            if (otp.isEmpty()) {
                CommonUtilities.getInstance().displayToastMessage(getString(R.string.edit_enter_otp), this);
                return;
            }
            send("OTPVerification", otp);
        } else if (view.getId() == R.id.tvResendOtp) {
            send("SendSms", "1");
        }
    }

    /** Posts the number with the OTP to check or the ask for a new one, in EditMobileno's order of fields. */
    private void send(String key, String value) {
        // Set before the request is queued, so the answer always finds it in place.
        resending = key.equals("SendSms");
        JSONObject mobile = new JSONObject();
        try {
            mobile.put("MatriId", Constants.MATRIID);
            mobile.put("PriMobileNo", changedMobileNo);
            mobile.put(key, value);
        } catch (JSONException e) {
            e.getMessage();
        }
        // The four values go to getRetroFitParameters in this order. Gender is read from
        // preferences and trimmed, and the JSON body goes last as one string.
        ArrayList<String> values = new ArrayList<>();
        values.add(Constants.MATRIID);
        values.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(this, "Gender").trim());
        values.add(Constants.COMMUNITYID);
        values.add(mobile.toString());
        CommonUtilities.getInstance().showProgressDialog(this, "Loading...");
        Call<PhoneDetailModel> call = retroApiCall.getOtpResendSavePhoneNo(UrlGenerator.getRetrofitRequestUrlForPost(VERIFY_REQUEST),
                WebServiceUrlParameters.getInstance().getRetroFitParameters(values, VERIFY_REQUEST));
        RetrofitConnect.getInstance().AddToEnqueue(call, this, VERIFY_REQUEST);
    }

    @Override
    public void onReceiveResult(int requestCode, Response response) {
        // Cancelled first, so the dialog closes even when parsing below throws.
        CommonUtilities.getInstance().cancelProgressDialog(this);
        try {
            PhoneDetailModel model = RetrofitConnect.getInstance().dataConvertor(response, PhoneDetailModel.class);
            // Only "200" is success. Any other code shows the server's ERRORDESC and leaves the
            // screen open for another try.
            if (!"200".equals(model.RESPONSECODE)) {
                CommonUtilities.getInstance().displayToastMessage(model.ERRORDESC, this);
            } else if (resending) {
                CommonUtilities.getInstance().displayToastMessage(getString(R.string.edit_otp_resent), this);
            } else {
                // The number is marked verified here only after the server accepts the OTP.
                // RESULT_OK is set before finish so the caller sees it.
                SharedPreferenceData.getInstance().updateDataInSharedPreferences(this, Constants.PHONE_VERIFIED, "1");
                CommonUtilities.getInstance().displayToastMessage(getString(R.string.edit_mobile_verified), this);
                setResult(RESULT_OK);
                finish();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onReceiveError(int requestCode, String error) {
        CommonUtilities.getInstance().cancelProgressDialog(this);
        // A failed request shows the generic network message and leaves resending as it was set.
        CommonUtilities.getInstance().displayToastMessage(getString(R.string.network_msg), this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
