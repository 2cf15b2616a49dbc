/*
 * Handles dialog clicks for two hosts chosen by the constructor's which: a nonzero value sends an
 * onboarding user to the home screen and exits the process, while 0 drives a horoscope delete
 * confirmation. In that case the clicked button decides: -2 dismisses, -1 shows a progress dialog
 * and enqueues a delete call whose reply goes to the activity's responseListener, and any other
 * button does nothing.
 */
package app.splash

import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import com.brinora.data.api.RetrofitConnect
import com.brinora.ui.activities.HoroscopeActivity
import com.brinora.utils.Constants
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.UrlGenerator
import com.brinora.utils.WebServiceUrlParameters
import com.brinora.view.login.OnBoarding
import base.BaseActivity

class HoroscopeDialogListener(
    val host: BaseActivity,
    val which: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // this.which is the constructor value; the bare which used below is the clicked button
        // passed to onClick.
        if (this.which != 0) {
            val activity = host as OnBoarding
            val intent = Intent("android.intent.action.MAIN")
            intent.addCategory("android.intent.category.HOME")
            intent.flags = 67108864
            activity.startActivity(intent)
            activity.finish()
            System.exit(0)
            return
        }

        val activity = host as HoroscopeActivity
        if (which != -2) {
            if (which != -1) {
                return
            }

            try {
                ProgressDialog(activity).also { activity.progressDialog = it }.apply {
                    setCancelable(false)
                    isIndeterminate = true
                    setMessage("Processing...")
                }.show()

                val call = activity.apiService.doDeleteHoroscope(
                    UrlGenerator.getRetrofitRequestUrlForPost(2043),
                    WebServiceUrlParameters.getInstance()
                        .getRetroFitParameters(arrayListOf(Constants.MATRIID, Constants.COMMUNITYID), 2044)
                )

                activity.callList.add(call)
                RetrofitConnect.getInstance().AddToEnqueue(call, activity.responseListener, 2044)

            } catch (e: Exception) {
                // Failures while building or enqueueing are logged, and a progress dialog already
                // shown stays as it is.
                ExceptionTrack.getInstance().TrackLog(e)
            }

            return
        }

        dialog.dismiss()
    }
}
