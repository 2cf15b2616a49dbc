package com.brinora.view.login;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.databinding.ButtonBaseBinding2;
import base.BaseActivity;

import com.brinora.ui.fragments.Registration_FirstPage_Home_FragmentActivity;
import com.community.matrimony.R;

/**
 * The first-run screen of a visitor without a stored login: the way to log in, or to register.
 */
public class OnBoarding extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButtonBaseBinding2 binding = DataBindingUtil.setContentView(this, R.layout.activity_on_boarding);
        // The title text opens the login and the subtitle text opens the registration. Neither tap
        // finishes this screen, so Back from either one returns here.
        binding.titleText.setOnClickListener(view -> startActivity(new Intent(this, LoginMainActivity.class)));
        binding.subtitleText.setOnClickListener(
                view -> startActivity(new Intent(this, Registration_FirstPage_Home_FragmentActivity.class)));
    }
}
