package com.brinora.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.brinora.data.api.RetrofitConnect;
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

import app.databinding.MemberDetailBinding;
import base.BaseActivity;
import retrofit2.Call;
import retrofit2.Response;

/**
 * The auto-renewal screen that membership details opens while auto renewal is on (extra
 * "MembershipResult", the membership answer): what renewal keeps for the member, and the note
 * whose tap turns it off. The new state goes back to membership details as "AutoRenewalResult".
 */
public class MembershipAutoRenewal extends BaseActivity {

    /** Request code of the auto-renewal setting: the member and "1" on, "0" off. */
    public static final int AUTO_RENEW_REQUEST = 2046;

    private MemberDetailBinding binding;
    private JSONObject membershipResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.mvvm_membership_renew);
        setSupportActionBar(binding.toolbarBinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.label_AutoRenewal));
        binding.memberProgress.setVisibility(View.GONE);
        binding.memberError.setVisibility(View.GONE);
        binding.tvMemberName.setText(SharedPreferenceData.getInstance().getDataInSharedPreferences(this, "User_Name"));
        binding.tvArGainTitle.setText(getString(R.string.auto_renewal_gain_title));
        binding.tvArGainDesc.setText(getString(R.string.auto_renewal_gain_desc));
        binding.tvArBenefitTitle.setText(getString(R.string.auto_renewal_benefit_title));
        binding.tvArBenefits.setText(getString(R.string.auto_renewal_benefits));
        try {
            membershipResult = new JSONObject(getIntent().getStringExtra("MembershipResult"));
            binding.tvMemberDesc.setText(membershipResult.getJSONObject("MEMBERSHIPDETAILS").getString("MEMBERSHIPTYPE"));
            binding.tvMembershipNote.setText(CommonUtilities.getInstance().setFromHtml("Your membership will be automatically renewed on "
                    + membershipResult.getJSONObject("MEMBERSHIPDETAILS").getString("MEMBERSHIPEXPIREON") + ". <b><u>Tap</u></b> to turn it off."));
            binding.tvMembershipNote.setOnClickListener(view -> {
                binding.memberProgress.setVisibility(View.VISIBLE);
                sendAutoRenewStatus(this, membershipResult, 0);
            });
        } catch (JSONException | NullPointerException e) {
            binding.memberError.setVisibility(View.VISIBLE);
            binding.memberError.setText(getString(R.string.vp_commom_error_600));
        }
    }

    /**
     * Sets the member's auto renewal on (1) or off (0). When the server has taken it, the
     * membership answer holds the new state; this screen hands it back and closes, membership
     * details redraws its note from it and is told by a message.
     */
    public void sendAutoRenewStatus(final Activity activity, final JSONObject result, final int status) {
        if (!CommonUtilities.getInstance().isNetAvailable(activity)) {
            CommonUtilities.getInstance().showNetworkErrorDialog(activity);
            return;
        }
        ArrayList<String> params = new ArrayList<>();
        params.add(Constants.MATRIID);
        params.add(String.valueOf(status));
        Call<String> call = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(AUTO_RENEW_REQUEST))
                .getStringData(UrlGenerator.getRetrofitRequestUrlForPost(AUTO_RENEW_REQUEST),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(params, AUTO_RENEW_REQUEST));
        RetrofitConnect.getInstance().AddToEnqueue(call, new ApiRequestListener() {
            @Override
            public void onReceiveResult(int requestCode, Response<?> response) {
                JSONObject answer = CommonUtilities.getInstance().convertToJsonObject((String) response.body());
                if (!"200".equals(answer.optString("RESPONSECODE"))) {
                    onReceiveError(requestCode, answer.optString("ERRORDESC"));
                    return;
                }
                try {
                    result.getJSONObject("MEMBERSHIPDETAILS").put("AUTORENEW", String.valueOf(status));
                } catch (JSONException e) {
                    onReceiveError(requestCode, e.getMessage());
                    return;
                }
                if (activity instanceof MembershipAutoRenewal) {
                    activity.setResult(RESULT_OK, new Intent().putExtra("AutoRenewalResult", result.toString()));
                    activity.finish();
                } else {
                    if (activity instanceof MembershipDetails) {
                        ((MembershipDetails) activity).setUnderlinedTextToTextView(String.valueOf(status));
                    }
                    CommonUtilities.getInstance().displayToastMessage(activity.getString(status == 1
                            ? R.string.auto_renewal_turned_on : R.string.auto_renewal_turned_off), activity);
                }
            }

            @Override
            public void onReceiveError(int requestCode, String error) {
                if (activity instanceof MembershipAutoRenewal) {
                    ((MembershipAutoRenewal) activity).binding.memberProgress.setVisibility(View.GONE);
                }
                CommonUtilities.getInstance().displayToastMessage(activity.getString(R.string.vp_commom_error_600), activity);
            }
        }, AUTO_RENEW_REQUEST);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
