/*
 * Closes the privacy dialog on any click. Before that, it opens the "privacy" web page only when
 * the header reads "Hide my photo", ignoring case, and WEBVIEWURL is set.
 */
package app.photo.dialogs

import android.app.Dialog
import android.view.View

import com.brinora.utils.CommonServiceCodes
import com.brinora.utils.Constants

import app.databinding.StatusTextsBinding

/**
 * [PrivacyHideClickListener] Privacy Hide Click Listener
 * @param activity PhotoAdapter
 */
class PrivacyHideClickListener(
    val activity: PhotoAdapter,
    val dialog: Dialog,
    val privacyBinding: Lazy<StatusTextsBinding>
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Reading value forces the Lazy binding, so its initializer runs here if it has not run
        // already.
        val text = privacyBinding.value.headerText.text.toString()
        if (text.equals("Hide my photo", ignoreCase = true)) {
            if (Constants.WEBVIEWURL != "" && Constants.WEBVIEWURL != null)
                CommonServiceCodes.getInstance().callWebAppPage(activity.activity, "privacy")
        }
        dialog.dismiss()
    }
}
