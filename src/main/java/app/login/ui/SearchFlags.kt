package app.login.ui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * The password field's Done key: it logs in as the login button does.
 */
class SearchFlags(private val fragment: LoginFragment) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.loginFragmentBinding.titleText.performClick()
        }
        // Returning false leaves the action unconsumed, so the editor's own Done handling still
        // runs after the click.
        return false
    }
}
