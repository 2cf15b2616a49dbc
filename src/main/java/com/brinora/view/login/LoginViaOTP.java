package com.brinora.view.login;

import base.BaseActivity;

/**
 * Activity of the login by a one-time password screen. Its screen comes in with its own part of the app; until then it is the
 * target that the login screens start.
 */
public class LoginViaOTP extends BaseActivity {
}
