package com.brinora.data.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.TextView;

import com.brinora.database.SharedPreferenceData;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.view.login.LoginMainActivity;
import com.community.matrimony.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.splash.SplashActivity;
import stubs.backend.BackendRule;

/** The splash's stay-logged-in request, through RetrofitConnect to the backend's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitConnectTest {

    @Rule
    public final BackendRule backend = new BackendRule();
    private ActivityController<SplashActivity> controller;

    private SplashActivity startWithStoredLogin(String matriId, String password) {
        Context context = RuntimeEnvironment.getApplication();
        // Saved before the splash is built, so the splash finds the stored login when it starts.
        SharedPreferenceData.getInstance().SaveDataInSharedPreferences(context,
                new String[]{"UserMatriId", "UserPassword"}, new String[]{matriId, password});
        controller = Robolectric.buildActivity(SplashActivity.class).setup();
        return controller.get();
    }

    @After
    public void closeSplash() {
        // Every test sets the controller through startWithStoredLogin; destroying it ends the
        // splash before the next test.
        controller.destroy();
    }

    @Test
    public void storedLoginComesBackAsLoginModelAndOpensHome() throws Exception {
        SplashActivity splash = startWithStoredLogin("CM100003", "ravi123");

        // peek only waits for the next screen; the intent stays queued for the check at the end.
        assertTrue(BackendRule.awaitMain(10_000, () -> shadowOf(splash).peekNextStartedActivity() != null));
        // The response code comes back as a string, not a number.
        assertEquals("200", splash.loginModel.RESPONSECODE);
        assertEquals("CM100003", splash.loginModel.MATRIID);
        assertEquals("Single", splash.loginModel.ACCOUNTTYPE);
        assertEquals("ravi123", splash.loginModel.ACCOUNTDETAILS.ACCOUNTDETAIL.get(0).PASSWORD);
        assertEquals("Ravi Kumar", splash.loginModel.COOKIEINFO.NAME);
        assertEquals(HomeScreenActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordIsRefusedAndLeadsToTheLoginScreen() throws Exception {
        SplashActivity splash = startWithStoredLogin("CM100003", "wrong");

        assertTrue(BackendRule.awaitMain(10_000, () -> shadowOf(splash).peekNextStartedActivity() != null));
        assertEquals("603", splash.loginModel.RESPONSECODE);
        // A refused login shows the server's message as a toast before moving on to the login
        // screen.
        assertEquals("Invalid Password", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unreachableServerReachesOnReceiveError() throws Exception {
        // Stopped before the splash starts, so the stay-logged-in request cannot connect.
        backend.backend().stop();
        SplashActivity splash = startWithStoredLogin("CM100003", "ravi123");
        TextView info = splash.findViewById(R.id.splashInfo);
        String error = splash.getString(R.string.common_error_msg);

        // contentEquals compares the text view's CharSequence content, whatever its type.
        assertTrue(BackendRule.awaitMain(10_000, () -> error.contentEquals(info.getText())));
        // On an error the splash stays where it is and starts no other screen.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }
}
