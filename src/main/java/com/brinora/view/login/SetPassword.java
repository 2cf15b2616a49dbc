package com.brinora.view.login;

import base.BaseActivity;

/**
 * Activity of the new password (after an OTP login) screen. Its screen comes in with its own part of the app; until then it is the
 * target that the login screens start.
 */
public class SetPassword extends BaseActivity {
}
