package com.brinora.view.reportabuse;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.CommonParser;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.community.matrimony.R;

import java.util.ArrayList;

import app.databinding.ReportAbuseBinding;
import base.BaseActivity;
import retrofit2.Response;

/**
 * Reports a member whose phone number (shown by app.phonecall.PhoneCallDialog) is wrong or misused: the
 * member's id (extra "oppositematriid"), what happened and a comment go to the backend
 * (CommonServiceCodes.REPORT_ABUSE_REQUEST), and the screen closes once the report is taken.
 */
public class PhonecallReportAbuse extends BaseActivity implements ApiRequestListener {

    private ReportAbuseBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.phonecall_report_abuse);
        binding.toolbar.titleView.setText(R.string.report_abuse_title);
        // The reported member's id is shown but locked, so the report always names the member who
        // was passed in.
        binding.confirmInput.setText(getIntent().getStringExtra("oppositematriid"));
        binding.confirmInput.setEnabled(false);
        binding.headerText.setOnClickListener(v -> sendReport());
    }

    private void sendReport() {
        String comment = binding.emailInput.getText().toString().trim();
        // Only the comment is required. The "what happened" field may be sent empty.
        if (comment.isEmpty()) {
            binding.titleText.setText(R.string.report_abuse_comment_error);
            binding.titleText.setVisibility(View.VISIBLE);
            return;
        }
        binding.titleText.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
        SharedPreferences preferences = getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, MODE_PRIVATE);
        ArrayList<String> values = new ArrayList<>();
        // The reporter is the stored "UserMatriId", or Constants.MATRIID when none is stored.
        values.add(preferences.getString("UserMatriId", Constants.MATRIID));
        // The values are positional: reporter, reported member, what happened, comment.
        values.add(binding.confirmInput.getText().toString());
        values.add(binding.passwordInput.getText().toString().trim());
        values.add(comment);
        int code = CommonServiceCodes.REPORT_ABUSE_REQUEST;
        RetrofitConnect.getInstance().AddToEnqueue(RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(code))
                .getCommonAPI(UrlGenerator.getRetrofitRequestUrlForPost(code), WebServiceUrlParameters.getInstance().getRetroFitParameters(values, code)),
                this, code);
    }

    @Override
    public void onReceiveResult(int requestCode, Response<?> response) {
        // The spinner is hidden before parsing, so it goes away for every outcome.
        binding.progressBar.setVisibility(View.GONE);
        try {
            CommonParser reply = RetrofitConnect.getInstance().dataConvertor(response, CommonParser.class);
            // Only a 200 closes the screen. Otherwise the message is shown and the form stays open
            // for another try.
            if ("200".equals(reply.RESPONSECODE)) {
                CommonUtilities.getInstance().displayToastMessage(getString(R.string.report_abuse_sent), this);
                finish();
            } else {
                CommonUtilities.getInstance().displayToastMessage(reply.ERRORDESC, this);
            }
        } catch (Exception e) {
            CommonUtilities.getInstance().displayToastMessage(getString(R.string.network_msg), this);
        }
    }

    @Override
    public void onReceiveError(int requestCode, String error) {
        // The error text is shown as it is received.
        binding.progressBar.setVisibility(View.GONE);
        CommonUtilities.getInstance().displayToastMessage(error, this);
    }
}
