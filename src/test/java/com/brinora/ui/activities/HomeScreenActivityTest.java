package com.brinora.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinora.Screens;
import com.brinora.ui.fragments.ChatMembersFragment;
import com.brinora.ui.fragments.MatchesFragment;
import com.brinora.utils.Constants;
import com.community.matrimony.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import stubs.backend.BackendRule;
import stubs.backend.Store;

/** The home screen after a login, against the backend's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenActivityTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /** Ravi logs in on the login screen; the home screen opens with the intent the login starts. */
    private HomeScreenActivity loginAndOpenHome() throws Exception {
        // the profile info that an earlier test's home screen kept
        HomeScreenActivity.profileInfo = null;
        return Screens.next(Screens.logIn("CM100003", "ravi123"), HomeScreenActivity.class);
    }

    @Test
    public void afterLoginTheDashboardShowsTheMembersMatches() throws Exception {
        HomeScreenActivity home = loginAndOpenHome();

        RecyclerView matches = home.findViewById(R.id.dashRecycler);
        // Ravi's partner preference (23-29, Hindu, never married, India) admits three members.
        assertTrue(BackendRule.awaitMain(10_000, () -> matches.getChildCount() == 3));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < matches.getChildCount(); i++) {
            names.add(((TextView) matches.getChildAt(i).findViewById(R.id.profileUsername)).getText().toString());
        }
        // This is compared as a list, so the adapter's row order matters as well as the names.
        assertEquals(List.of("Anita Rao", "Meera Iyer", "Priya Shah"), names);
        assertEquals("All Matches", ((TextView) home.findViewById(R.id.txtDashTitle)).getText().toString());
    }

    @Test
    public void theDrawersItemsOpenTheirScreens() throws Exception {
        HomeScreenActivity home = loginAndOpenHome();
        TextView name = home.findViewById(R.id.txtNameView);
        assertTrue(BackendRule.awaitMain(10_000, () -> name.getText().toString().equals("Ravi Kumar")));

        // Map.of has no fixed iteration order, so each item must open its screen no matter which
        // items were clicked before it.
        Map<Integer, Class<?>> screens = Map.of(R.id.ln_inbox, MailBox.class, R.id.ln_daily7, DailymatchesMainActivity.class,
                R.id.ln_editProfile, ViewProfileActivity.class, R.id.txtupgradenow, PaymentOffersActivity.class,
                R.id.ln_settings, Settings.class, R.id.selfImageView, ManagePhotosActivity.class, R.id.tvContactViewed, ActivityBoard.class);
        for (Map.Entry<Integer, Class<?>> item : screens.entrySet()) {
            home.findViewById(item.getKey()).performClick();
            // getNextStartedActivity removes the intent it returns, so each check sees only the
            // activity started by the click just made.
            assertEquals(item.getValue().getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // the chat and the matches are pages of the home screen
        home.findViewById(R.id.ln_chat).performClick();
        // The page switch is posted to the main looper; idling runs it before the fragment is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so chat is
        // expected at position 2 and matches at 3.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":2") instanceof ChatMembersFragment);
        assertEquals(2, HomeScreenActivity.homeTabs.getSelectedTabPosition());
        home.findViewById(R.id.ln_matches).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":3") instanceof MatchesFragment);
    }

    @Test
    public void theShortlistedCardListsTheMembersWhoShortlistedTheMember() throws Exception {
        // The shortlists are seeded before the login, so the dashboard's first load already counts
        // them.
        for (String member : new String[]{"CM100003", "CM100004"}) {
            Store.Note shortlist = new Store.Note();
            shortlist.From = member;
            shortlist.To = "CM100001";
            backend.backend().store.Shortlists.add(shortlist);
        }
        // Same reset as in loginAndOpenHome, but here the login is Anita's, the member who was
        // shortlisted.
        HomeScreenActivity.profileInfo = null;
        HomeScreenActivity home = Screens.next(Screens.logIn("CM100001", "anita123"), HomeScreenActivity.class);
        TextView count = home.findViewById(R.id.mtxtCount1);
        RecyclerView matches = home.findViewById(R.id.dashRecycler);
        // the card counts Ravi and Arjun, once the dashboard (and its matches, which share the list screen's rows) has loaded
        assertTrue(BackendRule.awaitMain(10_000, () -> count.getText().toString().equals("2") && matches.getChildCount() == 3));

        home.findViewById(R.id.mTxtAction1).performClick();
        Screens.next(home, CommonListingActivity.class);
        // The listing fills the static Constants.alllistdata after it opens; this waits for the
        // two shortlisting members.
        assertTrue(BackendRule.awaitMain(10_000, () -> Constants.alllistdata.size() == 2));
        // A sorted set compares the members without depending on the listing's order.
        Set<String> listed = new TreeSet<>();
        Constants.alllistdata.forEach(profile -> listed.add(profile.MATRIID));
        assertEquals(Set.of("CM100003", "CM100004"), listed);
    }

    @Test
    public void aMatchRowsShortlistIsStored() throws Exception {
        HomeScreenActivity home = loginAndOpenHome();
        RecyclerView matches = home.findViewById(R.id.dashRecycler);
        assertTrue(BackendRule.awaitMain(10_000, () -> matches.getChildCount() == 3));
        // Meera's row
        matches.getChildAt(1).findViewById(R.id.shorlist_or_delete).performClick();
        // the row is marked when the stored shortlist is answered
        assertTrue(BackendRule.awaitMain(10_000, () -> "Y".equals(Constants.alllistdata.get(1).PROFILESHORTLISTED)));
        // The stored note goes from the viewer, Ravi, to the row's member, Meera (CM100002).
        assertTrue(backend.backend().store.Shortlists.stream().anyMatch(note -> note.From.equals("CM100003") && note.To.equals("CM100002")));
    }
}
