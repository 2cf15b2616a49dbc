package com.brinora.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinora.database.DatabaseConnectionHelper;
import com.brinora.database.SharedPreferenceData;
import com.brinora.ui.activities.HomeScreenActivity;
import com.community.matrimony.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.databinding.AbstractForgotPasswordBinding;
import app.databinding.AccountFormBinding;
import app.login.ui.ForgotPasswordFragment;
import app.login.ui.LoginFragment;
import stubs.backend.BackendRule;

/** The login screen against the backend's stand-in: the form, the account choice and the forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class LoginMainActivityTest {

    @Rule
    public final BackendRule backend = new BackendRule();
    /**
     * JUnit makes a new test instance for each test, so each test gets its own freshly built
     * screen.
     */
    private final LoginMainActivity activity = Robolectric.buildActivity(LoginMainActivity.class).setup().get();

    private AccountFormBinding form() {
        // The binding of the login form inside the fragment in R.id.loginfragment.
        return ((LoginFragment) activity.getSupportFragmentManager().findFragmentById(R.id.loginfragment)).loginFragmentBinding;
    }

    /**
     * Fills both fields and taps titleText, which submits; the binding is returned for checking
     * errors.
     */
    private AccountFormBinding logIn(String login, String password) {
        AccountFormBinding form = form();
        form.firstInput.setText(login);
        form.secondInput.setText(password);
        form.titleText.performClick();
        return form;
    }

    private Intent awaitNextScreen() throws InterruptedException {
        // The next screen starts only after the reply is handled on the main looper. Peeking
        // leaves it in place; getting it consumes it.
        assertTrue(BackendRule.awaitMain(10_000, () -> shadowOf(activity).peekNextStartedActivity() != null));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rightLoginOpensHomeWithTheSessionStored() throws Exception {
        logIn("CM100003", "ravi123");

        assertEquals(HomeScreenActivity.class.getName(), awaitNextScreen().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(backend.backend().store.member("CM100003").token,
                SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, "TokenId"));
        assertEquals("CM100003", SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, "UserMatriId"));
        assertEquals("ravi123", SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, "UserPassword"));
        assertEquals("1", SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, "Gender"));
        assertEquals("2001", SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, "Community_Id"));
    }

    @Test
    public void aSingleAccountsLoginIsKeptForTheNextStart() throws Exception {
        logIn("CM100003", "ravi123");
        awaitNextScreen();

        try (Cursor stored = new DatabaseConnectionHelper(activity).getUserCredentials()) {
            assertTrue(stored.moveToFirst());
            assertEquals("CM100003", stored.getString(0));
            assertEquals("ravi123", stored.getString(1));
        }
    }

    @Test
    public void emptyIdOrPasswordShowsTheFormsErrorAndSendsNothing() throws Exception {
        List<Map<String, String>> sent = new ArrayList<>();
        // Replaces the login handler with one that records the fields of any login request, so a
        // request that should not go out shows up.
        backend.backend().answer(1, (store, fields) -> sent.add(fields));

        AccountFormBinding form = logIn("", "ravi123");
        assertEquals(activity.getString(R.string.emptyemailid), form.firstInputLayout.getError());
        logIn("CM100003", "");
        assertEquals(activity.getString(R.string.emptypassword), form.secondInputLayout.getError());
        // The second attempt clears the first field's error.
        assertNull(form.firstInputLayout.getError());

        // The condition is never true, so this just waits 500 ms for any stray request to arrive
        // before checking none did.
        BackendRule.awaitMain(500, () -> false);
        assertTrue(sent.isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        logIn("CM100003", "wrong");

        assertTrue(BackendRule.awaitMain(10_000, () -> "Invalid Password".equals(ShadowToast.getTextOfLatestToast())));
        // Null means no screen was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void oneOfSeveralAccountsIsPickedAndLoggedIn() throws Exception {
        // This login matches two accounts, so a list to pick from appears instead of the home
        // screen.
        logIn("family@example.com", "family123");
        assertTrue(BackendRule.awaitMain(10_000, () -> activity.findViewById(R.id.recyclerview) != null));
        RecyclerView accounts = activity.findViewById(R.id.recyclerview);
        // The rows are laid out after the list appears, so their count is awaited separately.
        assertTrue(BackendRule.awaitMain(2_000, () -> accounts.getChildCount() == 2));
        TextView second = accounts.getChildAt(1).findViewById(R.id.tv_view);
        assertEquals("CM100006 - CommunityMatrimony.com", second.getText().toString());

        second.performClick();

        assertEquals(HomeScreenActivity.class.getName(), awaitNextScreen().getComponent().getClassName());
        // The picked account, not the first, is kept with the password typed.
        try (Cursor stored = new DatabaseConnectionHelper(activity).getUserCredentials()) {
            assertTrue(stored.moveToFirst());
            assertEquals("CM100006", stored.getString(0));
            assertEquals("family123", stored.getString(1));
        }
    }

    @Test
    public void forgotPasswordSendsTheRequestAndShowsTheAnswer() throws Exception {
        form().getRoot().findViewById(R.id.tv_forgot).performClick();
        // The result is not asserted; the cast below fails if the form was not replaced.
        BackendRule.awaitMain(1_000, () -> activity.getSupportFragmentManager().findFragmentById(R.id.loginfragment) instanceof ForgotPasswordFragment);
        AbstractForgotPasswordBinding forgot = ((ForgotPasswordFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.loginfragment)).databinding;
        assertEquals(activity.getString(R.string.forgot_password_title), activity.getSupportActionBar().getTitle());

        forgot.txtForgotpwd.setText("ravi@example.com");
        // backText submits the reset request.
        forgot.backText.performClick();
        String sentLink = activity.getString(R.string.error_resetpwd);
        assertTrue(BackendRule.awaitMain(10_000, () -> sentLink.equals(ShadowToast.getTextOfLatestToast())));

        // The same form sends a second request.
        forgot.txtForgotpwd.setText("nobody@example.com");
        forgot.backText.performClick();
        assertTrue(BackendRule.awaitMain(10_000, () -> "Matrimony ID / E-mail ID is incorrect".equals(ShadowToast.getTextOfLatestToast())));
    }
}
