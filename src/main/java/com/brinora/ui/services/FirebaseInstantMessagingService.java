package com.brinora.ui.services;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.brinora.database.SharedPreferenceData;
import com.brinora.utils.GcmRegister;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * The push service: Firebase Cloud Messaging hands it each push, whose data goes on to
 * GCMNotificationIntentService to be shown; a new push id is shared with the server. After a tap
 * and the splash's login, handleMessage opens the screen that the push is about.
 */
public class FirebaseInstantMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        Intent push = new Intent();
        // Only the data payload is copied. Each key-value pair becomes a string extra.
        for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
            push.putExtra(entry.getKey(), entry.getValue());
        }
        // The notification is built in GCMNotificationIntentService, not in this callback.
        GCMNotificationIntentService.enqueueWork(this, push);
    }

    @Override
    public void onNewToken(@NonNull String token) {
        GcmRegister register = new GcmRegister();
        // The token is always stored locally. It goes to the server only when a member id is
        // saved, meaning a member is logged in.
        register.storeRegistrationId(this, token);
        String matriId = SharedPreferenceData.getInstance().getDataInSharedPreferences(this, "UserMatriId");
        if (matriId != null && !matriId.isEmpty()) {
            register.registerGCM1(this, matriId, token, "Reg");
        }
    }

    /** Opens the screen of a tapped push for the logged-in member (GCMNotificationIntentService's landing) and closes the caller. */
    public void handleMessage(String sender, String receiver, String msgType, String messageType, String mailerType,
                              String srcType, String moduleType, String mailDate, String matchesCount,
                              String excludeMatriId, String matchesId, String moduleTitle, boolean isUserLoggedIn,
                              Activity callActivity, String notificationId) {
        // A new GCMNotificationIntentService instance is created just to call notificationLanding.
        // The caller is finished once the landing has started.
        new GCMNotificationIntentService().notificationLanding(sender, receiver, msgType, messageType, mailerType, srcType,
                moduleType, mailDate, matchesCount, excludeMatriId, matchesId, moduleTitle, isUserLoggedIn, callActivity);
        callActivity.finish();
    }
}
