/*
 * Writes the same static field as EditProfileDetailAltWatcher, so when both are attached,
 * whichever field changed last sets detailFieldValue.
 */
package app.viewprofile;

import android.text.Editable;
import android.text.TextWatcher;

import com.brinora.ui.activities.EditProfileActivity;

/**
 * TextWatcher that stores the trimmed text in EditProfileActivity.detailFieldValue.
 */
public final class EditProfileDetailWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Not used
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit; surrounding whitespace is stripped, so a field holding only spaces
        // stores an empty string.
        EditProfileActivity.detailFieldValue = s.toString().trim();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Not used
    }
}
