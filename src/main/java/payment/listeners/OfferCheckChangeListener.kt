/*
 * Keeps the activity's selected offer ids and running total in step with one offer checkbox. The
 * checkbox tag is the offer id and the key into offerJson. Checking adds OFFERRATE; unchecking
 * subtracts it. When a base price exists and the offer has a non-empty GSTRATE, the header shows
 * base plus GST on check, or base alone on uncheck, and GSTRATE is added to or removed from the
 * total as well. After either branch, the add-on total and activity.formattedTotal are refreshed
 * from the new total.
 */
package payment.listeners

import android.widget.CompoundButton
import com.brinora.helpers.CustomCheckBox
import com.brinora.utils.CommonUtilities
import com.brinora.utils.ExceptionTrack
import com.brinora.view.payment.Payment_Cards_new
import java.text.DecimalFormat
import org.json.JSONObject

class OfferCheckChangeListener(private val activity: Payment_Cards_new,private val checkBox:CustomCheckBox,private val offerJson: JSONObject, private val priceJson: JSONObject, private val currencyJson: JSONObject):
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        try {
            if (isChecked){
                activity.selectedOfferIds.add(checkBox.tag.toString())
                // OFFERRATE is parsed as a Double, so a total of 1000.0 with OFFERRATE "499"
                // becomes 1499.0.
                activity.totalAmount = activity.totalAmount + offerJson.getJSONObject(checkBox.tag.toString())
                    .getString("OFFERRATE").toString().toDouble()
                if (activity.basePrice.isNotEmpty() && offerJson.getJSONObject(checkBox.tag.toString())
                        .has("GSTRATE")
                ) {
                    if (offerJson.getJSONObject(checkBox.tag.toString())
                            .getString("GSTRATE").isNotEmpty()
                    ) {
                        // Base price and GST are added as integers. For example, basePrice "2000"
                        // and GSTRATE "360" display as the currency followed by 2,360.
                        activity.dataBinding.paymentOptionHeader.planOfferRate.text = CommonUtilities.getInstance()
                            .setFromHtml(
                                priceJson.getString("CURRENCY") +
                                        " " + DecimalFormat("#,###,###").format((Integer.parseInt(activity.basePrice) + Integer.parseInt(offerJson.getJSONObject(checkBox.tag.toString()).getString("GSTRATE").toString()))
                                        ))
                        activity.totalAmount = activity.totalAmount + offerJson.getJSONObject(checkBox.tag.toString())
                            .getString("GSTRATE").toString().toInt()
                    }
                }
            } else {
                activity.selectedOfferIds.remove(checkBox.tag.toString())
                activity.totalAmount = activity.totalAmount - offerJson.getJSONObject(checkBox.tag.toString())
                    .getString("OFFERRATE").toString().toDouble()
                if (activity.basePrice.isNotEmpty() && offerJson.getJSONObject(checkBox.tag.toString())
                        .has("GSTRATE")
                ) {
                    if (offerJson.getJSONObject(checkBox.tag.toString())
                            .getString("GSTRATE").isNotEmpty()
                    ) {
                        activity.dataBinding.paymentOptionHeader.planOfferRate.text =
                            CommonUtilities.getInstance().setFromHtml(
                                priceJson.getString("CURRENCY") +
                                        " " + DecimalFormat("#,###,###").format(
                                    activity.basePrice.toInt()))
                        // The GST subtraction mirrors the addition on check, so checking and then
                        // unchecking returns the total to its earlier value.
                        activity.totalAmount = activity.totalAmount - offerJson.getJSONObject(checkBox.tag.toString())
                            .getString("GSTRATE").toString().toInt()
                    }
                }
            }

            // Shows at most one decimal with grouping, so 2858.5 shows as 2,858.5 and 2858.0 as
            // 2,858.
            activity.dataBinding.paymentOptionHeader.tvAddonTotalRate.text = CommonUtilities.getInstance().setFromHtml(currencyJson.getString("CURRENCY") +
                    " " + DecimalFormat("#,###,##0.#").format(activity.totalAmount))
            // Has no grouping separators, so 2858.5 is stored as "2858.5".
            activity.formattedTotal = DecimalFormat("0.#").format(activity.totalAmount)
        } catch (e: Exception) {
            // Changes made before a JSON or number-parse failure stay in place; the failure is
            // only logged.
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }
}
