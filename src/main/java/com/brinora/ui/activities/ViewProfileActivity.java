package com.brinora.ui.activities;

import base.BaseActivity;

/**
 * Activity of a member's profile. Its screen comes in with its own part of the app; until then it is the
 * target that the splash starts.
 */
public class ViewProfileActivity extends BaseActivity {
}
