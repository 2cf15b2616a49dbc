package com.brinora.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendRule;
import stubs.backend.Store;

/** A new mobile number against the stand-in: it stands only with the OTP the stand-in issued for it (2047). */
@RunWith(RobolectricTestRunner.class)
public class EditMobilenoTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void signIn() {
        // The member id goes through preferences and the gender through Constants. Both are set
        // before the activity is built.
        SharedPreferenceData.getInstance().updateDataInSharedPreferences(RuntimeEnvironment.getApplication(), "UserMatriId", "CM100003");
        Constants.USER_GENDER = "1";
    }

    @Test
    public void newNumberNeedsTheIssuedOtp() throws Exception {
        Store.Member member = backend.backend().store.member("CM100003");
        EditMobileno edit = Robolectric.buildActivity(EditMobileno.class).setup().get();
        EditText number = edit.findViewById(R.id.edit_mobile_editText);
        // The field first fills with the member's current number from the backend. Only after that
        // does typing over it test a change.
        assertTrue(BackendRule.awaitMain(10_000, () -> "9000000003".equals(number.getText().toString())));

        number.setText("9876543210");
        edit.findViewById(R.id.iv_submit_mobileno).performClick();
        // Submitting opens the verify screen with the new number in "changedmobileno". The OTP is
        // issued at this step, so it is read only afterwards.
        Intent verifyIntent = Screens.awaitNextScreen(edit);
        assertEquals("9876543210", verifyIntent.getStringExtra("changedmobileno"));
        String issued = backend.backend().store.Otps.get("CM100003");

        EditVerifyMobileActivity verify = Robolectric.buildActivity(EditVerifyMobileActivity.class, verifyIntent).setup().get();
        EditText otp = verify.findViewById(R.id.edtVerifyOtp);
        // Whichever code was issued, this picks one that differs from it, so the attempt is surely
        // wrong.
        otp.setText(issued.equals("000000") ? "111111" : "000000");
        verify.findViewById(R.id.btnVerifyOtp).performClick();
        assertTrue(BackendRule.awaitMain(10_000, () -> "The OTP is not correct".equals(ShadowToast.getTextOfLatestToast())));
        // A wrong OTP leaves the stored number unchanged.
        assertEquals("9000000003", member.Mobile);

        otp.setText(issued);
        verify.findViewById(R.id.btnVerifyOtp).performClick();
        assertTrue(BackendRule.awaitMain(10_000, verify::isFinishing));
        assertEquals("9876543210", member.Mobile);
        // The stored country code is "+91" although only the digits were typed.
        assertEquals("+91", member.CountryCode);
    }
}
