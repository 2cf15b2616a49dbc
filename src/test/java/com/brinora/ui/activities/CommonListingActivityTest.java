package com.brinora.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brinora.ui.fragments.FilterRefineFragment;
import org.robolectric.shadows.ShadowDialog;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.brinora.R;
import com.brinora.data.model.ProfileInfoModel;
import com.brinora.data.model.SearchResultsModel;
import com.brinora.ui.fragments.MatchesFragment;
import com.brinora.utils.Constants;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import stubs.backend.BackendRule;
import stubs.backend.Store;

/** The search result list, against the backend's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommonListingActivityTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    private final Context context = RuntimeEnvironment.getApplication();

    /** Signed in as Ravi, with the profile info that the home screen has loaded. */
    @Before
    public void signIn() {
        Constants.MATRIID = "CM100003";
        MatchesFragment.searchId = "";
        HomeScreenActivity.profileInfo = new ProfileInfoModel();
        HomeScreenActivity.profileInfo.COOKIEINFO = new ProfileInfoModel.COOKIEINFO();
    }

    private void addMember(String matriId, String age, String caste) {
        Store.Member member = new Store.Member();
        member.MatriId = matriId;
        member.Gender = "F";
        member.Profile.put("NAME", "Member " + matriId);
        member.Profile.put("AGE", age);
        member.Profile.put("RELIGION", "Hindu");
        member.Profile.put("CASTE", caste);
        backend.backend().store.Members.add(member);
    }

    private CommonListingActivity search(Map<String, String> refine) {
        Constants.filterRefineMap = new HashMap<>(refine);
        Intent intent = new Intent(context, CommonListingActivity.class)
                .putExtra("from", context.getString(R.string.searchedProfiles)).putExtra("type", "search");
        return Robolectric.buildActivity(CommonListingActivity.class, intent).setup().get();
    }

    @Test
    public void aRefineSearchNarrowsTheListByItsFieldsAndTheNextPageLoads() throws Exception {
        for (int i = 0; i < 24; i++) {
            addMember("CM2000" + (10 + i), "28", "Brahmin");
        }
        addMember("CM200050", "28", "Nair");
        addMember("CM200051", "40", "Brahmin");

        // Caste key 1 is Brahmin in the caste list; ages 25 to 30. The seed's Anita (27, Brahmin) is one more.
        search(Map.of("CASTE", "1", "AGEFROM", "25", "AGETO", "30"));

        assertTrue(BackendRule.awaitMain(10_000, () -> Constants.alllistdata.size() == 20));
        assertEquals(25, MatchesFragment.commTotalCnt);
        MatchesFragment.recyclerView.scrollToPosition(19);
        assertTrue(BackendRule.awaitMain(10_000, () -> Constants.alllistdata.size() == 25));
        for (SearchResultsModel.PROFILE profile : Constants.alllistdata) {
            assertEquals("Brahmin", profile.CASTE);
        }
    }

    @Test
    public void aSavedSearchComesBackInTheSavedListAndRuns() throws Exception {
        // The refine page, loaded with the member's partner preference and applied, leaves the search in place.
        FilterRefineActivity refine = Robolectric.buildActivity(FilterRefineActivity.class,
                new Intent(context, FilterRefineActivity.class).putExtra("from", "filterALL")).setup().get();
        assertTrue(BackendRule.awaitMain(10_000, () -> ((RecyclerView) refine.findViewById(R.id.recy_filter)).getAdapter() != null));
        refine.findViewById(R.id.btn_apply).performClick();
        assertTrue(refine.isFinishing());

        CommonListingActivity results = search(Constants.filterRefineMap);
        assertTrue(BackendRule.awaitMain(10_000, () -> MatchesFragment.commTotalCnt == 3));
        results.findViewById(R.id.tv_save_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog save = ShadowDialog.getLatestDialog();
        ((EditText) save.findViewById(R.id.search_name_editText)).setText("Hindu brides");
        save.findViewById(R.id.save_refine_search_button).performClick();
        assertTrue(BackendRule.awaitMain(10_000, () -> HomeScreenActivity.profileInfo.COOKIEINFO.SAVEDSEARCHINFO != null
                && HomeScreenActivity.profileInfo.COOKIEINFO.SAVEDSEARCHINFO.endsWith("|Hindu brides")));

        FilterRefineFragment form = (FilterRefineFragment) results.getSupportFragmentManager().findFragmentByTag("filter_refine");
        form.showAlertDialogWithListview();
        ListView saved = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        View entry = saved.getAdapter().getView(0, null, saved);
        assertEquals("Hindu brides", ((TextView) entry.findViewById(R.id.saved_my_search_TextView)).getText().toString());
        entry.findViewById(R.id.saved_my_search_TextView).performClick();

        Intent run = shadowOf(results).getNextStartedActivity();
        assertTrue(run.getBooleanExtra("checkSavedSearch", false));
        Constants.filterRefineMap = new HashMap<>();
        Robolectric.buildActivity(CommonListingActivity.class, run).setup();
        assertTrue(BackendRule.awaitMain(10_000, () -> Constants.alllistdata.size() == 3));
    }

    @Test
    public void aSearchWithNothingToFindShowsItsEmptyMessage() throws Exception {
        CommonListingActivity results = search(Map.of("CASTE", "Nair", "AGEFROM", "20", "AGETO", "22"));

        FilterRefineFragment form = (FilterRefineFragment) results.getSupportFragmentManager().findFragmentByTag("filter_refine");
        TextView message = form.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.connection_timeout);
        assertTrue(BackendRule.awaitMain(10_000, () -> message.isShown()));
        assertEquals(context.getString(R.string.noprof_meet_filter), message.getText().toString());
        assertEquals(0, Constants.alllistdata.size());
    }
}
