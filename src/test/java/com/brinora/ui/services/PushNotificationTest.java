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
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferenceData.getInstance().SaveDataInSharedPreferences(context, new String[]{"UserMatriId", "UserPassword"},
                new String[]{"CM100003", "ravi123"});
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("message", "Anita Rao has sent you an interest").putExtra("title", "New interest")
                .putExtra("sender", "CM100001").putExtra("receiver", "CM100003").putExtra("msgType", "1").putExtra("messagetype", "1")
                .putExtra("soundname", "default").putExtra("sound", "1").putExtra("oppimg", "").putExtra("bigimgurl", "")
                .putExtra("cta1_button", "").putExtra("cta1_action", "").putExtra("cta2_button", "").putExtra("cta2_action", "")
                .putExtra("phonenumber", "").putExtra("PrcaseSaltId", "").putExtra("MailerType", "").putExtra("SourceType", "")
                .putExtra("ModuleType", "").putExtra("MailDate", "").putExtra("MatchesCount", "").putExtra("ExcludeMatriId", "")
                .putExtra("MatchesId", "").putExtra("moduletitle", "");

        Robolectric.buildService(GCMNotificationIntentService.class).create().get().onHandleWork(push);

        List<Notification> shown = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("New interest", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Anita Rao has sent you an interest", shown.get(0).extras.getString(Notification.EXTRA_TEXT));

        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        Intent profile = Screens.awaitNextScreen(splash);
        assertEquals(ViewProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("CM100001", profile.getStringExtra("matriId"));
    }

    @Test
    public void aPushWithoutButtonsOrPictureStillShowsItsNotification() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferenceData.getInstance().SaveDataInSharedPreferences(context, new String[]{"UserMatriId", "UserPassword"},
                new String[]{"CM100003", "ravi123"});
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("message", "Anita Rao has sent you an interest").putExtra("title", "New interest")
                .putExtra("sender", "CM100001").putExtra("receiver", "CM100003").putExtra("msgType", "1").putExtra("messagetype", "1")
                .putExtra("soundname", "default").putExtra("sound", "1").putExtra("MailerType", "").putExtra("SourceType", "")
                .putExtra("ModuleType", "").putExtra("MailDate", "").putExtra("MatchesCount", "").putExtra("ExcludeMatriId", "")
                .putExtra("MatchesId", "").putExtra("moduletitle", "");

        Robolectric.buildService(GCMNotificationIntentService.class).create().get().onHandleWork(push);

        List<Notification> shown = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("New interest", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
    }
}
