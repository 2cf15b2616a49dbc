package com.brinora.ui.activities;

import android.webkit.WebView;

import base.BaseActivity;

/**
 * The web payment page, which is told the UPI apps that can pay (app.splash.UpiAppsCallback); no
 * screen of this version opens it.
 */
public class PaymentWebActivity extends BaseActivity {

    /** The page's web view. */
    public WebView webView;
}
