/*
 * Handles a button in a horoscope dialog. It always dismisses the dialog first. When isHoroscop is
 * false, it requests horoscope data through Retrofit with request code 301. When isFinish is true,
 * it goes back on the activity. The two flags are checked separately, so one click can both send
 * the request and go back.
 */
package app.editlisteners

import android.app.Dialog
import android.view.View
import com.brinora.data.api.RetrofitConnect
import com.brinora.utils.Constants
import com.brinora.utils.UrlGenerator
import com.brinora.utils.WebServiceUrlParameters
import com.brinora.view.editprofile.HoroscopeGenerationNew

internal class HoroscopeDialogClickListener(
    private val dialog: Dialog,
    private val isHoroscop: Boolean,
    private val activity: HoroscopeGenerationNew,
    private val isFinish: Boolean,
) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
        if (!isHoroscop) {
            // The parameter list is rebuilt on each click: the own MATRIID first, then the target
            // id. The target is the own id for a self profile and otherMatriId otherwise.
            activity.paramValues =  ArrayList<String>()
            activity.paramValues!!.add(Constants.MATRIID)
            activity.paramValues!!.add(if (Constants.isSelfProfile) Constants.MATRIID else activity.otherMatriId.toString())
            val callHoroscopeData = activity.apiService.getHoroscopeData(
                UrlGenerator.getRetrofitRequestUrlForPost(
                    301
                ), WebServiceUrlParameters.getInstance().getRetroFitParameters(
                    activity.paramValues, 301
                )
            )
            // The same code 301 picks the URL and the parameters, and it is passed to AddToEnqueue
            // along with the activity.
            RetrofitConnect.getInstance().AddToEnqueue(
                callHoroscopeData, activity, 301
            )
        }
        if (isFinish) {
            activity.onBackPressed()
        }
    }
}
