package com.brinora.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brinora.database.SharedPreferenceData;
import com.community.matrimony.R;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubs.backend.BackendRule;
import stubs.backend.Store;

/** The daily matches of a logged-in member, against the backend's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DailymatchesMainActivityTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void yesOnTheTopCardIsRecordedByTheBackend() throws Exception {
        // A member who has logged in before and already confirmed the swipe hint.
        SharedPreferenceData.getInstance().SaveDataInSharedPreferences(RuntimeEnvironment.getApplication(),
                new String[]{"UserMatriId", "DailySwipeAlert", "OverlayDailyMatch"}, new String[]{"CM100003", "1", "1"});
        // The saved preferences above must be in place before the activity is built, or the
        // first-run hint could cover the cards.
        DailymatchesMainActivity activity = Robolectric.buildActivity(DailymatchesMainActivity.class).setup().get();
        SwipeFlingAdapterView cards = activity.findViewById(R.id.cardStack);
        // Cards arrive asynchronously. Three is what the backend serves for CM100003 at the start.
        assertTrue(BackendRule.awaitMain(10_000, () -> cards.getAdapter() != null && cards.getAdapter().getCount() == 3));

        cards.getSelectedView().findViewById(R.id.btnYes).performClick();
        // Lets delayed work posted by the click run before the backend is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Store store = backend.backend().store;
        assertTrue(BackendRule.awaitMain(10_000, () -> store.DailyChoices.size() == 1));
        Store.Note choice = store.DailyChoices.get(0);
        // From is the member who chose, To is the member on the card, and Status "1" is the yes.
        assertEquals("CM100003 CM100001 1", choice.From + " " + choice.To + " " + choice.Status);
        // The answered card leaves the stack, so the count goes from 3 to 2.
        assertTrue(BackendRule.awaitMain(10_000, () -> cards.getAdapter().getCount() == 2));
    }
}
