/*
 * Robolectric tests of LoginViaOTP, in which one caption button first requests an OTP for the
 * typed mobile and then submits the typed OTP. requestOtp() waits for the screen's otpSent flag
 * and reads the code that BackendRule's store recorded for that mobile. A correct OTP leads to
 * HomeScreenActivity with the member's token saved; when the mobile holds two accounts, it leads
 * to LoginMainActivity's account choice and then SetPassword, and the new password must then work
 * both on the next start and in the password form.
 */
package com.brinora.view.login;

import static com.brinora.Screens.awaitNextScreen;
import static com.brinora.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.brinora.Screens;
import com.brinora.database.SharedPreferenceData;
import com.brinora.ui.activities.HomeScreenActivity;
import com.community.matrimony.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.databinding.MatrimonyFormBinding;
import app.splash.SplashActivity;
import stubs.backend.BackendRule;

/** Login by an OTP sent to the mobile, and the new password that an OTP login's account choice asks for. */
@RunWith(RobolectricTestRunner.class)
public class LoginViaOTPTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /** Asks for the mobile's OTP and gives back the one the stand-in sent. */
    private String requestOtp(LoginViaOTP screen, String mobile) throws InterruptedException {
        screen.binding.phoneInput.setText(mobile);
        // The same caption button sends the OTP request now and submits the code later; which one
        // it does depends on the screen's state.
        screen.binding.captionText.performClick();
        assertTrue(BackendRule.awaitMain(10_000, () -> screen.otpSent));
        // The code is read from the store's record for that mobile and is null if none was sent.
        return backend.backend().store.MobileOtps.get(mobile);
    }

    @Test
    public void wrongOtpIsRefusedAndTheRightOneLogsIn() throws Exception {
        LoginViaOTP screen = Robolectric.buildActivity(LoginViaOTP.class).setup().get();
        String otp = requestOtp(screen, "9000000003");

        // The wrong code always differs from the real one: "111111" if the real one is "000000",
        // otherwise "000000".
        screen.binding.otpInput.setText(otp.equals("000000") ? "111111" : "000000");
        screen.binding.captionText.performClick();
        assertTrue(BackendRule.awaitMain(10_000, () -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast())));
        // A refused OTP starts no activity.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // a refused OTP is not used up: the right one still logs in
        screen.binding.otpInput.setText(otp);
        screen.binding.captionText.performClick();
        assertEquals(HomeScreenActivity.class.getName(), awaitNextScreen(screen).getComponent().getClassName());
        // The token saved under "TokenId" must be the store's token for CM100003, so the login
        // used the mobile's account.
        assertEquals(backend.backend().store.member("CM100003").token,
                SharedPreferenceData.getInstance().getDataInSharedPreferences(screen, "TokenId"));
    }

    @Test
    public void unknownMobileGetsNoOtp() throws Exception {
        LoginViaOTP screen = Robolectric.buildActivity(LoginViaOTP.class).setup().get();
        screen.binding.phoneInput.setText("9111111111");
        screen.binding.captionText.performClick();

        assertTrue(BackendRule.awaitMain(10_000, () -> "This mobile number is not registered".equals(ShadowToast.getTextOfLatestToast())));
        // An unregistered mobile leaves the store's OTP map empty.
        assertTrue(backend.backend().store.MobileOtps.isEmpty());
    }

    @Test
    public void newPasswordSetFromTheAccountChoiceLogsIn() throws Exception {
        LoginViaOTP screen = Robolectric.buildActivity(LoginViaOTP.class).setup().get();
        screen.binding.otpInput.setText(requestOtp(screen, "9000000005"));
        screen.binding.captionText.performClick();

        // the mobile holds two accounts: the account choice in the login screen
        LoginMainActivity login = next(screen, LoginMainActivity.class);
        // Polling waits until the account choice has laid out exactly two rows, one for each
        // account on the mobile.
        assertTrue(BackendRule.awaitMain(10_000, () -> login.findViewById(R.id.recyclerview) != null
                && ((RecyclerView) login.findViewById(R.id.recyclerview)).getChildCount() == 2));
        ((RecyclerView) login.findViewById(R.id.recyclerview)).getChildAt(1).findViewById(R.id.tv_view).performClick();

        SetPassword setPassword = next(login, SetPassword.class);
        MatrimonyFormBinding form = setPassword.binding;
        form.primaryInput.setText("karan456");
        form.secondaryInput.setText("karan457");
        form.submitButton.performClick();
        // Different entries are refused on the second field before anything is sent.
        assertEquals(setPassword.getString(R.string.set_password_mismatch), form.secondaryInputLayout.getError());

        form.secondaryInput.setText("karan456");
        form.submitButton.performClick();
        assertEquals(HomeScreenActivity.class.getName(), awaitNextScreen(setPassword).getComponent().getClassName());

        // the next start logs in by itself with the stored login
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash screen goes straight to the home screen using the login that SetPassword
        // stored.
        assertEquals(HomeScreenActivity.class.getName(), awaitNextScreen(splash).getComponent().getClassName());
        // the new password logs in by the password form
        assertEquals(HomeScreenActivity.class.getName(), awaitNextScreen(Screens.logIn("CM100006", "karan456")).getComponent().getClassName());
    }
}
