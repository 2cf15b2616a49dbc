package com.brinora.ui.receivers;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brinora.ui.activities.ManagePhotosActivity;
import com.brinora.ui.activities.PaymentOffersActivity;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.utils.CommonServiceCodes;

/**
 * Carries out the button of a notification that was tapped: the intent's action names the
 * button, "Sender" the member it is about, "PhoneNo" the number to call, "NotiId" the notification.
 */
public class NotificationActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        handleAction(context, intent, false);
    }

    public static void handleAction(Context context, Intent intent, boolean fromLogin) {
        // A missing action is treated as "" and falls through to the last two branches.
        String action = intent.getAction() == null ? "" : intent.getAction();
        // The tapped button's notification ("NotiId") leaves the tray.
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(intent.getIntExtra("NotiId", 0));
        Intent target;
        if (action.equals("Call")) {
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
            target = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + intent.getStringExtra("PhoneNo")));
        } else if (action.equals("Upgrade")) {
            target = new Intent(context, PaymentOffersActivity.class).putExtra("from", "frompush");
        } else if (action.equals("ViewProfile")) {
            target = new Intent(context, ViewProfileActivity.class).putExtra("matriId", intent.getStringExtra("Sender"))
                    .putExtra("from", "notification");
        } else if (action.equals("AddPhoto")) {
            target = new Intent(context, ManagePhotosActivity.class);
        } else if (context instanceof Activity) {
            CommonServiceCodes.getInstance().callHomeMobileVerify((Activity) context, null);
            return;
        } else {
            return;
        }
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(target);
        // When called after login, the calling activity closes once the target has started.
        if (fromLogin && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
