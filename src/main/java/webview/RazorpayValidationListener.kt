/*
 * Handles Razorpay's validation callbacks for a WebViewActivity. Once the payload passes
 * validation, it is submitted through the activity's razorpay instance, and the payment outcome
 * becomes an activity result before the activity finishes. Validation errors, submit failures,
 * unparseable error descriptions and error codes other than 5 all go to the activity's
 * handlePaymentFailure.
 */
package webview

import android.app.Activity
import android.content.Intent
import com.brinora.data.model.Razorpayparser
import com.brinora.utils.AppState
import com.brinora.view.webview.WebViewActivity
import com.razorpay.PaymentResultListener
import com.razorpay.ValidationListener
import org.json.JSONObject
import com.google.gson.Gson

class RazorpayValidationListener(val activity: WebViewActivity, val payload: JSONObject?) : ValidationListener{

    override fun onValidationSuccess() {
        try {
            activity.razorpay!!.submit(payload, object : PaymentResultListener{
                override fun onPaymentSuccess(razorpayPaymentId: String) {
                    AppState.writeLog("razorpay", "onPaymentSuccess: " + razorpayPaymentId)
                    // On success, the result is RESULT_OK carrying the payment id and an empty
                    // razor_pay extra.
                    val `in` = Intent()
                    `in`.putExtra("razorpayPaymentId", razorpayPaymentId)
                    `in`.putExtra("razor_pay", "")
                    activity.setResult(Activity.RESULT_OK, `in`)
                    activity.finish()
                }

                override fun onPaymentError(code: Int, description: String) {
                    AppState.writeLog("razorpay", "onPaymentError: " + code + " == " + description)
                    try {
                        val intent = Intent()
                        // For code 5, the description is parsed as JSON into Razorpayparser, and
                        // its error.description is returned under razor_pay, still with RESULT_OK;
                        // a parse failure throws into the catch below.
                        if (code == 5) {
                            intent.putExtra("razor_pay", Gson().fromJson(description, Razorpayparser::class.java).error.description)
                            activity.setResult(Activity.RESULT_OK, intent)
                            activity.finish()
                        } else {
                            activity.handlePaymentFailure()
                        }
                    } catch (e: Exception) {
                        activity.handlePaymentFailure()
                    }
                }

            })
        }catch (e: Exception){
            activity.handlePaymentFailure()
        }
    }

    override fun onValidationError(error: MutableMap<String, String>) {
        AppState.writeLog("razorpay", "onValidationError: " + error + " == ")
        activity.handlePaymentFailure()
    }

}
