package com.brinora.utils;

import android.content.Context;
import android.content.Intent;

import com.brinora.view.login.LoginMainActivity;

/** Opens the app's pages by name for the screens that link to them. */
public class ConstantsNew {

    /** "login": the login screen (the registration page's "Login" link). */
    public static void constructUrl(Context context, String page, String extra) {
        if ("login".equals(page)) {
            context.startActivity(new Intent(context, LoginMainActivity.class));
        }
    }
}
