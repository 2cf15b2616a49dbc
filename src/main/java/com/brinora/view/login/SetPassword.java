package com.brinora.view.login;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.brinora.data.model.CommonParser;
import com.brinora.data.model.LoginModel;
import com.brinora.database.SharedPreferenceData;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.ErrorHandler;
import com.community.matrimony.R;
import com.google.gson.Gson;

import java.util.Observable;
import java.util.Observer;

import app.databinding.MatrimonyFormBinding;
import base.BaseActivity;
import login.AuthRequestManager;

/**
 * New password after an OTP login's account choice: the new password twice (6 to 12
 * characters, the same both times) goes to the server (request 20110); once it is set, the
 * member, logged in by the OTP, goes home.
 */
public class SetPassword extends BaseActivity implements Observer {

    public MatrimonyFormBinding binding;
    public AuthRequestManager requestManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.set_password);
        setSupportActionBar(binding.toolbarInclude.toolbar);
        getSupportActionBar().setTitle(R.string.set_password_title);
        requestManager = new AuthRequestManager(this);
        requestManager.addObserver(this);
        binding.setProfileSummary(requestManager);
        binding.submitButton.setText(R.string.set_password_submit);
        binding.executePendingBindings();
        // the session of the account chosen after the OTP login (its answer was stored as "loginmodel")
        CommonUtilities.storeTokenDetails(storedLogin(), this);
    }

    public LoginModel storedLogin() {
        return new Gson().fromJson(SharedPreferenceData.getInstance().getDataInSharedPreferences(this, "loginmodel"), LoginModel.class);
    }

    @Override
    public void update(Observable observable, Object data) {
        if (data == binding.submitButton) {
            submit();
        } else if (data instanceof CommonParser) {
            CommonUtilities.getInstance().cancelProgressDialog(this);
            CommonParser answer = (CommonParser) data;
            if ("200".equals(answer.RESPONSECODE)) {
                CommonUtilities.getInstance().displayToastMessage(getString(R.string.set_password_done), this);
                CommonServiceCodes.getInstance().callHomeMobileVerify(this, storedLogin());
                // after the stored login, which still holds the password from before the change
                SharedPreferenceData.getInstance().updateDataInSharedPreferences(this, "UserPassword",
                        binding.primaryInput.getText().toString().trim());
                finish();
            } else {
                CommonUtilities.getInstance().displayToastMessage(answer.ERRORDESC, this);
            }
        } else if (data instanceof ErrorHandler) {
            CommonUtilities.getInstance().cancelProgressDialog(this);
            Object error = ((ErrorHandler) data).getError();
            CommonUtilities.getInstance().displayToastMessage(error instanceof Integer ? getString((Integer) error) : String.valueOf(error), this);
        }
    }

    /** Checks the two fields and sends the new password. */
    public void submit() {
        String password = binding.primaryInput.getText().toString().trim();
        String confirm = binding.secondaryInput.getText().toString().trim();
        binding.primaryInputLayout.setError(null);
        binding.secondaryInputLayout.setError(null);
        if (password.length() < 6 || password.length() > 12) {
            binding.primaryInputLayout.setError(getString(R.string.password_should_be));
            return;
        }
        if (!password.equals(confirm)) {
            binding.secondaryInputLayout.setError(getString(R.string.set_password_mismatch));
            return;
        }
        if (!CommonUtilities.getInstance().isNetAvailable(this)) {
            CommonUtilities.getInstance().displayToastMessage(getString(R.string.network_msg), this);
            return;
        }
        CommonUtilities.getInstance().showProgressDialog(this, getString(R.string.progressmsg));
        requestManager.requestPasswordChange(password, confirm);
    }
}
