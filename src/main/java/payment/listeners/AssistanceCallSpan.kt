/*
 * Clickable text span on the payment screen that calls the payment assistance number through
 * CommonUtilities when tapped. Any exception is logged, not thrown, and the link is drawn without
 * an underline.
 */
package payment.listeners

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.ExceptionTrack
import com.brinora.view.payment.Payment_Cards_new

class AssistanceCallSpan(val activity:Payment_Cards_new):ClickableSpan(){
    override fun onClick(widget: View) {
        try {
            CommonUtilities.getInstance().callPhoneIntent((activity as Payment_Cards_new),Constants.payment_assistance_no)

        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // The super call applies the default link styling before the underline is switched off.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
