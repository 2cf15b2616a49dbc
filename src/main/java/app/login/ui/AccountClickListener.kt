/*
 * Handles a tap on one account row in the multi-login list by moving the highlight to the tapped
 * TextView, showing a progress dialog and sending a login request for the account at `position`.
 * The `MultiLoginAdapter` holder supplies the activity, the login data and the view model. It also
 * keeps `titleView`, the selection state shared by every listener that uses the same holder. The
 * request is built from an ordered string list and queued through `RetrofitConnect` together with
 * the view model. When no network is available, only a toast appears and the highlight stays where
 * it was.
 */
package app.login.ui

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.community.matrimony.R
import com.brinora.data.api.RetrofitConnect
import com.brinora.data.model.LoginModel
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.UrlGenerator
import com.brinora.utils.WebServiceUrlParameters
import java.util.ArrayList
import retrofit2.Call

/**
 * `position` must be a valid index into `loginModel.ACCOUNTDETAILS.ACCOUNTDETAIL`. The lookups
 * that use it run outside the try block, so a bad index throws from `onClick`.
 */
class AccountClickListener(private val holder: MultiLoginAdapter, private val position: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        val commonUtility = CommonUtilities.getInstance()
        val activity = holder.activity
        val loginModel = holder.loginModel

        if (commonUtility.isNetAvailable(activity)) {
            // The listener has to be attached to a TextView, because the cast throws for any other
            // view and for null.
            val selectedTextView = view as TextView
            val previousTextView = holder.titleView

            // The previously selected row gets a white background and accent text again. On the
            // first tap no row is selected yet, so only the new selection is stored.
            if (previousTextView != null) {
                previousTextView.setBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.white
                    )
                )
                previousTextView.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.colorAccentNew
                    )
                )
                holder.titleView = selectedTextView
            } else {
                holder.titleView = selectedTextView
            }
            // Applied after the reset, so tapping the same row twice leaves it highlighted.
            selectedTextView.setBackgroundColor(
                ContextCompat.getColor(
                    activity,
                    R.color.list_background_pressed
                )
            )
            selectedTextView.setTextColor(ContextCompat.getColor(activity, R.color.white))
            CommonUtilities.getInstance().showProgressDialog(
                activity,
                activity.resources.getString(R.string.loading_msg)
            )
            val multiLoginViewModel = holder.multiLoginViewModel
            val matriId = loginModel.ACCOUNTDETAILS.ACCOUNTDETAIL.get(position).MATRIID
            val saltKey = loginModel.ACCOUNTDETAILS.ACCOUNTDETAIL.get(position).SALT
            val communityId = loginModel.ACCOUNTDETAILS.ACCOUNTDETAIL.get(position).COMMUNITYID
            val context = multiLoginViewModel.context
            // Logs in to the selected account; the response goes to the view model
            try {
                // The list holds 11 entries in fixed order: the id, the salt, the community id,
                // three resource strings, the id type, three empty strings and "1".
                val params = ArrayList<String>()
                params.add(matriId)
                params.add(saltKey)
                params.add(communityId)
                params.add(context.resources.getString(R.string.Direct))
                // This sets a global referrer as a side effect and adds nothing to the list.
                Constants.trkReferrer = context.resources.getString(R.string.LoginPage)
                params.add(context.resources.getString(R.string.MultiLogin))
                params.add(context.resources.getString(R.string.Home))
                if (matriId.contains("@")) {
                    params.add("EMAIL")
                } else {
                    params.add("MATRIID")
                }
                params.add("")
                params.add("")
                params.add("")
                params.add("1")
                val login: Call<LoginModel> = RetrofitConnect.getInstance()
                    .retrofit(UrlGenerator.getRetrofitBaseUrl(1))
                    .getLogin(
                        UrlGenerator.getRetrofitRequestUrlForPost(1),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(params, 2)
                    )
                RetrofitConnect.getInstance().AddToEnqueue(login, multiLoginViewModel, 1)
            } catch (e: Exception) {
                ExceptionTrack.getInstance().TrackLog(e)
            }
        } else {
            CommonUtilities.getInstance().displayToastMessage(
                activity.resources.getString(R.string.network_msg),
                activity
            )
        }
    }


}
