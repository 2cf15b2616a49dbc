/*
 * Receives GCM broadcasts and passes each one to GCMNotificationIntentService as queued work, with
 * no handling of its own.
 */
package com.brinora.ui.receivers;

import android.content.Context;
import android.content.Intent;

import com.brinora.ui.services.GCMNotificationIntentService;

import androidx.legacy.content.WakefulBroadcastReceiver;

/**
 * Hands incoming GCM messages over to GCMNotificationIntentService.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The received intent is passed on as it is, so the service sees the extras the broadcast
        // carried.
        GCMNotificationIntentService.enqueueWork(context,intent);
    }
}
