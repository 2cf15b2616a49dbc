package app.viewprofile;

import android.text.Editable;
import android.text.TextWatcher;

import com.brinora.utils.Constants;

/**
 * TextWatcher that stores the entered text in Constants.regOptionalCast.
 */
public final class RegOptionalTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Not used
    }

    /**
     * Stores the trimmed text on every change, so Constants.regOptionalCast always holds the
     * latest input.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Constants.regOptionalCast = s.toString().trim();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Not used
    }
}
