package com.brinora.view.registration;

import android.view.View;

import base.BaseActivity;

/**
 * Activity of the registration payment screen; it takes the screen's clicks. Its screen comes in
 * with its own part of the app.
 */
public abstract class RegistrationPayementActivity extends BaseActivity implements View.OnClickListener {
    /** A payment screen was opened from registration (net banking, card) or paid from there (doorstep): its events are tracked as registration's. */
    public static boolean isFromRegistration = false, fromRegistration = false, isRegistrationPayment = false;
}
