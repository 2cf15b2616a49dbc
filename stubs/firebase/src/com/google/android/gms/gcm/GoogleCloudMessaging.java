package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for the Google Cloud Messaging client (play-services-gcm), which no registry serves:
 * the app's older push code asks it for a registration id and for the type of a delivered message.
 * It keeps one registration id for the install in its own preferences; it delivers no message
 * (pushes reach the app through the served firebase-messaging).
 */
public class GoogleCloudMessaging {

    public static final String MESSAGE_TYPE_MESSAGE = "gcm";

    private final SharedPreferences preferences;

    private GoogleCloudMessaging(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("gcm_registration", Context.MODE_PRIVATE);
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context);
    }

    /** The kind of a delivered message: its "message_type" extra, a plain message when it has none. */
    public String getMessageType(Intent intent) {
        String type = intent.getStringExtra("message_type");
        return type == null ? MESSAGE_TYPE_MESSAGE : type;
    }

    /** The install's registration id, made on the first call. */
    public synchronized String register(String... senderIds) throws IOException {
        // Sender ids are ignored; unlike GCM, which asks its servers, this makes a local random
        // UUID.
        String id = preferences.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    public synchronized void unregister() throws IOException {
        preferences.edit().remove("registration_id").apply();
    }
}
