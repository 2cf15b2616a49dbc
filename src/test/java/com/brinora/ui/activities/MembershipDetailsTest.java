package com.brinora.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.brinora.utils.Constants;
import com.community.matrimony.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendRule;

/** Membership details, the drawer's item, against the backend's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MembershipDetailsTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void aPaidMemberSeesHisPlan() throws Exception {
        Constants.MATRIID = "CM100003";
        // The plan is marked paid in the store before the screen is built, so the screen's first
        // load sees it.
        backend.backend().store.setPaid("CM100003", true);
        MembershipDetails details = Robolectric.buildActivity(MembershipDetails.class).setup().get();
        TextView type = details.findViewById(R.id.tvMembershipType);
        // The membership type is filled after an asynchronous load, so the test waits for any text
        // before comparing values.
        assertTrue(BackendRule.awaitMain(10_000, () -> type.getText().length() > 0));
        assertEquals("Gold", type.getText().toString());
        assertEquals("2024-04-10", ((TextView) details.findViewById(R.id.tvExpireDate)).getText().toString());
        assertEquals("32", ((TextView) details.findViewById(R.id.tvMobCountLeft)).getText().toString());
    }
}
