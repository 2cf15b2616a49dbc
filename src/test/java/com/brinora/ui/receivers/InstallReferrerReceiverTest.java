package com.brinora.ui.receivers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.brinora.database.SharedPreferenceData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The install referrer as the Play Store broadcasts it. */
@RunWith(RobolectricTestRunner.class)
public class InstallReferrerReceiverTest {

    @Test
    public void theInstallReferrerIsStoredDecoded() {
        Context context = RuntimeEnvironment.getApplication();

        // Setting the package makes the broadcast reach this app's own receiver. The referrer is
        // URL-encoded: "%3D" is "=" and "%26" is "&".
        context.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(context.getPackageName())
                .putExtra("referrer", "utm_source%3Dgoogle%26utm_campaign%3Dwedding_season"));
        // The receiver runs from the main looper, so it is idled before the preference is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("utm_source=google&utm_campaign=wedding_season",
                SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "InstallSrcTrack"));
    }
}
