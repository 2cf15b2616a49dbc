/*
 * Tests MailBox, the screen that lists a member's interests and mails, signed in as CM100001
 * through shared preferences. Each test seeds the backend store's Interests or Mails where needed,
 * builds the screen and reads its rows through awaitRows. awaitRows polls until the page on screen
 * and the static Constants.communicationList both hold the expected count. Selecting a tab,
 * choosing from the box spinner, an intent extra and the MailFilter screen each change which rows
 * are listed. filter has package access, so other tests in this package can call it.
 */
package com.brinora.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brinora.database.SharedPreferenceData;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.community.matrimony.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendRule;
import stubs.backend.Store;

/** The mailbox: received interests and mails by tab, accepting one, and the filter. */
@RunWith(RobolectricTestRunner.class)
public class MailBoxTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /** Signed in as Anita (CM100001), whom Ravi (CM100003) sent an interest. */
    @Before
    public void signIn() {
        // A bare Activity is built only to serve as the Context for the preference writes.
        Activity context = Robolectric.buildActivity(Activity.class).get();
        SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "UserMatriId", "CM100001");
        SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "Gender", "2");
        SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "CommunityId", "2001");
        // Copies the stored preferences into the static Constants fields, so it must follow the
        // three writes above.
        CommonUtilities.getInstance().loadSharedPreferencesIntoConstants(context);
    }

    /** Anita's own interest, still pending, to Arjun (CM100004): a row of her sent box. */
    private void sendInterestToArjun() {
        // Status "0" is the pending state; an accepted interest is checked below as "1".
        Store.Note interest = new Store.Note();
        interest.From = "CM100001";
        interest.To = "CM100004";
        interest.Status = "0";
        interest.Date = "2024-05-06 10:00:00";
        // The note is added straight to the store's list, so no request is needed to seed it.
        backend.backend().store.Interests.add(interest);
    }

    /** The names of the rows the current tab's list shows, once it shows count rows. */
    private static List<String> awaitRows(MailBox mailBox, int count) throws InterruptedException {
        // Cleared at each poll so that a later pass does not add to the names of an earlier one.
        List<String> names = new ArrayList<>();
        assertTrue(BackendRule.awaitMain(10_000, () -> {
            names.clear();
            ViewPager pager = mailBox.findViewById(R.id.mViewpager);
            for (int i = 0; i < pager.getChildCount(); i++) {
                RecyclerView rows = pager.getChildAt(i).findViewById(R.id.recyclerview);
                // only the page on screen: the pages the pager keeps beside it may still show the shared list
                if (rows.getAdapter() != null && pager.getChildAt(i).isShown() && pager.getChildAt(i).getGlobalVisibleRect(new Rect())) {
                    for (int j = 0; j < rows.getChildCount(); j++) {
                        TextView name = rows.getChildAt(j).findViewById(R.id.tvCommName);
                        // Rows without a name view are skipped rather than failing the cast.
                        if (name != null) {
                            names.add(name.getText().toString());
                        }
                    }
                }
            }
            // Requiring communicationList to match too makes the wait last until both the data and
            // the drawn rows agree, e.g. one row drawn while the list still holds two keeps
            // polling.
            return names.size() == count && Constants.communicationList.size() == count;
        }));
        return names;
    }

    @Test
    public void pendingInterestIsAcceptedIntoTheAcceptedTab() throws Exception {
        // the home drawer's Mailbox item
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        // The drawer's inbox item starts MailBox; its started intent is taken from the home
        // screen's shadow and used to build the screen, as the system would.
        home.findViewById(R.id.ln_inbox).performClick();
        MailBox mailBox = Robolectric.buildActivity(MailBox.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // At first only the pending interest received from CM100003 is listed.
        assertEquals(List.of("Ravi Kumar (CM100003)"), awaitRows(mailBox, 1));

        RecyclerView rows = mailBox.findViewById(R.id.mViewpager).findViewById(R.id.recyclerview);
        // The first row's accept button answers that interest.
        rows.getChildAt(0).findViewById(R.id.btnCommAccept).performClick();
        // Once accepted, the interest leaves the pending list, which empties.
        assertTrue(BackendRule.awaitMain(10_000, () -> Constants.communicationList.isEmpty()));
        Store.Note interest = backend.backend().store.Interests.get(0);
        // The backend has recorded the acceptance as Status "1".
        assertEquals("1", interest.Status);

        ((com.google.android.material.tabs.TabLayout) mailBox.findViewById(R.id.mTabLayout)).getTabAt(1).select();
        // Tab 1 lists the same sender again, now among the accepted.
        assertEquals(List.of("Ravi Kumar (CM100003)"), awaitRows(mailBox, 1));
    }

    @Test
    public void sentBoxListsTheMembersOwnInterests() throws Exception {
        sendInterestToArjun();
        MailBox mailBox = Robolectric.buildActivity(MailBox.class).setup().get();
        // Waits for the first load so that the spinner change below does not race it.
        awaitRows(mailBox, 1);

        ((Spinner) mailBox.findViewById(R.id.spMailBox)).setSelection(1);
        assertEquals(List.of("Arjun Nair (CM100004)"), awaitRows(mailBox, 1));
    }

    @Test
    public void sentBoxAskedForByTheIntentStaysShownAfterTheLayout() throws Exception {
        sendInterestToArjun();
        // The "box" extra set to 1 asks for the sent box from the start, without touching the
        // spinner.
        Intent sent = new Intent(RuntimeEnvironment.getApplication(), MailBox.class).putExtra("box", 1);
        MailBox mailBox = Robolectric.buildActivity(MailBox.class, sent).setup().get();
        // Runs every task still queued on the main looper, so anything posted after layout has run
        // before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("Arjun Nair (CM100004)"), awaitRows(mailBox, 1));
    }

    @Test
    public void filterNarrowsThePendingList() throws Exception {
        Store.Note mail = new Store.Note();
        mail.From = "CM100004";
        mail.To = "CM100001";
        mail.Text = "Hello Anita, could we talk?";
        mail.Status = "0";
        mail.Date = "2024-05-06 10:00:00";
        // With this mail added, the pending list holds two rows, one interest and one mail.
        backend.backend().store.Mails.add(mail);
        ActivityController<MailBox> controller = Robolectric.buildActivity(MailBox.class).setup();
        MailBox mailBox = controller.get();
        assertEquals(2, awaitRows(mailBox, 2).size());

        // Filtering to interests alone must drop the mail and leave the one interest.
        filter(mailBox, R.id.cbFilterInterest);

        assertEquals(List.of("Ravi Kumar (CM100003)"), awaitRows(mailBox, 1));
    }

    /** Filters the mailbox's list through its filter screen to the one kind of the check box, as a member does. */
    static void filter(MailBox mailBox, int checkBox) {
        // The handler is called directly with the toolbar's filter item, as a tap on it would.
        mailBox.onOptionsItemSelected(((Toolbar) mailBox.findViewById(R.id.toolbar)).getMenu().findItem(R.id.mailFilter));
        // The shadow records the intent the mailbox started for a result; the same intent is
        // passed back with the result below.
        Intent filterIntent = shadowOf(mailBox).getNextStartedActivityForResult().intent;
        MailFilter filter = Robolectric.buildActivity(MailFilter.class, filterIntent).setup().get();
        ((CheckBox) filter.findViewById(R.id.cbFilterAll)).setChecked(false);
        ((CheckBox) filter.findViewById(checkBox)).setChecked(true);
        // Applying sets the filter screen's result intent, read from its shadow next.
        filter.findViewById(R.id.btnFilterApply).performClick();
        // Delivers the filter's result to the mailbox as the system would on return.
        shadowOf(mailBox).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
    }
}
