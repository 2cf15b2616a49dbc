/*
 * Robolectric tests for the registration after its first page: page 2, the family page, the
 * horoscope page and the mobile's OTP check. The @Before step creates the member by calling the
 * backend's handler 517 straight on the store, then sets the static Constants fields that the
 * later pages read. pick() opens a field's list in the right drawer and clicks the matching entry,
 * tapOption() lays out a row of buttons and taps one, and Screens.next moves from page to page. At
 * the end the tests check the values stored on the member's profile and settings.
 */
package com.brinora.ui.fragments;

import static com.brinora.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brinora.Screens;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.view.login.LoginMainActivity;
import com.brinora.utils.Constants;
import com.community.matrimony.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;


import stubs.backend.BackendRule;

/** The registration's later pages: page 2, the family details and the horoscope page, then the mobile's OTP. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationCompleteTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /** The first page made the member (517 without a MemberId); the later pages read its answers from Constants. */
    @Before
    public void registerFirstPage() {
        // The handler is called directly with the store and a JSON "Profile" string, so no
        // first-page screen is used; its answer nests the new MATRIID under
        // MEMBERPARTLYCASEONEINFO.
        Map<?, ?> made = (Map<?, ?>) backend.backend().handler(517).answer(backend.backend().store, Map.of("Profile",
                "{\"Name\":\"Kiran Kumar\",\"Gender\":\"1\",\"Email\":\"kiran@example.com\",\"Password\":\"kiran123\",\"Country_Code\":\"+91\",\"Contact_Mobile\":\"9876543210\",\"CommunityId\":\"2001\"}"));
        Constants.memberID = (String) ((Map<?, ?>) made.get("MEMBERPARTLYCASEONEINFO")).get("MATRIID");
        // These values repeat the JSON above, so the later pages agree with the member who was
        // created.
        Constants.regCommunityKey = "2001";
        Constants.regGender = "1";
        Constants.regCountryCode = "+91";
        Constants.regMobileNumber = "9876543210";
    }

    /** Opens a field's list in the host's right drawer and picks the entry shown as value. */
    static void pick(AppCompatActivity host, View field, String value) throws InterruptedException {
        // The fragment that is already in the drawer is remembered so that a list left from an
        // earlier pick is not taken for the new one.
        Object before = host.getSupportFragmentManager().findFragmentById(R.id.reg_right_frame);
        field.performClick();
        // A one-element array lets the lambda hand the found list out, since a lambda cannot
        // assign a local variable.
        ListView[] list = new ListView[1];
        assertTrue(value, BackendRule.awaitMain(10_000, () -> {
            Object menu = host.getSupportFragmentManager().findFragmentById(R.id.reg_right_frame);
            if (menu == before || menu == null || ((androidx.fragment.app.Fragment) menu).getView() == null) {
                return false;
            }
            View root = ((androidx.fragment.app.Fragment) menu).getView();
            // Some pickers use reg_listView and others refine_listView, so either is accepted.
            list[0] = root.findViewById(R.id.reg_listView) != null ? root.findViewById(R.id.reg_listView) : root.findViewById(R.id.refine_listView);
            return list[0] != null && list[0].getCount() > 0;
        }));
        for (int i = 0; i < list[0].getCount(); i++) {
            // Entries are matched on the model's value text, so the value must equal a shown label
            // exactly, as with "India".
            if (value.equals(((RefineSearchCheckBox_ModelClass) list[0].getItemAtPosition(i)).getValue())) {
                // The click passes a null view, with position and id both i, which is enough for
                // the list's item-click listener.
                list[0].performItemClick(null, i, i);
                // The condition never holds, so this only runs the main looper for 300 ms while
                // the pick's handlers settle.
                BackendRule.awaitMain(300, () -> false);
                return;
            }
        }
        throw new AssertionError(value + " is not in the list");
    }

    /** Taps the option button at index of a row of RegistrationButtonAdapter's buttons. */
    static void tapOption(RecyclerView row, int index) {
        // Measuring and laying out the row makes the RecyclerView create its child views; without
        // this, getChildAt would return null. Each child's first child is the button that gets
        // tapped.
        row.measure(0, 0);
        row.layout(0, 0, 1000, 1000);
        ((ViewGroup) row.getChildAt(index)).getChildAt(0).performClick();
    }

    @Test
    public void laterPagesCompleteTheRegistrationAndTheMemberLogsIn() throws Exception {
        Registration_SecondPage_Home_FragmentActivity second = Robolectric.buildActivity(Registration_SecondPage_Home_FragmentActivity.class,
                new Intent().putExtra("firstPage", 1)).setup().get();
        // The page fragment is read from the activity's field, which setup() has already filled.
        RegistrationSecondPageFragment page2 = second.secondPage;
        tapOption(page2.maritalStatusList, 0);
        pick(second, page2.countryEditText, "India");
        pick(second, page2.stateEditText, "Karnataka");
        pick(second, page2.cityEditText, "Bengaluru");
        pick(second, page2.noOfChildrenEditText, "None");
        // a citizenship of the country lived in needs no resident status: the page sends itself
        pick(second, page2.citizenshipEditText, "India");
        // next returns the activity of the given class that the previous screen started, so the
        // returned page must be the one expected.
        Registration_ThirdPage_Home_FragmentActivity third = next(second, Registration_ThirdPage_Home_FragmentActivity.class);
        ThirdPageFragment family = (ThirdPageFragment) third.getSupportFragmentManager().findFragmentById(R.id.reg_content_frame);
        tapOption(family.getView().findViewById(R.id.reg_physical_status_list), 0);
        tapOption(family.getView().findViewById(R.id.reg_family_values_list), 1);
        family.getView().findViewById(R.id.reg_pagethree_continue_button).performClick();
        Registration_ForthPage_Home_FragmentActivity fourth = next(third, Registration_ForthPage_Home_FragmentActivity.class);
        HoroscopeRegistrationFragment horoscope = fourth.horoscopeFragment;
        pick(fourth, horoscope.starEditText, "Rohini");
        pick(fourth, horoscope.raasiEditText, "Rishabam");
        horoscope.gothraEditText.setText("Kashyap");
        horoscope.doshamNoButton.performClick();
        horoscope.timeOfBirthEditText.performClick();
        // The time picker is confirmed unchanged, and the assertion below expects its starting
        // time to be stored as "10:00 AM".
        horoscope.timePopup.positiveButton.performClick();
        pick(fourth, horoscope.countryEditText, "India");
        pick(fourth, horoscope.stateEditText, "Karnataka");
        pick(fourth, horoscope.cityEditText, "Bengaluru");
        horoscope.continueButton.performClick();
        next(fourth, VerifyMobile_FragmentActivity.class);
        // The profile holds codes rather than the labels that were picked, so each assertion ties
        // a pick to its stored code.
        Map<String, String> profile = backend.backend().store.member(Constants.memberID).Profile;
        assertEquals("3", profile.get("MARITAL_STATUS"));
        assertEquals("501", profile.get("RESIDINGCITYID"));
        assertEquals("2", profile.get("FAMILY_VALUE"));
        assertEquals("4", profile.get("STAR"));
        assertEquals("10:00 AM", profile.get("TIMEOFBIRTH"));

        // the new member logs in with the e-mail and password of the first page
        next(Screens.logIn("kiran@example.com", "kiran123"), HomeScreenActivity.class);
    }

    @Test
    public void anUnsetWillingSwitchIsFlaggedOnItselfAtContinue() throws Exception {
        // a community that asks whether the member is willing to marry from other castes, the switch starting off
        Map<String, Object> willing = backend.backend().store.Features.get("20041").get("WILLINGTOMARRY");
        // Overwriting the community's feature entry makes the willing switch both mandatory and
        // tied to a database field for this test.
        willing.put("MANDATORY", "1");
        willing.put("DBFIELD", "Caste_Nobar");
        // An empty key leaves the switch unanswered when page 2 opens.
        Constants.regWillingToMarriKey = "";
        Registration_SecondPage_Home_FragmentActivity second = Robolectric.buildActivity(Registration_SecondPage_Home_FragmentActivity.class,
                new Intent().putExtra("firstPage", 1)).setup().get();
        RegistrationSecondPageFragment page2 = second.secondPage;
        // The switch becomes visible only after the page has read the community's features, so the
        // test waits for it.
        assertTrue(BackendRule.awaitMain(10_000, () -> page2.willingSwitch.getVisibility() == View.VISIBLE));
        tapOption(page2.maritalStatusList, 0);
        pick(second, page2.countryEditText, "India");
        pick(second, page2.stateEditText, "Karnataka");
        pick(second, page2.cityEditText, "Bengaluru");
        pick(second, page2.citizenshipEditText, "India");
        pick(second, page2.noOfChildrenEditText, "None");
        page2.continueButton.performClick();
        // Every other field is valid, so the switch is the only field flagged, and its error text
        // is its own label.
        assertNull(page2.citizenshipLayout.getError());
        assertEquals(page2.willingSwitch.getText(), page2.willingSwitch.getError());
        // once answered, the page goes on
        page2.willingSwitch.performClick();
        page2.continueButton.performClick();
        next(second, Registration_ThirdPage_Home_FragmentActivity.class);
        // The static mandatory flag is cleared so that it does not make the switch mandatory in
        // later tests.
        Constants.regWillingToMarriMandotary = "";
    }

    @Test
    public void aWrongOtpIsRefusedAndTheRightOneVerifiesTheMobile() throws Exception {
        VerifyMobile_FragmentActivity verify = Robolectric.buildActivity(VerifyMobile_FragmentActivity.class).setup().get();
        // The screen asks for an OTP as it opens; the store's entry for the mobile shows that the
        // request has arrived.
        assertTrue(BackendRule.awaitMain(10_000, () -> backend.backend().store.MobileOtps.containsKey("9876543210")));
        String otp = backend.backend().store.MobileOtps.get("9876543210");

        // The wrong code always differs from the real one: if the sent OTP is "000000", "111111"
        // is typed instead.
        verify.otpEditText.setText(otp.equals("000000") ? "111111" : "000000");
        verify.findViewById(R.id.verify_mobile_button).performClick();
        assertTrue(BackendRule.awaitMain(10_000, () -> "Invalid OTP".equals(verify.errorTextView.getText().toString())));
        assertNull(shadowOf(verify).getNextStartedActivity());

        verify.otpEditText.setText(otp);
        verify.findViewById(R.id.verify_mobile_button).performClick();
        next(verify, LoginMainActivity.class);
        // Only the right OTP marks the mobile as verified in the member's settings.
        assertEquals("1", backend.backend().store.member(Constants.memberID).Settings.get("MOBILEVERIFIED"));
    }
}
