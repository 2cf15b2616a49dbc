package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brinora.CommunityApplication;
import com.brinora.view.login.LoginMainActivity;
import com.brinora.view.login.OnBoarding;
import com.community.matrimony.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherStartsSplashWhichGoesOnToOnBoardingAndItsLoginWithoutASession() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof CommunityApplication);
        // Resolved from the manifest's launcher entry. It is null if no activity is declared as
        // the launcher.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launcher);
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());

        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();

        // On start the main layout is shown and the sub layout is hidden.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.main_layout).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.sub_layout).getVisibility());
        // getNextStartedActivity() takes the intent off the queue, so it can be read only once.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(OnBoarding.class.getName(), next.getComponent().getClassName());
        // With no stored login, the splash goes straight on to on-boarding and finishes itself.
        assertTrue(splash.isFinishing());

        Activity onBoarding = Robolectric.buildActivity(OnBoarding.class, next).setup().get();
        onBoarding.findViewById(R.id.btn_login).performClick();
        assertEquals(LoginMainActivity.class.getName(), shadowOf(onBoarding).getNextStartedActivity().getComponent().getClassName());
    }
}
