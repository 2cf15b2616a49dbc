package com.brinora.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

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

import app.viewprofile.PaymentPlanFragment;
import stubs.backend.BackendRule;

/** The plans screen, as the upgrade links open it, against the backend's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PaymentOffersActivityTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void logIn() {
        Constants.MATRIID = "CM100003";
        SharedPreferenceData.getInstance().updateDataInSharedPreferences(RuntimeEnvironment.getApplication(), "UserMatriId", "CM100003");
    }

    @Test
    public void thePlansShowAndAChosenPlanReachesItsPaymentOptions() throws Exception {
        // These are the extras the upgrade links send; the values are used as they stand.
        PaymentOffersActivity offers = Robolectric.buildActivity(PaymentOffersActivity.class,
                new Intent().putExtra("paymentPack", 1).putExtra("activity", "Left_Panel")).setup().get();
        ViewPager pager = offers.findViewById(R.id.payment_pager);
        // The pager's two tabs and their fragments appear separately, so the test waits for both.
        assertTrue(BackendRule.awaitMain(10_000, () -> pager.getAdapter() != null
                && pager.getAdapter().getCount() == 2 && !offers.getSupportFragmentManager().getFragments().isEmpty()));
        assertEquals("CLASSIC", pager.getAdapter().getPageTitle(0));
        // The first fragment added is taken as the Classic page.
        Fragment classic = offers.getSupportFragmentManager().getFragments().get(0);
        ListView plans = classic.getView().findViewById(R.id.payment);
        // the Classic tab holds Gold and Diamond; Assisted Service is in the other tab
        assertTrue(BackendRule.awaitMain(10_000, () -> plans.getAdapter() != null && plans.getAdapter().getCount() == 2));
        // getView binds a fresh row straight from the adapter, without the ListView laying it out.
        View gold = plans.getAdapter().getView(0, null, plans);
        assertEquals("GOLD PACK", ((android.widget.TextView) gold.findViewById(R.id.tvGoldPackType)).getText().toString());

        gold.findViewById(R.id.payGold3mnth).performClick();
        // The plan's pay button starts the payment options screen, which is built here from that
        // intent.
        Intent paymentOptions = shadowOf(offers).getNextStartedActivity();
        assertEquals(PaymentCardsActivity.class.getName(), paymentOptions.getComponent().getClassName());
        PaymentCardsActivity options = Robolectric.buildActivity(PaymentCardsActivity.class, paymentOptions).setup().get();
        PaymentPlanFragment plan = (PaymentPlanFragment) options.getSupportFragmentManager().findFragmentById(R.id.payment_frame);
        // The payment options load after setup, so the test waits for their list to get an
        // adapter.
        assertTrue(BackendRule.awaitMain(10_000, () -> plan.paymentOptionsList.getAdapter() != null));
        assertEquals("Gold Membership", plan.planNameView.getText().toString());
        ArrayList<String> labels = new ArrayList<>();
        for (HashMap<String, String> option : plan.paymentOptions) {
            labels.add(option.get("LABEL"));
        }
        // contains lets other options exist too; the message prints all the labels if the check
        // fails.
        assertTrue(labels.toString(), labels.contains("Credit Card") && labels.contains("Free Doorstep Collection"));
        assertEquals("Rs 3499", plan.addonTotalView.getText().toString());
    }
}
