package com.brinora.ui.fragments;

import android.os.Bundle;

import com.community.matrimony.R;

import base.BaseActivity;

/** The registration's third page: the family details (ThirdPageFragment). */
public class Registration_ThirdPage_Home_FragmentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration_home);
        // Only on first creation. After recreation the fragment manager restores the fragment, and
        // adding it again would put a second one in the frame.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.reg_content_frame, new ThirdPageFragment()).commit();
        }
    }
}
