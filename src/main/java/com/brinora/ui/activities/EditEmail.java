package com.brinora.ui.activities;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.CommonParser;
import com.brinora.database.SharedPreferenceData;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.brinora.viewmodel.editprofile.EditEmailViewModel;
import com.community.matrimony.R;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import app.databinding.EditEmailBaseBinding;
import base.BaseActivity;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Changes the member's e-mail (opened from the own profile): the new address and the member's password
 * (security passcode); "Submit" (EditEmailViewModel) checks both and sends them (EDIT_EMAIL_REQUEST).
 */
public class EditEmail extends BaseActivity implements Observer, ApiRequestListener {

    /** The request that changes the e-mail (MatriId, Email, Password). */
    public static final int EDIT_EMAIL_REQUEST = 2048;

    /**
     * Built with the activity, using the base URL for this request code.
     */
    private final ApiServices apiService = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(EDIT_EMAIL_REQUEST));
    private EditEmailBaseBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.mvvm_edit_email);
        EditEmailViewModel viewModel = new EditEmailViewModel();
        viewModel.addObserver(this);
        binding.setViewModel(viewModel);
        binding.executePendingBindings();
        setTitle(R.string.edit_email_title);
        binding.submitButton.setText(R.string.edit_save);
        // Shows the address stored under "Email", which onReceiveResult replaces after a
        // successful change.
        binding.statusText.setText(getString(R.string.edit_email_current,
                SharedPreferenceData.getInstance().getDataInSharedPreferences(this, "Email")));
    }

    /** "Submit": a valid new address and the password go to the server. */
    @Override
    public void update(Observable observable, Object data) {
        // The address is trimmed, but the password is taken as typed, so spaces count.
        String email = binding.emailInput.getText().toString().trim();
        String password = binding.confirmEmailInput.getText().toString();
        // Both errors are cleared first, so only the current problem shows. The address is checked
        // first, and checking stops at the first failure.
        binding.emailLayout.setError(null);
        binding.newEmailLayout.setError(null);
        if (!CommonUtilities.getInstance().isEmailAddressValid(email)) {
            binding.emailLayout.setError(getString(R.string.edit_email_invalid));
            return;
        }
        if (password.isEmpty()) {
            binding.newEmailLayout.setError(getString(R.string.edit_email_password));
            return;
        }
        // The order must match the parameters of request 2048: MatriId, Email, Password.
        ArrayList<String> values = new ArrayList<>();
        values.add(Constants.MATRIID);
        values.add(email);
        values.add(password);
        // Stays visible until onReceiveResult or onReceiveError hides it.
        binding.progressBar.setVisibility(View.VISIBLE);
        Call<CommonParser> call = apiService.getCommonAPI(UrlGenerator.getRetrofitRequestUrlForPost(EDIT_EMAIL_REQUEST),
                WebServiceUrlParameters.getInstance().getRetroFitParameters(values, EDIT_EMAIL_REQUEST));
        RetrofitConnect.getInstance().AddToEnqueue(call, this, EDIT_EMAIL_REQUEST);
    }

    @Override
    public void onReceiveResult(int requestCode, Response response) {
        binding.progressBar.setVisibility(View.GONE);
        try {
            CommonParser model = RetrofitConnect.getInstance().dataConvertor(response, CommonParser.class);
            // Only "200" counts as success. Otherwise the server's ERRORDESC shows and the screen
            // stays open.
            if ("200".equals(model.RESPONSECODE)) {
                // Stores the field's text as it reads at reply time.
                SharedPreferenceData.getInstance().updateDataInSharedPreferences(this, "Email", binding.emailInput.getText().toString().trim());
                CommonUtilities.getInstance().displayToastMessage(getString(R.string.edit_email_saved), this);
                finish();
            } else {
                binding.errorText.setText(model.ERRORDESC);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onReceiveError(int requestCode, String error) {
        binding.progressBar.setVisibility(View.GONE);
        // Every network error shows the same generic message.
        binding.errorText.setText(R.string.network_msg);
    }
}
