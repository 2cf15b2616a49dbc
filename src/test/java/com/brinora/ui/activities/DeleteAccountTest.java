package com.brinora.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.brinora.Screens;
import com.brinora.database.SharedPreferenceData;
import com.brinora.view.login.LoginMainActivity;
import com.community.matrimony.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendRule;
import stubs.backend.Store;

/** Deleting the profile against the backend's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void deletingTheProfileNeedsTheBackendsOneTimePasswordAndThenLogsOut() throws Exception {
        Store store = backend.backend().store;
        SharedPreferenceData.getInstance().SaveDataInSharedPreferences(RuntimeEnvironment.getApplication(),
                new String[]{"UserMatriId", "UserPassword", "Community_Id"}, new String[]{"CM100004", "arjun123", "2001"});
        DeleteAccount activity = Robolectric.buildActivity(DeleteAccount.class).setup().get();

        activity.findViewById(R.id.married_radio).performClick();
        activity.findViewById(R.id.yoursite_radio).performClick();
        activity.findViewById(R.id.delete_button).performClick();
        // The dialog is shown through a fragment transaction. Executing the pending ones makes
        // findFragmentByTag return it now rather than later.
        activity.getSupportFragmentManager().executePendingTransactions();
        // The tag must match the spelling the activity uses, "Dailog" included.
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Delete Account Dailog")).getDialog();

        dialog.findViewById(R.id.generate_otp_password_textView).performClick();
        View otpForm = dialog.findViewById(R.id.otp_layout);
        assertTrue(BackendRule.awaitMain(10_000, () -> otpForm.getVisibility() == View.VISIBLE));
        // The backend keeps the OTP it issued for each member id. Reading it here gives the code
        // the member would receive.
        String otp = store.Otps.get("CM100004");
        assertNotNull(otp);

        ((EditText) dialog.findViewById(R.id.otp_password_editText)).setText(otp.equals("000000") ? "111111" : "000000");
        dialog.findViewById(R.id.otp_layout_delete_button).performClick();
        String wrong = activity.getString(R.string.error_744);
        assertTrue(BackendRule.awaitMain(10_000, () -> wrong.equals(ShadowToast.getTextOfLatestToast())));
        // A wrong code must leave the profile in place.
        assertNotNull(store.member("CM100004"));

        ((EditText) dialog.findViewById(R.id.otp_password_editText)).setText(otp);
        dialog.findViewById(R.id.otp_layout_delete_button).performClick();
        // Only the correct code deletes. The next screen is awaited before checking the backend
        // and preferences.
        Intent next = Screens.awaitNextScreen(activity);
        assertNull(store.member("CM100004"));
        assertEquals(LoginMainActivity.class.getName(), next.getComponent().getClassName());
        // After deletion the saved member id no longer holds CM100004.
        assertEquals("", SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, "UserMatriId"));
    }
}
