package com.brinora.ui.activities;

import base.BaseActivity;

/**
 * Activity of the member's photos. Its screen comes in with its own part of the app; until then it is the
 * target that the splash starts.
 */
public class ManagePhotosActivity extends BaseActivity {
}
