package com.brinora.utils;

import android.app.Activity;
import android.util.Log;

/**
 * The app's Firebase analytics: screens and events. No analytics service is reachable here, so
 * each goes to the log under the tag "Analytics".
 */
public class FirebaseAnalyticsOperation {

    private static final FirebaseAnalyticsOperation INSTANCE = new FirebaseAnalyticsOperation();

    public static FirebaseAnalyticsOperation getFireBaseInstance() {
        return INSTANCE;
    }

    public void sendScreenData(Activity activity, String screenName) {
        Log.i("Analytics", "screen | " + screenName);
    }

    public void sendAnalyticsEvent(String category, String action, String label) {
        Log.i("Analytics", category + " | " + action + " | " + label);
    }
}
