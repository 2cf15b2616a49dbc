package com.brinora.view.editprofile;

import base.BaseActivity;

/**
 * Activity of the horoscope screen. Its screen comes in with its own part of the app; until then it is the
 * target that the splash starts.
 */
public class HoroscopeGenerationNew extends BaseActivity {
}
