package com.brinora.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import com.brinora.Screens;
import com.brinora.utils.Constants;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.backend.BackendRule;
import stubs.backend.Store;

/** The first registration page, as "Register Free" opens it, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationFirstPageTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /** The pages keep their answers in Constants: each test starts with none. */
    @Before
    public void clearAnswers() {
        // These fields are static and outlive a test. The chained assignments set every one of
        // them to "".
        Constants.regCommunity = Constants.regCommunityKey = Constants.regName = Constants.regDOB = Constants.regEmail = "";
        Constants.regPasscode = Constants.regCountryCode = Constants.regMobileNumber = Constants.regGender = "";
        Constants.regReligion = Constants.regReligionKey = Constants.regCaste = Constants.regCasteKey = "";
        Constants.regProfileCreatedBy = Constants.regProfileCreatedByKey = "";
    }

    @Test
    public void aPickedCommunityFillsItsField() throws Exception {
        Registration_FirstPage_Home_FragmentActivity host = Robolectric.buildActivity(Registration_FirstPage_Home_FragmentActivity.class).setup().get();
        RegistrationCompleteTest.pick(host, host.firstPage.communityEditText, "Global Community");
        // The field is filled after the pick is handled, so it is polled. The key follows: "Global
        // Community" gives "2006".
        assertTrue(BackendRule.awaitMain(10_000, () -> "Global Community".equals(host.firstPage.communityEditText.getText().toString())));
        assertEquals("2006", Constants.regCommunityKey);
    }

    @Test
    public void anEmptyCommunityShowsItsErrorAndStays() throws Exception {
        Registration_FirstPage_Home_FragmentActivity host = Robolectric.buildActivity(Registration_FirstPage_Home_FragmentActivity.class).setup().get();
        host.firstPage.nextButton.performClick();
        // A fixed wait with nothing to poll for, because the check is that nothing happens.
        BackendRule.awaitMain(500, () -> false);
        // String.valueOf turns a missing error into "null", so the assertion fails instead of
        // throwing.
        assertEquals(host.getString(com.community.matrimony.R.string.community_select), String.valueOf(host.firstPage.communityLayout.getError()));
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void goodValuesGoOnToPageTwo() throws Exception {
        Registration_FirstPage_Home_FragmentActivity host = fillAndGoOn("Kiran Kumar", "kiran@example.com", "kiran123", "9876543210");
        assertEquals(Registration_SecondPage_Home_FragmentActivity.class.getName(), Screens.awaitNextScreen(host).getComponent().getClassName());
        // get(0) fails if no account was stored under the e-mail.
        Store.Member member = backend.backend().store.accounts("kiran@example.com").get(0);
        assertEquals("9876543210", member.Mobile);
        assertEquals("Kiran Kumar", member.Profile.get("NAME"));
    }

    @Test
    public void aRegisteredEmailShowsTheServersMessage() throws Exception {
        // This e-mail already belongs to a member in the store, so the first page's request is
        // refused.
        Registration_FirstPage_Home_FragmentActivity host = fillAndGoOn("Ravi Kumar", "ravi@example.com", "ravi1234", "9876543211");
        assertTrue(BackendRule.awaitMain(10_000, () -> {
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            return alert != null && "This E-mail ID is already registered".equals(String.valueOf(shadowOf(alert).getMessage()));
        }));
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    /** Fills the first page as a member does, with the given name, e-mail, password and mobile, and taps next. */
    private static Registration_FirstPage_Home_FragmentActivity fillAndGoOn(String name, String email, String password, String mobile) throws Exception {
        Registration_FirstPage_Home_FragmentActivity host = Robolectric.buildActivity(Registration_FirstPage_Home_FragmentActivity.class).setup().get();
        RegistrationFirstPageFragment page = host.firstPage;
        RegistrationCompleteTest.pick(host, page.communityEditText, "Community Matrimony");
        // The religion field appears only once a community is picked; picking religion earlier
        // would find no field.
        assertTrue(BackendRule.awaitMain(10_000, () -> page.religionLayout.getVisibility() == View.VISIBLE));
        assertEquals("Community Matrimony", page.communityEditText.getText().toString());
        RegistrationCompleteTest.tapOption(page.profileCreatedRecycler, 0);
        page.nameEditText.setText(name);
        page.maleButton.performClick();
        page.dobEditText.performClick();
        // The year is given as its index in yearList, found from "1995", so it does not depend on
        // where the list starts.
        page.dobPicker.setSelectedDate(6, 2, page.dobPicker.yearList.indexOf("1995"), true);
        page.dobPicker.confirmButton.performClick();
        page.emailEditText.setText(email);
        page.passwordEditText.setText(password);
        RegistrationCompleteTest.pick(host, page.countryCodeEditText, "India (+91)");
        page.mobileEditText.setText(mobile);
        RegistrationCompleteTest.pick(host, page.religionEditText, "Hindu");
        RegistrationCompleteTest.pick(host, page.casteEditText, "Nair");
        page.nextButton.performClick();
        return host;
    }
}
