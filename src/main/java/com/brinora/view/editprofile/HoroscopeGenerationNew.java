package com.brinora.view.editprofile;

import android.view.View;

import base.BaseActivity;

/**
 * Activity of the horoscope screen. Its screen comes in with its own part of the app; until then it is the
 * target that the splash starts. Its form's binding hands it the form's clicks.
 */
public class HoroscopeGenerationNew extends BaseActivity implements View.OnClickListener {

    @Override
    public void onClick(View view) {
    }
}
