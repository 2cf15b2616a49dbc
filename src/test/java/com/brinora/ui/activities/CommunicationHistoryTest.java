package com.brinora.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinora.R;
import com.brinora.utils.Constants;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendRule;
import stubs.backend.Store;

/** What passed between two members, opened from the member's profile, against the backend's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommunicationHistoryTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /** Signed in as Anita (CM100001), who has Ravi's (CM100003) interest from the seed. */
    @Before
    public void signIn() {
        // These Constants are static and are read by the screens when they start, so they are set
        // before anything opens. The profile and history requests then go out as this member.
        Constants.MATRIID = "CM100001";
        Constants.USER_GENDER = "2";
        Constants.SESSPAIDSTATUS = "0";
    }

    @Test
    public void theHistoryListsWhatPassedBetweenTheTwo() throws Exception {
        Store.Note mail = new Store.Note();
        mail.From = "CM100001";
        mail.To = "CM100003";
        mail.Text = "Thank you, happy to talk";
        mail.Status = "0";
        mail.Date = "2024-05-03 09:00:00";
        // This mail from Anita to Ravi joins the seeded interest. The history should then hold
        // exactly two entries: the interest first, then the mail.
        backend.backend().store.Mails.add(mail);
        ViewProfileActivity profile = ViewProfileActivityTest.open(backend, 0, "CM100003");
        // The link to the history shows only once the profile fragment has loaded its data.
        // Clicking it earlier would hit a hidden view.
        assertTrue(BackendRule.awaitMain(10_000, () -> profile.viewProfileFragment.getView().findViewById(R.id.txt_more_conversation).isShown()));

        profile.viewProfileFragment.getView().findViewById(R.id.txt_more_conversation).performClick();
        Intent opened = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(CommunicationHistory.class.getName(), opened.getComponent().getClassName());
        CommunicationHistory history = Robolectric.buildActivity(CommunicationHistory.class, opened).setup().get();
        RecyclerView list = history.findViewById(R.id.recyclerview);
        assertTrue(BackendRule.awaitMain(10_000, () -> list.getAdapter().getItemCount() == 2));
        // Robolectric lays nothing out by itself. Measuring and laying out at 1080x1920 creates
        // the child rows that getChildAt reads.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("Interest received", ((TextView) list.getChildAt(0).findViewById(R.id.tvCommHistTitle)).getText().toString());
        assertEquals("Mail sent", ((TextView) list.getChildAt(1).findViewById(R.id.tvCommHistTitle)).getText().toString());
        assertEquals("Thank you, happy to talk", ((TextView) list.getChildAt(1).findViewById(R.id.tvCommHistMessage)).getText().toString());
    }
}
