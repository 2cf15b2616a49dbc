package com.brinora.view.login;

import base.BaseActivity;

/**
 * Activity of the first-run screen. Its screen comes in with its own part of the app; until then it is the
 * target that the splash starts.
 */
public class OnBoarding extends BaseActivity {
}
