package com.brinora.ui.fragments;

import base.BaseActivity;

/**
 * Activity of the first registration page. Its screen comes in with its own part of the app; until then it is the
 * target that the splash starts.
 */
public class Registration_FirstPage_Home_FragmentActivity extends BaseActivity {
}
