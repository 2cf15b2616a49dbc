package com.brinora.view.trustbagde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.brinora.utils.Constants;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

import stubs.backend.BackendRule;

/** The trust badge against the stand-in: with consent, the picked ID card image reaches it (request 20123) with its kind. */
@RunWith(RobolectricTestRunner.class)
public class SolveVanActivityTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void signIn() {
        Constants.MATRIID = "CM100003";
    }

    @Test
    public void idCardImageReachesTheServerWithItsKind() throws Exception {
        SolveVanActivity activity = Robolectric.buildActivity(SolveVanActivity.class).setup().get();
        // The button must be enabled and the first fetch finished before the clicks below.
        assertTrue(BackendRule.awaitMain(10_000, () -> activity.binding.actionTwo.btnOne.isEnabled() && !activity.isFetchInProgress));

        activity.binding.actionTwo.btnOne.performClick();
        // Without consent the click opens no dialog.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null || !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        activity.binding.actionTwo.consent.setChecked(true);
        activity.binding.actionTwo.btnOne.performClick();
        AlertDialog kinds = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the kinds list is stored as "Passport".
        shadowOf(kinds).clickOnItem(1);

        File card = new File(activity.getCacheDir(), "passport.jpg");
        // A real 40×30 JPEG is written, because the upload reads the file's bytes and the stored
        // upload must not be empty.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", card);
        // The picker's intent is answered with the file's URI, as a gallery would answer it.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(card)));

        Map<String, Map<String, String>> badges = backend.backend().store.TrustBadges;
        // Longer wait, since the image is uploaded first.
        assertTrue(BackendRule.awaitMain(20_000, () -> badges.containsKey("CM100003")));
        assertEquals("Passport", badges.get("CM100003").get("Type"));
        assertEquals("Identity", badges.get("CM100003").get("BadgeType"));
        String image = badges.get("CM100003").get("Image");
        // The field holds the upload's stored name, "upload<n>_passport.jpg", whose bytes are kept
        // under that name.
        assertTrue(image.endsWith("passport.jpg") && backend.backend().store.Uploads.get(image).length > 0);
    }
}
