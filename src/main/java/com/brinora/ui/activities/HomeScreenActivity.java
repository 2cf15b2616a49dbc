package com.brinora.ui.activities;

import base.BaseActivity;

/**
 * Activity of the logged-in home screen. Its screen comes in with its own part of the app; until
 * then it is the target that a login leads to.
 */
public class HomeScreenActivity extends BaseActivity {
}
