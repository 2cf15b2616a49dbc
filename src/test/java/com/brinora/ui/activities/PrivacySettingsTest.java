package com.brinora.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinora.Screens;
import com.brinora.utils.Constants;
import com.community.matrimony.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendRule;
import stubs.backend.Store;

/** The privacy settings and the list of members given access, against the backend's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PrivacySettingsTest {

    @Rule
    public final BackendRule backend = new BackendRule();
    private Store.Member ravi;

    @Before
    public void logIn() {
        Constants.MATRIID = "CM100003";
        Constants.COMMUNITYID = "2001";
        // Later checks read ravi.Settings after the screen saves, so they see the store's own
        // member record.
        ravi = backend.backend().store.member("CM100003");
    }

    /** The photo row (the first) of a privacy settings screen, once the settings came. */
    private View photoRow(PrivacySettings activity) throws InterruptedException {
        RecyclerView rows = activity.findViewById(R.id.recyclerview);
        // The rows appear only after the settings load.
        assertTrue(BackendRule.awaitMain(10_000, () -> rows.getChildCount() > 0));
        // findViewByPosition finds the row by adapter position, not by child order.
        return rows.getLayoutManager().findViewByPosition(0);
    }

    @Test
    public void aPrivacySwitchIsSavedAndReadBack() throws Exception {
        View photo = photoRow(Robolectric.buildActivity(PrivacySettings.class).setup().get());
        // By default the photo row does not have the access choice selected.
        assertFalse(((RadioButton) photo.findViewById(R.id.switchPrivacyAccess)).isChecked());

        photo.findViewById(R.id.switchPrivacyAccess).performClick();
        // Choosing access saves PHOTOPRIVACY as "2".
        assertTrue(BackendRule.awaitMain(10_000, () -> "2".equals(ravi.Settings.get("PHOTOPRIVACY"))));

        // A fresh screen reads the saved value back from the store.
        View again = photoRow(Robolectric.buildActivity(PrivacySettings.class).setup().get());
        assertTrue(((RadioButton) again.findViewById(R.id.switchPrivacyAccess)).isChecked());
        assertFalse(((RadioButton) again.findViewById(R.id.switchPrivacyAll)).isChecked());
    }

    @Test
    public void withoutAHoroscopeTheSecondRowSavesThePhoneSetting() throws Exception {
        // With HOROSCOPE_AVAILABILITY "0", row 1 is the phone row, as the title check below
        // confirms.
        ravi.Settings.put("HOROSCOPE_AVAILABILITY", "0");
        PrivacySettings activity = Robolectric.buildActivity(PrivacySettings.class).setup().get();
        photoRow(activity);
        View phone = ((RecyclerView) activity.findViewById(R.id.recyclerview)).getLayoutManager().findViewByPosition(1);
        assertEquals(activity.getString(R.string.privacy_phone_title), ((TextView) phone.findViewById(R.id.txtTitle)).getText().toString());

        phone.findViewById(R.id.switchPrivacyAccess).performClick();
        assertTrue(BackendRule.awaitMain(10_000, () -> "2".equals(ravi.Settings.get("PHONEPRIVACY"))));
        // The horoscope setting is left alone: it is either absent or still "1".
        assertEquals("1", ravi.Settings.getOrDefault("HOROPRIVACY", "1"));
    }

    @Test
    public void theProfileRowShowsItsChoices() throws Exception {
        PrivacySettings activity = Robolectric.buildActivity(PrivacySettings.class).setup().get();
        photoRow(activity);
        RecyclerView rows = activity.findViewById(R.id.recyclerview);
        int last = rows.getAdapter().getItemCount() - 1;
        // findViewByPosition returns null for rows that are not laid out, so the test scrolls
        // until the last row is laid out.
        rows.scrollToPosition(last);
        assertTrue(BackendRule.awaitMain(10_000, () -> rows.getLayoutManager().findViewByPosition(last) != null));
        CheckBox shortlisted = rows.getLayoutManager().findViewByPosition(last).findViewById(R.id.chk_access);
        assertTrue(shortlisted.isShown());
        assertEquals(activity.getString(R.string.privacy_profile_access_text), shortlisted.getText().toString());
    }

    @Test
    public void revokeRemovesTheMemberFromTheAccessList() throws Exception {
        // The photo setting is preset to "2", the value the access choice saves above.
        ravi.Settings.put("PHOTOPRIVACY", "2");
        PrivacySettings settings = Robolectric.buildActivity(PrivacySettings.class).setup().get();
        photoRow(settings).findViewById(R.id.btnViewList).performClick();
        PrivacyListing activity = Screens.next(settings, PrivacyListing.class);
        RecyclerView members = activity.findViewById(R.id.recyclerview);
        // Position 1 holds Anita, the second of the two members given access.
        assertTrue(BackendRule.awaitMain(10_000, () -> members.getLayoutManager().findViewByPosition(1) != null));
        assertEquals(2, Constants.communicationList.size());
        View anita = members.getLayoutManager().findViewByPosition(1);
        assertEquals("Anita Rao", ((TextView) anita.findViewById(R.id.txt_user_name)).getText().toString());

        anita.findViewById(R.id.btn_revoke).performClick();
        assertTrue(BackendRule.awaitMain(10_000, () -> Constants.communicationList.size() == 1));
        assertEquals("Meera Iyer", Constants.communicationList.get(0).NAME);
        // No grant with the text "2" from Ravi to Anita remains in the store.
        assertFalse(backend.backend().store.Grants.stream()
                .anyMatch(grant -> grant.From.equals("CM100003") && grant.To.equals("CM100001") && grant.Text.equals("2")));
    }
}
