/*
 * Click handler for one payment option row. The row's root tag identifies the option. Tapping the
 * open option collapses it and clears activity.selectedPaymentTag. Tapping any other option
 * records its tag and either expands it or, for tag "18", starts a separate payment. Failures are
 * logged rather than thrown.
 */
package payment.listeners

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.databinding.PaymentOptionBinding
import com.brinora.utils.ExceptionTrack
import com.brinora.view.payment.Payment_Cards_new
import org.json.JSONObject

class PaymentCardClickListener(val activity: Payment_Cards_new, val binding: PaymentOptionBinding, val imageView: ImageView, val offerJson: JSONObject, val frameLayout: FrameLayout) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        try {
            // Tapping the open option again collapses it; option "18" never collapses.
            if (activity.selectedPaymentTag == binding.root.tag.toString() && !activity.selectedPaymentTag.contentEquals("18")) {
                activity.collapseSelectedOption()
                activity.selectedPaymentTag = ""
            } else {
                activity.selectedPaymentTag = binding.root.tag.toString()
                if (binding.root.tag.toString().contentEquals("18")) {
                    // Option "18" never collapses, so each tap on it starts the separate payment
                    // again.
                    activity.startSeparatePayment()
                } else {
                    activity.expandPaymentOption(offerJson, binding.root.tag.toString(), frameLayout.id, imageView)
                }
                // For example, a frame id of 3 gives index 2. A collapse does not update this, so
                // the earlier index stays after a collapse.
                activity.selectedOptionIndex = frameLayout.id-1
            }
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }
}
