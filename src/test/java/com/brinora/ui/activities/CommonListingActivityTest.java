package com.brinora.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brinora.ui.fragments.CommonRefineSearch_Fragment;
import com.brinora.ui.fragments.FilterRefineFragment;
import org.robolectric.shadows.ShadowDialog;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.brinora.R;
import com.brinora.data.model.ProfileInfoModel;
import com.brinora.data.model.SearchResultsModel;
import com.brinora.database.SharedPreferenceData;
import com.brinora.ui.fragments.MatchesFragment;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import stubs.backend.Backend;
import stubs.backend.BackendRule;
import stubs.backend.Store;

/** The search result list, against the backend's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommonListingActivityTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    private final Context context = RuntimeEnvironment.getApplication();

    /** Signed in as Ravi (a stored login), with the profile info that the home screen has loaded. */
    @Before
    public void signIn() {
        SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "UserMatriId", "CM100003");
        Constants.MATRIID = "CM100003";
        MatchesFragment.searchId = "";
        Constants.withPhotoCheckBox = "";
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
        member.Profile.put("MARITALSTATUS", "Never Married");
        member.Profile.put("COUNTRY", "India");
        backend.backend().store.Members.add(member);
    }

    /** The home screen's search page, once its form has loaded. */
    private FilterRefineFragment searchPage(HomeScreenActivity home) throws Exception {
        HomeScreenActivity.homeTabs.getTabAt(1).select();
        FilterRefineFragment form = null;
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            form = page instanceof FilterRefineFragment ? (FilterRefineFragment) page : form;
        }
        FilterRefineFragment searchPage = form;
        assertTrue(BackendRule.awaitMain(10_000, () -> searchPage.mLstFilter != null && !searchPage.mLstFilter.isEmpty()));
        return searchPage;
    }

    /** The search page's row of that field. */
    private int row(FilterRefineFragment form, String mainKey) {
        int row = 0;
        while (!form.mLstFilter.get(row).getmStrMainKey().equals(mainKey)) {
            row++;
        }
        return row;
    }

    /** The picker of the search page's row of that field. */
    private CommonRefineSearch_Fragment openPicker(FilterRefineFragment form, String mainKey) {
        form.itemSelected(row(form, mainKey), "Filter");
        shadowOf(Looper.getMainLooper()).idle();
        return (CommonRefineSearch_Fragment) form.getActivity().getSupportFragmentManager().findFragmentById(R.id.rightFragContainer);
    }

    /** Ticks the entry at position of the picker's list (position 0 is "Any") once it has count entries, and takes it. */
    private void tick(CommonRefineSearch_Fragment picker, int count, int position) throws Exception {
        ListView list = picker.getView().findViewById(R.id.refine_listView);
        assertTrue(BackendRule.awaitMain(10_000, () -> list.getAdapter() != null && list.getAdapter().getCount() == count));
        list.getAdapter().getView(position, null, list).findViewById(R.id.refine_adapter_checkBox).performClick();
        picker.getView().findViewById(R.id.search_ok_imageView).performClick();
    }

    /** "Search now" on the search page, and the result list it opens. */
    private CommonListingActivity runSearch(FilterRefineFragment form) {
        shadowOf(Looper.getMainLooper()).idle();
        form.getView().findViewById(R.id.search_now_imageView).performClick();
        return Robolectric.buildActivity(CommonListingActivity.class, shadowOf(form.getActivity()).getNextStartedActivity()).setup().get();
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
        FilterRefineFragment form = searchPage(Robolectric.buildActivity(HomeScreenActivity.class).setup().get());

        // The caste row's picker: "Any", then the four castes of the list; tick Brahmin and take it.
        tick(openPicker(form, "CASTE"), 5, 1);
        assertEquals("1", form.mLstFilter.get(row(form, "CASTE")).getmStrKeys());

        CommonListingActivity results = runSearch(form);
        // Ravi's partner preference (ages 23 to 29, Hindu, never married, India) and Brahmin: the 24 added (Anita, whom
        // Ravi sent an interest, is left out by the page's "Don't show profiles: contacted", ticked from the start).
        assertTrue(BackendRule.awaitMain(10_000, () -> Constants.alllistdata.size() == 20));
        assertEquals(24, MatchesFragment.commTotalCnt);
        MatchesFragment.recyclerView.scrollToPosition(19);
        assertTrue(BackendRule.awaitMain(10_000, () -> Constants.alllistdata.size() == 24));
        for (SearchResultsModel.PROFILE profile : Constants.alllistdata) {
            assertEquals("Brahmin", profile.CASTE);
        }
    }

    @Test
    public void anAgePickNarrowsTheList() throws Exception {
        FilterRefineFragment form = searchPage(Robolectric.buildActivity(HomeScreenActivity.class).setup().get());
        CommonRefineSearch_Fragment picker = openPicker(form, "AGETO");
        Spinner from = picker.getView().findViewById(R.id.from_spinner);
        from.setSelection(CommonUtilities.getInstance().getSeletctedValues(from, "25"));
        shadowOf(Looper.getMainLooper()).idle();
        Spinner to = picker.getView().findViewById(R.id.to_spinner);
        to.setSelection(CommonUtilities.getInstance().getSeletctedValues(to, "26"));
        shadowOf(Looper.getMainLooper()).idle();
        picker.getView().findViewById(R.id.search_ok_imageView).performClick();

        runSearch(form);
        // Of Ravi's three matches (Anita 27, Meera 25, Priya 26), those of 25 and 26.
        assertTrue(BackendRule.awaitMain(10_000, () -> MatchesFragment.commTotalCnt == 2 && Constants.alllistdata.size() == 2));
        for (SearchResultsModel.PROFILE profile : Constants.alllistdata) {
            assertTrue(profile.AGE, profile.AGE.equals("25") || profile.AGE.equals("26"));
        }
    }

    @Test
    public void aMotherTonguePickNarrowsTheListToItsSpeakers() throws Exception {
        FilterRefineFragment form = searchPage(Robolectric.buildActivity(HomeScreenActivity.class).setup().get());
        // "Any", Kannada, Malayalam, Tamil, Telugu: Tamil.
        tick(openPicker(form, "MOTHERTONGUE"), 5, 3);

        runSearch(form);
        // Meera speaks Tamil; Anita speaks Kannada and Priya's mother tongue is not given.
        assertTrue(BackendRule.awaitMain(10_000, () -> MatchesFragment.commTotalCnt == 1 && Constants.alllistdata.size() == 1));
        assertEquals("CM100002", Constants.alllistdata.get(0).MATRIID);
    }

    @Test
    public void aWithPhotoTickKeepsOnlyTheMembersWithAPhoto() throws Exception {
        FilterRefineFragment form = searchPage(Robolectric.buildActivity(HomeScreenActivity.class).setup().get());
        RecyclerView rows = form.getView().findViewById(R.id.recy_filter);
        RecyclerView.ViewHolder showProfiles = rows.getAdapter().createViewHolder(rows, 0);
        rows.getAdapter().bindViewHolder(showProfiles, row(form, "SHOWPROFILES"));
        showProfiles.itemView.findViewById(R.id.rl_row).performClick();
        // "With photo", the panel's first box
        ((android.view.ViewGroup) showProfiles.itemView.findViewById(R.id.ll_show_profiles)).getChildAt(0).performClick();

        runSearch(form);
        // Of Ravi's matches, Priya has a photo and Meera none (Anita, whom he sent an interest, is not shown).
        assertTrue(BackendRule.awaitMain(10_000, () -> MatchesFragment.commTotalCnt == 1 && Constants.alllistdata.size() == 1));
        assertEquals("CM100005", Constants.alllistdata.get(0).MATRIID);
    }

    @Test
    public void aSavedSearchComesBackInTheSavedListAndRuns() throws Exception {
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        CommonListingActivity results = runSearch(searchPage(home));
        // Meera and Priya (Anita, whom Ravi sent an interest, is not shown: "Don't show profiles: contacted")
        assertTrue(BackendRule.awaitMain(10_000, () -> MatchesFragment.commTotalCnt == 2));

        results.findViewById(R.id.tv_save_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog save = ShadowDialog.getLatestDialog();
        ((EditText) save.findViewById(R.id.search_name_editText)).setText("Hindu brides");
        save.findViewById(R.id.save_refine_search_button).performClick();
        assertTrue(BackendRule.awaitMain(10_000, () -> HomeScreenActivity.profileInfo.COOKIEINFO.SAVEDSEARCHINFO != null
                && HomeScreenActivity.profileInfo.COOKIEINFO.SAVEDSEARCHINFO.endsWith("|Hindu brides")));

        home.findViewById(R.id.imgSavedSearch).performClick();
        ListView saved = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        View entry = saved.getAdapter().getView(0, null, saved);
        assertEquals("Hindu brides", ((TextView) entry.findViewById(R.id.saved_my_search_TextView)).getText().toString());
        entry.findViewById(R.id.saved_my_search_TextView).performClick();

        Intent run = shadowOf(home).getNextStartedActivity();
        assertTrue(run.getBooleanExtra("checkSavedSearch", false));
        Constants.filterRefineMap = new HashMap<>();
        Robolectric.buildActivity(CommonListingActivity.class, run).setup();
        assertTrue(BackendRule.awaitMain(10_000, () -> Constants.alllistdata.size() == 2));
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

    @Test
    public void aNextPageThatFailsIsAskedForAgain() throws Exception {
        for (int i = 0; i < 24; i++) {
            addMember("CM2000" + (10 + i), "61", "Brahmin");
        }
        Backend.Handler search = backend.backend().handler(2031);
        boolean[] failed = {false};
        backend.backend().answer(2031, (store, fields) -> {
            if ("2".equals(fields.get("Page")) && !failed[0]) {
                failed[0] = true;
                return Map.of("RESPONSECODE", "604", "ERRORDESC", "Please try again");
            }
            return search.answer(store, fields);
        });
        search(Map.of("AGEFROM", "61", "AGETO", "61"));
        assertTrue(BackendRule.awaitMain(10_000, () -> Constants.alllistdata.size() == 20));
        MatchesFragment.recyclerView.scrollToPosition(19);
        assertTrue(BackendRule.awaitMain(10_000, () -> failed[0]));
        MatchesFragment.recyclerView.scrollToPosition(0);
        BackendRule.awaitMain(300, () -> false);
        MatchesFragment.recyclerView.scrollToPosition(19);
        assertTrue(BackendRule.awaitMain(10_000, () -> Constants.alllistdata.size() == 24));
    }

    @Test
    public void clearingTheFiltersAfterARatingTurnsTheAppliedFilterOff() {
        SharedPreferenceData preferences = SharedPreferenceData.getInstance();
        preferences.saveApplyFilterStatus(context, true);
        // The rating dialog's answer, kept in the quick-tour file.
        preferences.updateDataInSharedPreferencesForQuickTour(context, "Rate_Us_Enable", "1");
        CommonServiceCodes.getInstance().resetFilterRefineData(context);
        assertFalse(preferences.getApplyFilterStatus(context));
    }

    @Test
    public void theCommunityIdOfTheRefineRequestsIsReadAfterARating() {
        SharedPreferenceData preferences = SharedPreferenceData.getInstance();
        preferences.saveCommunityId(context, "2001");
        // The rating dialog's answer, kept in the quick-tour file.
        preferences.updateDataInSharedPreferencesForQuickTour(context, "Rate_Us_Enable", "1");
        assertEquals("2001", preferences.getCommunityId());
    }
}
