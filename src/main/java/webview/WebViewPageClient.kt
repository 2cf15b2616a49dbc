/*
 * Keeps page navigation inside the WebView while handing tel:, mailto: and intent: links to other
 * apps, and closes the loading dialog when a page finishes.
 */
package webview

import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import com.community.matrimony.R
import com.brinora.utils.CommonUtilities
import com.brinora.view.webview.WebViewActivity

class WebViewPageClient constructor(val activity: WebViewActivity, val progressDialog: ProgressDialog):WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        // onPageFinished can fire several times for one load, so the dialog is dismissed only
        // while it is still showing.
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (url.startsWith("tel:")) {
            openOutside(Intent(Intent.ACTION_DIAL, Uri.parse(url)))
            return true
        } else if (url.startsWith("mailto:")) {
            openOutside(Intent(Intent.ACTION_SENDTO, Uri.parse(url)))
            return true
        } else if (url.startsWith("intent:")) {
            // The parsed intent is marked BROWSABLE and its component and selector are cleared. It
            // therefore resolves by its action, data and categories to activities that accept
            // browsable links, not to an explicit class. A parse error or a missing handler shows
            // the generic error toast, and the link is still consumed.
            try {
                val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.component = null
                intent.selector = null
                activity.startActivity(intent)
                return true
            } catch (e: java.lang.Exception) {
                CommonUtilities.getInstance().displayToastMessage(activity.resources.getString(R.string.common_error_msg), activity.applicationContext)
                return true
            }
        }
        // Every other URL loads in this same WebView; returning true in each branch stops the
        // WebView from also loading the URL itself.
        view.loadUrl(url)
        return true
    }

    /** Opens the link in the app that handles it; with none installed, a generic error shows. */
    private fun openOutside(intent: Intent) {
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            CommonUtilities.getInstance().displayToastMessage(activity.resources.getString(R.string.common_error_msg), activity.applicationContext)
        }
    }
}
