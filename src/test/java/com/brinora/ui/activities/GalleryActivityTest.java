package com.brinora.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brinora.R;
import com.brinora.utils.Constants;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendRule;

/** A member's photos, opened from the member's profile, against the backend's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /** Signed in as Anita (CM100001), looking at Ravi (CM100003), who has two photos. */
    @Before
    public void signIn() {
        // Constants fields are static and outlive a test, so the signed-in member is set again
        // before every test.
        Constants.MATRIID = "CM100001";
        Constants.USER_GENDER = "2";
        Constants.SESSPAIDSTATUS = "0";
    }

    @Test
    public void theGalleryPagesThroughTheMembersPhotos() throws Exception {
        ViewProfileActivity profile = ViewProfileActivityTest.open(backend, 0, "CM100003");
        assertEquals("Ravi Kumar", ((TextView) profile.viewProfileFragment.getView().findViewById(R.id.profilename)).getText().toString());

        profile.viewProfileFragment.getView().findViewById(R.id.profileimage).performClick();
        // Under Robolectric the click only records the intent. The gallery is then built from that
        // same intent, so it gets whatever extras the profile screen put in it.
        Intent opened = shadowOf(profile).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), opened.getComponent().getClassName());
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, opened).setup().get();
        ViewPager pager = gallery.findViewById(R.id.pager);
        // The photos arrive after setup, so this polls for up to ten seconds until the pager's
        // adapter holds Ravi's two photos.
        assertTrue(BackendRule.awaitMain(10_000, () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2));
        assertEquals("2", ((TextView) gallery.findViewById(R.id.tvPhotoCount)).getText().toString());

        // From page 0, Next moves one page to page 1.
        gallery.findViewById(R.id.gallery_next).performClick();
        assertEquals(1, pager.getCurrentItem());
        LinearLayout dots = gallery.findViewById(R.id.llDots);
        // The dots are tagged by page index, and only the current page's dot is selected.
        assertTrue(dots.findViewWithTag(1).isSelected());
        assertTrue(!dots.findViewWithTag(0).isSelected());
    }
}
