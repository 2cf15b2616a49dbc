/*
 * Timer task that sends a "Payment" event and opens live chat, but only when none of the three
 * payment or web screens is running. It runs on the Timer's thread, so every check and call here
 * happens off the UI thread. The live chat call gets the member id and login domain from
 * Constants. It also gets the stored payment count and tag from shared preferences.
 */
package payment.listeners

import com.brinora.database.SharedPreferenceData
import com.brinora.ui.activities.Gateway
import com.brinora.ui.activities.JuspayGateway
import com.brinora.utils.CommonServiceCodes
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.view.payment.Payment_Cards_new
import com.brinora.view.webview.WebViewActivity
import com.gamooga.livechat.client.LiveChat
import java.util.TimerTask

class GatewayCheckTask (private val activity: Payment_Cards_new):TimerTask() {
    override fun run() {
        // Reports the payment event only when no gateway screen is open.
        if (!CommonUtilities.getInstance().isActivityRunning(activity.applicationContext, Gateway::class.java)){
            if (!CommonUtilities.getInstance().isActivityRunning(activity.applicationContext, JuspayGateway::class.java)){
                if (!CommonUtilities.getInstance().isActivityRunning(activity, WebViewActivity::class.java)){
                    CommonServiceCodes.getInstance().GamoogaApiCall(activity.applicationContext, "Payment")
                    // The payment count and tag are read from shared preferences on each run, so a
                    // change made between runs shows up the next time.
                    LiveChat.INSTANCE.startChat(Constants.MATRIID, 1, Constants.LOGIN_DOMAIN_NAME,
                        SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, Constants.NUMBEROFPAYMENTS),
                        SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, Constants.GAMOOGATAG)
                    )
                }
            }
        }
    }
}
