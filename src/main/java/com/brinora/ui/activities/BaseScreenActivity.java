package com.brinora.ui.activities;

import base.BaseActivity;

/**
 * Base of the older version's screens: they use only the AppCompatActivity API.
 */
public class BaseScreenActivity extends BaseActivity {
}
