/*
 * Handles the action button of two different dialogs, picking the branch by type. Type 0 treats
 * activity as a PhotoAdapter and data as a Dialog: it sends a photo delete request with code 26
 * through the adapter's apiServices and RetrofitConnect, with the adapter passed as the callback
 * receiver, then closes the dialog. Any other type treats them as SolveVanActivity and
 * TrustDataModel and moves on only when the consent box is ticked. A type that does not match the
 * kinds of the arguments makes the casts throw ClassCastException.
 */
package app.photo.dialogs

import android.app.Dialog
import android.view.View
import android.widget.Toast

import com.community.matrimony.R
import com.brinora.data.api.RetrofitConnect
import com.brinora.data.model.CommonParser
import com.brinora.data.model.TrustDataModel
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.UrlGenerator
import com.brinora.utils.WebServiceUrlParameters
import com.brinora.view.trustbagde.SolveVanActivity

import retrofit2.Call

import java.util.ArrayList

/**
 * [DialogActionClickListener] Dialog Action's OnClick Listener
 * @param activity PhotoAdapter when [type] is 0, otherwise SolveVanActivity
 * @param data Dialog when [type] is 0, otherwise TrustDataModel
 */
class DialogActionClickListener(val activity: Any, val type: Int, val data: Any) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            // Photo delete confirmation
            0 -> {
                val adapter = activity as PhotoAdapter
                val dialog = data as Dialog
                val context = adapter.activity
                // When offline, only a toast is shown and the dialog stays open, because cancel is
                // called only on the online path.
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    CommonUtilities.getInstance().showProgressDialog(
                        context,
                        context.resources.getString(R.string.deleting_photo)
                    )
                    val args = ArrayList<String>()
                    args.add(Constants.MATRIID)
                    // The server numbers photos from 1: position 3 is sent as "4".
                    args.add("${adapter.selectedPosition + 1}")
                    // The same code 26 selects the URL, builds the parameters from this positional
                    // list and goes to AddToEnqueue, so all three must stay in step.
                    args.add("2")
                    args.add("1")
                    val call: Call<CommonParser> = adapter.apiServices.getCommonAPI(
                        UrlGenerator.getRetrofitRequestUrlForPost(26),
                        WebServiceUrlParameters.getInstance()
                            .getRetroFitParameters(args, 26)
                    )
                    // The call is added to pendingCalls before enqueueing, so the adapter holds every
                    // call it has in flight.
                    adapter.pendingCalls.add(call)
                    RetrofitConnect.getInstance()
                        .AddToEnqueue(call, adapter, 26)
                    // The confirmation dialog closes at once, without waiting for the response,
                    // which reaches the adapter as the callback.
                    dialog.cancel()
                } else {
                    CommonUtilities.getInstance().displayToastMessage(
                        context.resources.getString(R.string.network_msg),
                        context
                    )
                }
            }
            // Trust identity consent
            else -> {
                val trustActivity = activity as SolveVanActivity
                val trustData = data as TrustDataModel
                // An unticked consent box only shows a toast and leaves the screen as it is.
                if (trustActivity.binding.actionTwo.consent.isChecked) {
                    // Passes the title, the text shown in txtContentTwo and the identity category
                    // from the trust data.
                    trustActivity.showSolveVanDetails(
                        trustActivity.getString(R.string.tittle_trust_identity),
                        trustActivity.binding.actionTwo.txtContentTwo.text,
                        trustData.BADGES.IDENTITY.IDENTITYCATEGORY
                    )
                } else {
                    Toast.makeText(
                        trustActivity,
                        trustActivity.getString(R.string.consent_error),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
