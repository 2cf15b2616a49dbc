package com.community.matrimony;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.core2.GlassboxFacade;
import app.databinding.AccountFormBinding;
import app.databinding.ButtonBaseBinding2;
import app.login.ui.LoginFragment;

import com.brinora.CommunityApplication;
import com.brinora.view.login.LoginMainActivity;
import com.brinora.view.login.OnBoarding;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendRule;

/**
 * Starts the app the way a launcher does, under Robolectric, and follows the screens it opens,
 * printing each one: its activity and the texts it shows. Run it with the README's start command;
 * the backend's stand-in (stubs/backend) answers the app's requests. With -Dlogin=ID -Dpassword=PW it
 * also logs in as a member does: "Login" on the first-run screen, then the login form.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** The backend's stand-in, which the app is pointed at. */
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The app starts its session monitoring in onCreate; under Robolectric the collector's
        // address is known only now, so the start is made again the same way.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        ((CommunityApplication) context).startSessionMonitoring();
        // Without this property the screens are only followed, with no login.
        String login = System.getProperty("login");
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Stops when a screen starts no other, or after five screens.
        for (int hop = 0; intent != null && hop < 5; hop++) {
            // Each screen is built with the intent that started it, so its extras reach it.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Runs work posted during setup before the screen is driven or read.
            shadowOf(Looper.getMainLooper()).idle();
            if (login != null && activity instanceof OnBoarding) {
                ViewGroup content = activity.findViewById(android.R.id.content);
                ((ButtonBaseBinding2) DataBindingUtil.getBinding(content.getChildAt(0))).titleText.performClick();
            } else if (login != null && activity instanceof LoginMainActivity) {
                AccountFormBinding form = ((LoginFragment) ((LoginMainActivity) activity).getSupportFragmentManager()
                        .findFragmentById(R.id.loginfragment)).loginFragmentBinding;
                form.firstInput.setText(login);
                // A missing password property gives an empty password.
                form.secondInput.setText(System.getProperty("password", ""));
                form.titleText.performClick();
            }
            // Waits up to 3 s for the next screen; the last one times out and the result is
            // ignored.
            BackendRule.awaitMain(3000, () -> shadowOf(activity).peekNextStartedActivity() != null);
            List<String> texts = new ArrayList<>();
            collectTexts(activity.getWindow().getDecorView(), texts);
            System.out.println("SCREEN " + screen.getName() + " " + texts);
            // Consumes the started intent; null ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("SESSION MONITORING " + (GlassboxFacade.config.initialized ? "started" : "not started"));
        // Stopped so monitoring does not run on after the test.
        GlassboxFacade.stop();
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown is false when the view or any parent is hidden, so hidden views and their
        // children are skipped.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
