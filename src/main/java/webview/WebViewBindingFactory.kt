package webview

import androidx.databinding.f_2
import app.databinding.WebViewBindingBase
import com.community.matrimony.R
import com.brinora.view.webview.PushWebview

/**
 * Creates the binding for the common_webview layout with no parent and returns it through the
 * Function0 contract.
 */
class WebViewBindingFactory(val activity: PushWebview): Function0<Any?> {
    override fun invoke(): Any {
        return f_2.a(activity.layoutInflater, R.layout.common_webview, null, null) as WebViewBindingBase
    }
}
