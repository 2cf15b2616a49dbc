/*
 * Clickable span for the offers link. On tap it sets PaymentOffersActivityNew's static
 * isOffersLinkClicked flag, sends a "Payment_CN" event and starts live chat with the stored
 * payment count and tag. It is drawn without an underline.
 */
package payment.listeners

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.brinora.database.SharedPreferenceData
import com.brinora.ui.activities.PaymentOffersActivityNew
import com.brinora.utils.CommonServiceCodes
import com.brinora.utils.Constants
import com.brinora.view.payment.Payment_Cards_new
import com.gamooga.livechat.client.LiveChat

class OffersLinkSpan(private val activity:Payment_Cards_new):ClickableSpan(){
    override fun onClick(widget: View) {
        // There is no try/catch here, unlike AssistanceCallSpan, so an exception from these calls
        // goes to the click dispatcher, and the flag stays set.
        PaymentOffersActivityNew.isOffersLinkClicked = true
        CommonServiceCodes.getInstance().GamoogaApiCall((activity as Payment_Cards_new), "Payment_CN")
        LiveChat.INSTANCE.startChat(Constants.MATRIID, 1, Constants.LOGIN_DOMAIN_NAME,
            SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, Constants.NUMBEROFPAYMENTS),
            SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, Constants.GAMOOGATAG))

    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
