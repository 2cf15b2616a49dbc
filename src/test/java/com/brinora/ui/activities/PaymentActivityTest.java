package com.brinora.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.brinora.Screens;
import com.brinora.database.SharedPreferenceData;
import com.brinora.utils.Constants;
import com.community.matrimony.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;

import app.viewprofile.PaymentCardFragment;
import stubs.backend.BackendRule;

/** Paying by card, as a plan's payment options open it: the card check, and the gateway's answer. */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void logIn() {
        Constants.MATRIID = "CM100003";
        SharedPreferenceData.getInstance().updateDataInSharedPreferences(RuntimeEnvironment.getApplication(), "UserMatriId", "CM100003");
    }

    /** Paying for plan 101 the given way, opened as PaymentPlanFragment opens it. */
    private PaymentActivity pay(String label, String payOption) {
        // The list holds one payment way, and "position" 0 selects it.
        HashMap<String, String> way = new HashMap<>();
        way.put("LABEL", label);
        way.put("PAYMENTOPTION", payOption);
        ArrayList<HashMap<String, String>> options = new ArrayList<>();
        options.add(way);
        return Robolectric.buildActivity(PaymentActivity.class, new Intent().putExtra("pay_option", options).putExtra("position", 0)
                .putExtra("PRODUCTID", "101").putExtra("AddonPacks", "").putExtra("TOTAL_AMOUNT", "Rs 2999")
                .putExtra("HIGHERPACKENABLE", "0").putExtra("countrycode", "98")).setup().get();
    }

    /** The card screen of plan 101, once its order is placed. */
    private PaymentCardFragment cardScreen() throws InterruptedException {
        PaymentActivity host = pay("Credit Card", "1");
        // The card screen is added to payment_frame only after the order is placed, so the test
        // waits for it.
        assertTrue(BackendRule.awaitMain(10_000, () -> host.getSupportFragmentManager().findFragmentById(R.id.payment_frame) != null));
        PaymentCardFragment screen = (PaymentCardFragment) host.getSupportFragmentManager().findFragmentById(R.id.payment_frame);
        // The screen shows the TOTAL_AMOUNT extra after "Amount Due".
        assertEquals("Amount Due Rs 2999", screen.planDetailsView.getText().toString());
        return screen;
    }

    @Test
    public void anInvalidCardNumberShowsTheCardCheck() throws Exception {
        PaymentCardFragment screen = cardScreen();
        // Expiry and CVV are the same as in the gateway test; only the number differs, so the
        // number alone fails the check.
        screen.cardNumberInput.setText("1234 5678 9012 3456");
        screen.expiryInput.setText("12/39");
        screen.cvvInput.setText("123");
        screen.payButton.performClick();
        assertEquals("Invalid card", String.valueOf(screen.cardNumberLayout.getError()));
        // Nothing is started, so the gateway is never reached.
        assertNull(shadowOf(screen.getActivity()).getNextStartedActivity());
    }

    @Test
    public void aFailedGatewayPaymentShowsTheFailureAndLeavesTheMemberUnpaid() throws Exception {
        PaymentCardFragment screen = cardScreen();
        // This number passes the card check and goes on to the gateway.
        screen.cardNumberInput.setText("4111 1111 1111 1111");
        screen.expiryInput.setText("12/39");
        screen.cvvInput.setText("123");
        screen.payButton.performClick();
        Intent gatewayIntent = shadowOf(screen.getActivity()).getNextStartedActivity();
        assertEquals(Gateway.class.getName(), gatewayIntent.getComponent().getClassName());

        Gateway gateway = Robolectric.buildActivity(Gateway.class, gatewayIntent).setup().get();
        TextView status = gateway.findViewById(R.id.gateway_status);
        assertTrue(BackendRule.awaitMain(10_000, () -> status.getText().toString().startsWith("Payment failed")));
        assertEquals("failed", backend.backend().store.Payments.GatewayPayments.get(0).get("Status"));
        assertFalse(backend.backend().store.isPaid("CM100003"));
    }

    @Test
    public void theInAppPurchaseFailsAndLeavesTheMemberUnpaid() throws Exception {
        // Option "15", labelled Google In app Purchase, goes straight to the Gateway screen
        // without the card screen.
        Gateway gateway = Screens.next(pay("Google In app Purchase", "15"), Gateway.class);
        // no billing service on this device: the library answers that billing is unavailable
        assertTrue(((TextView) gateway.findViewById(R.id.gateway_status)).getText().toString().startsWith("Payment failed\nBilling"));
        assertFalse(backend.backend().store.isPaid("CM100003"));
    }
}
