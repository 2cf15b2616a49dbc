package com.brinora.view.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.brinora.database.SharedPreferenceData;
import com.brinora.utils.Constants;
import com.community.matrimony.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubs.backend.BackendRule;

/** Doorstep collection, as a plan's payment options open it, against the backend's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DoorStepPaymentTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void aDoorstepRequestIsStored() throws Exception {
        Constants.MATRIID = "CM100003";
        // The id is held both in the static field and in preferences, so the request's MatriId is
        // CM100003 whichever one the screen reads.
        SharedPreferenceData.getInstance().updateDataInSharedPreferences(RuntimeEnvironment.getApplication(), "UserMatriId", "CM100003");
        DoorStepPayment doorstep = Robolectric.buildActivity(DoorStepPayment.class, new Intent().putExtra("name", "Gold")
                .putExtra("months", "3").putExtra("rate", "2999").putExtra("symbol_currency", "Rs").putExtra("product_id", "101")
                .putExtra("pay_option", "4").putExtra("AddonPacks", "301").putExtra("TOTAL_AMOUNT", "Rs 3499")).setup().get();
        doorstep.findViewById(R.id.pay).performClick();
        // Waits for the first stored request, read by get(0) below.
        assertTrue(BackendRule.awaitMain(10_000, () -> !backend.backend().store.Payments.DoorstepRequests.isEmpty()));
        Map<String, String> request = backend.backend().store.Payments.DoorstepRequests.get(0);
        assertEquals("CM100003", request.get("MatriId"));
        assertEquals("101", request.get("ProductId"));
        assertEquals("301", request.get("AddonPacks"));
        // The confirmation text shows only after the reply.
        assertTrue(BackendRule.awaitMain(10_000, () -> "Thanks!".equals(((TextView) doorstep.findViewById(R.id.avail)).getText().toString())));
    }
}
