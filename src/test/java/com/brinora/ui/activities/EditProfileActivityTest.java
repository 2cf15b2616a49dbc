/*
 * Drives EditProfileActivity under Robolectric against the backend held by BackendRule, signed in
 * by setting the static Constants.MATRIID before each test. Every test goes through open, which
 * fetches the member's profile data into the shared Constants.epModel with a blocking Retrofit
 * call before building the activity, then acts on the form with pick, setText and save. Assertions
 * read both the form's views and the backend store's member records. Some tests go on through
 * login and the home screen to see the saved change in the matches or on the member's own profile.
 */
package com.brinora.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brinora.Screens;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.EditprofileModel;
import com.brinora.data.model.List_Items;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.utils.Constants;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.community.matrimony.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.backend.BackendRule;

/**
 * The edit-profile form against the stand-in: a section's edit, typed or picked from its list, is saved (2068) and shows when
 * the form and the own profile (with its Edit labels) open again; a partner preference's save changes the matches; an empty
 * mandatory field stops the save.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void signIn() {
        // Constants.MATRIID is static, so every request made by open, the form and save goes out
        // as member CM100003 until another test changes it.
        Constants.MATRIID = "CM100003";
    }

    /** Opens a section as the profile does: the profile's data first (2052), then the form. */
    private EditProfileActivity open(int section) throws Exception {
        // execute() blocks until the answer arrives, so epModel is filled before buildActivity
        // below; the same section number picks both the request parameters and the form.
        Constants.epModel = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(2052))
                .getEditProfileData(UrlGenerator.getRetrofitRequestUrlForPost(2052),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(null, section)).execute().body();
        // requestFor carries the section the form is built for; logo and title are the other
        // extras the activity is started with.
        Intent intent = new Intent().putExtra("requestFor", section).putExtra("logo", 0).putExtra("title", "Edit");
        // setup() runs create, start and resume, so the form's views exist before the test touches
        // them.
        return Robolectric.buildActivity(EditProfileActivity.class, intent).setup().get();
    }

    /** Picks the entry shown as value in the picker (its list from the stand-in) of the form's field, as a member taps it. */
    private static void pick(EditProfileActivity edit, int field, String value) throws Exception {
        // The click opens the field's picker, whose entries come from the backend later, hence the
        // polling below.
        edit.findViewById(field).performClick();
        // A one-element array lets the lambda record the index it finds; -1 means no entry has
        // matched yet.
        int[] position = {-1};
        assertTrue(BackendRule.awaitMain(10_000, () -> {
            ListView list = edit.findViewById(R.id.reg_listView);
            // The null check covers polls made before the picker's list view exists. Each pass
            // rescans the whole list and the last matching entry wins, e.g. entries No and Yes
            // with value "No" leave the position at 0.
            for (int i = 0; list != null && i < list.getCount(); i++) {
                position[0] = value.equals(((RefineSearchCheckBox_ModelClass) list.getItemAtPosition(i)).getValue()) ? i : position[0];
            }
            return position[0] >= 0;
        }));
        ((ListView) edit.findViewById(R.id.reg_listView)).performItemClick(null, position[0], 0);
        // The field itself must show the value, which confirms the item click reached the form.
        assertTrue(BackendRule.awaitMain(10_000, () -> value.equals(((TextView) edit.findViewById(field)).getText().toString())));
    }

    /** Saves the form and waits for the save to be answered, which reopens the member's own profile. */
    private static void save(EditProfileActivity edit) throws Exception {
        edit.findViewById(R.id.save).performClick();
        // awaitMain polls on the main looper for up to ten seconds; the form finishing marks the
        // save as answered.
        assertTrue(BackendRule.awaitMain(10_000, edit::isFinishing));
        // awaitNextScreen yields the intent the form started, and its component must be the
        // profile screen.
        assertEquals(ViewProfileActivity.class.getName(), Screens.awaitNextScreen(edit).getComponent().getClassName());
    }

    @Test
    public void pickedEatingHabitIsSavedAsShownAndShowsOnReopening() throws Exception {
        // Section 2060's form holds the eating and smoking habit fields picked below.
        EditProfileActivity edit = open(2060);
        pick(edit, R.id.edit_txt_eating_habits_value, "Vegetarian");
        pick(edit, R.id.edit_txt_smoking_habits_value, "No");
        save(edit);
        // The store keeps each value exactly as the picker showed it, under EATING_HABITS and
        // SMOKE.
        assertEquals("Vegetarian", backend.backend().store.member("CM100003").Profile.get("EATING_HABITS"));
        assertEquals("No", backend.backend().store.member("CM100003").Profile.get("SMOKE"));
        // open runs again here, so the values come from a fresh profile-data request rather than
        // from the old form.
        EditProfileActivity reopened = open(2060);
        assertEquals("Vegetarian", ((TextView) reopened.findViewById(R.id.edit_txt_eating_habits_value)).getText().toString());
        assertEquals("No", ((TextView) reopened.findViewById(R.id.edit_txt_smoking_habits_value)).getText().toString());
    }

    @Test
    public void musicTickedInItsPickerIsSavedAsShown() throws Exception {
        // the member has no hobbies: the form still shows and sends the music ticked
        EditProfileActivity edit = open(2061);
        edit.findViewById(R.id.edit_txt_music_selected_value).performClick();
        // Ticking waits until the picker shows four rows; the row indices below depend on that
        // order.
        assertTrue(BackendRule.awaitMain(10_000, () -> ((ListView) edit.findViewById(R.id.refine_listView)).getChildCount() == 4));
        ListView list = edit.findViewById(R.id.refine_listView);
        // Ticking rows 0 and 3 and confirming must show them joined by a comma and space in list
        // order.
        list.getChildAt(0).findViewById(R.id.refine_adapter_checkBox).performClick();
        list.getChildAt(3).findViewById(R.id.refine_adapter_checkBox).performClick();
        edit.findViewById(R.id.search_ok_imageView).performClick();
        assertTrue(BackendRule.awaitMain(10_000, () -> "Carnatic, Western".equals(
                ((TextView) edit.findViewById(R.id.edit_txt_music_selected_value)).getText().toString())));
        save(edit);
        assertEquals("Carnatic, Western", backend.backend().store.member("CM100003").Profile.get("MUSIC_SELECTED"));
    }

    @Test
    public void partnerAgeSavedIntoThePreferenceChangesTheMatches() throws Exception {
        EditProfileActivity edit = open(2063);
        // Only the upper bound of the partner age range is changed.
        pick(edit, R.id.edit_partner_txt_age_to_value, "25");
        save(edit);
        assertEquals("25", backend.backend().store.member("CM100003").PartnerPreference.get("AGETO"));
        // The member's own AGE stays 30, so the save wrote the preference and not the profile.
        assertEquals("30", backend.backend().store.member("CM100003").Profile.get("AGE"));

        // Logging in again and moving to the home screen loads a fresh match list, which now
        // reflects the saved age bound.
        Screens.next(Screens.logIn("CM100003", "ravi123"), HomeScreenActivity.class);
        // alllistdata is a static list filled when the matches arrive; waiting for it to be
        // non-empty keeps the size check from running on a list still loading.
        assertTrue(BackendRule.awaitMain(10_000, () -> !Constants.alllistdata.isEmpty()));
        // With the age range ending at 25, exactly one match remains.
        assertEquals(1, Constants.alllistdata.size());
        assertEquals("CM100002", Constants.alllistdata.get(0).MATRIID);
    }

    @Test
    public void editedAboutMeIsSavedAndShowsOnReopening() throws Exception {
        String aboutMe = "I work as a manager in Hyderabad and love travelling, music and good books.";
        // Section 2053's form holds the about-me text box; it is typed into directly, with no
        // picker.
        EditProfileActivity edit = open(2053);
        ((EditText) edit.findViewById(R.id.aboutmedesc)).setText(aboutMe);
        save(edit);
        assertEquals(aboutMe, backend.backend().store.member("CM100003").Profile.get("ABOUT_MYSELF"));

        EditProfileActivity reopened = open(2053);
        assertEquals(aboutMe, ((EditText) reopened.findViewById(R.id.aboutmedesc)).getText().toString());

        // the own profile, opened from the home screen's drawer once its matches came, shows it too
        HomeScreenActivity home = Screens.next(Screens.logIn("CM100003", "ravi123"), HomeScreenActivity.class);
        // Waiting for the matches makes sure the home screen has finished loading before its
        // drawer item is clicked.
        assertTrue(BackendRule.awaitMain(10_000, () -> !Constants.alllistdata.isEmpty()));
        // ln_editProfile starts the member's own profile, taken below as the home screen's next
        // screen.
        home.findViewById(R.id.ln_editProfile).performClick();
        ViewProfileActivity profile = Screens.next(home, ViewProfileActivity.class);
        // The profile's shown texts are polled until they contain the saved text, which waits out
        // the profile's own data request.
        assertTrue(BackendRule.awaitMain(10_000, () -> ViewProfileActivityTest.texts(profile.getWindow().getDecorView()).contains(aboutMe)));
        // it is the member's own ("actionFor" "edit"): its sections show their Edit labels
        assertEquals(View.VISIBLE, profile.findViewById(R.id.basicdetails_edit).getVisibility());
        // isShown also requires every ancestor to be visible, which a plain visibility check does
        // not.
        assertTrue(profile.findViewById(R.id.tvManagePhotoAdd).isShown());
        // The question asked on other members' profiles must not appear on one's own.
        assertFalse(ViewProfileActivityTest.texts(profile.getWindow().getDecorView()).contains("Do you like her ?"));
    }

    @Test
    public void aWeightTypedWithItsSpaceIsFoundInItsPicker() throws Exception {
        // Section 2054's form holds both the weight field and the name field.
        EditProfileActivity edit = open(2054);
        edit.findViewById(R.id.edit_txt_weight_value).performClick();
        // The picker's list must exist and have entries before a search is typed into it.
        assertTrue(BackendRule.awaitMain(10_000, () -> edit.findViewById(R.id.reg_listView) != null
                && ((ListView) edit.findViewById(R.id.reg_listView)).getCount() > 0));

        ((EditText) edit.findViewById(R.id.reg_search_editText)).setText("55 k");
        // The list is read straight after setText with no wait, so the search filters it at once.
        ListView list = edit.findViewById(R.id.reg_listView);
        // "55 k", typed with its space and in lower case, still matches exactly one entry, "55
        // Kg".
        assertEquals(1, list.getCount());
        assertEquals("55 Kg", ((List_Items) list.getItemAtPosition(0)).getValue());
    }

    @Test
    public void emptyNameShowsItsErrorAndSendsNothing() throws Exception {
        List<Map<String, String>> sent = new ArrayList<>();
        // Any save request that reaches the backend adds its fields to sent.
        backend.backend().answer(2068, (store, fields) -> sent.add(fields));
        EditProfileActivity edit = open(2054);
        ((EditText) edit.findViewById(R.id.edit_edt_name_value)).setText("  ");
        // A name of only spaces counts as empty, so the click stops at the form's check.
        edit.findViewById(R.id.save).performClick();

        // The toast is read right after the click, so the check runs on the click itself.
        assertEquals("Please enter your name", ShadowToast.getTextOfLatestToast());
        // A condition that never holds just runs the main looper for half a second, giving any
        // request time to go out before sent is checked.
        BackendRule.awaitMain(500, () -> false);
        assertTrue(sent.isEmpty());
        // The store still holds the name it was seeded with.
        assertEquals("Ravi Kumar", backend.backend().store.member("CM100003").Profile.get("NAME"));
    }
}
