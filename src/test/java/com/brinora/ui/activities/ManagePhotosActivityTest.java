/*
 * Exercises the member's photo screens under Robolectric with the backend held by BackendRule.
 * ManagePhotosActivity's grid is counted with tiles, a gallery pick is fed back as an activity
 * result, and the member's Photos list and the store's Uploads show what reached the backend. A
 * second test opens SelfProfileGallery with no network and checks that confirming a delete leaves
 * no dialog showing.
 */
package com.brinora.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brinora.utils.Constants;
import com.community.matrimony.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import stubs.backend.BackendRule;

/** The member's photos against the stand-in: a picked photo uploads (upload worker, request 24) and shows; deleting one removes it (26). */
@RunWith(RobolectricTestRunner.class)
public class ManagePhotosActivityTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void signIn() {
        Constants.MATRIID = "CM100003";
        // signIn sets the static member id and gender that the photo screens send with their
        // requests.
        Constants.USER_GENDER = "1";
    }

    private static int tiles(ManagePhotosActivity activity) {
        RecyclerView grid = activity.findViewById(R.id.rvManagePhotos);
        // Counts the adapter's items, or 0 before an adapter is set; in every check below the
        // count is one more than the size of Photos.
        return grid.getAdapter() == null ? 0 : grid.getAdapter().getItemCount();
    }

    @Test
    public void pickedPhotoUploadsAndShowsAndDeletingRemovesIt() throws Exception {
        // This list is read again in the waits below, so they see what the backend changes in it.
        List<String> photos = backend.backend().store.member("CM100003").Photos;
        ManagePhotosActivity activity = Robolectric.buildActivity(ManagePhotosActivity.class).setup().get();
        assertTrue(BackendRule.awaitMain(10_000, () -> tiles(activity) == 3));

        Bundle gallery = new Bundle();
        gallery.putString("selected_option", "Galley");
        // Posting this option under key_option makes the activity start its picker for a result,
        // read from its shadow next.
        activity.getSupportFragmentManager().setFragmentResult("key_option", gallery);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        File picked = new File(activity.getCacheDir(), "picked.png");
        // A real 40 by 30 PNG is written so the picked file can be read as an image.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picked);
        shadowOf(activity).receiveResult(picker.intent, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // The upload runs in the background, so the wait allows twenty seconds.
        assertTrue(BackendRule.awaitMain(20_000, () -> photos.size() == 3 && tiles(activity) == 4));
        assertTrue(photos.get(2).endsWith("picked.png"));
        // Uploads is keyed by the stored photo name, so the file reached the backend under the
        // name Photos now lists.
        assertTrue(backend.backend().store.Uploads.containsKey(photos.get(2)));

        RecyclerView grid = activity.findViewById(R.id.rvManagePhotos);
        assertTrue(BackendRule.awaitMain(2_000, () -> {
            // Measuring and laying out the grid at 1080 by 1920 makes it create view holders, so
            // position 0 can be found.
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder first = grid.findViewHolderForAdapterPosition(0);
            // The holder must also be bound by the activity's photoAdapter before its views are
            // clicked.
            return first != null && first.getBindingAdapter() == activity.photoAdapter;
        }));
        // The first tile's rl_add_photo is clicked, then titleText of the adapter's alert binding,
        // to delete that photo.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_add_photo).performClick();
        activity.photoAdapter.alertBinding.titleText.performClick();

        assertTrue(BackendRule.awaitMain(10_000, () -> photos.size() == 2 && tiles(activity) == 3));
        // After the delete, the first remaining photo is CM100003_2.jpg.
        assertEquals("CM100003_2.jpg", photos.get(0));
    }

    @Test
    public void deletingWithoutNetworkLeavesNoProgressDialogShowing() {
        Intent intent = new Intent().putStringArrayListExtra("allSelfImages", new ArrayList<>(List.of("CM100003_1.jpg", "CM100003_2.jpg")));
        SelfProfileGallery gallery = Robolectric.buildActivity(SelfProfileGallery.class, intent).setup().get();
        // A null active network makes the device appear offline to the gallery.
        shadowOf((ConnectivityManager) gallery.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        shadowOf(gallery).clickMenuItem(R.id.action_delete_photo);
        // The positive button of the latest alert confirms the delete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main looper's queued tasks so the dialog state is final before it is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
