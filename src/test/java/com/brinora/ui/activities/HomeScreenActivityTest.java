package com.brinora.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinora.view.login.LoginMainActivity;
import com.community.matrimony.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.databinding.AccountFormBinding;
import app.login.ui.LoginFragment;
import stubs.backend.BackendRule;

/** The home screen after a login, against the backend's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenActivityTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void afterLoginTheDashboardShowsTheMembersMatches() throws Exception {
        LoginMainActivity login = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        AccountFormBinding form = ((LoginFragment) login.getSupportFragmentManager().findFragmentById(R.id.loginfragment)).loginFragmentBinding;
        form.firstInput.setText("CM100003");
        form.secondInput.setText("ravi123");
        form.titleText.performClick();
        assertTrue(BackendRule.awaitMain(10_000, () -> shadowOf(login).peekNextStartedActivity() != null));
        Intent next = shadowOf(login).getNextStartedActivity();

        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class, next).setup().get();

        RecyclerView matches = home.findViewById(R.id.dashRecycler);
        // Ravi's partner preference (23-29, Hindu, never married, India) admits three members.
        assertTrue(BackendRule.awaitMain(10_000, () -> matches.getChildCount() == 3));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < matches.getChildCount(); i++) {
            names.add(((TextView) matches.getChildAt(i).findViewById(R.id.profileUsername)).getText().toString());
        }
        assertEquals(List.of("Anita Rao", "Meera Iyer", "Priya Shah"), names);
        assertEquals("All Matches", ((TextView) home.findViewById(R.id.txtDashTitle)).getText().toString());
    }
}
