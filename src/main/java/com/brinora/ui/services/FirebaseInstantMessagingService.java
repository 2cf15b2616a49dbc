package com.brinora.ui.services;

import android.app.Activity;
import android.content.Intent;

import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.utils.CommonServiceCodes;

/**
 * Opens the screen that a push message is about.
 */
public class FirebaseInstantMessagingService {

    /**
     * A message about a member (interest, shortlist, profile view: types 1, 57 and 58) opens that
     * member's profile; any other message opens the home screen.
     */
    public void handleMessage(String sender, String receiver, String msgType, String messageType, String mailerType,
                              String srcType, String moduleType, String mailDate, String matchesCount,
                              String excludeMatriId, String matchesId, String moduleTitle, boolean isUserLoggedIn,
                              Activity callActivity, String notificationId) {
        if (msgType.equals("1") || msgType.equals("57") || msgType.equals("58")) {
            callActivity.startActivity(new Intent(callActivity, ViewProfileActivity.class)
                    .putExtra("matriId", sender).putExtra("from", "notification"));
            callActivity.finish();
        } else {
            CommonServiceCodes.getInstance().callHomeMobileVerify(callActivity, null);
            callActivity.finish();
        }
    }
}
