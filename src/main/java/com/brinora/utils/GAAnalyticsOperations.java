package com.brinora.utils;

import android.content.Context;
import android.util.Log;

/**
 * The app's analytics events. No analytics service is reachable here, so each event is written
 * to the log under the tag "Analytics".
 */
public class GAAnalyticsOperations {

    private static final GAAnalyticsOperations INSTANCE = new GAAnalyticsOperations();

    public static GAAnalyticsOperations getInstance() {
        return INSTANCE;
    }

    public void sendAnalyticsEvent(Context context, String category, String action, String label, long value) {
        Log.i("Analytics", category + " | " + action + " | " + label + " | " + value);
    }

    public void sendScreenData(String screenName, Context context) {
        Log.i("Analytics", "screen | " + screenName);
    }

    /** A campaign (e.g. the install referrer) that the app was reached through. */
    public void sendCampaignData(String campaign, String data, Context context) {
        Log.i("Analytics", "campaign | " + campaign + " | " + data);
    }
}
