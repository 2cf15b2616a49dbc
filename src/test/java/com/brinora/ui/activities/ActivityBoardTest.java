package com.brinora.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brinora.database.SharedPreferenceData;
import com.brinora.ui.fragments.ViewedContactFragment;
import com.brinora.utils.CommonUtilities;
import com.community.matrimony.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendRule;

/** The activity board's "Viewed My Contact" tab, opened from the home drawer. */
@RunWith(RobolectricTestRunner.class)
public class ActivityBoardTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void listsTheMembersWhoViewedTheContact() throws Exception {
        // A bare activity, never set up, is used only as a context for the preferences.
        Activity context = Robolectric.buildActivity(Activity.class).get();
        SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "UserMatriId", "CM100001");
        SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "Gender", "2");
        // Copies the stored values into the constants that the screens read.
        CommonUtilities.getInstance().loadSharedPreferencesIntoConstants(context);

        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        home.findViewById(R.id.tvViewedMyContact).performClick();
        // The drawer entry starts the board directly; its intent is taken here and started as the
        // system would.
        Intent drawerIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityBoard.class.getName(), drawerIntent.getComponent().getClassName());
        ActivityBoard board = Robolectric.buildActivity(ActivityBoard.class, drawerIntent).setup().get();

        // the stand-in recorded that Arjun (CM100004) viewed Anita's contact
        assertTrue(BackendRule.awaitMain(10_000, () -> List.of("Arjun Nair").equals(shownNames(board))));
    }

    /** The names in the "Viewed My Contact" page's list. */
    private static List<String> shownNames(ActivityBoard board) {
        List<String> names = new ArrayList<>();
        for (Fragment page : board.getSupportFragmentManager().getFragments()) {
            // Pages that have no view yet are skipped, so the list is empty until the page is
            // shown.
            if (page instanceof ViewedContactFragment && page.getView() != null) {
                RecyclerView rows = page.getView().findViewById(R.id.recyclerview);
                // Only rows that are laid out count, not every item the adapter holds.
                for (int i = 0; i < rows.getChildCount(); i++) {
                    TextView name = rows.getChildAt(i).findViewById(R.id.search_profile_name);
                    // Rows without a name view are skipped.
                    if (name != null) {
                        names.add(name.getText().toString());
                    }
                }
            }
        }
        return names;
    }
}
