package com.brinora.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinora.utils.Constants;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        Constants.regCommunity = Constants.regCommunityKey = Constants.regName = Constants.regDOB = Constants.regEmail = "";
        Constants.regPasscode = Constants.regCountryCode = Constants.regMobileNumber = Constants.regGender = "";
        Constants.regReligion = Constants.regReligionKey = Constants.regCaste = Constants.regCasteKey = "";
        Constants.regProfileCreatedBy = Constants.regProfileCreatedByKey = "";
    }

    /** Opens a field's list in the right drawer and picks the entry shown as value. */
    private static void pick(Registration_FirstPage_Home_FragmentActivity host, View field, String value) throws InterruptedException {
        Object before = host.getSupportFragmentManager().findFragmentById(com.community.matrimony.R.id.reg_right_frame);
        field.performClick();
        ListView[] list = new ListView[1];
        assertTrue(value, BackendRule.awaitMain(10_000, () -> {
            Object menu = host.getSupportFragmentManager().findFragmentById(com.community.matrimony.R.id.reg_right_frame);
            if (menu == before || menu == null || ((CommonRightMenuFragment) menu).getView() == null) {
                return false;
            }
            list[0] = ((CommonRightMenuFragment) menu).getView().findViewById(com.community.matrimony.R.id.reg_listView);
            return list[0].getCount() > 0;
        }));
        for (int i = 0; i < list[0].getCount(); i++) {
            if (value.equals(((com.brinora.data.model.RefineSearchCheckBox_ModelClass) list[0].getItemAtPosition(i)).getValue())) {
                list[0].performItemClick(null, i, i);
                BackendRule.awaitMain(300, () -> false);
                return;
            }
        }
        throw new AssertionError(value + " is not in the list");
    }

    @Test
    public void aPickedCommunityFillsItsField() throws Exception {
        Registration_FirstPage_Home_FragmentActivity host = Robolectric.buildActivity(Registration_FirstPage_Home_FragmentActivity.class).setup().get();
        pick(host, host.firstPage.communityEditText, "Global Community");
        assertTrue(BackendRule.awaitMain(10_000, () -> "Global Community".equals(host.firstPage.communityEditText.getText().toString())));
        assertEquals("2006", Constants.regCommunityKey);
    }

    @Test
    public void anEmptyCommunityShowsItsErrorAndStays() throws Exception {
        Registration_FirstPage_Home_FragmentActivity host = Robolectric.buildActivity(Registration_FirstPage_Home_FragmentActivity.class).setup().get();
        host.firstPage.nextButton.performClick();
        BackendRule.awaitMain(500, () -> false);
        assertEquals(host.getString(com.community.matrimony.R.string.community_select), String.valueOf(host.firstPage.communityLayout.getError()));
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void goodValuesGoOnToPageTwo() throws Exception {
        Registration_FirstPage_Home_FragmentActivity host = Robolectric.buildActivity(Registration_FirstPage_Home_FragmentActivity.class).setup().get();
        RegistrationFirstPageFragment page = host.firstPage;
        pick(host, page.communityEditText, "Community Matrimony");
        assertTrue(BackendRule.awaitMain(10_000, () -> page.religionLayout.getVisibility() == View.VISIBLE));
        assertEquals("Community Matrimony", page.communityEditText.getText().toString());
        RecyclerView createdBy = page.profileCreatedRecycler;
        createdBy.measure(0, 0);
        createdBy.layout(0, 0, 1000, 1000);
        ((android.view.ViewGroup) createdBy.getChildAt(0)).getChildAt(0).performClick();
        page.nameEditText.setText("Kiran Kumar");
        page.maleButton.performClick();
        page.dobEditText.performClick();
        page.dobPicker.setSelectedDate(6, 2, page.dobPicker.yearList.indexOf("1995"), true);
        page.dobPicker.confirmButton.performClick();
        page.emailEditText.setText("kiran@example.com");
        page.passwordEditText.setText("kiran123");
        pick(host, page.countryCodeEditText, "India (+91)");
        page.mobileEditText.setText("9876543210");
        pick(host, page.religionEditText, "Hindu");
        pick(host, page.casteEditText, "Nair");
        page.nextButton.performClick();
        assertTrue(BackendRule.awaitMain(10_000, () -> shadowOf(host).peekNextStartedActivity() != null));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(Registration_SecondPage_Home_FragmentActivity.class.getName(), next.getComponent().getClassName());
        Store.Member member = backend.backend().store.accounts("kiran@example.com").get(0);
        assertEquals("9876543210", member.Mobile);
        assertEquals("Kiran Kumar", member.Profile.get("NAME"));
    }
}
