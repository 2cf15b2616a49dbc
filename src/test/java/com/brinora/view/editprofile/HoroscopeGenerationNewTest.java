/*
 * Robolectric tests of HoroscopeGenerationNew against BackendRule's store. The screen first loads
 * static option lists such as chartStyleOptions and languageOptions. The first test sets the birth
 * fields and the Constants pairs directly and calls g0 after each pair, as the pickers and drawer
 * lists leave them, then checks that Generate stores the details only once a city is set. The
 * second test empties the cached languages so that opening the language menu fills the right
 * drawer's list from a new request.
 */
package com.brinora.view.editprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.utils.Constants;

import horoscope.menu.HoroscopeRightMenuFragment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubs.backend.BackendRule;

/** The horoscope screen against the stand-in: birth details picked on the form are sent and stored (2043); without a city nothing is sent. */
@RunWith(RobolectricTestRunner.class)
public class HoroscopeGenerationNewTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void signIn() {
        // The screen reads the member's id from this static field, and the stored horoscope is
        // filed under it.
        Constants.MATRIID = "CM100003";
    }

    @Test
    public void horoscopeFromBirthDetailsIsStored() throws Exception {
        HoroscopeGenerationNew horoscope = Robolectric.buildActivity(HoroscopeGenerationNew.class).setup().get();
        // The chart-style options are fetched when the screen opens; four entries mean that the
        // fetch has finished.
        assertTrue(BackendRule.awaitMain(10_000, () -> HoroscopeGenerationNew.chartStyleOptions.length() == 4));

        // What the date and time pickers (BirthDateListener, TimeListener) and the drawer's lists (g0) leave.
        horoscope.birthYear = 1994;
        horoscope.birthMonth = 3;
        horoscope.birthDay = 7;
        horoscope.getBinding().dobEditText.setText("7 March 1994");
        horoscope.birthHour = 6;
        horoscope.birthMinute = 45;
        horoscope.birthSession = 1;
        horoscope.getBinding().tobEditText.setText("06:45 PM");
        Constants.regCountry = "India";
        Constants.regCountryKey = "98";
        horoscope.g0(1);
        Constants.regState = "Telangana";
        Constants.regStateKey = "36";
        // g0 is called after each Constants pair with the number that the drawer's list for that
        // pair uses, as with 1 after the country pair.
        horoscope.g0(2);
        Constants.horoChartStyleValue = "South Indian";
        Constants.horoChartStyleKey = "1";
        horoscope.g0(4);

        horoscope.getBinding().generateButton.performClick();
        // Without a city the screen shows this toast, and the later wait on "city" shows that
        // nothing was stored by this click.
        assertEquals(horoscope.getString(com.community.matrimony.R.string.horo_select_city), ShadowToast.getTextOfLatestToast());
        Constants.regCity = "Hyderabad";
        horoscope.g0(3);
        horoscope.getBinding().generateButton.performClick();

        Map<String, Map<String, String>> stored = backend.backend().store.Horoscopes;
        assertTrue(BackendRule.awaitMain(10_000, () -> stored.containsKey("CM100003") && stored.get("CM100003").containsKey("city")));
        Map<String, String> birth = stored.get("CM100003");
        assertEquals("1994", birth.get("year"));
        // The birth month 3 is stored as two digits, "03".
        assertEquals("03", birth.get("month"));
        // birthSession 1 together with "06:45 PM" is stored as the meridiem "PM".
        assertEquals("PM", birth.get("meridiem"));
        assertEquals("98", birth.get("country"));
        assertEquals("Hyderabad", birth.get("city"));
        assertEquals("1", birth.get("chartStyle"));
        // After storing, the screen finishes on its own.
        assertTrue(BackendRule.awaitMain(2_000, horoscope::isFinishing));
    }

    @Test
    public void languageMenuWithNoCachedOptionsOffersTheLanguages() throws Exception {
        HoroscopeGenerationNew horoscope = Robolectric.buildActivity(HoroscopeGenerationNew.class).setup().get();
        assertTrue(BackendRule.awaitMain(10_000, () -> HoroscopeGenerationNew.languageOptions.length() == 6));
        // An empty JSONObject forces the menu to fetch the languages again instead of using the
        // cached ones.
        HoroscopeGenerationNew.languageOptions = new JSONObject();
        Constants.memberID = "CM100003";

        horoscope.getBinding().langEditText.performClick();

        assertTrue(BackendRule.awaitMain(10_000, () -> menuList(horoscope).getAdapter() != null));
        assertEquals(6, menuList(horoscope).getAdapter().getCount());
        // The list keeps the fetched order, with "English" first.
        assertEquals("English", ((RefineSearchCheckBox_ModelClass) menuList(horoscope).getAdapter().getItem(0)).getValue());
    }

    private static ListView menuList(HoroscopeGenerationNew horoscope) {
        HoroscopeRightMenuFragment menu = (HoroscopeRightMenuFragment) horoscope.getSupportFragmentManager()
                .findFragmentById(com.community.matrimony.R.id.editprofile_right_sliding_frameLayout);
        // The list lives in the right drawer's menu fragment, reached through its binding.
        return menu.binding.rightMenu.listView;
    }
}
