package com.brinora.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.brinora.database.SharedPreferenceData;
import com.brinora.utils.AppState;
import com.community.matrimony.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BuildConfigActivityTest {

    /**
     * The text a TextView with this id shows.
     */
    private static String text(BuildConfigActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void check(BuildConfigActivity activity, int id) {
        ((CompoundButton) activity.findViewById(id)).setChecked(true);
    }

    @Test
    public void switchesShowTheirStateAndContinueSavesTheConfiguration() {
        BuildConfigActivity activity = Robolectric.buildActivity(BuildConfigActivity.class).setup().get();

        // Switching each one on changes its status label to the texts checked below.
        check(activity, R.id.glassboxSwitch);
        check(activity, R.id.isloginSwitch);
        check(activity, R.id.vernacularSwitch);
        check(activity, R.id.isregSwitch);
        assertEquals("Enabled", text(activity, R.id.glassboxstatus));
        assertEquals("Currently in Web", text(activity, R.id.loginstatus));
        assertEquals("Enabled", text(activity, R.id.vernacularstatus));
        // The expected text has two spaces and must match exactly.
        assertEquals("Currently in  Web", text(activity, R.id.regstatus));

        View urlText = activity.findViewById(R.id.view_url_txt);
        // Each click toggles the URL text, shown then gone.
        activity.findViewById(R.id.view_url).performClick();
        assertEquals(View.VISIBLE, urlText.getVisibility());
        activity.findViewById(R.id.view_url).performClick();
        assertEquals(View.GONE, urlText.getVisibility());

        ((TextView) activity.findViewById(R.id.login_web_path)).setText("login-app");
        ((TextView) activity.findViewById(R.id.reg_web_path)).setText("reg-app");
        // Continue stores both paths and the two flags, shows "saved" and closes the screen.
        activity.findViewById(R.id.continue_btn).performClick();

        Context context = RuntimeEnvironment.getApplication();
        SharedPreferenceData prefs = SharedPreferenceData.getInstance();
        assertEquals("login-app", prefs.getDataInSharedPreferences(context, "LOGINREVAMPPATH"));
        assertEquals("reg-app", prefs.getDataInSharedPreferences(context, "REGREVAMPPATH"));
        assertTrue(prefs.getBooleanSP(context, "registrationFlag"));
        assertTrue(prefs.getBooleanSP(context, "configUpdated"));
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reopenedScreenShowsTheStoredPathsAndAnEmptyFieldKeepsItsPath() {
        // Set before the screen is built, so it starts with these paths filled in.
        AppState.setLoginRevampFolderPath("login-app");
        AppState.setRegRevampFolderPath("reg-app");

        BuildConfigActivity activity = Robolectric.buildActivity(BuildConfigActivity.class).setup().get();
        assertEquals("login-app", text(activity, R.id.login_web_path));
        assertEquals("reg-app", text(activity, R.id.reg_web_path));
        ((TextView) activity.findViewById(R.id.login_web_path)).setText("");
        activity.findViewById(R.id.continue_btn).performClick();

        assertEquals("login-app", AppState.getLoginRevampFolderPath());
        assertEquals("reg-app", AppState.getRegRevampFolderPath());
    }
}
