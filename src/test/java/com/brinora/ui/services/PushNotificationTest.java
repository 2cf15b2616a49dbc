package com.brinora.ui.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.brinora.Screens;
import com.brinora.database.SharedPreferenceData;
import com.brinora.ui.activities.ViewProfileActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.splash.SplashActivity;
import stubs.backend.BackendRule;

/** A push handed to the push service as the system hands it, against the backend's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void aPushForAProfileShowsItsNotificationWhoseTapOpensThatProfile() throws Exception {
        // Every optional extra is present but empty; the next test leaves them out.
        List<Notification> shown = handOver(interestPush().putExtra("oppimg", "").putExtra("bigimgurl", "")
                .putExtra("cta1_button", "").putExtra("cta1_action", "").putExtra("cta2_button", "").putExtra("cta2_action", "")
                .putExtra("phonenumber", "").putExtra("PrcaseSaltId", ""));
        assertEquals("New interest", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Anita Rao has sent you an interest", shown.get(0).extras.getString(Notification.EXTRA_TEXT));

        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        // The tap goes through the splash screen, which must forward to the profile of the push's
        // sender.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        Intent profile = Screens.awaitNextScreen(splash);
        assertEquals(ViewProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("CM100001", profile.getStringExtra("matriId"));
    }

    @Test
    public void aPushWithoutButtonsOrPictureStillShowsItsNotification() throws Exception {
        List<Notification> shown = handOver(interestPush());
        assertEquals("New interest", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    /** An interest push from CM100001 to CM100003 with the extras every push carries. */
    private static Intent interestPush() {
        // msgType and messagetype are both set, since the extras every push carries include both.
        return new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("message", "Anita Rao has sent you an interest").putExtra("title", "New interest")
                .putExtra("sender", "CM100001").putExtra("receiver", "CM100003").putExtra("msgType", "1").putExtra("messagetype", "1")
                .putExtra("soundname", "default").putExtra("sound", "1").putExtra("MailerType", "").putExtra("SourceType", "")
                .putExtra("ModuleType", "").putExtra("MailDate", "").putExtra("MatchesCount", "").putExtra("ExcludeMatriId", "")
                .putExtra("MatchesId", "").putExtra("moduletitle", "");
    }

    /** Hands the push to the push service while CM100003 is logged in; returns the one notification shown. */
    private static List<Notification> handOver(Intent push) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The credentials are stored as a login would store them, for CM100003, the receiver named
        // in the push.
        SharedPreferenceData.getInstance().SaveDataInSharedPreferences(context, new String[]{"UserMatriId", "UserPassword"},
                new String[]{"CM100003", "ravi123"});
        // onHandleWork is called directly on this thread, so the notification is posted by the
        // time it returns.
        Robolectric.buildService(GCMNotificationIntentService.class).create().get().onHandleWork(push);
        List<Notification> shown = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
        // Exactly one notification, so a push shown twice also fails.
        assertEquals(1, shown.size());
        return shown;
    }
}
