package com.brinora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brinora.view.login.LoginMainActivity;
import com.community.matrimony.R;

import org.robolectric.Robolectric;

import app.databinding.AccountFormBinding;
import app.login.ui.LoginFragment;
import stubs.backend.BackendRule;

/** Steps that the tests of several screens take as a member does: going on to the next screen, and logging in. */
public final class Screens {

    private Screens() {
    }

    /** The screen that from starts, once it has started one (the backend's answer may come first). */
    public static Intent awaitNextScreen(Activity from) throws InterruptedException {
        // peek does not take the intent off the queue, so the get below still returns it.
        assertTrue(BackendRule.awaitMain(10_000, () -> shadowOf(from).peekNextStartedActivity() != null));
        return shadowOf(from).getNextStartedActivity();
    }

    /** Waits for the screen that from starts, checks that it is a type, and starts it as the system does. */
    public static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        Intent intent = awaitNextScreen(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, as the system would.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the login screen and logs in on its form; gives back the login screen, which goes on once the backend answers. */
    public static LoginMainActivity logIn(String login, String password) {
        LoginMainActivity activity = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        // The form fields live in the login fragment's binding, not in the activity's own views.
        AccountFormBinding form = ((LoginFragment) activity.getSupportFragmentManager().findFragmentById(R.id.loginfragment)).loginFragmentBinding;
        form.firstInput.setText(login);
        form.secondInput.setText(password);
        // Clicking titleText sends the login. The answer comes later, so callers wait with
        // awaitNextScreen.
        form.titleText.performClick();
        return activity;
    }
}
