/*
 * TextWatcher that mirrors an edit field into a static field of EditProfileActivity. Its before
 * and after callbacks do nothing.
 */
package app.viewprofile;

import android.text.Editable;
import android.text.TextWatcher;

import com.brinora.ui.activities.EditProfileActivity;

/**
 * TextWatcher that stores the trimmed text in
 * EditProfileActivity.careerFieldValue.
 */
public final class EditProfileCareerWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Not used
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, so careerFieldValue holds the text after the latest change, without
        // leading or trailing whitespace.
        EditProfileActivity.careerFieldValue = s.toString().trim();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Not used
    }
}
