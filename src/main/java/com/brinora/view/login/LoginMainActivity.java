package com.brinora.view.login;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.databinding.LoginBinding;
import app.login.ui.LoginFragment;
import app.login.ui.MultiLoginFragment;
import base.BaseActivity;

import com.community.matrimony.R;

/**
 * The login screen: a toolbar over the frame (loginfragment) in which the login form stands, and
 * the forgot-password and account-choice screens that the form puts in its place.
 */
public class LoginMainActivity extends BaseActivity {

    public LoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.main_login);
        setSupportActionBar(binding.toolbarInclude.toolbar);
        getSupportActionBar().setTitle(R.string.login);
        // back from a screen the form opened: the form's title, without the way up
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                getSupportActionBar().setTitle(R.string.login);
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            }
        });
        // The form is added only on first creation. After recreation the fragment manager restores
        // the fragments, and adding again would stack a second form.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.loginfragment, new LoginFragment()).commit();
            // an OTP login of a mobile with several accounts (LoginViaOTP): the account choice over the form
            if (getIntent().hasExtra("multiuserlogindetails")) {
                MultiLoginFragment accounts = new MultiLoginFragment();
                accounts.setArguments(getIntent().getExtras());
                // The account choice replaces the form and goes on the back stack. Back therefore
                // returns to the login form, and the listener above restores its title.
                getSupportFragmentManager().beginTransaction().replace(R.id.loginfragment, accounts).addToBackStack(null).commit();
                getSupportActionBar().setTitle(R.string.multiple_title);
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
