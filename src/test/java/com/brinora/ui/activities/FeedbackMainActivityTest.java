package com.brinora.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.brinora.ui.fragments.FeedbackSuccessFragment;
import com.brinora.database.SharedPreferenceData;
import com.community.matrimony.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendRule;

/** The drawer's feedback screen against the backend's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackMainActivityTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void emptyFeedbackShowsItsErrorAndAFilledOneReachesTheBackend() throws Exception {
        // The member's id, password and community are saved before the activity is built.
        SharedPreferenceData.getInstance().SaveDataInSharedPreferences(RuntimeEnvironment.getApplication(),
                new String[]{"UserMatriId", "UserPassword", "CommunityId"}, new String[]{"CM100003", "ravi123", "2001"});
        FeedbackMainActivity activity = Robolectric.buildActivity(FeedbackMainActivity.class).setup().get();

        // An empty submit shows its error toast at once, so no wait is needed.
        activity.findViewById(R.id.feedbacksubmit).performClick();
        assertEquals("Please enter feedback", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.feedbackdesc)).setText("Please add a horoscope filter");
        activity.findViewById(R.id.feedbacksubmit).performClick();
        // On success the fragment in R.id.loginfragment is replaced, which marks the backend's
        // answer.
        assertTrue(BackendRule.awaitMain(10_000, () -> activity.getSupportFragmentManager()
                .findFragmentById(R.id.loginfragment) instanceof FeedbackSuccessFragment));
        // Only the filled submit reached the backend, so it holds exactly one entry.
        assertEquals(1, backend.backend().store.Feedbacks.size());
        assertEquals("CM100003", backend.backend().store.Feedbacks.get(0).From);
        assertEquals("Please add a horoscope filter", backend.backend().store.Feedbacks.get(0).Text);
    }
}
