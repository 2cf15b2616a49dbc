/*
 * Builds a new binding from the common_webview layout, using the activity's inflater and no
 * parent, each time it is invoked.
 */
package webview

import androidx.databinding.DataBindingUtil
import app.databinding.WebViewBindingBase
import com.community.matrimony.R
import com.brinora.ui.activities.PushWebview

class WebViewBindingFactory(val activity: PushWebview): Function0<Any?> {
    override fun invoke(): Any {
        return DataBindingUtil.inflate<WebViewBindingBase>(activity.layoutInflater, R.layout.common_webview, null, false)
    }
}
