/*
 * Takes an install referrer from a broadcast or from the Play install referrer client. It stores a
 * URL-decoded copy under "InstallSrcTrack" in shared preferences and reports the raw referrer to
 * analytics as campaign data and as an event. fetchInstallReferrer sends its answer through
 * onReceive, so both routes share storage and reporting.
 */
package com.brinora.ui.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.RemoteException;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.database.SharedPreferenceData;
import com.brinora.utils.GAAnalyticsOperations;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import java.net.URLDecoder;

/**
 * Stores the install referrer and reports it as campaign data.
 */
public class InstallReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context mContext, Intent intent) {
        try {
            String referrer = intent.getStringExtra("referrer");
            // A missing or blank referrer is skipped entirely, and nothing is stored or reported.
            if(referrer!=null && referrer.trim().length()!=0) {
                // Only the stored copy is decoded, so "utm_source%3Dx" is stored as "utm_source=x"
                // while analytics gets the raw string.
                String decodeStringIntent = URLDecoder.decode(referrer, "UTF-8");
                SharedPreferences prefs = mContext.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, Context.MODE_PRIVATE);
                // An existing value is replaced, so the latest referrer received wins.
                if(!prefs.contains("InstallSrcTrack")) {
                    SharedPreferenceData.getInstance().SaveDataInSharedPreferences(mContext, new String[]{"InstallSrcTrack"}, new String[]{decodeStringIntent});
                }else{
                    SharedPreferenceData.getInstance().updateDataInSharedPreferences(mContext, "InstallSrcTrack", decodeStringIntent);
                }
                GAAnalyticsOperations.getInstance().sendCampaignData("Install_Campaign", referrer, mContext);
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(mContext, "Campaign", mContext.getResources().getString(R.string.action_impression), referrer, 1L);
            }
        } catch (Exception e) {
           e.getMessage();
        }

    }

    /**
     * Asks the Play Store for the install referrer through its client (the served installreferrer
     * library), which has taken the place of the referrer broadcast, while none is stored; an
     * answer is stored as a broadcast's would be.
     */
    public static void fetchInstallReferrer(final Context context) {
        // A stored non-empty referrer means one was already handled, so no connection is made.
        if (!SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "InstallSrcTrack").isEmpty()) {
            return;
        }
        final InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();
        // startConnection is asynchronous, and the result reaches this listener after
        // fetchInstallReferrer has returned.
        client.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                try {
                    // Any other response code is dropped without a retry.
                    if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        // The answer is wrapped under the broadcast's extra name, so onReceive
                        // applies the same storage and reporting.
                        new InstallReferrerReceiver().onReceive(context, new Intent().putExtra("referrer",
                                client.getInstallReferrer().getInstallReferrer()));
                    }
                } catch (RemoteException e) {
                    e.getMessage();
                } finally {
                    // The connection is closed after every setup result, whether it succeeded or
                    // not.
                    client.endConnection();
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }
}
